// Stand-in for the Mobile Ads SDK's internal wrapper that hands a native-ad listener to the ad
// loader's builder service (AdLoader.Builder.delegate).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class wi {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public wi(int kind, NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
