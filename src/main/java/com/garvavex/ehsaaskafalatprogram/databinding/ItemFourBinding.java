/*
 * Wraps an inflated item_four card: inflate creates the view tree, bind casts the root to a
 * MaterialCardView and looks up the image and the name and badge text views, and getRoot returns
 * the card for a list or parent to hold.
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
 * Binding for res/layout/item_four.xml, shaped as view binding generates it.
 */
public final class ItemFourBinding {
    private final MaterialCardView rootView;
    /**
     * The same card as rootView; bind passes the root twice.
     */
    public final MaterialCardView crdMain;
    public final ImageView imageView;
    public final TextView txtBookName;
    public final TextView txtBadge;

    private ItemFourBinding(MaterialCardView rootView, MaterialCardView crdMain, ImageView imageView, TextView txtBookName, TextView txtBadge) {
        this.rootView = rootView;
        this.crdMain = crdMain;
        this.imageView = imageView;
        this.txtBookName = txtBookName;
        this.txtBadge = txtBadge;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemFourBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFourBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_four, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must not be null then; the
            // one-argument inflate never gets here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFourBinding bind(View rootView) {
        // findViewById returns null for an ID the layout lacks, and these three lookups leave such
        // a field null.
        return new ItemFourBinding(
                (MaterialCardView) rootView,
                (MaterialCardView) rootView,
                rootView.findViewById(R.id.image_view),
                rootView.findViewById(R.id.txt_book_name),
                rootView.findViewById(R.id.txt_badge));
    }
}
