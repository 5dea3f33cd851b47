package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.garvavex.ehsaaskafalatprogram.MyApplication;

import collection_utils.ObjectRef;
import functions.VoidAction;

/**
 * On process foreground, loads and then shows an app-open ad on the last started activity.
 */
public final class AppOpenForegroundObserver implements LifecycleObserver {
    public final ObjectRef activityHolder;
    public final Application application;
    public final VoidAction onNoAd;
    public final VoidAction onAdReady;

    public AppOpenForegroundObserver(MyApplication application, VoidAction onNoAd, VoidAction onAdReady, ObjectRef activityHackReference) {
        this.activityHolder = activityHackReference;
        this.application = application;
        this.onNoAd = onNoAd;
        this.onAdReady = onAdReady;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = (Activity) activityHolder.value;
        // Nothing loads until some activity has started, for example on a cold start before
        // onStart.
        if (activity == null) return;
        AdmobUtils.loadAppOpenAdDefault(application, new AppOpenAdShowAction(application, onNoAd, onAdReady, activityHolder), 3);
    }
}
