/*
 * Holds the settings for an image-and-link ad, with a default for every field. Only scaleType is a
 * val, so changing it after construction needs copy().
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

import android.widget.ImageView

data class AdmobCustomAd(
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    var thresholdRetries: Int = 10,
    var enabled: Boolean = true,
    var image: String? = null,
    var url: String? = null,
    var waterMark: AdmobWaterMark = AdmobWaterMark(),
    var animation: Boolean = true,
    var animationType: AdmobBannerAdAnimationTypes = AdmobBannerAdAnimationTypes.SLIDE,
    var animationDuration: Long = 500
)
