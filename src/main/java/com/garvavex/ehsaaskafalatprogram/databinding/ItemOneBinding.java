/*
 * Wraps an inflated item_one card so its views can be filled without repeated lookups: inflate
 * builds the tree, bind takes the card root and finds the image, title and badge inside it, and
 * the fields keep those references.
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
 * Binding for res/layout/item_one.xml, shaped as view binding generates it.
 */
public final class ItemOneBinding {
    private final MaterialCardView rootView;
    /**
     * Refers to rootView itself, as bind hands in the root for both.
     */
    public final MaterialCardView crdMain;
    public final ImageView imageView;
    public final TextView txtTitle;
    public final TextView txtBadge;

    private ItemOneBinding(MaterialCardView rootView, MaterialCardView crdMain, ImageView imageView, TextView txtTitle, TextView txtBadge) {
        this.rootView = rootView;
        this.crdMain = crdMain;
        this.imageView = imageView;
        this.txtTitle = txtTitle;
        this.txtBadge = txtBadge;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent; the explicit add follows only when asked.
        View root = inflater.inflate(R.layout.item_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOneBinding bind(View rootView) {
        // A root that is not a MaterialCardView makes the first cast throw ClassCastException
        // before any lookup.
        return new ItemOneBinding(
                (MaterialCardView) rootView,
                (MaterialCardView) rootView,
                rootView.findViewById(R.id.image_view),
                rootView.findViewById(R.id.txt_title),
                rootView.findViewById(R.id.txt_badge));
    }
}
