// Part of the Google Mobile Ads stand-in, with no SDK counterpart: what InterstitialAd and AppOpenAd
// share. A load succeeds on the main looper when the ad unit is not empty; show() opens a plain
// dialog titled "Ad" with a "Close" button, reports shown (and an impression) on the main looper,
// and dismissed when the dialog closes. The callback is read when each event happens, so one set
// right after show() still gets them. A second show, or one on a finishing activity, fails.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAdStandIn {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T> void load(String adUnitId, AdLoadCallback<T> loadCallback, T ad) {
        LoadAdError error = LoadAdError.forAdUnit(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) loadCallback.onAdLoaded(ad);
            else loadCallback.onAdFailedToLoad(error);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown || activity == null || activity.isFinishing()) {
            AdError error = shown ? new AdError(1, "The ad has already been shown.")
                    : new AdError(3, "The ad can't be shown: the activity is not in the foreground.");
            main.post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(error);
            });
            return;
        }
        shown = true;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage(adUnitId)
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(closed -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        main.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
    }
}
