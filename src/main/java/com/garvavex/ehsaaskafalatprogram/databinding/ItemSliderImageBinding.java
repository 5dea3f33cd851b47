/*
 * Wraps an inflated item_slider_image view, a lone ImageView that serves as both root and
 * imgSlide: inflate builds it and optionally adds it to parent, and bind casts it.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import com.garvavex.ehsaaskafalatprogram.R;

/**
 * Binding for res/layout/item_slider_image.xml, shaped as view binding generates it.
 */
public final class ItemSliderImageBinding {
    private final ImageView rootView;
    /**
     * Same object as rootView.
     */
    public final ImageView imgSlide;

    private ItemSliderImageBinding(ImageView rootView, ImageView imgSlide) {
        this.rootView = rootView;
        this.imgSlide = imgSlide;
    }

    public ImageView getRoot() {
        return rootView;
    }

    public static ItemSliderImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSliderImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With the null parent of the one-argument inflate, the root gets no layout params from a
        // parent here.
        View root = inflater.inflate(R.layout.item_slider_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSliderImageBinding bind(View rootView) {
        // Throws ClassCastException if the layout root is not an ImageView.
        return new ItemSliderImageBinding(
                (ImageView) rootView,
                (ImageView) rootView);
    }
}
