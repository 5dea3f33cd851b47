/*
 * One Function1 class with two uses, chosen by constructor. Mode 0 receives a possibly null
 * AppOpenAd and shows it on the tracked activity. Mode 1 receives a Bitmap and fills a custom ad
 * view. The fields are typed Object because each mode stores different things in them and casts
 * them back in invoke; the field names match mode 0. In mode 1 the container also becomes a
 * clickable tile with the theme's selectable background and a click listener tied to the custom
 * ad.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.actions.ShowAdCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Objects;

import clicks.ViewClickListener;
import compat.Api26ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AppOpenAdShowAction extends Lambda implements Function1 {
    // 0: show the app open ad, 1: display a loaded custom ad bitmap
    public final int mode;
    /**
     * Mode 0: the callback run when no ad arrives and again on dismissal. Mode 1: the ImageView
     * that receives the bitmap.
     */
    public final Object onNoAd;
    /**
     * Mode 0: the callback run when the ad shows. Mode 1: the TextView passed to the banner
     * animation.
     */
    public final Object onAdReady;
    /**
     * Mode 0: the ObjectRef holding the tracked activity. Mode 1: the AdmobCustomAd.
     */
    public final Object holder;
    /**
     * Mode 0: the Application used by the dismiss callback for its reload. Mode 1: the container
     * ViewGroup.
     */
    public final Object context;

    public AppOpenAdShowAction(Application application, Function0 onNoAd, Function0 onAdShown, ObjectRef holder) {
        super(1);
        this.mode = 0;
        this.onNoAd = onNoAd;
        this.holder = holder;
        this.context = application;
        this.onAdReady = onAdShown;
    }

    public AppOpenAdShowAction(ImageView imageView, TextView textView, AdmobCustomAd customAd, ViewGroup container) {
        super(1);
        this.mode = 1;
        this.onNoAd = imageView;
        this.onAdReady = textView;
        this.holder = customAd;
        this.context = container;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                AppOpenAd appOpenAd = (AppOpenAd) obj;
                // onNoAd serves two roles: it runs here when nothing loaded, and later through
                // AppOpenAdDismissCallback when a shown ad is dismissed or fails to show.
                if (appOpenAd == null) {
                    ((Function0) onNoAd).invoke();
                    Log.d("AdmobUtils", "onMoveToForeground: AppOpenAd is Null");
                } else {
                    Log.d("AdmobUtils", "onMoveToForeground: Showing AppOpenAd");
                    Object trackedActivity = ((ObjectRef) holder).element;
                    // requireNonNull throws NullPointerException when the holder has no activity
                    // at this point.
                    Objects.requireNonNull(trackedActivity);
                    appOpenAd.show((Activity) trackedActivity);
                    // The callback is attached right after show. It sends dismissal and failure to
                    // onNoAd and showing to onAdReady.
                    appOpenAd.setFullScreenContentCallback(new AppOpenAdDismissCallback((Application) context, (Function0) onNoAd, (Function0) onAdReady));
                }
                return Unit.INSTANCE;
            }
            default: {
                Bitmap bitmap = (Bitmap) obj;
                ((ImageView) onNoAd).setImageBitmap(bitmap);
                Log.d("AdmobUtils", "loadCustomAd: Custom AD Loaded");
                // The animation type comes from the custom ad, and the completion callback is
                // built from the container and the image view.
                AdmobUtils.animateBannerView(
                        (TextView) onAdReady,
                        (ImageView) onNoAd,
                        ((AdmobCustomAd) holder).getAnimationType(),
                        new ShowAdCallback(
                                (ViewGroup) context,
                                2,
                                (ImageView) onNoAd
                        )
                );
                ViewGroup view = (ViewGroup) context;
                view.setClickable(true);
                int sdkInt = Build.VERSION.SDK_INT;
                // Focusable as well, on API 26 and above.
                if (sdkInt >= Build.VERSION_CODES.O) Api26ViewUtils.makeFocusable(view);
                // On API 23 and above, the theme's selectableItemBackground is resolved to a
                // drawable for the foreground. A resolved resource id of 0 sets the foreground to
                // null.
                if (sdkInt >= Build.VERSION_CODES.M) {
                    Context context = view.getContext();
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    int resId = outValue.resourceId;
                    view.setForeground(resId != 0 ? ContextCompat.getDrawable(context, resId) : null);
                }
                AdmobCustomAd ad = (AdmobCustomAd) holder;
                // Clicks anywhere on the container go to a listener built from the custom ad and
                // the container.
                view.setOnClickListener(new ViewClickListener(ad, 1, view));
                return Unit.INSTANCE;
            }
        }
    }
}
