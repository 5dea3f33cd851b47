/*
 * Holds banner ad settings in a data class whose fields all have defaults, so a no-argument
 * instance is valid.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

data class AdmobBannerAd(
    var adUnit: String? = null,
    var thresholdRetries: Int = 10,
    var waterMark: AdmobWaterMark = AdmobWaterMark(),
    var animation: Boolean = true,
    var animationType: AdmobBannerAdAnimationTypes = AdmobBannerAdAnimationTypes.SLIDE,
    var animationDuration: Long = 500
)
