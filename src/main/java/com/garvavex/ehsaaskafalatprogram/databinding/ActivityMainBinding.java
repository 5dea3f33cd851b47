package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvavex.ehsaaskafalatprogram.R;

/**
 * View binding for activity_main.xml, written by hand in the shape view binding generates.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final LinearLayout lnrBannerAd;
    public final LinearLayout lnrNativeAd;

    private ActivityMainBinding(LinearLayout rootView, LinearLayout lnrBannerAd, LinearLayout lnrNativeAd) {
        this.rootView = rootView;
        this.lnrBannerAd = lnrBannerAd;
        this.lnrNativeAd = lnrNativeAd;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        LinearLayout lnrBannerAd = rootView.findViewById(R.id.lnr_banner_ad);
        if (lnrBannerAd == null) {
            throw new NullPointerException("Missing required view with ID: lnr_banner_ad");
        }
        LinearLayout lnrNativeAd = rootView.findViewById(R.id.lnr_native_ad);
        if (lnrNativeAd == null) {
            throw new NullPointerException("Missing required view with ID: lnr_native_ad");
        }
        return new ActivityMainBinding((LinearLayout) rootView, lnrBannerAd, lnrNativeAd);
    }
}
