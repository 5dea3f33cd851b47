/*
 * Records the most recently started activity in a caller-supplied ObjectRef. The foreground
 * observer and the show action in this package read such a holder's element as the activity on
 * which to show an app open ad. Every other lifecycle event only writes a debug log.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class AppOpenAdActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final ObjectRef activityHolder;

    public AppOpenAdActivityTracker(ObjectRef activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d("AdmobUtils", "onActivityCreated: AppOpenAd ");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log.d("AdmobUtils", "onActivityStarted: AppOpenAd ");
        // Only start updates the holder; stop and destroy leave the last started activity in place
        // until another activity starts.
        activityHolder.element = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.d("AdmobUtils", "onActivityStopped: AppOpenAd ");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Log.d("AdmobUtils", "onActivityDestroyed: AppOpenAd ");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Log.d("AdmobUtils", "onActivityPaused: AppOpenAd ");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Log.d("AdmobUtils", "onActivityResumed: AppOpenAd ");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d("AdmobUtils", "onActivitySaveInstanceState: AppOpenAd ");
    }
}
