package app.core;

/**
 * Gives isRtl a fixed fallback answer, set once at construction.
 */
public final class FlaggedWrapper extends ComponentWrapper {
    public final boolean enabled;

    public FlaggedWrapper(BasicSequenceChecker checker, boolean enabled) {
        super(checker);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    // A text-direction check holds no float property.
    @Override
    public final float readValue(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void writeValue(Object object, float value) {
        throw new UnsupportedOperationException();
    }
}
