/*
 * Three deferred banner-related steps chosen by mode. Mode 0 loads a banner into a container. Mode
 * 1 records a retry and schedules that load one second later. Mode 2 shows a progress dialog. The
 * two constructors put different types in the Object fields. The first stores a container and a
 * string tag; the second stores an ObjectRef holding an AdmobProgressInterstitialAd and a Dialog.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Dialog;
import android.util.Log;
import android.view.ViewGroup;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BannerLoadRetry extends Lambda implements Function0 {
    // 0: load the banner, 1: count a retry and load again after a delay, 2: show the progress dialog
    public final int mode;
    /**
     * Modes 0 and 1: the enableWaterMark flag for the banner load. Mode 2: when true, the dialog
     * is not shown.
     */
    public final boolean reload;
    public final Object target;
    public final Object extra;

    public BannerLoadRetry(ViewGroup container, boolean enableWaterMark, String tag, int mode) {
        super(0);
        this.mode = mode;
        this.target = container;
        this.reload = enableWaterMark;
        this.extra = tag;
    }

    public BannerLoadRetry(boolean reload, ObjectRef target, Dialog extra) {
        super(0);
        this.mode = 2;
        this.reload = reload;
        this.target = target;
        this.extra = extra;
    }

    public final void run() {
        switch (mode) {
            case 0:
                AdmobUtils.loadBannerAd((ViewGroup) target, reload, (String) extra);
                return;
            case 1: {
                AdmobUtils.bannerRetries++;
                Log.d("AdmobUtils", "loadBannerAd: Retrying " + AdmobUtils.bannerRetries + " times");
                AdmobUtils.loadAdUnitsDefault();
                // The retry schedules a mode 0 instance, so each retry leads to exactly one
                // delayed load with the same container, flag and tag.
                AdmobUtils.postDelayedAction(1000L, new BannerLoadRetry((ViewGroup) target, reload, (String) extra, 0));
                return;
            }
            default:
                // The dialog shows only when reload is false and the held interstitial ad has not
                // disabled its progress display.
                if (!reload && !((AdmobProgressInterstitialAd) ((ObjectRef) target).element).getDisableProgress())
                    ((Dialog) extra).show();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        // All three cases run the step and then return Unit.
        switch (mode) {
            case 0:
                run();
                return result;
            case 1:
                run();
                return result;
            default:
                run();
                return result;
        }
    }
}
