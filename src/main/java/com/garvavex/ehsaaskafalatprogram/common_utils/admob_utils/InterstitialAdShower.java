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
    public final Function0 onAdShown;
    public final boolean reloadOnFailure;
    public final Function0 onAdDismissed;
    public final Activity activity;
    public final Function0 onAdFailed;
    public final boolean showWhenLoaded;
    public final Function0 onLoadRequest;

    public InterstitialAdShower(Activity activity, Function0 onLoadRequest, Function0 onAdShown, Function0 onAdDismissed, Function0 onAdFailed, boolean reloadOnFailure, boolean showWhenLoaded) {
        super(0);
        this.onLoadRequest = onLoadRequest;
        this.activity = activity;
        this.onAdShown = onAdShown;
        this.reloadOnFailure = reloadOnFailure;
        this.onAdDismissed = onAdDismissed;
        this.onAdFailed = onAdFailed;
        this.showWhenLoaded = showWhenLoaded;
    }

    @Override
    public final Object invoke() {
        // A non-null ad means one is loaded and is shown now; otherwise a load is requested.
        InterstitialAd ad = AdmobUtils.loadedInterstitialAd;
        if (ad != null) {
            InterstitialAdCallback callback = new InterstitialAdCallback(this.onAdShown, this.onLoadRequest, this.reloadOnFailure, this.activity, this.onAdDismissed, this.onAdFailed);
            // The cast assumes every loaded handle is a pk; any other type throws
            // ClassCastException.
            pk adImpl = (pk) ad;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdManagerService service = adImpl.c;
                // Without a service the content callback is never attached, so shown, dismissed
                // and failed actions will not fire.
                if (service != null) {
                    service.setContentCallback(new ContentCallbackWrapper(callback));
                }
            } catch (RemoteException e) {
                ts.i("#007 Could not call remote method.", e);
            }
            Log.i("AdmobUtils", "showInterstitialAd: Trying to Show the Ad");
            // The field is read again because it can change after the callback is attached; show
            // is skipped if it became null.
            InterstitialAd load_ad = AdmobUtils.loadedInterstitialAd;
            if (load_ad != null) load_ad.show(this.activity);
        } else {
            // onLoadRequest runs before the load starts, so callers can show progress first.
            this.onLoadRequest.invoke();
            Log.i("AdmobUtils", "showInterstitialAd: Interstitial Ad is Null Loading It");
            // InterstitialShowAction gets the same callbacks and flags, so it can show the ad once
            // the load finishes.
            AdmobUtils.loadInterstitialAdIfNull(this.activity, new InterstitialShowAction(this.activity, this.onAdFailed, this.onAdShown, this.onAdDismissed, this.onLoadRequest, this.showWhenLoaded, this.reloadOnFailure), AdmobNoOpAction.NOOP_15);
        }
        return Unit.INSTANCE;
    }

}
