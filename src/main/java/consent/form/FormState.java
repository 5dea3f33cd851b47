package consent.form;

import java.util.concurrent.atomic.AtomicReference;

/** Holds a provider and the references used while a {@link ConsentForm} is loaded. */
public final class FormState {
    public final AtomicReference loadedCallbacks = new AtomicReference<>();
    public final AtomicReference loadedForm = new AtomicReference<>();
    public final Supplier provider;

    public FormState(Supplier provider) {
        this.provider = provider;
    }
}
