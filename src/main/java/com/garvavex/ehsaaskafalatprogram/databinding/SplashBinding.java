package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvavex.ehsaaskafalatprogram.R;

/**
 * View binding for splash.xml, written by hand in the shape view binding generates, with the root
 * view as the field its callers read.
 */
public final class SplashBinding {
    public final LinearLayout root;

    private SplashBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashBinding bind(View rootView) {
        // A null root fails with the message "rootView"; the layout binds no child views, so this
        // and the cast are the only checks.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SplashBinding((LinearLayout) rootView);
    }
}
