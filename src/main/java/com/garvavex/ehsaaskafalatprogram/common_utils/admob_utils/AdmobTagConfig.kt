package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

/**
 * Add this values to your desired tags to use a custom behaviour.
 */
@Suppress("unused")
data class AdmobTagConfig(
    var enabled: Boolean = true,
    var tag: String? = null,
    var overrideAdUnit: String? = null,
    var overrideBannerAdmobWaterMark: AdmobWaterMark? = null,
    var overrideCustomAd: AdmobCustomAd? = null,
    var overrideInterstitialAd: AdmobInterstitialAd? = null,
    var overrideInterstitialProgressAd: AdmobProgressInterstitialAd? = null
)
