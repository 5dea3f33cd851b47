/*
 * Shared do-nothing callbacks for ad results: each constant takes one argument, checks or unboxes
 * it according to kind, and returns Unit. Kind picks the expected argument type: 0 a Boolean, 1
 * and 3 an AppOpenAd, 2 a String, 4 an InterstitialAd.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import checks.Checks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AdmobCallbacks extends Lambda implements Function1 {
    public final int kind;

    public AdmobCallbacks(int kind) {
        super(1);
        this.kind = kind;
    }

    public static final AdmobCallbacks IGNORE_BOOLEAN = new AdmobCallbacks(0);
    public static final AdmobCallbacks IGNORE_APP_OPEN_AD = new AdmobCallbacks(1);
    public static final AdmobCallbacks IGNORE_STRING = new AdmobCallbacks(2);
    public static final AdmobCallbacks IGNORE_NULLABLE_APP_OPEN_AD = new AdmobCallbacks(3);
    public static final AdmobCallbacks IGNORE_INTERSTITIAL_AD = new AdmobCallbacks(4);


    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ((Boolean)p1).booleanValue();
                return unit;
            case 1:
                AppOpenAd p = (AppOpenAd)p1;
                switch (kind) {
                    case 1:
                        Checks.checkParameterNotNull(p, "it");
                        break;
                }
                return unit;
            case 2:
                // A null String fails the check; any other String is accepted and ignored.
                Checks.checkParameterNotNull((String)p1, "it");
                return unit;
            case 3:
                // Unlike kind 1, the inner check here never matches, so a null AppOpenAd passes
                // through.
                AppOpenAd p2 = (AppOpenAd)p1;
                switch (kind) {
                    case 1:
                        Checks.checkParameterNotNull(p2, "it");
                        break;
                }
                return unit;
        }
        // Kind 4 and any other value fall through here and expect an InterstitialAd.
        InterstitialAd it = (InterstitialAd)p1;
        Checks.checkParameterNotNull(it, "it");
        return unit;
    }
}
