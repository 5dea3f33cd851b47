package consent.form;

import inject.ValueSource;
import recycler.AdapterCallback;
import recycler.ListChangeCallback;

/**
 * Always returns the same object; the list callbacks forward ranges to the adapter of the
 * instance, which must be an AdapterCallback.
 */
public final class InstanceProvider implements Provider, ListChangeCallback, ValueSource {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public void onInserted(int position, int count) {
        ((AdapterCallback) instance).adapter.notifyRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((AdapterCallback) instance).adapter.notifyRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int from, int to) {
        ((AdapterCallback) instance).adapter.notifyMoved(from, to);
    }

    @Override
    public void onChanged(int position, Object payload, int count) {
        ((AdapterCallback) instance).adapter.notifyRangeChanged(position, payload, count);
    }

    @Override
    public Object provide() {
        return instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
