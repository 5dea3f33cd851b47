package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.content.Context;
import android.util.Log;

import collection_utils.FunctionBase;
import functions.ValueCallback;
import functions.VoidAction;
import results.EmptyResult;

/**
 * A retry object counts an attempt, reloads the ad unit config, then after 1000 ms posts a mode 0
 * copy that performs the actual load.
 */
public final class AppOpenAdLoadRetry extends FunctionBase implements VoidAction {
    // 0: load now, otherwise count a retry and load again after a delay
    public final int mode;
    public final Context context;
    public final ValueCallback onLoaded;
    public final ValueCallback onFailure;
    public final ValueCallback onFinished;

    public AppOpenAdLoadRetry(Context context, ValueCallback onLoaded, ValueCallback onFailure, ValueCallback onFinished, int i) {
        super(0);
        this.mode = i;
        this.context = context;
        this.onLoaded = onLoaded;
        this.onFailure = onFailure;
        this.onFinished = onFinished;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                ValueCallback onFailure = this.onFailure;
                ValueCallback onFinished = this.onFinished;
                AdmobUtils.loadAppOpenAd(context, this.onLoaded, onFailure, onFinished);
                return;
            }
            default: {
                // The counter is shared and static and is never reset here, so it keeps growing
                // across retries.
                AdmobUtils.appOpenRetries++;
                Log.d("AdmobUtils", "loadAppOpenAd: Retrying " + AdmobUtils.appOpenRetries + " times");
                AdmobUtils.loadAdUnitsDefault();
                // The delayed copy carries the same callbacks, which keeps the caller's handlers
                // across the retry.
                AdmobUtils.postDelayedAction(1000L, new AppOpenAdLoadRetry(context, onLoaded, onFailure, onFinished, 0));
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        EmptyResult result = EmptyResult.INSTANCE;
        switch (mode) {
            case 0:
                run();
                return result;
            default:
                run();
                return result;
        }
    }
}
