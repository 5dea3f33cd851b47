package com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils

/**
 * Holds both a bottom-sheet and a normal dialog model with defaults; type decides which one is
 * used.
 */
data class FlexibleDynamicDialogModel(
    /** Flag indicates dialog style, bottom [BottomDialogModel] or normal [DialogModel]*/
    val type: FlexibleDynamicDialogType = FlexibleDynamicDialogType.DEFAULT,
    /** Whether the dialog is shown only once*/
    val showOnce: Boolean = true,
    val bottomSheetDialog: BottomDialogModel = BottomDialogModel(),
    val defaultDialog: DialogModel = DialogModel()
)
