/*
 * Forwards one callback argument to a delegate, by kind: 0 passes an unboxed Boolean, 1 passes an
 * InterstitialAd and then caches it in AdmobUtils.loadedInterstitialAd, and any other kind maps a
 * Throwable through the delegate and keeps the result only when its message lines up with the
 * original.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import checks.Checks;

import kotlin.Result.Failure;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Lambda;

import kotlin.ResultKt;

// Callback wrapper that forwards its argument to a delegate
public final class AdmobChainedCallback extends Lambda implements Function1 {
    public final Function1 delegate;
    public final int kind;

    public AdmobChainedCallback(int kind, Function1 delegate) {
        super(1);
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                delegate.invoke(((Boolean)p1).booleanValue());
                return unit;
            case 1:
                InterstitialAd ad = (InterstitialAd)p1;
                Checks.checkParameterNotNull(ad, "it");
                delegate.invoke(ad);
                // Stored after the delegate returns, so if the delegate throws, the ad is not
                // cached.
                AdmobUtils.loadedInterstitialAd = ad;
                break;
            default:
                Throwable error = (Throwable)p1;
                Object outcome;
                try {
                    Throwable mapped = (Throwable)delegate.invoke(error);
                    outcome = mapped;
                    // Keep the mapped error only when its message matches the original one
                    if (!Checks.areEqual(error.getMessage(), mapped.getMessage()) && !Checks.areEqual(mapped.getMessage(), error.toString())) {
                        outcome = null;
                    }
                } catch (Throwable thrown) {
                    // A delegate that throws, or returns null (mapped.getMessage() then throws
                    // NullPointerException), ends here, and the method returns null.
                    outcome = ResultKt.createFailure(thrown);
                }
                return !(outcome instanceof Failure) ? outcome : null;
        }
        return unit;
    }
}
