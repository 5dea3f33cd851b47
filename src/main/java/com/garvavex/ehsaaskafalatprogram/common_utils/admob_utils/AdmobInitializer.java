package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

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
     * initStatus may be null; the log then reads "null: null".
     */
    public final void onConsentFormDismissed(FormError initStatus) {
        Activity this_initAdmob = this.activity;
        Checks.checkParameterNotNull(this_initAdmob, "$this_initAdmob");
        Function1 $onCompleted = this.onCompleted;
        Checks.checkParameterNotNull($onCompleted, "$onCompleted");
        Function0 $onGranted = this.onGranted;
        Checks.checkParameterNotNull($onGranted, "$onGranted");

        // Print the status for information
        String format = String.format("%s: %s", Arrays.copyOf(new Object[]{initStatus != null ? Integer.valueOf(initStatus.errorCode) : null, initStatus != null ? initStatus.message : null}, 2));
        Checks.checkExpressionNotNull(format, "format(...)");
        Log.w("AdmobUtils", format);

        // Initialize AdmobUtils and notify completion
        AdmobUtils.initializeMobileAds(this_initAdmob);
        $onCompleted.invoke(Boolean.TRUE);

        // Grant permission callback
        $onGranted.invoke();
    }

}
