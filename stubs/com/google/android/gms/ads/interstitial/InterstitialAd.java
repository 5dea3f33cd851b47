// Stand-in for Google Mobile Ads' InterstitialAd: load() succeeds on the main looper when the ad
// unit is not empty; show() opens a plain dialog "Ad" with a "Close" button (see
// FullScreenAdStandIn). No network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public class InterstitialAd extends FullScreenAdStandIn {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        load(adUnitId, loadCallback, new InterstitialAd(adUnitId));
    }
}
