/*
 * Binds the options layout: inflate builds its tree and bind requires three views under the
 * LinearLayout root, the lnr_banner_ad and lnr_native_ad containers and the rv_options
 * RecyclerView, throwing if any is absent, so a returned binding never holds a null view field.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavex.ehsaaskafalatprogram.R;

/**
 * View binding for options.xml, written by hand in the shape view binding generates, with the root
 * view as the field its callers read.
 */
public final class OptionsBinding {
    public final LinearLayout root;
    public final LinearLayout lnrBannerAd;
    public final LinearLayout lnrNativeAd;
    public final RecyclerView rvOptions;

    private OptionsBinding(LinearLayout rootView, LinearLayout lnrBannerAd, LinearLayout lnrNativeAd, RecyclerView rvOptions) {
        this.root = rootView;
        this.lnrBannerAd = lnrBannerAd;
        this.lnrNativeAd = lnrNativeAd;
        this.rvOptions = rvOptions;
    }

    public static OptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout params;
        // attachToParent true with a null parent fails at the add.
        View root = inflater.inflate(R.layout.options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OptionsBinding bind(View rootView) {
        // Checks run in field order, so with several IDs missing only the first, here
        // lnr_banner_ad, is named in the exception.
        LinearLayout lnrBannerAd = rootView.findViewById(R.id.lnr_banner_ad);
        if (lnrBannerAd == null) {
            throw new NullPointerException("Missing required view with ID: lnr_banner_ad");
        }
        LinearLayout lnrNativeAd = rootView.findViewById(R.id.lnr_native_ad);
        if (lnrNativeAd == null) {
            throw new NullPointerException("Missing required view with ID: lnr_native_ad");
        }
        RecyclerView rvOptions = rootView.findViewById(R.id.rv_options);
        if (rvOptions == null) {
            throw new NullPointerException("Missing required view with ID: rv_options");
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all three
        // lookups pass.
        return new OptionsBinding((LinearLayout) rootView, lnrBannerAd, lnrNativeAd, rvOptions);
    }
}
