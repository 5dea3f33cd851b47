package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

/**
 * Add this values to your desired tags to use a custom behaviour.
 */
data class AdmobProgressInterstitialAd(
    var showInstantly: Boolean = false,
    var disableProgress: Boolean = false,
    var disableAutoDismiss: Boolean = false,
    var delay: Int = 3,
    var progressTypes: AdmobInterstitialAdProgressTypes = AdmobInterstitialAdProgressTypes.DEFAULT,
    var dialogMessage: String = "Please Wait Showing Ad...",
    var dialogCancellable: Boolean = false
)
