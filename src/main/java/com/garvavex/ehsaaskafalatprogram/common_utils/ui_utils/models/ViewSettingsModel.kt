package com.garvavex.ehsaaskafalatprogram.common_utils.ui_utils.models

import com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.models.AnimationModel

/**
 * Per-item styling applied by ViewExtensions.applyViewSettings; every field defaults to "leave the
 * view as the layout made it", so ViewSettingsModel() changes nothing.
 */
data class ViewSettingsModel(
    val backgroundColor: ThemeModel? = null,
    val textColor: ThemeModel? = null,
    val dimensions: ViewDimensions? = null,
    val animation: AnimationModel = AnimationModel()
)
