package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;

import checks.Intrinsics;

import collection_utils.ContinuationImpl;

import functions.Action0;
import functions.Action1;

import interstitial.AdResult;

import runtime.Unit;

/**
 * Called with the load result; whatever that result is, it goes on to show the interstitial with
 * the stored flags and actions.
 */
public final class InterstitialShowAction extends ContinuationImpl implements Action1 {
    public final Action0 onShowA, onShowB, onShowC, onShowD;
    public final boolean flagA, flagB;
    public final Activity activity;

    public InterstitialShowAction(final Activity activity, final Action0 onShowA, final Action0 onShowB, final Action0 onShowC, final Action0 onShowD, final boolean flagA, final boolean flagB) {
        this.activity = activity;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onShowA = onShowA;
        this.onShowB = onShowB;
        this.onShowC = onShowC;
        this.onShowD = onShowD;
        super(1);
    }

    @Override
    public final Object invoke(Object result) {
        // Throws if the result is null, even though its value is not used afterwards.
        Intrinsics.checkNotNullParameter((AdResult) result, "it");
        // The literal 0, null and 132 are passed through unchanged to showInterstitialAd.
        AdmobUtils.showInterstitialAd(this.activity, this.flagA, this.flagB, 0, this.onShowA, this.onShowB, this.onShowC, this.onShowD, null, 132);
        return Unit.INSTANCE;
    }
}
