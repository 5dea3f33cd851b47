// Stand-in for Google Mobile Ads' AdLoader: loads native ads. loadAd() hands the native-ad
// listener a NativeAd made from the ad unit (then reports onAdImpression to the AdListener) when
// the ad unit is not empty, else reports onAdFailedToLoad; always on the main looper. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.wi;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = LoadAdError.forAdUnit(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(new NativeAd(adUnitId));
            // The SDK reports an impression only once the ad is displayed; this stub reports it
            // right after the load.
            if (adListener != null) adListener.onAdImpression();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;
        /** The SDK's internal builder service, which takes the native-ad listener wrapped in a wi. */
        public final Delegate delegate = new Delegate();

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /** As in the SDK, a later listener replaces an earlier one. */
        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }

        public final class Delegate {
            public void h1(wi wrapper) throws RemoteException {
                nativeAdListener = wrapper.listener;
            }
        }
    }
}
