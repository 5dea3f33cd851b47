/*
 * Listener for a Firebase read of the ad configuration. On data it maps the snapshot to AdmobAds
 * and keeps the previous config if mapping gives null. In debug mode it swaps in debug units,
 * copies each ad section into AdmobUtils and schedules the callback 500 ms later. Both outcomes
 * clear adUnitsLoading. Cancellation or a missing node never sets adUnitsLoaded and never calls
 * the callback.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class AdmobUnitsListener(private val callback: () -> Unit) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        AdmobUtils.adUnitsLoading = false
        Log.e("AdmobUtils", "onCancelled: Unable to load ad units reason ${error.message}")
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        AdmobUtils.adUnitsLoading = false

        if (snapshot.exists()) {
            val loadedUnits = snapshot.getValue(AdmobAds::class.java)
            AdmobUtils.admobAds = loadedUnits ?: AdmobUtils.admobAds

            if (AdmobUtils.admobAds.debug) {
                Log.d("AdmobUtils", "onDataChange: Debug Mode Enabled")
                // Only the banner, app open, interstitial and native units are replaced, so
                // interstitialProgressAd and customAd keep their database units.
                AdmobUtils.admobAds = AdmobUtils.admobAds.copy(
                    bannerAd = AdmobUtils.admobAds.bannerAd.copy(adUnit = AdmobDebugAdUnits().bannerAdUnits),
                    appOpenAd = AdmobUtils.admobAds.appOpenAd.copy(adUnit = AdmobDebugAdUnits().appOpenAdUnits),
                    interstitialAd = AdmobUtils.admobAds.interstitialAd.copy(adUnit = AdmobDebugAdUnits().interstitialAdUnits),
                    nativeAd = AdmobUtils.admobAds.nativeAd.copy(adUnit = AdmobDebugAdUnits().nativeAdUnits)
                )
            }

            // These are copied after the debug swap, so the per-format fields hold debug units
            // whenever debug is true.
            AdmobUtils.appOpenAd = AdmobUtils.admobAds.appOpenAd
            AdmobUtils.bannerAd = AdmobUtils.admobAds.bannerAd
            AdmobUtils.interstitialAd = AdmobUtils.admobAds.interstitialAd
            AdmobUtils.interstitialProgressAd = AdmobUtils.admobAds.interstitialProgressAd
            AdmobUtils.nativeAd = AdmobUtils.admobAds.nativeAd
            AdmobUtils.customAd = AdmobUtils.admobAds.customAd

            Log.d("AdmobUtils", "onDataChange: ${AdmobUtils.admobAds}")
            Log.d("AdmobUtils", "onDataChange: Ad Units Loaded From Firebase")

            AdmobUtils.postDelayedAction(500L) { callback() }
            // This is set right after posting, so it is already true by the time the delayed
            // callback runs.
            AdmobUtils.adUnitsLoaded = true
        } else {
            Log.d("AdmobUtils", "onDataChange: Admob Units Doesn't Exist")
        }
    }
}
