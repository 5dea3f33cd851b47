/*
 * Tracks one shown and one queued snackbar record, with pause, resume and timeout guarded by a
 * shared lock. Timeouts are delayed messages on a main-looper handler, using the record object as
 * both message payload and removal token. Show and dismiss requests go to HandlerHolder.uiHandler
 * as messages 0 and 1, carrying the callback's token. When a record's callback reference returns
 * null, nothing is posted for it.
 */
package app.ui.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import handlers.MessageCallback;

public final class SnackbarManager {
    public static SnackbarManager instance;
    public final Object lock = new Object();
    /**
     * Timeout messages put the record in obj, which is what removeCallbacksAndMessages(record)
     * matches when cancelling them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(3, this));
    public TimedRecord currentRecord;
    public TimedRecord nextRecord;

    public static SnackbarManager getInstance() {
        // Created on the first call and reused afterwards.
        if (SnackbarManager.instance==null) instance = new SnackbarManager();
        return SnackbarManager.instance;
    }

    /**
     * Cancels the record's pending timeout and posts message 1 with the event to the UI
     * handler. Returns false and posts nothing once the callback has been collected.
     */
    public final boolean dispatchDismiss(TimedRecord timedRecord, int event) {
        SnackbarCallback callback = timedRecord.callbackRef.get();
        if (callback != null) {
            // Drops any pending timeout for this record so it cannot fire again after the
            // dismissal.
            handler.removeCallbacksAndMessages(timedRecord);
            // Sends the dismiss event in arg1 and the callback's token as the message object.
            HandlerHolder.uiHandler.sendMessage(HandlerHolder.uiHandler.obtainMessage(1, event, 0, callback.token));
            return true;
        }
        return false;
    }

    public final boolean isCurrent(SnackbarCallback callback) {
        TimedRecord current = currentRecord;
        // Compares the callback by identity; a null callback or a cleared reference gives false.
        return current != null && callback != null && current.callbackRef.get() == callback;
    }

    public final void pause(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                TimedRecord current = currentRecord;
                if (!current.paused) {
                    current.paused = true;
                    // The remaining time is not saved, so a later resume restarts the full
                    // duration.
                    handler.removeCallbacksAndMessages(current);
                }
            }
        }
    }

    public final void resume(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                TimedRecord current = currentRecord;
                if (current.paused) {
                    current.paused = false;
                    // Schedules a new timeout with the record's full duration.
                    scheduleTimeout(current);
                }
            }
        }
    }

    public final void scheduleTimeout(TimedRecord timedRecord) {
        int duration = timedRecord.duration;
        // LENGTH_INDEFINITE means no timeout; other non-positive durations fall back to fixed delays
        if (duration != BaseTransientBottomBar.LENGTH_INDEFINITE) {
            if (duration <= 0) {
                // LENGTH_SHORT gives 1500 ms. Zero (LENGTH_LONG) or any other negative value except
                // LENGTH_INDEFINITE gives 2750 ms.
                duration = duration == BaseTransientBottomBar.LENGTH_SHORT ? 1500 : 2750;
            }
            // Clears any earlier timeout for the same record, so at most one is pending per
            // record.
            handler.removeCallbacksAndMessages(timedRecord);
            // Message 0 with the record as obj is delivered after the duration in milliseconds.
            handler.sendMessageDelayed(Message.obtain(handler, 0, timedRecord), duration);
        }
    }

    /**
     * A timeout dismisses the record (DISMISS_EVENT_TIMEOUT) if it is still shown or queued.
     */
    public final void handleTimeout(TimedRecord timedRecord) {
        synchronized (lock) {
            // A timeout for a record that has since been replaced is ignored.
            if (currentRecord == timedRecord || nextRecord == timedRecord) {
                dispatchDismiss(timedRecord, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
            }
        }
    }

    public final void showNext() {
        TimedRecord next = nextRecord;
        // Does nothing when no record is queued.
        if (next != null) {
            currentRecord = next;
            nextRecord = null;
            SnackbarCallback callback = next.callbackRef.get();
            if (callback != null) {
                // Message 0 with the callback's token asks the UI side to show the promoted
                // snackbar.
                HandlerHolder.uiHandler.sendMessage(HandlerHolder.uiHandler.obtainMessage(0, callback.token));
            } else {
                // The queued slot is already empty, so with a collected callback nothing is shown
                // or current.
                currentRecord = null;
            }
        }
    }
}
