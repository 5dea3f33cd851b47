/*
 * Ad listener that places a loaded banner into container. With a watermark and animation both
 * enabled, it hands the view to animateBannerView with a ShowAdCallback and returns. Otherwise it
 * hides the watermark if one is enabled, detaches adView and adds it to container. A load failure
 * hides the watermark only when hideOnError is set.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.actions.ShowAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdViewRevealer(
    private val enableWaterMark: Boolean,
    private val textView: TextView,
    private val adView: AdView,
    private val container: ViewGroup
) : AdListener() {
    override fun onAdLoaded() {
        if (enableWaterMark) {
            if (AdmobUtils.bannerAd.animation) {
                AdmobUtils.animateBannerView(
                    textView,
                    adView,
                    AdmobUtils.bannerAd.animationType,
                    ShowAdCallback(container, 1, adView)
                )
                // The return skips the direct addView here, because container is passed on to
                // ShowAdCallback instead.
                return
            } else {
                textView.visibility = View.GONE
                // Android's addView throws for a view that still has a parent, so the view is
                // detached first.
                if (adView.parent != null)
                    (adView.parent as ViewGroup).removeView(adView)
            }
        } else if (adView.parent != null)
            (adView.parent as ViewGroup).removeView(adView)
        container.addView(adView)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (AdmobUtils.bannerAd.waterMark.hideOnError)
            textView.visibility = View.GONE
    }
}
