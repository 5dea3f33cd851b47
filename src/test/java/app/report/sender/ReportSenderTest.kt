/*
 * Checks ReportSender against an EventTransport whose sink the test drives: the sink records each
 * delivered event, throws a preset failure instead, and runs a per-test flush hook. sendReport
 * hands the report's payload to the transport and completes the given CompletionSource with the
 * report or with the sink's error. During the sender's first two seconds, sendReport also waits
 * for a flush. calcStep moves a bounded step counter by elapsed intervals and by whether the queue
 * is full.
 */
package app.report.sender

import android.app.Application
import android.os.Looper
import delivery.EventTransport
import metrics.DemandCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import reports.SessionReport
import settings.UploadSettings
import tasks.CompletionSource
import transport.EventPriority
import transport.TransportEvent
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportSenderTest {
    private val delivered = mutableListOf<TransportEvent>()
    /**
     * When this is set, the sink throws it before recording, so a failed delivery leaves delivered
     * unchanged.
     */
    private var failure: Exception? = null
    private var onFlush: () -> Unit = {}
    private val transport = EventTransport(object : EventTransport.Sink {
        override fun deliver(event: TransportEvent) {
            failure?.let { throw it }
            delivered += event
        }

        override fun flush() = onFlush()
    })

    /**
     * Each call builds a new sender with its own DemandCounter, so its start-up window begins at
     * that call.
     */
    private fun sender(rate: Double = 10.0) = ReportSender(transport, UploadSettings(rate, 1, 1.2), DemandCounter())

    @Test
    fun sendsWithHighestPriorityAndCompletesWithReportOrError() {
        val sender = sender()
        // Advances the paused main-looper clock by 3 s, past the two-second window in which a send
        // also waits for a flush.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        var flushed = false
        onFlush = { flushed = true }
        val report = SessionReport("crash report", "session-1")
        val task = CompletionSource()
        sender.sendReport(report, task)
        assertSame("crash report", delivered.single().payload)
        assertEquals(EventPriority.HIGHEST, delivered.single().priority)
        // The task completes with the very report object, not a copy.
        assertSame(report, task.get())
        assertTrue("no flush after the first 2 s", !flushed)

        failure = IllegalStateException("offline")
        val failed = CompletionSource()
        sender.sendReport(report, failed)
        // This yields null when get succeeds, which makes the assertSame below fail; otherwise the
        // ExecutionException's cause must be the sink's exact exception.
        val error = try { failed.get(); null } catch (e: ExecutionException) { e.cause }
        assertSame(failure, error)
    }

    @Test
    fun reportAtStartupWaitsAtMostTwoSecondsForTheFlush() {
        var flushed = false
        onFlush = { Thread.sleep(300); flushed = true }
        val task = CompletionSource()
        sender().sendReport(SessionReport("r", "s"), task)
        // sendReport returned only after the 300 ms flush had finished, so a fresh sender blocks
        // on the flush.
        assertTrue(task.isDone && flushed)

        val release = CountDownLatch(1)
        // The flush stays blocked until it is released after sendReport returns, so the call must
        // stop waiting on its own; the range 1900..3000 ms allows for timing noise around two
        // seconds.
        onFlush = { release.await() }
        val slow = CompletionSource()
        val start = System.nanoTime()
        sender().sendReport(SessionReport("r", "s"), slow)
        val waitedMs = (System.nanoTime() - start) / 1_000_000
        release.countDown()
        assertTrue("waited $waitedMs ms", slow.isDone && waitedMs in 1900..3000)
    }

    @Test
    fun calcStepMovesOnePerIntervalWithinBounds() {
        val sender = sender(rate = 2.0)
        // Steps traced with rate 2.0: two queued tasks count as full, so 2500 ms back moves the
        // step from 0 to 2. From 99, 5000 ms back stops at the cap of 100. With an empty queue,
        // 1500 ms back moves 100 down to 99, and 3000 ms back from 1 stops at 0.
        assertEquals(0, sender.calcStep())
        sender.queue.add(Runnable {})
        sender.queue.add(Runnable {})
        sender.lastUpdatedMs = System.currentTimeMillis() - 2500
        assertEquals("two intervals up while full", 2, sender.calcStep())
        sender.step = 99
        sender.lastUpdatedMs = System.currentTimeMillis() - 5000
        assertEquals(100, sender.calcStep())
        sender.queue.clear()
        sender.lastUpdatedMs = System.currentTimeMillis() - 1500
        assertEquals("one interval down when not full", 99, sender.calcStep())
        sender.step = 1
        sender.lastUpdatedMs = System.currentTimeMillis() - 3000
        assertEquals(0, sender.calcStep())
    }
}
