package services;

import android.content.Context;

import com.google.android.gms.internal.ads.e1_2;

import storage.Storage;

/** Stand-in for a GMA-internal Dagger component interface: the services it hands out. */
public interface ServiceProvider {
    Context getContext();

    EngineService getEngine();

    Storage getStorage();

    e1_2 getAdSettings();

    ConfigService getConfig();
}
