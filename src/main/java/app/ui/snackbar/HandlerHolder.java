package app.ui.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The bars' UI handler on the main thread: message 0 shows the bar view in obj, message 1 hides
 * it (arg1 is the dismiss event).
 */
public final class HandlerHolder {
    /**
     * obj must be a View, and any what other than 0 hides it.
     */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper(), message -> {
        ((View) message.obj).setVisibility(message.what == 0 ? View.VISIBLE : View.GONE);
        return true;
    });
}
