package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import checks.Checks;

import core.Failure;
import core.VoidResult;

import functions.UnaryAction;

import interstitial.InterstitialAdHandle;

import lambdas.LambdaBase;

import support.Results;

// Callback wrapper that forwards its argument to a delegate
public final class AdmobChainedCallback extends LambdaBase implements UnaryAction {
    public final UnaryAction delegate;
    public final int kind;

    public AdmobChainedCallback(int kind, UnaryAction delegate) {
        super(1);
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object p1) {
        VoidResult unit = VoidResult.INSTANCE;
        // Kind 0 forwards a Boolean, kind 1 a loaded ad, and any other kind maps a Throwable.
        switch (kind) {
            case 0:
                // Unboxing throws NullPointerException if p1 is null.
                delegate.invoke(((Boolean)p1).booleanValue());
                return unit;
            case 1:
                InterstitialAdHandle ad = (InterstitialAdHandle)p1;
                Checks.checkParameterNotNull(ad, "it");
                delegate.invoke(ad);
                // Stored after the delegate returns, so the delegate does not see this ad in
                // loadedInterstitialAd yet.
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
                    // A delegate that throws, or returns null and so makes getMessage fail, is
                    // wrapped as a failure and ends up as null.
                    outcome = Results.failure(thrown);
                }
                return (Throwable)(!(outcome instanceof Failure) ? outcome : null);
        }
        return unit;
    }
}
