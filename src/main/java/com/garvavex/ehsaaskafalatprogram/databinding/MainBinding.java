/*
 * Binds the main layout, whose LinearLayout root holds the lnr_banner_ad and lnr_native_ad
 * containers; inflate builds the tree and bind checks that both containers exist before wrapping
 * them.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvavex.ehsaaskafalatprogram.R;

/**
 * View binding for main.xml, written by hand in the shape view binding generates, with the root
 * view as the field its callers read.
 */
public final class MainBinding {
    public final LinearLayout root;
    public final LinearLayout lnrBannerAd;
    public final LinearLayout lnrNativeAd;

    private MainBinding(LinearLayout rootView, LinearLayout lnrBannerAd, LinearLayout lnrNativeAd) {
        this.root = rootView;
        this.lnrBannerAd = lnrBannerAd;
        this.lnrNativeAd = lnrNativeAd;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; the root joins parent through the add below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        LinearLayout lnrBannerAd = rootView.findViewById(R.id.lnr_banner_ad);
        // Fails fast with the missing ID in the message instead of leaving a null field, so a
        // layout without this container breaks at bind time.
        if (lnrBannerAd == null) {
            throw new NullPointerException("Missing required view with ID: lnr_banner_ad");
        }
        LinearLayout lnrNativeAd = rootView.findViewById(R.id.lnr_native_ad);
        if (lnrNativeAd == null) {
            throw new NullPointerException("Missing required view with ID: lnr_native_ad");
        }
        // The root cast comes after both checks, so a missing ID is reported before a wrong root
        // type.
        return new MainBinding((LinearLayout) rootView, lnrBannerAd, lnrNativeAd);
    }
}
