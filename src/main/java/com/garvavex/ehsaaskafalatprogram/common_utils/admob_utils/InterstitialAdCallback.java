package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

/**
 * Full screen callbacks for one interstitial show; both the dismiss and the fail path clear the
 * stored ad and then run customCode.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final Function0 onDismissAction, customCode, onShowAction, onFailAction;
    public final boolean reloadAfterShowing;
    public final Activity activity;

    public InterstitialAdCallback(final Function0 onDismissAction, final Function0 customCode, final boolean reloadAfterShowing, final Activity activity, final Function0 onFailAction, final Function0 onShowAction) {
        this.onDismissAction = onDismissAction;
        this.customCode = customCode;
        this.reloadAfterShowing = reloadAfterShowing;
        this.activity = activity;
        this.onFailAction = onFailAction;
        this.onShowAction = onShowAction;
    }

    @Override
    public final void onAdClicked() {
        Log.d("AdmobUtils", "showInterstitialAd: Ad was clicked.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AdmobUtils", "showInterstitialAd: Ad dismissed fullscreen content.");
        // Cleared before the callbacks so anything they trigger cannot show the same ad again.
        AdmobUtils.loadedInterstitialAd = null;
        this.onDismissAction.invoke();
        // customCode runs after the dismiss action on every dismiss, and after the fail action on
        // every failure.
        this.customCode.invoke();
        if (this.reloadAfterShowing) {
            // With reloadAfterShowing set, a new interstitial is loaded for the next show; the fail
            // path never reloads.
            AdmobUtils.loadInterstitialAdWithDefaults(this.activity);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        Log.e("AdmobUtils", "showInterstitialAd: Ad failed to show fullscreen content. Reason " + adError.getMessage());
        AdmobUtils.loadedInterstitialAd = null;
        this.onFailAction.invoke();
        this.customCode.invoke();
    }

    @Override
    public final void onAdImpression() {
        Log.d("AdmobUtils", "showInterstitialAd: Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AdmobUtils", "showInterstitialAd: Ad showed fullscreen content.");
        this.onShowAction.invoke();
    }
}
