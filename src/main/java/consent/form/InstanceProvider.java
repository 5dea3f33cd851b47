/*
 * InstanceProvider returns one fixed object from both provide() and get(), so it can serve
 * wherever either interface is expected. As a list-update callback it forwards each change to the
 * adapter of that object, which must then be an AdapterCallback or the cast throws
 * ClassCastException.
 */
package consent.form;

import inject.ValueSource;
import recycler.AdapterCallback;
import androidx.recyclerview.widget.ListUpdateCallback;

public final class InstanceProvider implements Provider, ListUpdateCallback, ValueSource {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public void onInserted(int position, int count) {
        ((AdapterCallback) instance).adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((AdapterCallback) instance).adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int from, int to) {
        ((AdapterCallback) instance).adapter.notifyItemMoved(from, to);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        ((AdapterCallback) instance).adapter.notifyItemRangeChanged(position, count, payload);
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
