package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Native ad event listener; both modes handle load failures the same way.
 */
public final class NativeAdLoadCallback extends AdListener {
    // Only mode 1 logs successful loads
    public final int mode;
    public final ViewGroup container;

    public NativeAdLoadCallback(ViewGroup container, int i) {
        this.mode = i;
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        int mode = this.mode;
        ViewGroup container = this.container;
        switch (mode) {
            case 0: {
                // The container is emptied only when the watermark is enabled and set to hide on
                // error; otherwise the placeholder stays.
                if (AdmobUtils.nativeAd.getWaterMark().getEnabled() && AdmobUtils.nativeAd.getWaterMark().getHideOnError())
                    container.removeAllViews();
                String message = adError.getMessage();
                Log.d("AdmobUtils", "loadNativeAd: " + message);
                return;
            }
            default: {
                if (AdmobUtils.nativeAd.getWaterMark().getEnabled() && AdmobUtils.nativeAd.getWaterMark().getHideOnError())
                    container.removeAllViews();
                String message = adError.getMessage();
                Log.d("AdmobUtils", "loadNativeAd: " + message);
                return;
            }
        }
    }

    @Override
    public final void onAdImpression() {
        switch (mode) {
            case 1:
                Log.d("AdmobUtils", "loadNativeAd: loaded on screen");
                return;
            default:
                return;
        }
    }
}
