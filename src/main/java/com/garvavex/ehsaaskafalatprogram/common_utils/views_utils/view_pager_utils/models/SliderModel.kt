/*
 * Data for one slide, holding an optional image string and optional options data.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.views_utils.view_pager_utils.models

import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel

data class SliderModel(
    val image: String? = null,
    val data: OptionsModel? = null,
)
