/*
 * Listens for ON_START on the lifecycle it is registered with. When the activity holder already
 * has an activity, it asks AdmobUtils.loadAppOpenAd for an app open ad and passes the result to
 * AppOpenAdShowAction, which shows it on that activity. The holder is only read here, never
 * written.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.garvavex.ehsaaskafalatprogram.MyApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AppOpenForegroundObserver implements LifecycleObserver {
    public final ObjectRef activityHolder;
    public final Application application;
    public final Function0 onNoAd;
    public final Function0 onAdShown;

    public AppOpenForegroundObserver(MyApplication application, Function0 onNoAd, Function0 onAdShown, ObjectRef activityHolder) {
        this.activityHolder = activityHolder;
        this.application = application;
        this.onNoAd = onNoAd;
        this.onAdShown = onAdShown;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = (Activity) activityHolder.element;
        // With no activity recorded there is nowhere to show an ad, so no load is started.
        if (activity == null) return;
        // Only the last callback does work; the first two are the no-op constants.
        AdmobUtils.loadAppOpenAd(application, AdmobCallbacks.IGNORE_APP_OPEN_AD, AdmobCallbacks.IGNORE_STRING, new AppOpenAdShowAction(application, onNoAd, onAdShown, activityHolder));
    }
}
