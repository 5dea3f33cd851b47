package com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import actions.MainActivityAction;
import actions.ObserverHolder;
import actions.ObserverWrapper;

import base.BaseActivity;

import checks.Intrinsics;

import com.bumptech.glide.d_2;
import com.garvavex.ehsaaskafalatprogram.R;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.ActionRunnable;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.AppUpdateDialogModel;

import databinding.MainBinding;

import dialogactions.DialogAction;

import dialogcallbacks.DefaultDialogCallback;

import dialogs.DialogRegistry;

import extensions.ViewUtils;

import fragments.Fragment;
import fragments.FragmentManager;
import fragments.FragmentTransaction;

import runtime.Lazy;

import screens.MainFragment;

import viewmodels.MainViewModel;

/**
 * Home screen that holds the main fragment, banner and native ad, and needs a second back press to
 * exit.
 */
public final class MainActivity extends BaseActivity {
    public final Lazy bindingLazy;
    public static final int DEFAULT_TAG_FLAG;
    public boolean bannerLoaded;
    public boolean exitPending;
    public final Lazy viewModel;
    public final MainActivity self;

    static {
        DEFAULT_TAG_FLAG = 0;
    }

    public MainActivity() {
        super();
        this.self = this;
        this.bindingLazy = Intrinsics.lazy(new MainActivityAction(this, 0));
        this.viewModel = Intrinsics.lazy(new MainActivityAction(this, 2));
    }

    public final MainBinding getBinding() {
        return (MainBinding)this.bindingLazy.getValue();
    }

    @Override
    public final void onBackPressed() {
        // A second press inside the pending window closes every activity in the task.
        if (this.exitPending) {
            this.finishAffinity();
            return;
        }
        this.exitPending = true;
        d_2.O(this, "Please click BACK again to exit");
        final MainActivityAction exitAction = new MainActivityAction(this, 1);
        final Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        // After 2000ms the exit action runs; a second press has to come before then to exit.
        new Handler(looper).postDelayed(new ActionRunnable(exitAction, 1), 2000L);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().root);
        final MainActivity context = this.self;
        Intrinsics.checkNotNullParameter(context, "context");
        // The update dialog is registered before the update state is observed, so that state can
        // open it.
        DialogRegistry.register("update_dialog", AppUpdateDialogModel.class, new DialogAction(3, context), DefaultDialogCallback.INSTANCE);
        final Fragment mainFragment = new MainFragment();
        final FragmentManager fragmentManager = this.fragmentController.getFragmentManager();
        final FragmentTransaction replace = new FragmentTransaction(fragmentManager);
        // Standard open transition for the fragment change.
        replace.transition = 4097;
        mainFragment.setArguments(new Bundle());
        // Op code 2 replaces whatever is in fragment_container with the main fragment.
        replace.doAddOp(R.id.fragment_container, mainFragment, null, 2);
        if (!replace.allowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // The replace is put on the back stack with no name.
        replace.addToBackStack = true;
        replace.name = null;
        replace.commitInternal(false);
        // The flag makes sure the ads are requested only once for this instance.
        if (!this.bannerLoaded) {
            this.bannerLoaded = true;
            AdmobUtils.loadBannerAdDefault(this.getBinding().lnrBannerAd, false, "main_activity", 1);
            AdmobUtils.loadNativeAdDefault(this.getBinding().lnrNativeAd);
        }
        ViewUtils.asLiveData(((MainViewModel)this.viewModel.getValue()).updateState).d(context, new ObserverHolder(0, new ObserverWrapper(context, 0)));
        d_2.q(this, "Main_Activity");
    }
}
