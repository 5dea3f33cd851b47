package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Load callback for the app-open ad: a loaded ad is cached in AdmobUtils and handed to onLoaded,
 * then customCode gets the ad, or null when the load failed.
 */
class AppOpenLoadCallback(
    private val onFailed: (String) -> Unit,
    private val customCode: (AppOpenAd?) -> Unit,
    private val onLoaded: (AppOpenAd) -> Unit,
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        Log.d("AdmobUtils", "loadAppOpenAd: Ad was loaded.")
        // Cleared on success and failure alike, so the flag never stays set after a result.
        AdmobUtils.appOpenAdLoading = false
        AdmobUtils.loadedAppOpenAd = ad
        // The cache is set first, then onLoaded runs, then customCode.
        onLoaded(ad)
        customCode(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("AdmobUtils", "loadAppOpenAd: ${error.message}")
        AdmobUtils.appOpenAdLoading = false
        onFailed(error.message)
        // customCode runs once per result either way, and gets null on failure.
        customCode(null)
    }
}
