/*
 * Drives SnackbarManager's timeout on Robolectric's paused main looper, whose clock moves only
 * when the test idles it. A TimedRecord pairs a duration with a SnackbarCallback around a View.
 * The test reads that view's visibility, where GONE means the bar was dismissed through the UI
 * handler. scheduleTimeout starts the countdown for the current record, pause and resume stop and
 * restart it, and showNext promotes nextRecord to current.
 */
package app.ui.snackbar

import android.app.Application
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackbarManagerTest {
    private val manager = SnackbarManager()
    private val looper = shadowOf(Looper.getMainLooper())

    private fun bar() = SnackbarCallback(View(RuntimeEnvironment.getApplication()))

    private fun idle(ms: Long) = looper.idleFor(Duration.ofMillis(ms))

    /** Shows a record as current with its timeout started; asserts its bar hides after exactly [ms]. */
    private fun assertTimeout(duration: Int, ms: Long?) {
        val callback = bar()
        manager.currentRecord = TimedRecord(duration, callback)
        manager.scheduleTimeout(manager.currentRecord)
        // A record that never times out is watched for 10 000 ms, split into 9 999 ms and then 1
        // ms.
        idle((ms ?: 10_000L) - 1)
        assertEquals(View.VISIBLE, callback.token.visibility)
        idle(1)
        assertEquals(if (ms == null) View.VISIBLE else View.GONE, callback.token.visibility)
    }

    @Test
    fun timeoutDismissesThroughUiHandlerAfterItsDuration() {
        // Durations traced: -1 hides after 1500 ms, while 0 and other negatives such as -7 hide
        // after 2750 ms. A positive value hides after that many milliseconds, and -2 never hides.
        assertTimeout(-1, 1500L)
        assertTimeout(0, 2750L)
        assertTimeout(-7, 2750L)
        assertTimeout(1000, 1000L)
        assertTimeout(-2, null)
    }

    @Test
    fun pauseStopsAndResumeRestartsTheTimeout() {
        val callback = bar()
        manager.currentRecord = TimedRecord(1000, callback)
        manager.scheduleTimeout(manager.currentRecord)
        idle(600)
        manager.pause(callback)
        idle(2000)
        assertEquals(View.VISIBLE, callback.token.visibility)
        // Resume restarts the full 1000 ms rather than the 400 ms that were left at pause.
        manager.resume(callback)
        idle(999)
        assertEquals(View.VISIBLE, callback.token.visibility)
        idle(1)
        assertEquals(View.GONE, callback.token.visibility)
    }

    @Test
    fun showNextPromotesTheQueuedRecordOrLeavesNoneWhenItsCallbackIsGone() {
        val shown = bar()
        val queued = bar()
        // The bar starts hidden, so seeing it visible below proves that showNext displayed it.
        queued.token.visibility = View.GONE
        manager.currentRecord = TimedRecord(-2, shown)
        val next = TimedRecord(-2, queued)
        manager.nextRecord = next
        manager.showNext()
        // The promoted bar is shown by a posted task, so the looper must run once.
        idle(1)
        assertSame(next, manager.currentRecord)
        assertNull(manager.nextRecord)
        assertEquals(View.VISIBLE, queued.token.visibility)

        val gone = TimedRecord(-2, bar())
        // With the callback reference cleared, showNext leaves no current record, and a dismiss
        // for that record reports false.
        gone.callbackRef.clear()
        manager.nextRecord = gone
        manager.showNext()
        assertNull(manager.currentRecord)
        assertFalse(manager.dispatchDismiss(gone, 2))
    }
}
