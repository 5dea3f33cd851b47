package settings;

/** Stand-in for Crashlytics' on-demand upload settings. */
public final class UploadSettings {
    public final double uploadRate;
    public final int backoffStepSeconds;
    public final double backoffBase;

    public UploadSettings(double uploadRate, int backoffStepSeconds, double backoffBase) {
        this.uploadRate = uploadRate;
        this.backoffStepSeconds = backoffStepSeconds;
        this.backoffBase = backoffBase;
    }
}
