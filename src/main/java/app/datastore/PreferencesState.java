package app.datastore;

import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Preferences that can be edited until they are committed (DataStore keeps its own
 * MutablePreferences' constructor and freeze internal).
 */
public final class PreferencesState extends Preferences {
    public final Map<Preferences.Key<?>, Object> preferencesMap;
    public final AtomicBoolean committed;

    public PreferencesState(Map<Preferences.Key<?>, Object> preferencesMap, boolean committed) {
        this.preferencesMap = preferencesMap;
        this.committed = new AtomicBoolean(committed);
    }

    public <T> void set(Preferences.Key<T> key, T value) {
        if (committed.get()) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
        preferencesMap.put(key, value);
    }

    @Override
    public <T> boolean contains(Preferences.Key<T> key) {
        return preferencesMap.containsKey(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Preferences.Key<T> key) {
        return (T) preferencesMap.get(key);
    }

    @Override
    public Map<Preferences.Key<?>, Object> asMap() {
        return Collections.unmodifiableMap(preferencesMap);
    }
}
