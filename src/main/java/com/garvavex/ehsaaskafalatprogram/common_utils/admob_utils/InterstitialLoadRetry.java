/*
 * Deferred interstitial load, chosen by mode. Mode 0 calls AdmobUtils.loadInterstitialAd with the
 * stored callbacks. Any other mode increments interstitialRetries, reloads default ad units, and
 * posts a mode 0 instance after one second.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InterstitialLoadRetry extends Lambda implements Function0 {
    // 0: load now, otherwise count a retry and load again after a delay
    public final int mode;
    public final Context context;
    public final Function1 onLoaded;
    public final Function1 onFailure;

    public InterstitialLoadRetry(Context context, Function1 onLoaded, Function1 onFailure, int mode) {
        super(0);
        this.mode = mode;
        this.context = context;
        this.onLoaded = onLoaded;
        this.onFailure = onFailure;
    }

    public final void run() {
        switch (mode) {
            case 0:
                AdmobUtils.loadInterstitialAd(context, onLoaded, onFailure);
                return;
            default: {
                // Static counter shared by all interstitial retries and not reset here. It is
                // logged after incrementing, so the second retry logs 2.
                AdmobUtils.interstitialRetries++;
                Log.d("AdmobUtils", "loadInterstitialAd: Retrying " + AdmobUtils.interstitialRetries + " times");
                AdmobUtils.loadAdUnitsDefault();
                // The delayed instance keeps the same context and callbacks, so the later result
                // reaches the original caller.
                AdmobUtils.postDelayedAction(1000L, new InterstitialLoadRetry(context, onLoaded, onFailure, 0));
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        // Both branches run the step and return Unit.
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
