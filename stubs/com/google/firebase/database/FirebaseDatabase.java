// Stand-in for Firebase Realtime Database's FirebaseDatabase: no server; each reference reads its
// data from the JSON file named by the system property "firebase.database.file" (see Query).
// One instance per running Application, so every start of the app gets a fresh database, as a new
// process would.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseDatabase {
    private static final Map<Object, FirebaseDatabase> INSTANCES = new WeakHashMap<>();

    /** Listeners that still wait for data, by normalised path. */
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private boolean used;
    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    /**
     * Needs no initialized FirebaseApp, unlike the SDK, which throws IllegalStateException then.
     */
    public static synchronized FirebaseDatabase getInstance() {
        Object application = currentApplication();
        Object key = application != null ? application : FirebaseDatabase.class;
        FirebaseDatabase database = INSTANCES.get(key);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(key, database);
        }
        return database;
    }

    public synchronized DatabaseReference getReference(String path) {
        // Path characters are not checked, while the SDK throws DatabaseException on '.', '#',
        // '$', '[' or ']'.
        used = true;
        return new DatabaseReference(this, path);
    }

    /** Data always comes from the file here, so the flag only keeps the SDK's ordering rule. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
        persistenceEnabled = enabled;
    }

    synchronized void register(String path, ValueEventListener listener) {
        List<ValueEventListener> waiting = listeners.get(path);
        if (waiting == null) {
            waiting = new ArrayList<>();
            listeners.put(path, waiting);
        }
        waiting.add(listener);
    }

    /** Returns whether the listener was registered on the path. */
    synchronized boolean unregister(String path, ValueEventListener listener) {
        List<ValueEventListener> waiting = listeners.get(path);
        return waiting != null && waiting.remove(listener);
    }

    synchronized boolean isRegistered(String path, ValueEventListener listener) {
        List<ValueEventListener> waiting = listeners.get(path);
        return waiting != null && waiting.contains(listener);
    }

    /** The Application of this process (android.app.ActivityThread is not public API). */
    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
