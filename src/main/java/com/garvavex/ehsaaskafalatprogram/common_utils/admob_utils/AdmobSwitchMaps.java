/*
 * Builds ordinal-indexed tables that turn the banner animation and interstitial progress enums
 * into small case numbers for switch statements.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

public abstract class AdmobSwitchMaps {
    public static final int[] $SwitchMap$com$garvavex$ehsaaskafalatprogram$common_utils$admob_utils$AdmobBannerAdAnimationTypes;
    public static final int[] $SwitchMap$com$garvavex$ehsaaskafalatprogram$common_utils$admob_utils$AdmobInterstitialAdProgressTypes;

    static {
        // Sized by values().length; FADE at ordinal 0 gets 1 and SLIDE at ordinal 1 gets 2.
        int[] bannerMap = new int[AdmobBannerAdAnimationTypes.values().length];
        // If a constant is missing at run time, NoSuchFieldError is caught and its slot keeps 0
        // instead of failing class setup.
        try {
            bannerMap[AdmobBannerAdAnimationTypes.FADE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bannerMap[AdmobBannerAdAnimationTypes.SLIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvavex$ehsaaskafalatprogram$common_utils$admob_utils$AdmobBannerAdAnimationTypes = bannerMap;
        int[] progressMap = new int[AdmobInterstitialAdProgressTypes.values().length];
        try {
            // Only DEFAULT is mapped, so a lookup for CIRCULAR or LINEAR yields 0.
            progressMap[AdmobInterstitialAdProgressTypes.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garvavex$ehsaaskafalatprogram$common_utils$admob_utils$AdmobInterstitialAdProgressTypes = progressMap;
    }
}
