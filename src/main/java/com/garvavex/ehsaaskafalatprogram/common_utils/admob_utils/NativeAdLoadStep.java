/*
 * Runs one step of native ad loading, chosen by the step number, and is posted as a delayed
 * Function0 to chain retries. Step 0 is the real attempt. If the ad units are not yet loaded, it
 * schedules step 3 after 2000 ms. Step 3, or any number other than 0, 1 or 2, counts a retry,
 * reloads the ad units and schedules step 2 after 1000 ms. Steps 1 and 2 re-enter
 * AdmobUtils.loadNativeAd. With a threshold of 3, for example, a cold start waits 2000 + 1000 =
 * 3000 ms per cycle before each new load call, and cycles stop once nativeAdRetries reaches 3.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.os.RemoteException;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.wi;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import listeners.NativeAdListener;

public final class NativeAdLoadStep extends Lambda implements Function0 {
    /**
     * Selects the branch in runStep; each posted follow-up creates a new instance with a different
     * step and the same container, watermark flag and ad type.
     */
    public final int step;
    public final AdmobNativeAdTypes adType;
    public final ViewGroup container;
    public final boolean enableWaterMark;

    public NativeAdLoadStep(final ViewGroup container, final boolean enableWaterMark, final AdmobNativeAdTypes adType, final int step) {
        super(0);
        this.step = step;
        this.container = container;
        this.enableWaterMark = enableWaterMark;
        this.adType = adType;
    }

    /**
     * In step 0, enableWaterMark and adType are not read; they are only carried into the follow-up
     * steps.
     */
    public final void runStep() {
        switch (this.step) {
            case 0: {
                if (!AdmobUtils.adUnitsLoaded) {
                    // Retries stop once nativeAdRetries reaches the threshold; the counter is shared
                    // by every native slot, so two slots retrying at once can step past it.
                    if (AdmobUtils.nativeAdRetries < AdmobUtils.nativeAd.getThresholdRetries()) {
                        Log.d("AdmobUtils", "loadNativeAd: Ad Units are not loaded i'll try loading ad units after 2000ms");
                        AdmobUtils.postDelayedAction(2000L, new NativeAdLoadStep(this.container, this.enableWaterMark, this.adType, 3));
                        return;
                    }
                    Log.i("AdmobUtils", "loadNativeAd: MAX RETRIES REACHED");
                    return;
                }
                else if (!AdmobUtils.admobAds.getEnabled()) {
                    // With ads turned off in the config, the container is emptied so no stale
                    // native view stays on screen.
                    this.container.removeAllViews();
                    return;
                }
                else if (AdmobUtils.admobAds.getNativeAd() == null) {
                    // A missing native config returns without touching the container and without
                    // scheduling a retry.
                    Log.i("AdmobUtils", "loadNativeAd: Banner Ad Units Not Found.. Returning");
                    return;
                }
                else {
                    final String adUnit = AdmobUtils.nativeAd.getAdUnit();
                    // A null ad unit is replaced by an empty string so that the builder always
                    // gets a non-null id.
                    final AdLoader.Builder builder = new AdLoader.Builder(this.container.getContext(), adUnit == null ? "" : adUnit);
                    final NativeAdListener listener = new NativeAdListener(this.container, 7, this.container);
                    try {
                        // A RemoteException here is caught and passed to ts.h with a message, so
                        // the loader is still built and the request is still sent.
                        builder.delegate.h1(new wi(1, listener));
                    } catch (RemoteException e) {
                        ts.h("Failed to add google native ad listener", e);
                    }
                    // The second ad listener replaces the first, so mode 1's callback is the one used.
                    builder.withAdListener(new NativeAdLoadCallback(this.container, 0));
                    builder.withAdListener(new NativeAdLoadCallback(this.container, 1));
                    final AdLoader loader = builder.build();
                    // Each step 0 sends a fresh, default AdRequest.
                    loader.loadAd(new AdRequest.Builder().build());
                    return;
                }
            }
            default: {
                // The counter is incremented before the reload, so the log line shows the attempt
                // number starting at 1.
                ++AdmobUtils.nativeAdRetries;
                Log.d("AdmobUtils", "loadNativeAd: Retrying " + AdmobUtils.nativeAdRetries + " times");
                AdmobUtils.loadAdUnitsDefault();
                AdmobUtils.postDelayedAction(1000L, new NativeAdLoadStep(this.container, this.enableWaterMark, this.adType, 2));
                return;
            }
            case 1:
            case 2: {
                // Steps 1 and 2 start a full load again with the same arguments rather than
                // jumping straight to step 0.
                AdmobUtils.loadNativeAd(this.container, this.enableWaterMark, this.adType);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Returning Unit lets the step be posted anywhere a Function0 is accepted.
        this.runStep();
        return Unit.INSTANCE;
    }
}
