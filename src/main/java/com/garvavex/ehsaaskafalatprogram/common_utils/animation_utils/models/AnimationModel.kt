/*
 * Holds default settings for one animation: a from/to range, interpolator, animation type, an X/Y
 * scale range of 1 to 0.9, a pivot, a duration of 1000, and the repeat, reverse and fillAfter
 * flags.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.models

import com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.enums.AnimationInterpolator
import com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.enums.AnimationTypes

data class AnimationModel(
    val from: Float = 0f,
    val to: Float = 1f,

    val interpolator: AnimationInterpolator = AnimationInterpolator.LINEAR,
    val animation: AnimationTypes = AnimationTypes.NONE,

    val fromX: Float = 1f,
    val toX: Float = 0.9f,
    val fromY: Float = 1f,
    val toY: Float = 0.9f,

    val pivotX: Float = 160f,
    val pivotY: Float = 100f,

    val duration: Long = 1000,
    val infinite: Boolean = false,
    val reverse: Boolean = true,
    val fillAfter: Boolean = true
)
