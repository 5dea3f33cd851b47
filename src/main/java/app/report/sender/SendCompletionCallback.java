/*
 * Completes a report send. Failure sets the transport's exception. On success, if the send was
 * recent, it starts a thread running DispatchRunnable with the sender, code 9 and a fresh latch.
 * It then blocks up to two seconds on that latch. The report is set as the result whether or not
 * the latch was released.
 */
package app.report.sender;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import reports.SessionReport;

import runnables.DispatchRunnable;

import tasks.CompletionSource;

import transport.ScheduleCallback;

/**
 * Completes the completion source with the transport's error, or with the report on success.
 */
public final class SendCompletionCallback implements ScheduleCallback {
    /**
     * True when sendReport ran within 2000 ms of the sender's construction.
     */
    public final boolean waitForCompletion;
    public final SessionReport report;
    public final ReportSender sender;
    public final CompletionSource completionSource;

    public SendCompletionCallback(ReportSender sender, CompletionSource completionSource, boolean waitForCompletion, SessionReport report) {
        this.sender = sender;
        this.completionSource = completionSource;
        this.waitForCompletion = waitForCompletion;
        this.report = report;
    }

    @Override
    public final void onComplete(Exception exc) {
        if (exc != null) {
            completionSource.setError(exc);
        } else {
            if (waitForCompletion) {
                CountDownLatch latch = new CountDownLatch(1);
                new Thread(new DispatchRunnable(sender, 9, latch)).start();
                // Waits up to two seconds for the latch, restoring the interrupt flag afterwards
                boolean interrupted = false;
                try {
                    // The deadline is fixed once, so a retry after an interruption waits only for
                    // the time left, not a fresh two seconds.
                    long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
                    long deadline = System.nanoTime() + remainingNanos;
                    while (true) {
                        try {
                            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                            // The loop ends whether the latch reached zero or the wait timed out;
                            // the await result is ignored. A negative remaining time makes await
                            // return at once.
                            break;
                        } catch (InterruptedException interruption) {
                            interrupted = true;
                            remainingNanos = deadline - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) {
                        // Re-asserts the swallowed interrupt so code further up the thread still
                        // sees it.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Reached on both the waiting and the non-waiting success paths.
            completionSource.setResult(report);
        }
    }
}
