// Stand-in for Google Mobile Ads' LoadAdError: why an ad could not load. Here the one reason is
// an empty ad unit ID (code 1, an invalid request); there is no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error a load with this ad unit ends in, or null when it loads. */
    static LoadAdError forAdUnit(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new LoadAdError(1, "Invalid request: the ad unit ID is empty.") : null;
    }
}
