/*
 * Holds the views of the fragment_main layout, whose root is itself a RecyclerView: inflate builds
 * the view tree and hands it to bind, which wraps it, and getRoot returns that root for the caller
 * to install.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavex.ehsaaskafalatprogram.R;

/**
 * Binding for res/layout/fragment_main.xml, shaped as view binding generates it.
 */
public final class FragmentMainBinding {
    private final RecyclerView rootView;
    /**
     * Same object as rootView, since bind passes the root for both.
     */
    public final RecyclerView rvOptions;

    private FragmentMainBinding(RecyclerView rootView, RecyclerView rvOptions) {
        this.rootView = rootView;
        this.rvOptions = rvOptions;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params for parent, while the add
        // stays explicit below.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View rootView) {
        return new FragmentMainBinding(
                (RecyclerView) rootView,
                (RecyclerView) rootView);
    }
}
