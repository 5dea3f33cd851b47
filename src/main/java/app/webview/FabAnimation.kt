package app.webview

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.delay

/**
 * Every interval ms the FAB shrinks to its icon, and after duration ms it extends again.
 */
suspend fun animateFab(fab: ExtendedFloatingActionButton, duration: Long, interval: Long) {
    // Never returns; it stops only when the calling coroutine is cancelled during a delay.
    while (true) {
        delay(interval)
        fab.shrink()
        delay(duration)
        fab.extend()
    }
}
