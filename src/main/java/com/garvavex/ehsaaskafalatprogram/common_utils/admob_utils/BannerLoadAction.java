/*
 * Deferred step that builds a standard-size AdView in a parent container and starts loading it.
 * This happens only when AdmobUtils.admobAds has a banner config. Adding and revealing the view
 * are left to AdViewRevealer, which gets the watermark flag and the text view.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannerLoadAction extends Lambda implements Function0 {
    public final ViewGroup group;
    public final String adUnit;
    public final boolean enableWaterMark;
    public final TextView textView;

    public BannerLoadAction(ViewGroup parent, String adUnit, boolean enableWaterMark, TextView textView) {
        super(0);
        this.group = parent;
        this.adUnit = adUnit;
        this.enableWaterMark = enableWaterMark;
        this.textView = textView;
    }

    @Override
    public final Object invoke() {
        // With no banner config, no view is created and instantLoad is left unchanged.
        if (AdmobUtils.admobAds.getBannerAd() == null) {
            Log.i("AdmobUtils", "loadBannerAd: Banner Ad Units Not Found.. Returning");
        } else {
            ViewGroup parent = group;
            AdView view = new AdView(parent.getContext());
            view.setAdSize(AdSize.BANNER);
            String adUnitId = adUnit;
            // A null adUnit is passed as the empty string.
            view.setAdUnitId(adUnitId == null ? "" : adUnitId);
            view.setAdListener(new AdViewRevealer(enableWaterMark, textView, view, parent));
            view.loadAd(new AdRequest.Builder().build());
            // Set as soon as the load is requested, before any load result arrives.
            AdmobUtils.instantLoad = true;
        }
        return Unit.INSTANCE;
    }
}
