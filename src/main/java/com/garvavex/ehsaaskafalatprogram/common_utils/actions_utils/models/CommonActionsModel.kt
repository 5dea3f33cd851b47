/*
 * Holds an action plus two optional strings and an optional dialog model, all defaulting to empty.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models

import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel
import java.io.Serializable

/**
 * Java serialization fails at runtime if a non-null dialogModel is not itself serializable.
 */
data class CommonActionsModel(
    val data1: String? = null,
    val data2: String? = null,
    val dialogModel: DialogModel? = null,
    val action: CommonActions = CommonActions.NONE,
): Serializable
