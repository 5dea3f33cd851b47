/*
 * Runs consent gathering and ad setup from an activity's creation, but only while the shared
 * AdmobUtils.loadGuard flag is still false. On that call it builds consent request parameters and,
 * when resetConsent is set, wipes stored consent. It then asks the consent manager for an update,
 * with a listener and a failure handler wired to the init, consent-success and granted callbacks.
 * If consent is already held it runs the init and granted callbacks directly and then starts
 * Mobile Ads. Every other lifecycle event is ignored.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.pr0;

import java.util.ArrayList;
import java.util.HashSet;

import consent.form.AppComponent;
import consent.form.ConsentManager;
import consent.form.DeviceInfo;
import consent.form.PreferenceStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import handlers.ConsentFailureHandler;
import listeners.ConsentUpdateListener;
import requests.ConsentRequestParams;
import wrappers.ActionWrapper;

public final class AdmobInitActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Function0 onConsentSuccess;
    public final Function0 onGranted;
    public final Function1 onInitialized;
    /**
     * When true, debug settings are built and stored consent is cleared before the request is
     * made.
     */
    public final boolean resetConsent;
    /**
     * Read only when resetConsent is true, where it is the single id checked against the current
     * device.
     */
    public final String testDeviceId ;

    public AdmobInitActivityCallbacks(boolean resetConsent, String testDeviceId, Function1 onInitialized, Function0 onConsentSuccess, Function0 onGranted) {
        this.resetConsent = resetConsent;
        this.testDeviceId = testDeviceId;
        this.onInitialized = onInitialized;
        this.onConsentSuccess = onConsentSuccess;
        this.onGranted = onGranted;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d("AdmobUtils", "onActivityCreated: ");
        // getAndSet reads and sets the shared guard in one atomic step, so only a caller that
        // finds it false runs the block. Any later creation on this or another instance skips it,
        // and nothing here sets it back to false.
        if (!AdmobUtils.loadGuard.getAndSet(true)) {
            boolean resetConsent = this.resetConsent;
            String testDeviceId = this.testDeviceId;
            AdmobChainedCallback initCallback = new AdmobChainedCallback(0, onInitialized);
            ActionWrapper consentSuccessAction = new ActionWrapper(onConsentSuccess, 1);
            ActionWrapper grantedAction = new ActionWrapper(this.onGranted, 2);
            Log.d("AdmobUtils", "initAdmob: initializing Admob");
            e1_2 debugSettings;
            if (resetConsent) {
                ArrayList<String> testDeviceIds = new ArrayList<>();
                Context applicationContext = activity.getApplicationContext();
                testDeviceIds.add(testDeviceId);
                // The list holds only testDeviceId, so contains is one equality check: the device
                // counts as a test device if the environment check passes or its id equals that
                // value.
                boolean isTestDevice = DeviceInfo.isTestEnvironment() || testDeviceIds.contains(DeviceInfo.getDeviceId(applicationContext));
                debugSettings = new e1_2(0, 0);
                debugSettings.v = isTestDevice;
                debugSettings.w = 1;
            } else {
                // Without a reset, the request carries no debug settings.
                debugSettings = null;
            }
            ConsentRequestParams params = new ConsentRequestParams();
            params.tagForUnderAgeOfConsent = false;
            params.adMobAppId = null;
            params.debugSettings = debugSettings;
            ConsentManager consentManager = (ConsentManager) AppComponent.get(activity).consentManagerProvider.provide();
            // Reset removes the cached form, the stored keys and the three consent preferences,
            // then clears requestMade under the manager's lock so the next request is not
            // treated as already made.
            if (resetConsent) {
                // Clear any stored consent state before requesting a fresh update
                consentManager.formLoader.loadedForm.set(null);
                PreferenceStore store = consentManager.preferences;
                HashSet storedKeys = store.storedKeys;
                pr0.s1(store.source, storedKeys);
                storedKeys.clear();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                store.sharedPreferences.edit().remove("stored_info").remove("consent_status").remove("consent_type").apply();
                synchronized (consentManager.lock) {
                    consentManager.requestMade = false;
                }
            }
            // The same initCallback goes to both the update listener and the failure handler, so
            // either outcome can report to onInitialized.
            consentManager.requestConsent(activity, new ConsentUpdateListener(activity, initCallback, grantedAction, 5), new ConsentFailureHandler(initCallback, 6, consentSuccessAction), params);
            // hasConsent is checked right after requestConsent returns; when consent already
            // exists, onInitialized gets true and onGranted runs here.
            if (consentManager.hasConsent()) {
                initCallback.invoke(Boolean.TRUE);
                grantedAction.invoke();
                // Mobile Ads starts only after the init and onGranted callbacks have run.
                AdmobUtils.initializeMobileAds(activity);
            }
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
