/*
 * Follows the full-screen life of a shown app open ad. Showing is reported through onShown.
 * Dismissal or failure to show is reported through onDismissed and then starts loading the next
 * app open ad with no-op callbacks.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

public final class AppOpenAdDismissCallback extends FullScreenContentCallback {
    public final Function0 onDismissed;
    public final Application application;
    public final Function0 onShown;

    public AppOpenAdDismissCallback(Application application, Function0 onDismissed, Function0 onShown) {
        this.onDismissed = onDismissed;
        this.application = application;
        this.onShown = onShown;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        onDismissed.invoke();
        // On this path AdmobUtils.loadedAppOpenAd is left as it is before the reload starts.
        AdmobUtils.loadAppOpenAd(application, AdmobCallbacks.IGNORE_APP_OPEN_AD, AdmobCallbacks.IGNORE_STRING, AdmobCallbacks.IGNORE_NULLABLE_APP_OPEN_AD);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        onDismissed.invoke();
        // The dismissed ad is dropped from the shared field before the replacement load begins.
        AdmobUtils.loadedAppOpenAd = null;
        AdmobUtils.loadAppOpenAd(application, AdmobCallbacks.IGNORE_APP_OPEN_AD, AdmobCallbacks.IGNORE_STRING, AdmobCallbacks.IGNORE_NULLABLE_APP_OPEN_AD);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        onShown.invoke();
    }
}
