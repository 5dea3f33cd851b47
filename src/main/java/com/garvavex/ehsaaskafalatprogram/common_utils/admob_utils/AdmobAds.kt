/*
 * Groups ad settings as mutable defaults: enabled, debug off, sdkRecursionDelay 2000, one default
 * object per ad kind, and no tag configs.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

/**
 * copy() is shallow, so copies share nested ad objects and see each other's changes to them.
 */
@Suppress("SpellCheckingInspection")
data class AdmobAds(
    var enabled: Boolean = true,
    var debug: Boolean = false,
    var sdkRecursionDelay: Long = 2000,
    var bannerAd: AdmobBannerAd = AdmobBannerAd(),
    var appOpenAd: AdmobAppOpenAd = AdmobAppOpenAd(),
    var interstitialAd: AdmobInterstitialAd = AdmobInterstitialAd(),
    var interstitialProgressAd: AdmobProgressInterstitialAd = AdmobProgressInterstitialAd(),
    var nativeAd: AdmobNativeAd = AdmobNativeAd(),
    var customAd: AdmobCustomAd = AdmobCustomAd(),
    var configs: List<AdmobTagConfig> = emptyList(),
)
