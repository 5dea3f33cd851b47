/*
 * Sends session reports through an EventTransport at highest priority and completes a
 * CompletionSource through SendCompletionCallback. The sender holds a single-thread executor whose
 * work queue is bounded by the upload rate, plus a step counter. calcStep moves the counter by how
 * many backoff intervals have passed, up while the queue is full and down otherwise. A report sent
 * within two seconds of construction makes the callback dispatch work back to this sender and wait
 * briefly before completing.
 */
package app.report.sender;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import delivery.EventTransport;

import metrics.DemandCounter;

import reports.SessionReport;

import settings.UploadSettings;

import tasks.CompletionSource;

import transport.EventPriority;
import transport.TransportEvent;

public final class ReportSender {
    public final double rateLimit;
    public final double rateBackoff;
    public final long intervalMillis;
    public final EventTransport transport;
    public final DemandCounter onDemandCounter;
    public final int queueCapacity;
    public final ThreadPoolExecutor executor;
    public final long startTime;
    public final ArrayBlockingQueue queue;
    public int step;
    public long lastUpdatedMs;

    public ReportSender(EventTransport transport, UploadSettings settings, DemandCounter onDemandCounter) {
        double rate = settings.uploadRate;
        this.rateLimit = rate;
        this.rateBackoff = settings.backoffBase;
        this.intervalMillis = settings.backoffStepSeconds * 1000L;
        this.transport = transport;
        this.onDemandCounter = onDemandCounter;
        this.startTime = SystemClock.elapsedRealtime();
        // The capacity is the upload rate truncated, so 4.9 gives 4; the rate must be at least 1,
        // because ArrayBlockingQueue rejects capacity 0.
        this.queueCapacity = (int) rate;
        this.queue = new ArrayBlockingQueue(queueCapacity);
        // With one thread and a bounded queue, a task submitted while the queue is full is
        // rejected by the executor's default policy.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.step = 0;
        this.lastUpdatedMs = 0L;
    }

    // Raises the counter by one per elapsed interval while the queue is full, lowers it otherwise (range 0..100)
    public final int calcStep() {
        // The first call starts the clock here, so it sees zero elapsed steps.
        if (lastUpdatedMs == 0) {
            lastUpdatedMs = System.currentTimeMillis();
        }
        // intervalMillis must be nonzero. Example: with a 60 s step and 150000 ms elapsed, steps
        // is 2. A full queue at step 99 gives min(100, 101) = 100; a non-full queue at step 1
        // gives max(0, -1) = 0.
        int steps = (int) ((System.currentTimeMillis() - lastUpdatedMs) / intervalMillis);
        int updated = queue.size() == queueCapacity ? Math.min(100, step + steps) : Math.max(0, step - steps);
        // The timestamp moves only when the step changes, so time keeps building up while the step
        // is pinned at 0 or 100, or while less than one interval has passed.
        if (step != updated) {
            step = updated;
            lastUpdatedMs = System.currentTimeMillis();
        }
        return updated;
    }

    public final void sendReport(final SessionReport report, final CompletionSource completionSource) {
        String message = "Sending report through Google DataTransport: " + report.sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        // True only within the first 2000 ms after construction; it becomes the callback's
        // waitForCompletion.
        boolean recentlyStarted = SystemClock.elapsedRealtime() - startTime < 2000;
        transport.schedule(new TransportEvent(report.report, EventPriority.HIGHEST, null), new SendCompletionCallback(this, completionSource, recentlyStarted, report));
    }
}
