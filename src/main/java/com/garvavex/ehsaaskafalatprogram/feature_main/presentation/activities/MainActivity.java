/*
 * Hosts the main screen. onCreate builds the layout from a lazily created binding and registers an
 * observer for "update_dialog" data, which writes each AppUpdateDialogModel into the view model's
 * updateState. It then sets up the flexible dialog and places MainFragment in the fragment
 * container on the back stack. Ads are requested once per instance, updateState is observed so
 * UpdateStateAction can react, and an analytics event is sent. Back presses use a two-step exit:
 * the first shows a toast and posts a delayed action, and a press while exitPending is true
 * finishes the task.
 */
package com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import actions.MainActivityAction;
import actions.ObserverHolder;
import actions.UpdateStateAction;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.result.DataObserver;
import app.dialog.DialogCallbacks;
import app.dialog.FlexibleDynamicDialogs;

import com.bumptech.glide.AppHelpers;
import com.garvavex.ehsaaskafalatprogram.R;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.ActionRunnable;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.AppUpdateDialogModel;
import com.garvavex.ehsaaskafalatprogram.databinding.MainBinding;


import kotlin.Lazy;
import kotlin.Unit;
import checks.Intrinsics;

import extensions.ViewUtils;

import screens.MainFragment;

import viewmodels.MainViewModel;

public final class MainActivity extends AppCompatActivity {
    /**
     * Created on first getValue through MainActivityAction mode 0; getBinding is the only reader
     * shown.
     */
    public final Lazy bindingLazy;
    public static final int DEFAULT_TAG_FLAG;
    /**
     * Ensures the banner and native ads are requested once per activity instance; a recreated
     * activity is a new instance and requests them again.
     */
    public boolean adsRequested;
    /**
     * Set by the first back press; while true, the next press exits.
     */
    public boolean exitPending;
    public final Lazy viewModel;
    /**
     * Holds this instance and is used as the context and lifecycle owner in onCreate.
     */
    public final MainActivity self;

    static {
        DEFAULT_TAG_FLAG = 0;
    }

    public MainActivity() {
        super();
        this.self = this;
        this.bindingLazy = Intrinsics.lazy(new MainActivityAction(this, 0));
        // The view model is also resolved lazily, through MainActivityAction mode 2, on first use.
        this.viewModel = Intrinsics.lazy(new MainActivityAction(this, 2));
    }

    public final MainBinding getBinding() {
        return (MainBinding)this.bindingLazy.getValue();
    }

    @Override
    public final void onBackPressed() {
        if (this.exitPending) {
            // finishAffinity closes this activity and those below it in the same task.
            this.finishAffinity();
            return;
        }
        this.exitPending = true;
        AppHelpers.showToastMessage(this, "Please click BACK again to exit");
        final MainActivityAction exitAction = new MainActivityAction(this, 1);
        // Looper.myLooper returns the current thread's looper; the check throws if called on a
        // thread without one.
        final Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        // The exit action runs 2000 ms later on the same looper, wrapped by ActionRunnable.
        new Handler(looper).postDelayed(new ActionRunnable(exitAction, 1), 2000L);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getBinding call here creates the binding, so setContentView receives its root
        // view.
        this.setContentView(this.getBinding().root);
        final MainActivity context = this.self;
        Intrinsics.checkNotNullParameter(context, "context");
        // Each AppUpdateDialogModel delivered under "update_dialog" is pushed into updateState,
        // and the observer registered below reacts to it.
        DataObserver.observe("update_dialog", AppUpdateDialogModel.class, model -> {
            ((MainViewModel) this.viewModel.getValue()).updateState.setValue((AppUpdateDialogModel) model);
            return Unit.INSTANCE;
        }, DialogCallbacks.CANCELLED_UPDATE);
        FlexibleDynamicDialogs.setFlexibleDynamicDialog(context, "flexible_dialog");
        final Fragment mainFragment = new MainFragment();
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        mainFragment.setArguments(new Bundle());
        // Replaces whatever is in fragment_container with the main fragment.
        transaction.replace(R.id.fragment_container, mainFragment);
        // Throws instead of committing when this transaction cannot be put on the back stack.
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // The transaction is put on the back stack with no name.
        transaction.addToBackStack(null);
        transaction.commit();
        // The flag is set before the ad calls, so a second onCreate on the same instance skips
        // them.
        if (!this.adsRequested) {
            this.adsRequested = true;
            // The banner's watermark flag comes from the banner ad config and is tagged
            // "main_activity".
            AdmobUtils.loadBannerAdWithDefaults(this.getBinding().lnrBannerAd, AdmobUtils.bannerAd.getWaterMark().getEnabled(), "main_activity");
            AdmobUtils.loadNativeAdWithDefaults(this.getBinding().lnrNativeAd);
        }
        // Observation is tied to this activity's lifecycle, so updates stop when it is destroyed.
        ViewUtils.asLiveData(((MainViewModel)this.viewModel.getValue()).updateState).observe(context, new ObserverHolder(0, new UpdateStateAction(context, 0)));
        AppHelpers.sendAnalyticsEvent(this, "Main_Activity");
    }
}
