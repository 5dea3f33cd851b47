/*
 * Passes an interstitial load result on. A failure gives the error message string to onFailure. A
 * success increments the shared loaded counter, logs it, and gives the ad to onLoaded.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function1;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Function1 onFailure;
    public final Function1 onLoaded;

    public InterstitialLoadCallback(Function1 onFailure, Function1 onLoaded) {
        this.onFailure = onFailure;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        onFailure.invoke(adError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // Counts every successful interstitial load and is never reset here, so the log shows the
        // running total.
        AdmobUtils.loadedInterstitialCount++;
        Log.d("AdmobUtils", "loadInterstitialAd: Ad was loaded. " + AdmobUtils.loadedInterstitialCount + " times");
        onLoaded.invoke(ad);
    }
}
