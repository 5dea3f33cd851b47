package reports;

/** Stand-in for Crashlytics' report-with-session-id pair. */
public final class SessionReport {
    public final Object report;
    public final String sessionId;

    public SessionReport(Object report, String sessionId) {
        this.report = report;
        this.sessionId = sessionId;
    }
}
