package compat;

import android.view.View;

/**
 * View calls that exist from API 26 on; callers check the version first.
 */
public final class Api26ViewUtils {
    /**
     * Static calls only; the private constructor blocks instances.
     */
    private Api26ViewUtils() {
    }

    // A clickable custom ad container also takes focus, so it can be reached without touch.
    public static void makeFocusable(View view) {
        view.setFocusable(View.FOCUSABLE);
    }
}
