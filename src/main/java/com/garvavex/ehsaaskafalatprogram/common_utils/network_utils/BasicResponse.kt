/*
 * Carries a status flag, false by default, and an optional message.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.network_utils

data class BasicResponse(
    val status: Boolean = false,
    val message: String? = null,
)
