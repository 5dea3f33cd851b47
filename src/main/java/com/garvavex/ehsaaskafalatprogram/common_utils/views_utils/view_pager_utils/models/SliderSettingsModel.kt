/*
 * Settings for a slider: the slide interval, whether indicators show, their size and margin, and
 * optional active and inactive colors.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.views_utils.view_pager_utils.models

data class SliderSettingsModel(
    val slideInterval: Long = 1500,
    val shouldShowSliderIndicator: Boolean = true,
    val indicatorSize: Int = 30,
    val indicatorMargin: Int = 4,
    val activeIndicatorColor: String? = null,
    val inActiveIndicatorColor: String? = null
)
