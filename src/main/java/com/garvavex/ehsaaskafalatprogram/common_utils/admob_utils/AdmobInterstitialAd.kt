/*
 * Holds interstitial ad settings in mutable fields with defaults. adUnit stays null until it is
 * assigned.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

data class AdmobInterstitialAd(
    var adUnit: String? = null,
    var delay: Int = 3,
    var thresholdRetries: Int = 10,
    var showInstantlyAfterLoading: Boolean = false,
    var reloadAfterShowing: Boolean = true
)
