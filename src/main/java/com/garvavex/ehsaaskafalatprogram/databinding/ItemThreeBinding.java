/*
 * Wraps an inflated item_three card: inflate builds the view tree, optionally adds it to parent,
 * and hands it to bind, which takes the MaterialCardView root and looks up the image, title and
 * badge views so holders can set them without further searches.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.garvavex.ehsaaskafalatprogram.R;

/**
 * Binding for res/layout/item_three.xml, shaped as view binding generates it.
 */
public final class ItemThreeBinding {
    private final MaterialCardView rootView;
    /**
     * Points at rootView; both fields name the root card.
     */
    public final MaterialCardView crdMain;
    public final ImageView imageView;
    public final TextView txtTitle;
    public final TextView txtBadge;

    private ItemThreeBinding(MaterialCardView rootView, MaterialCardView crdMain, ImageView imageView, TextView txtTitle, TextView txtBadge) {
        this.rootView = rootView;
        this.crdMain = crdMain;
        this.imageView = imageView;
        this.txtTitle = txtTitle;
        this.txtBadge = txtBadge;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemThreeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemThreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_three, parent, false);
        // The add is done here rather than by the inflater, and only on request, so the default
        // inflate leaves the view detached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemThreeBinding bind(View rootView) {
        // Absent IDs give null fields; the cast of the root runs first.
        return new ItemThreeBinding(
                (MaterialCardView) rootView,
                (MaterialCardView) rootView,
                rootView.findViewById(R.id.image_view),
                rootView.findViewById(R.id.txt_title),
                rootView.findViewById(R.id.txt_badge));
    }
}
