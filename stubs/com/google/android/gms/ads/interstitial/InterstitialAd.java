// Stand-in for Google Mobile Ads' InterstitialAd: load() succeeds on the main looper when the ad
// unit is not empty; show() opens a plain dialog "Ad" with a "Close" button (see
// FullScreenAdStandIn). The loaded ad is of the SDK's internal class pk. No network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.internal.ads.pk;

public class InterstitialAd extends FullScreenAdStandIn {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // The context and request are ignored here.
        load(adUnitId, loadCallback, new pk(adUnitId));
    }
}
