/*
 * ScopedProvider caches the first result of a delegate using double-checked locking on volatile
 * fields. The unlocked read serves later calls, and the synchronized block makes a single thread
 * create the value. The sentinel lets a null result be cached like any other.
 */
package consent.form;

/** Wrapper that when delegated, always provides the same instance as the first. */
public final class ScopedProvider implements Supplier {
    public static final Object UNINITIALIZED = new Object();

    public static Supplier of(Provider delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        // Starts at the sentinel, so a null result from the delegate still counts as created.
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = delegate;
        return scopedProvider;
    }

    public volatile Supplier provider;
    public volatile Object instance;

    @Override
    public final Object provide() {
        Object result = this.instance;
        if (result != UNINITIALIZED) {
            return result;
        } else {
            synchronized (this) {
                result = this.instance;
                if (result != UNINITIALIZED) {
                    return result;
                } else {
                    Object created = provider.provide();
                    // A reentrant call made from inside the delegate may already have stored a
                    // value; a different result means a dependency cycle and throws.
                    Object currentInstance = this.instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != created) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + created
                                        + ". This is likely due to a circular dependency.");
                    } else {
                        this.instance = created;
                        // The delegate is released once the value is fixed, because it is never
                        // called again.
                        this.provider = null;
                        return created;
                    }
                }
            }
        }
    }
}
