/*
 * Deferred custom ad load for a container, chosen by mode. Mode 0 calls AdmobUtils.loadCustomAd.
 * Any other mode increments the shared customAdRetries counter, reloads default ad units, and
 * posts a mode 0 instance after one second.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.util.Log;
import android.view.ViewGroup;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CustomAdLoadRetry extends Lambda implements Function0 {
    // 0: load now, otherwise count a retry and load again after a delay
    public final int mode;
    public final ViewGroup group;
    public final AdmobCustomAd customAd;
    public final boolean enableWaterMark;

    public CustomAdLoadRetry(ViewGroup group, boolean enableWaterMark, AdmobCustomAd customAd, int mode) {
        super(0);
        this.mode = mode;
        this.group = group;
        this.enableWaterMark = enableWaterMark;
        this.customAd = customAd;
    }

    public final void run() {
        switch (mode) {
            case 0:
                AdmobUtils.loadCustomAd(group, enableWaterMark, customAd);
                return;
            default: {
                // Static counter shared by all custom ad retries and not reset here. The log
                // prints the value after incrementing, so the first retry logs 1.
                AdmobUtils.customAdRetries++;
                Log.d("AdmobUtils", "loadCustomAd: Retrying " + AdmobUtils.customAdRetries + " times");
                AdmobUtils.loadAdUnitsDefault();
                // The delayed load gets the same container, watermark flag and custom ad as this
                // retry.
                AdmobUtils.postDelayedAction(1000L, new CustomAdLoadRetry(group, enableWaterMark, customAd, 0));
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
