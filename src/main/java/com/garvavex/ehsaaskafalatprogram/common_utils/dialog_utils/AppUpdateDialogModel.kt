/*
 * Holds the content and behaviour of an app update dialog; by default it cannot be cancelled and
 * the update is forced.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils

data class AppUpdateDialogModel(
    val title: String = "",
    val message: String = "",
    val updateLink: String = "",
    val cancellable: Boolean = false,
    val ignoreVersionsList: List<Int> = arrayListOf(),
    val forceUpdate: Boolean = true
)
