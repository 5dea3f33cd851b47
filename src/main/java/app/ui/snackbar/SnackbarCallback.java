package app.ui.snackbar;

import android.view.View;

/**
 * The manager's handle on one bar: token is the bar's view, which the UI handler shows and hides.
 */
public final class SnackbarCallback {
    public final View token;

    /**
     * The callback holds the view strongly, while TimedRecord holds the callback only weakly.
     */
    public SnackbarCallback(View token) {
        this.token = token;
    }
}
