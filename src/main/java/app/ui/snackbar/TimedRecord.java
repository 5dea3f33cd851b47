package app.ui.snackbar;

import java.lang.ref.WeakReference;

/**
 * One bar the manager knows: its callback, weakly held, and how long it stays shown.
 */
public final class TimedRecord {
    /**
     * Weak, so a bar whose callback is gone can be collected; get() then returns null.
     */
    public final WeakReference<SnackbarCallback> callbackRef;
    public int duration;
    /**
     * Starts false, so a new record is not paused.
     */
    public boolean paused;

    public TimedRecord(int duration, SnackbarCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
        this.duration = duration;
    }
}
