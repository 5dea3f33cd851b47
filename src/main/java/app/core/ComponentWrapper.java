/*
 * An abstract adapter whose single untyped target field is cast to a different type by each group
 * of methods. It is a ServiceHub for the service getters and shutdown, a SessionSource for
 * createSession, a SequenceChecker for isRtl and a Queue for offerIfRoom. Which methods work on an
 * instance therefore depends on what was passed as target, and the others fail with
 * ClassCastException. Subclasses supply isEnabled, which isRtl uses as its fallback answer, and
 * the float read and write pair.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.e1_2;

import java.util.Queue;

import pool.PooledItem;

import services.ConfigService;
import services.EngineService;
import services.HelperService;
import services.RequestQueueService;
import services.ServiceHub;
import services.ServiceProvider;
import services.SettingsService;
import services.StateService;

import sessions.IndexedSession;
import sessions.Session;
import sessions.SessionFactory;
import sessions.SessionRegistry;
import sessions.SessionSource;

import storage.Storage;

import java.util.Objects;

public abstract class ComponentWrapper implements SessionFactory, ServiceProvider {
    public Object target;

    /**
     * Requiring a non-null hub here makes a missing hub fail at construction instead of at the
     * first service getter.
     */
    public ComponentWrapper(ServiceHub hub) {
        Objects.requireNonNull(hub);
        this.target = hub;
    }

    public ComponentWrapper(Object target) {
        this.target = target;
    }

    public ComponentWrapper() {}

    public abstract boolean isEnabled();

    public abstract float readValue(Object object);

    public abstract void writeValue(Object object, float value);

    @Override
    public final Context getContext() {
        return ((ServiceHub) this.target).context;
    }

    @Override
    public final EngineService getEngine() {
        // Engine and config pass through ensureActive, request queue and state through
        // ensureInitialized; the other service fields are returned without a check.
        EngineService engine = ((ServiceHub) this.target).engine;
        ServiceHub.ensureActive(engine);
        return engine;
    }

    @Override
    public final Storage getStorage() {
        return ((ServiceHub) this.target).storage;
    }

    @Override
    public final e1_2 getAdSettings() {
        return ((ServiceHub) this.target).adSettings;
    }

    @Override
    public final ConfigService getConfig() {
        ConfigService config = ((ServiceHub) this.target).config;
        ServiceHub.ensureActive(config);
        return config;
    }

    public final SettingsService getSettings() {
        return ((ServiceHub) this.target).settings;
    }

    public final HelperService getHelper() {
        return ((ServiceHub) this.target).helper;
    }

    public void shutdown() {
        EngineService engine = ((ServiceHub) this.target).engine;
        ServiceHub.ensureActive(engine);
        engine.stop();
    }

    public final RequestQueueService getRequestQueue() {
        RequestQueueService requestQueue = ((ServiceHub) this.target).requestQueue;
        ServiceHub.ensureInitialized(requestQueue);
        return requestQueue;
    }

    public final StateService getState() {
        StateService state = ((ServiceHub) this.target).state;
        ServiceHub.ensureInitialized(state);
        return state;
    }

    @Override
    public final Session createSession(SessionRegistry registry) {
        // The registry argument is not read; every call returns a new IndexedSession over the
        // target with the constant 2.
        return new IndexedSession(2, (SessionSource) this.target);
    }

    public final boolean isRtl(CharSequence charSequence, int start) {
        // Start may equal the length, so length 5 with start 5 passes, but a null sequence, a
        // negative start or a start of 6 throws.
        if (charSequence == null || start < 0 || charSequence.length() - start < 0) {
            throw new IllegalArgumentException();
        }
        SequenceChecker checker = (SequenceChecker) this.target;
        // With no checker, the subclass's isEnabled gives the answer.
        if (checker == null) {
            return isEnabled();
        }
        // 0 (right-to-left) is true, 1 (left-to-right) is false, anything else falls back to the default
        int result = checker.check(charSequence, start);
        return result != 0 ? result != 1 ? isEnabled() : false : true;
    }

    public final void offerIfRoom(PooledItem item) {
        // keeps at most 20 pooled items
        Queue queue = (Queue) this.target;
        // Once 20 items are queued, further ones are dropped without being offered.
        if (queue.size() < 20) {
            queue.offer(item);
        }
    }
}
