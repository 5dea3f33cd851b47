package com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils

import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import java.io.Serializable

/**
 * Dialog model contains title, message, buttons in case of normal dialogs. */
data class DialogModel(
    val centeredStyle: Boolean = true,
    val show: Boolean = true,
    val cancellable: Boolean = true,
    val image: String? = null,
    val title: String? = null,
    val message: String? = null,
    val positiveButtonTitle: String? = null,
    val positiveButtonAction: CommonActionsModel? = null,
    val negativeButtonTitle: String? = null,
    val negativeButtonAction: CommonActionsModel? = null,
    val neutralButtonTitle: String? = null,
    val neutralButtonAction: CommonActionsModel? = null,
) : Serializable
