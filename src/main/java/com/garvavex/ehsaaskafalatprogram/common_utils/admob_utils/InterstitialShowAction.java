package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import checks.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the load result; whatever that result is, it goes on to show the interstitial with
 * the stored flags and actions.
 */
public final class InterstitialShowAction extends Lambda implements Function1 {
    public final Function0 onShowA, onShowB, onShowC, onShowD;
    public final boolean flagA, flagB;
    public final Activity activity;

    public InterstitialShowAction(final Activity activity, final Function0 onShowA, final Function0 onShowB, final Function0 onShowC, final Function0 onShowD, final boolean flagA, final boolean flagB) {
        super(1);
        this.activity = activity;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onShowA = onShowA;
        this.onShowB = onShowB;
        this.onShowC = onShowC;
        this.onShowD = onShowD;
    }

    @Override
    public final Object invoke(Object result) {
        // Throws if the result is null, even though its value is not used afterwards.
        Intrinsics.checkNotNullParameter((InterstitialAd) result, "it");
        // delay and onClickRequirementMatches take showInterstitialAd's defaults.
        AdmobUtils.showInterstitialAd(this.activity, this.flagA, this.flagB, AdmobUtils.interstitialAd.getDelay(), this.onShowA, this.onShowB, this.onShowC, this.onShowD, AdmobNoOpAction.NOOP_0);
        return Unit.INSTANCE;
    }
}
