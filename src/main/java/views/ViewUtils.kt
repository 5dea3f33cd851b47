package views

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Small view helpers shared by the option rows and the web screen.
 */
object ViewUtils {

    @JvmStatic
    fun View.show() {
        visibility = View.VISIBLE
    }

    /**
     * Makes the FAB visible with its label (extended).
     */
    @JvmStatic
    fun showFab(fab: ExtendedFloatingActionButton) {
        fab.show()
        // extend() after show(), so the button appears with its label even if it was shrunk
        // before.
        fab.extend()
    }
}
