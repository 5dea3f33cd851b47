/*
 * Describes a bottom dialog: an optional image, given as a resource id or as a string, plus a
 * title, a message and positive, negative and neutral buttons, each with its own title,
 * CommonActionsModel action and dismissible flag.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils

import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel

/**
 * With only defaults the dialog is shown and cancellable but has no image, text or buttons set,
 * and every dismissible flag defaults to true.
 */
data class BottomDialogModel(
    val show: Boolean = true,
    val cancellable: Boolean = true,
    val imageResource: Int? = null,
    val image: String? = null,
    val title: String? = null,
    val message: String? = null,

    val positiveButtonTitle: String? = null,
    val positiveButtonAction: CommonActionsModel? = null,
    val positiveActionDismissible : Boolean = true,

    val negativeButtonTitle: String? = null,
    val negativeButtonAction: CommonActionsModel? = null,
    val negativeActionDismissible : Boolean = true,

    val neutralButtonTitle: String? = null,
    val neutralButtonAction: CommonActionsModel? = null,
    val neutralActionDismissible : Boolean = true,
)
