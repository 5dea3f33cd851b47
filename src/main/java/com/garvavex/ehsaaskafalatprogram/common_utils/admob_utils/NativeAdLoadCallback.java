/*
 * Handles native ad load events for a container. On failure, the error is logged, and the
 * container's views are removed when the shared native ad config has its watermark both enabled
 * and set to hide on error. Impressions are logged only in mode 1.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadCallback extends AdListener {
    // Only mode 1 logs successful loads
    public final int mode;
    public final ViewGroup container;

    public NativeAdLoadCallback(ViewGroup container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Both branches are identical, so mode has no effect on failure handling.
        switch (mode) {
            case 0: {
                // Views are removed only when both watermark flags are true; otherwise the
                // container keeps what it already shows.
                if (AdmobUtils.nativeAd.getWaterMark().getEnabled() && AdmobUtils.nativeAd.getWaterMark().getHideOnError())
                    container.removeAllViews();
                Log.d("AdmobUtils", "loadNativeAd: " + adError.getMessage());
                return;
            }
            default: {
                if (AdmobUtils.nativeAd.getWaterMark().getEnabled() && AdmobUtils.nativeAd.getWaterMark().getHideOnError())
                    container.removeAllViews();
                Log.d("AdmobUtils", "loadNativeAd: " + adError.getMessage());
                return;
            }
        }
    }

    @Override
    public final void onAdImpression() {
        // Modes other than 1 ignore impressions.
        switch (mode) {
            case 1:
                Log.d("AdmobUtils", "loadNativeAd: loaded on screen");
                return;
            default:
                return;
        }
    }
}
