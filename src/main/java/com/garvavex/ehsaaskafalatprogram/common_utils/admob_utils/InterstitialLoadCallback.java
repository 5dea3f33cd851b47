package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.util.Log;

import ads.LoadError;
import functions.ValueCallback;
import interstitial.FullScreenAd;
import loading.LoadCallback;

/**
 * Load callback for interstitial ads that turns SDK results into value callbacks.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    public final ValueCallback onFailure;
    public final ValueCallback onLoaded;

    public InterstitialLoadCallback(ValueCallback onFailure, ValueCallback onLoaded) {
        this.onFailure = onFailure;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdFailedToLoad(LoadError adError) {
        String message = (String) adError.message;
        // Failure passes only the error message on to the caller.
        onFailure.invoke(message);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        FullScreenAd interstitialAd = (FullScreenAd) ad;
        // The counter goes up on every successful load, whether or not the ad is later shown.
        AdmobUtils.shownInterstitialCount++;
        Log.d("AdmobUtils", "loadInterstitialAd: Ad was loaded. " + AdmobUtils.shownInterstitialCount + " times");
        onLoaded.invoke(interstitialAd);
    }
}
