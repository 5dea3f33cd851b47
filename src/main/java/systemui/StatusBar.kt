package systemui

import android.app.Activity
import android.view.WindowManager

/**
 * Hides the status bar when it shows, and shows it again when it is hidden.
 */
fun toggleStatusBarVisibility(activity: Activity) {
    val window = activity.window
    // Reads the current flag so each call flips it: fullscreen on, then off again.
    if (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
