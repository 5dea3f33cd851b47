/*
 * Adapts an interstitial show request to a one-argument Kotlin function, so it can be passed where
 * a Function1 is expected. Its constructor stores the activity, the four callbacks and the two
 * show flags. When invoked, it requires a non-null argument but does not otherwise read it. It
 * then calls AdmobUtils.showInterstitialAd with the stored values and the configured interstitial
 * delay, and returns Unit.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import checks.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InterstitialShowAction extends Lambda implements Function1 {
    public final Function0 onShown, onDismissed, onError, customCode;
    public final boolean showInstantlyAfterLoading, reloadAfterShowing;
    public final Activity activity;

    public InterstitialShowAction(final Activity activity, final Function0 onShown, final Function0 onDismissed, final Function0 onError, final Function0 customCode, final boolean showInstantlyAfterLoading, final boolean reloadAfterShowing) {
        super(1);
        this.activity = activity;
        this.showInstantlyAfterLoading = showInstantlyAfterLoading;
        this.reloadAfterShowing = reloadAfterShowing;
        this.onShown = onShown;
        this.onDismissed = onDismissed;
        this.onError = onError;
        this.customCode = customCode;
    }

    @Override
    public final Object invoke(Object result) {
        // Throws if the argument is null, before any ad call is made.
        Intrinsics.checkNotNullParameter(result, "it");
        // delay and onClickRequirementMatches take showInterstitialAd's defaults.
        AdmobUtils.showInterstitialAd(this.activity, this.showInstantlyAfterLoading, this.reloadAfterShowing, AdmobUtils.interstitialAd.getDelay(), this.onShown, this.onDismissed, this.onError, this.customCode, AdmobNoOpAction.NOOP_0);
        // Unit is returned because Function1 must yield a value, even though the caller only needs
        // the side effect.
        return Unit.INSTANCE;
    }
}
