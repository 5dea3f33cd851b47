package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.AdDimensions;
import ads.AdLoadRequest;
import ads.BannerView;
import builders.RequestBuilder;
import collection_utils.FunctionBase;
import collection_utils.ObjectRef;
import functions.VoidAction;
import results.EmptyResult;

/**
 * Creates and loads a standard-size banner, or does nothing when no banner ad units are
 * configured.
 */
public final class BannerLoadAction extends FunctionBase implements VoidAction {
    public final ViewGroup group;
    public final ObjectRef adUnitHolder;
    public final boolean reload;
    public final TextView textView;

    public BannerLoadAction(ViewGroup parent, ObjectRef adUnit, boolean reload, TextView textView) {
        super(0);
        this.group = parent;
        this.adUnitHolder = adUnit;
        this.reload = reload;
        this.textView = textView;
    }

    @Override
    public final Object invoke() {
        if (AdmobUtils.admobAds.getBannerAd() == null) {
            Log.i("AdmobUtils", "loadBannerAd: Banner Ad Units Not Found.. Returning");
        } else {
            ViewGroup parent = group;
            BannerView view = new BannerView(parent.getContext());
            view.setAdSize(AdDimensions.BANNER);
            String adUnitId = (String) adUnitHolder.value;
            // A null ad unit id is passed as an empty string.
            view.setAdUnitId(adUnitId == null ? "" : adUnitId);
            // The listener receives the parent and label so the banner is revealed only once it
            // loads.
            view.setAdListener(new AdViewRevealer(reload, textView, view, parent));
            RequestBuilder builder = new RequestBuilder(17);
            AdLoadRequest request = new AdLoadRequest(builder);
            view.load(request);
            // The flag is set once the load request is sent, before the outcome is known.
            AdmobUtils.instantLoad = true;
        }
        return EmptyResult.INSTANCE;
    }
}
