package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ub;

import java.util.Objects;

import clicks.ViewClickListener;
import collection_utils.FunctionBase;
import collection_utils.ObjectRef;
import compat.Api26ViewUtils;
import functions.ValueCallback;
import functions.VoidAction;
import resources.DrawableLoader;
import results.EmptyResult;
import visuals.ShowAdCallback;

/**
 * One class for two callbacks chosen by mode; the meaning of the four Object fields depends on
 * which constructor set them.
 */
public final class AppOpenAdShowAction extends FunctionBase implements ValueCallback {
    // 0: show the app open ad, 1: display a loaded custom ad bitmap
    public final int mode;
    public final Object onNoAd;
    public final Object onAdReady;
    public final Object holder;
    public final Object context;

    public AppOpenAdShowAction(Application application, VoidAction onNoAd, VoidAction onAdReady, ObjectRef holder) {
        super(1);
        this.mode = 0;
        this.onNoAd = onNoAd;
        this.holder = holder;
        this.context = application;
        this.onAdReady = onAdReady;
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
                // Mode 0 receives the loaded app-open ad, or null when none is available.
                ub appOpenAd = (ub) obj;
                if (appOpenAd == null) {
                    ((VoidAction) onNoAd).invoke();
                    Log.d("AdmobUtils", "onMoveToForeground: AppOpenAd is Null");
                } else {
                    Log.d("AdmobUtils", "onMoveToForeground: Showing AppOpenAd");
                    Object obj2 = ((ObjectRef) holder).value;
                    // The tracked activity must be set by this point, otherwise a
                    // NullPointerException is thrown before the ad is shown.
                    Objects.requireNonNull(obj2);
                    appOpenAd.b((Activity) obj2);
                    // The content callback is attached after show is called, so it relies on
                    // events arriving later.
                    appOpenAd.b.v = new AppOpenAdDismissCallback((Application) context, (VoidAction) onNoAd, (VoidAction) onAdReady);
                }
                return EmptyResult.INSTANCE;
            }
            default: {
                // Mode 1 receives the decoded custom ad bitmap.
                Bitmap it = (Bitmap) obj;
                ((ImageView) onNoAd).setImageBitmap(it);
                Log.d("AdmobUtils", "loadCustomAd: Custom AD Loaded");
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
                // Extra click configuration only on API 26 and above.
                if (sdkInt >= 26) Api26ViewUtils.configureClickable(view);
                // setForeground on a ViewGroup is used only from API 23; if the theme has no
                // selectableItemBackground the resource id is 0 and the foreground is cleared.
                if (sdkInt >= 23) {
                    Context context = view.getContext();
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    int resId = outValue.resourceId;
                    view.setForeground(resId != 0 ? DrawableLoader.getDrawable(context, resId) : null);
                }
                View group = (ViewGroup) context;
                AdmobCustomAd ad = (AdmobCustomAd) holder;
                // The whole container becomes clickable and opens the custom ad.
                group.setOnClickListener(new ViewClickListener(ad, 1, group));
                return EmptyResult.INSTANCE;
            }
        }
    }
}
