/*
 * Holds the activity and two callbacks for the consent step; when the consent form is dismissed it
 * logs any form error, starts Mobile Ads on the activity, reports true to onCompleted, then calls
 * onGranted, in that order.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.util.Log;

import checks.Checks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import errors.FormError;

// initAdmob Helper
public final class AdmobInitializer {

    public final Activity activity;
    public final Function1 onCompleted;
    public final Function0 onGranted;

    public AdmobInitializer(Activity activity, Function1 onCompleted, Function0 onGranted) {
        this.activity = activity;
        this.onCompleted = onCompleted;
        this.onGranted = onGranted;
    }

    /**
     * formError may be null; the log then reads "null: null".
     */
    public final void onConsentFormDismissed(FormError formError) {
        Checks.checkParameterNotNull(this.activity, "$this_initAdmob");
        Checks.checkParameterNotNull(this.onCompleted, "$onCompleted");
        Checks.checkParameterNotNull(this.onGranted, "$onGranted");

        // Print the status for information
        String format = String.format("%s: %s", formError != null ? formError.errorCode : null, formError != null ? formError.message : null);
        Checks.checkExpressionNotNull(format, "format(...)");
        Log.w("AdmobUtils", format);

        // Initialize AdmobUtils and notify completion
        AdmobUtils.initializeMobileAds(this.activity);
        // TRUE is sent whether or not formError is set; the error reaches only the log.
        this.onCompleted.invoke(Boolean.TRUE);

        // Grant permission callback
        this.onGranted.invoke();
    }

}
