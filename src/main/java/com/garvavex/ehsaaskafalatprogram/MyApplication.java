/*
 * Runs once when the app process starts: stores shared preferences for AppHelpers if none are set,
 * turns on Firebase disk persistence, then registers ad activity callbacks with debugDeviceId and
 * an AppStartAction.
 */
package com.garvavex.ehsaaskafalatprogram;

import android.app.Application;

import com.bumptech.glide.AppHelpers;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;

import com.google.firebase.database.FirebaseDatabase;

import startup.AppStartAction;

public final class MyApplication extends Application {

    public final String debugDeviceId = "";

    @Override

    public final void onCreate() {
        super.onCreate();

        // Only fills the preferences slot when it is empty, so a store set earlier in the process
        // is kept.
        if (AppHelpers.getSharedPreferences() == null) AppHelpers.setSharedPreferences(this.getSharedPreferences("pref", MODE_PRIVATE));

        FirebaseDatabase db = FirebaseDatabase.getInstance();
        synchronized (db) {
            db.setPersistenceEnabled(true);
        }

        AdmobUtils.registerActivityCallbacks(this, debugDeviceId, new AppStartAction(this, 1));

    }

}
