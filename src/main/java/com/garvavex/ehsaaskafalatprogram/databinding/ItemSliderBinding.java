/*
 * Wraps an inflated item_slider row: bind finds a ViewPager2 and a LinearLayout beneath the
 * LinearLayout root, so the caller can give the pager its adapter and reach the dots holder, with
 * getRoot returning the row.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.garvavex.ehsaaskafalatprogram.R;

/**
 * Binding for res/layout/item_slider.xml, shaped as view binding generates it.
 */
public final class ItemSliderBinding {
    private final LinearLayout rootView;
    public final ViewPager2 pagerSlider;
    public final LinearLayout lnrDotsHolder;

    private ItemSliderBinding(LinearLayout rootView, ViewPager2 pagerSlider, LinearLayout lnrDotsHolder) {
        this.rootView = rootView;
        this.pagerSlider = pagerSlider;
        this.lnrDotsHolder = lnrDotsHolder;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSliderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching is done by the following add when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSliderBinding bind(View rootView) {
        // Neither lookup is checked, so a missing ID leaves its field null.
        return new ItemSliderBinding(
                (LinearLayout) rootView,
                rootView.findViewById(R.id.pager_slider),
                rootView.findViewById(R.id.lnr_dots_holder));
    }
}
