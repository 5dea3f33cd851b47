/*
 * Handler callback that routes messages by kind, passing a timed-out record to the SnackbarManager
 * held as the target.
 */
package handlers;

import android.os.Handler;
import android.os.Message;

import app.ui.snackbar.SnackbarManager;
import app.ui.snackbar.TimedRecord;

/**
 * Handler callbacks by kind. Kind 3 is SnackbarManager's: message 0 is a record's timeout.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (kind == 3 && message.what == 0) {
            ((SnackbarManager) target).handleTimeout((TimedRecord) message.obj);
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // skipped. Any other kind or what returns false and lets it run.
            return true;
        }
        return false;
    }
}
