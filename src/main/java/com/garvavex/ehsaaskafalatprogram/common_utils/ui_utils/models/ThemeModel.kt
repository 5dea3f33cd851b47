/*
 * Pairs optional light and dark strings with a fallback flag that defaults to true.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.ui_utils.models

data class ThemeModel(
    val light: String? = null,
    val dark: String? = null,
    val fallBackToLight: Boolean = true
)
