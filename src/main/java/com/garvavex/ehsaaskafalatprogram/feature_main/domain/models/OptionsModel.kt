/*
 * Describes one item in an options list or grid, with fields for an image, title and info text,
 * badge, book name and PDF, slider items and settings, web and dialog data, layout and item type,
 * and nested child items, so one type can form a tree of options.
 */
package com.garvavex.ehsaaskafalatprogram.feature_main.domain.models

import android.widget.ImageView
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel
import com.garvavex.ehsaaskafalatprogram.common_utils.ui_utils.models.ViewSettingsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.views_utils.view_pager_utils.models.SliderModel
import com.garvavex.ehsaaskafalatprogram.common_utils.views_utils.view_pager_utils.models.SliderSettingsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebModel
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.enums.OptionsItemLayoutType
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.enums.OptionsItemType

/**
 * The default id is the current time in milliseconds as a string, so two instances built in the
 * same millisecond get the same id. Equality covers every field, including the mutable
 * optionsList. copy() is shallow and shares that list instance.
 */
data class OptionsModel(
    val id: String = System.currentTimeMillis().toString(),
    val spanSize: Int = 1,
    val image: String = "",
    val imageScale: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    val imageRes: Int? = null,
    val txtTitle: String = "",
    val txtInfo: String = "",
    val badgeText: String? = null,
    val bookName: String = "",
    val bookPdf: String = "",
    val sliderItems: List<SliderModel>? = null,
    val sliderSettings: SliderSettingsModel = SliderSettingsModel(),
    val shouldShowSliderIndicators: Boolean = true,
    val viewSettings: ViewSettingsModel = ViewSettingsModel(),
    val layoutType: OptionsItemLayoutType = OptionsItemLayoutType.TEXT_VIEW,
    val itemType: OptionsItemType = OptionsItemType.NONE,
    val webModel: WebModel = WebModel(),
    val dialog: DialogModel = DialogModel(),
    val optionsList: MutableList<OptionsModel> = mutableListOf()
)
