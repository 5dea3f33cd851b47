/*
 * Holds an optional ad unit and a thresholdRetries default of 10.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

@Suppress("SpellCheckingInspection")
data class AdmobAppOpenAd(
    var adUnit: String? = null,
    var thresholdRetries: Int = 10,
)
