package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

/**
 * Add this values to your desired tags to use a custom behaviour.
 */
data class AdmobWaterMark (
    var enabled: Boolean = true,
    var text: String = "<br>Ad Placeholder<br>",
    var hideOnError: Boolean = true,
    var colorBG: String? = null,
    var colorFG: String? = null,
)
