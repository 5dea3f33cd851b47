// Stand-in for Google Mobile Ads' NativeAd: a native ad whose texts are made from its ad unit.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "A native ad of the ad unit " + adUnitId + ".";
    }

    public String getCallToAction() {
        return "Open";
    }

    /** Nothing is held: there is no connection or image to release. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
