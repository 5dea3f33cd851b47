package services;

import android.content.Context;

import com.google.android.gms.internal.ads.e1_2;

import storage.Storage;

/**
 * Stand-in for a GMA-internal Dagger component's state: the services it holds, and the checks
 * (as Dagger's) that a non-null service is handed out.
 */
public final class ServiceHub {
    public Context context;
    public EngineService engine;
    public Storage storage;
    public e1_2 adSettings;
    public ConfigService config;
    public SettingsService settings;
    public HelperService helper;
    public RequestQueueService requestQueue;
    public StateService state;

    public static void ensureActive(Object service) {
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static void ensureInitialized(Object service) {
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
