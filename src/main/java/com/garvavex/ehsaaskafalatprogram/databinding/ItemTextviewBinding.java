/*
 * Wraps an inflated item_textview view whose root is the single TextView, exposed both through
 * getRoot and as txtMain; inflate creates it and bind only casts, doing no lookups.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.garvavex.ehsaaskafalatprogram.R;

/**
 * Binding for res/layout/item_textview.xml, shaped as view binding generates it.
 */
public final class ItemTextviewBinding {
    private final TextView rootView;
    /**
     * Identical to rootView; bind passes the root for both.
     */
    public final TextView txtMain;

    private ItemTextviewBinding(TextView rootView, TextView txtMain) {
        this.rootView = rootView;
        this.txtMain = txtMain;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static ItemTextviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTextviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachToParent true with a null parent fails at the
        // add below.
        View root = inflater.inflate(R.layout.item_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTextviewBinding bind(View rootView) {
        return new ItemTextviewBinding(
                (TextView) rootView,
                (TextView) rootView);
    }
}
