/*
 * Placeholder provider whose target is assigned later, so providers that depend on each other can
 * be wired; provide() before the delegate is set throws IllegalStateException.
 */
package consent.form;

/** Delegating {@link Provider}. */
public final class DelegatingProvider implements Provider {
    public Supplier delegate;

    @Override
    public final Object provide() {
        Supplier provider = delegate;
        if (provider != null) {
            return provider.provide();
        } else {
            throw new IllegalStateException();
        }
    }
}
