/*
 * Mutable native ad settings: the ad unit starts null, the type TEXT and the retry threshold 10.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

data class AdmobNativeAd(
    var adUnit: String? = null,
    var adType: AdmobNativeAdTypes = AdmobNativeAdTypes.TEXT,
    var waterMark: AdmobWaterMark = AdmobWaterMark(),
    var thresholdRetries: Int = 10,
)
