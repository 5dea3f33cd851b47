package callbacks

import android.content.Context

/**
 * Hooks a web screen hands to its WebViewController; onFabClick runs when the FAB is clicked.
 */
interface CallBacks {
    /**
     * The default is null, so the FAB has no click action unless a screen overrides this.
     */
    val onFabClick: ((Context) -> Unit)?
        get() = null
}
