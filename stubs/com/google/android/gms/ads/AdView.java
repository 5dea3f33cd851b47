// Stand-in for Google Mobile Ads' AdView: a banner that is a plain label "Ad" plus its ad unit.
// loadAd() reports, on the main looper, onAdLoaded (then onAdImpression) when the ad unit is not
// empty, else onAdFailedToLoad. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final TextView label;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdSize(AdSize adSize) {
        label.setMinHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        label.setText(adUnitId == null || adUnitId.isEmpty() ? "Ad" : "Ad " + adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The SDK throws IllegalStateException if the size or ad unit is unset; this stub reports
        // onAdFailedToLoad instead.
        LoadAdError error = LoadAdError.forAdUnit(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (error != null) {
                listener.onAdFailedToLoad(error);
                return;
            }
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }
}
