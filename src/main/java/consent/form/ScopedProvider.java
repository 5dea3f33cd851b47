package consent.form;

/** Wrapper that when delegated, always provides the same instance as the first. */
public final class ScopedProvider implements Supplier {
    public static final Object UNINITIALIZED = new Object();

    public static Supplier of(Provider delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = delegate;
        return scopedProvider;
    }

    public volatile Supplier provider;
    public volatile Object instance;

    @Override
    public final Object provide() {
        // Fast path reads the volatile field without locking.
        Object consentMessage = this.instance;
        if (consentMessage != UNINITIALIZED) {
            return consentMessage;
        } else {
            synchronized (this) {
                consentMessage = this.instance;
                if (consentMessage != UNINITIALIZED) {
                    return consentMessage;
                } else {
                    Object temp = provider.provide();
                    Object currentInstance = this.instance;
                    // A recursive call may already have stored a result; a different second result
                    // means a circular dependency.
                    if (currentInstance != UNINITIALIZED && currentInstance != temp) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + temp
                                        + ". This is likely due to a circular dependency.");
                    } else {
                        this.instance = temp;
                        // The delegate is dropped once the value is cached, so it is never called
                        // again.
                        this.provider = null;
                        return temp;
                    }
                }
            }
        }
    }
}
