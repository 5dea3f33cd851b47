/*
 * Shows the cached interstitial ad, or starts a load when none is cached. With an ad present it
 * builds an InterstitialAdCallback from the stored callbacks and flags, attaches it to the ad,
 * then shows the ad on the activity. Without one it runs customCode first and gives every setting
 * to an InterstitialShowAction, which goes to AdmobUtils.loadInterstitialAdIfNull as its callback,
 * with NOOP_15 in the other slot.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.ts;

import client.AdManagerService;
import client.ContentCallbackWrapper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Shows the loaded interstitial ad, or requests a load when none is ready
public final class InterstitialAdShower extends Lambda implements Function0 {
    public final Function0 onDismissed;
    /**
     * Never read here, only forwarded to the callback or the show action;
     * showInstantlyAfterLoading likewise goes only to InterstitialShowAction.
     */
    public final boolean reloadAfterShowing;
    public final Function0 onError;
    public final Activity activity;
    public final Function0 onShown;
    public final boolean showInstantlyAfterLoading;
    public final Function0 customCode;

    public InterstitialAdShower(Activity activity, Function0 customCode, Function0 onDismissed, Function0 onError, Function0 onShown, boolean reloadAfterShowing, boolean showInstantlyAfterLoading) {
        super(0);
        this.customCode = customCode;
        this.activity = activity;
        this.onDismissed = onDismissed;
        this.reloadAfterShowing = reloadAfterShowing;
        this.onError = onError;
        this.onShown = onShown;
        this.showInstantlyAfterLoading = showInstantlyAfterLoading;
    }

    @Override
    public final Object invoke() {
        InterstitialAd ad = AdmobUtils.loadedInterstitialAd;
        if (ad != null) {
            InterstitialAdCallback callback = new InterstitialAdCallback(this.onDismissed, this.customCode, this.reloadAfterShowing, this.activity, this.onError, this.onShown);
            // The cast requires the loaded ad to be a pk; any other InterstitialAd type throws
            // ClassCastException here.
            pk adImpl = (pk) ad;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdManagerService service = adImpl.c;
                // If c is null no content callback is attached, but the ad is still shown below.
                if (service != null) {
                    service.setContentCallback(new ContentCallbackWrapper(callback));
                }
            } catch (RemoteException e) {
                // A failed remote call is logged and not rethrown, so the show step still runs.
                ts.i("#007 Could not call remote method.", e);
            }
            Log.i("AdmobUtils", "showInterstitialAd: Trying to Show the Ad");
            InterstitialAd adToShow = AdmobUtils.loadedInterstitialAd;
            if (adToShow != null) adToShow.show(this.activity);
        } else {
            // customCode runs before the load starts, so the caller carries on without waiting for the ad.
            this.customCode.invoke();
            Log.i("AdmobUtils", "showInterstitialAd: Interstitial Ad is Null Loading It");
            AdmobUtils.loadInterstitialAdIfNull(this.activity, new InterstitialShowAction(this.activity, this.onShown, this.onDismissed, this.onError, this.customCode, this.showInstantlyAfterLoading, this.reloadAfterShowing), AdmobNoOpAction.NOOP_15);
        }
        return Unit.INSTANCE;
    }

}
