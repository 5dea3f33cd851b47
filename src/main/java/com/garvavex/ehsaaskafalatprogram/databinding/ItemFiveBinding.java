/*
 * Wraps an inflated item_five row: inflate builds the tree from the layout, optionally adds it to
 * the given parent, and bind looks up the title and description text views beneath the
 * LinearLayout root so the caller can set them directly.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.garvavex.ehsaaskafalatprogram.R;

/**
 * Binding for res/layout/item_five.xml, shaped as view binding generates it.
 */
public final class ItemFiveBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvDesc;

    private ItemFiveBinding(LinearLayout rootView, TextView tvTitle, TextView tvDesc) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemFiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With parent given but attach false, the inflater sizes the root from parent's layout
        // params without adding it; the add happens below only on request.
        View root = inflater.inflate(R.layout.item_five, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFiveBinding bind(View rootView) {
        return new ItemFiveBinding(
                (LinearLayout) rootView,
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_desc));
    }
}
