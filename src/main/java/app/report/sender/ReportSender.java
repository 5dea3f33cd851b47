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
    public final DemandCounter recordSink;
    public final int queueCapacity;
    public final ThreadPoolExecutor executor;
    public final long startTime;
    public final ArrayBlockingQueue queue;
    public int tokens;
    public long lastRefillTime;

    public ReportSender(EventTransport transport, UploadSettings settings, DemandCounter recordSink) {
        double rate = settings.uploadRate;
        // With a backoffStepSeconds of 60, intervalMillis is 60000.
        long interval = settings.backoffStepSeconds * 1000L;
        this.rateLimit = rate;
        this.rateBackoff = settings.backoffBase;
        this.intervalMillis = interval;
        this.transport = transport;
        this.recordSink = recordSink;
        this.startTime = SystemClock.elapsedRealtime();
        // The upload rate is truncated, so 10.9 gives 10. A rate below 1 makes the queue
        // constructor throw.
        this.queueCapacity = (int) rate;
        this.queue = new ArrayBlockingQueue(queueCapacity);
        // One worker thread. Excess tasks wait in the bounded queue.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.tokens = 0;
        this.lastRefillTime = 0L;
    }

    // Raises the counter by one per elapsed interval while the queue is full, lowers it otherwise (range 0..100)
    public final int refillTokens() {
        // On the first call, elapsed time is zero, so no steps are counted.
        if (lastRefillTime == 0) {
            lastRefillTime = System.currentTimeMillis();
        }
        // With a 60000 ms interval, 150000 ms elapsed gives 2 steps. A zero interval makes this
        // division throw.
        int steps = (int) ((System.currentTimeMillis() - lastRefillTime) / intervalMillis);
        int updated = queue.size() == queueCapacity ? Math.min(100, tokens + steps) : Math.max(0, tokens - steps);
        // The baseline moves only when the count changes. At 0 or 100, time keeps accumulating,
        // and a part interval left over at a change is dropped.
        if (tokens != updated) {
            tokens = updated;
            lastRefillTime = System.currentTimeMillis();
        }
        return updated;
    }

    public final void sendReport(final SessionReport report, final CompletionSource listener) {
        String message = "Sending report through Google DataTransport: " + report.sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        // Reports sent within 2000 ms of construction make the callback wait before completing.
        boolean recentlyStarted = SystemClock.elapsedRealtime() - startTime < 2000;
        transport.schedule(new TransportEvent(report.report, EventPriority.HIGHEST, null), new SendCompletionCallback(this, listener, recentlyStarted, report));
    }
}
