/*
 * Inflates the web screen's layout and resolves its six views once, so callers reach them as
 * fields. inflate always inflates detached and attaches afterwards only when asked. bind looks up
 * the ids in a fixed order, fails on the first one missing and casts the root to RelativeLayout.
 */
package com.garvavex.ehsaaskafalatprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvavex.ehsaaskafalatprogram.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding for res/layout/activity_web.xml, written as view binding would generate it.
 */
public final class ActivityWebBinding {
    /**
     * The inflated root, kept private and reached through getRoot.
     */
    private final RelativeLayout rootView;
    public final ExtendedFloatingActionButton extendedFab;
    public final LinearLayout lnrBannerAd;
    public final CircularProgressIndicator progressCircular;
    public final LinearProgressIndicator progressHorizontal;
    public final SwipeRefreshLayout swiperefresh;
    public final WebView webView;

    private ActivityWebBinding(RelativeLayout rootView, ExtendedFloatingActionButton extendedFab,
            LinearLayout lnrBannerAd, CircularProgressIndicator progressCircular,
            LinearProgressIndicator progressHorizontal, SwipeRefreshLayout swiperefresh, WebView webView) {
        this.rootView = rootView;
        this.extendedFab = extendedFab;
        this.lnrBannerAd = lnrBannerAd;
        this.progressCircular = progressCircular;
        this.progressHorizontal = progressHorizontal;
        this.swiperefresh = swiperefresh;
        this.webView = webView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches, leaving the caller to
        // set the root as content view.
        return inflate(inflater, null, false);
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is the view bind needs; attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent fails here, so that form needs a real
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebBinding bind(View rootView) {
        // id holds the last id tried, so after a break it names the view that was missing.
        int id;
        // In this labeled block, any missing view breaks out to the error below instead of nesting
        // six checks.
        missingId: {
            id = R.id.extended_fab;
            ExtendedFloatingActionButton extendedFab = rootView.findViewById(id);
            if (extendedFab == null) {
                break missingId;
            }
            id = R.id.lnr_banner_ad;
            LinearLayout lnrBannerAd = rootView.findViewById(id);
            if (lnrBannerAd == null) {
                break missingId;
            }
            id = R.id.progress_circular;
            CircularProgressIndicator progressCircular = rootView.findViewById(id);
            if (progressCircular == null) {
                break missingId;
            }
            id = R.id.progress_horizontal;
            LinearProgressIndicator progressHorizontal = rootView.findViewById(id);
            if (progressHorizontal == null) {
                break missingId;
            }
            id = R.id.swiperefresh;
            SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
            if (swiperefresh == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }
            // Reached only when all six views were found; the cast requires the layout's root to
            // be a RelativeLayout.
            return new ActivityWebBinding((RelativeLayout) rootView, extendedFab, lnrBannerAd, progressCircular,
                    progressHorizontal, swiperefresh, webView);
        }
        // If web_view is absent, id equals R.id.web_view and the exception message ends with that
        // view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
