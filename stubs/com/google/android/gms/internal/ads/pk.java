// Stand-in for the Mobile Ads SDK's internal class of a loaded interstitial ad: c is its ad
// manager service, through which a full-screen content callback is attached.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import client.AdManagerService;

public final class pk extends InterstitialAd {
    public final AdManagerService c = new AdManagerService(this);

    public pk(String adUnitId) {
        super(adUnitId);
    }
}
