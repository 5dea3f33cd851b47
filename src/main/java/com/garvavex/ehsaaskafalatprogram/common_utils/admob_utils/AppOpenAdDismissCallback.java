package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Application;

import ads.ContentCallback;
import errors.ShowError;
import functions.VoidAction;

/**
 * Ad content callback for an app-open ad; each end of the show, dismiss or failure, queues the
 * next ad load.
 */
public final class AppOpenAdDismissCallback extends ContentCallback {
    public final VoidAction onDismissed;
    public final Application application;
    public final VoidAction onShowFailed;

    public AppOpenAdDismissCallback(Application application, VoidAction onDismissed, VoidAction onShowFailed) {
        this.onDismissed = onDismissed;
        this.application = application;
        this.onShowFailed = onShowFailed;
    }

    @Override
    public final void onAdFailedToShow(ShowError adError) {
        // After a failed show the cached ad is kept, unlike on dismiss.
        onDismissed.invoke();
        AdmobUtils.loadAppOpenAdDefault(application, null, 7);
    }

    @Override
    public final void onAdDismissed() {
        onDismissed.invoke();
        // The shown ad is cleared before the reload so the next foreground event does not reuse
        // it.
        AdmobUtils.loadedAppOpenAd = null;
        AdmobUtils.loadAppOpenAdDefault(application, null, 7);
    }

    @Override
    public final void onAdShown() {
        // The field named onShowFailed is what runs when the ad is shown.
        onShowFailed.invoke();
    }
}
