/*
 * Invoked as a no-argument function, it hides the watermark text, detaches target from any current
 * parent and runs onEnd if set. It then animates target using AdmobUtils.bannerAd's duration. Mode
 * 0 calls fadeView from 0 to 1. Any other mode calls slideView from target's height to 0, and
 * skips this when y is already 0.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

internal class AdFadeOutAction(
    val textView: TextView,
    val target: View,
    val onEnd: (() -> Any?)?,
    val mode: Int
) : () -> Unit {
    private fun runAnimation() {
        when (mode) {
            0 -> {
                textView.visibility = View.GONE
                if (target.parent != null)
                    (target.parent as ViewGroup).removeView(target)
                // onEnd runs before the animation starts, so anything it does to target, such as
                // attaching it, happens first.
                onEnd?.invoke()

                AdmobUtils.fadeView(target, 0F, 1F, AdmobUtils.bannerAd.animationDuration)
            }

            else -> {
                textView.visibility = View.GONE
                if (target.parent != null)
                    (target.parent as ViewGroup).removeView(target)
                onEnd?.invoke()

                if (target.y != 0F)
                    AdmobUtils.slideView(
                        target,
                        target.height.toFloat(),
                        0f,
                        AdmobUtils.bannerAd.animationDuration
                    )
            }
        }
    }

    override fun invoke() {
        runAnimation()
    }
}
