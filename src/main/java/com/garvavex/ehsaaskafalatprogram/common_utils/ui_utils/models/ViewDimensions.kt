/*
 * Groups margins, height, width and alpha. Only margins can be reassigned.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.ui_utils.models

import layout.Margins

data class ViewDimensions(
    var margins: Margins,
    val height: Int,
    val width: Int,
    val alpha: Float
)
