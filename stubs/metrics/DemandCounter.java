package metrics;

/** Stand-in for Crashlytics' on-demand report counter (ReportSender only keeps it). */
public final class DemandCounter {
}
