// Stand-in for Google Mobile Ads' AdRequest: a request with no targeting; what a load gives
// depends only on the ad unit.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
