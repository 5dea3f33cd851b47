package runnables;

import java.util.concurrent.CountDownLatch;

import app.report.sender.ReportSender;

/**
 * Stand-in for Crashlytics' report-queue runnables; kind 9 is the startup flush: a forced send on
 * the sender's transport, then the latch is released, whether or not the send failed.
 */
public final class DispatchRunnable implements Runnable {
    public final ReportSender sender;
    public final int kind;
    public final CountDownLatch latch;

    public DispatchRunnable(ReportSender sender, int kind, CountDownLatch latch) {
        this.sender = sender;
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public void run() {
        if (kind == 9) {
            try {
                sender.transport.sendBlocking();
            } catch (RuntimeException ignored) {
                // the report is completed all the same
            }
            latch.countDown();
        }
    }
}
