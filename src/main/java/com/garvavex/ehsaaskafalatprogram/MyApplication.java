package com.garvavex.ehsaaskafalatprogram;

import android.app.Application;

import com.bumptech.glide.c_2;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;

import database.Database;
import database.DatabaseError;

import startup.AppStartAction;

public final class MyApplication extends Application {

    public final String defaultKey = "";

    @Override

    public final void onCreate() {
        super.onCreate();

        // The preferences handle is assigned only once, so repeated onCreate calls keep the first
        // instance.
        if (c_2.e == null) c_2.e = this.getSharedPreferences("pref", MODE_PRIVATE);

        Database db = Database.getInstance();
        // Persistence must be enabled before the database is first used; once a repo exists the
        // call throws instead.
        synchronized (db) {
            if (db.repo != null) {
                throw new DatabaseError("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
            }
            db.config.enablePersistence();
        }

        // Registered after the database setup so that startup actions run with persistence already
        // configured.
        AdmobUtils.registerActivityCallbacks(this, defaultKey, new AppStartAction(this, 1));

    }

}
