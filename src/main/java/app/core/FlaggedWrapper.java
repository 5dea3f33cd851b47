package app.core;

/**
 * Gives matchAt a fixed fallback answer, set once at construction.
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
}
