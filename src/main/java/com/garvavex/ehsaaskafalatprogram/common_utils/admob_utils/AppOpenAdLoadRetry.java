/*
 * Deferred step of app open ad loading, chosen by mode. Mode 0 calls AdmobUtils.loadAppOpenAd with
 * the stored callbacks. Any other mode increments the shared retry counter, reloads ad units with
 * defaults, and schedules a mode 0 copy one second later. A retry never loads directly; it always
 * ends in a delayed mode 0 run.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AppOpenAdLoadRetry extends Lambda implements Function0 {
    // 0: load now, otherwise count a retry and load again after a delay
    public final int mode;
    public final Context context;
    public final Function1 onLoaded;
    public final Function1 onFailure;
    public final Function1 onFinished;

    public AppOpenAdLoadRetry(Context context, Function1 onLoaded, Function1 onFailure, Function1 onFinished, int mode) {
        super(0);
        this.mode = mode;
        this.context = context;
        this.onLoaded = onLoaded;
        this.onFailure = onFailure;
        this.onFinished = onFinished;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                AdmobUtils.loadAppOpenAd(context, onLoaded, onFailure, onFinished);
                return;
            }
            default: {
                // Static counter shared by every app open retry and not reset here, so the log
                // shows the running total: the third retry logs 3.
                AdmobUtils.appOpenRetries++;
                Log.d("AdmobUtils", "loadAppOpenAd: Retrying " + AdmobUtils.appOpenRetries + " times");
                AdmobUtils.loadAdUnitsDefault();
                // The delay is 1000 ms, and the new instance carries the same three callbacks so
                // the later load reports to the original caller.
                AdmobUtils.postDelayedAction(1000L, new AppOpenAdLoadRetry(context, onLoaded, onFailure, onFinished, 0));
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        // Both branches run the same step and return Unit, the value Function0 has to produce.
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
