/*
 * Shows a list of options parsed from JSON in a RecyclerView. The JSON comes from the view model's
 * optionsJson. If that is null or empty, it is first filled from the "options_list" shared
 * preference, defaulting to "". A non-empty string is parsed with Gson into a List using
 * OptionsListToken's type, and an empty string yields an empty ArrayList. The list, the lazily
 * built adapter and the RecyclerView are then passed to ViewUtils.setupRecyclerView, and an
 * analytics event is sent. Ads are requested once per instance, before the list is built.
 */
package com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import actions.OptionsActivityAction;
import actions.OptionsListToken;

import ads.OptionsAdapter;

import com.bumptech.glide.AppHelpers;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;
import com.garvavex.ehsaaskafalatprogram.databinding.OptionsBinding;
import com.google.gson.Gson;

import extensions.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import checks.Intrinsics;

import viewmodels.MainViewModel;

public final class OptionsActivity extends AppCompatActivity {
    public final Lazy adapterLazy;
    public final Lazy bindingLazy;
    public boolean adsRequested;
    /**
     * Assigned in onCreate from the parsed JSON or as an empty list; it stays null until then.
     */
    public List optionsList;
    public final Lazy viewModel;
    public final OptionsActivity self;

    public OptionsActivity() {
        super();
        this.self = this;
        this.bindingLazy = Intrinsics.lazy(new OptionsActivityAction(this, 1));
        this.viewModel = Intrinsics.lazy(new OptionsActivityAction(this, 2));
        // The adapter is created on first use through OptionsActivityAction mode 0, after the
        // binding and view model in this constructor's order.
        this.adapterLazy = Intrinsics.lazy(new OptionsActivityAction(this, 0));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(((OptionsBinding)this.bindingLazy.getValue()).root);
        // Guards against repeated ad requests for this instance; the flag is set before the calls.
        if (!this.adsRequested) {
            this.adsRequested = true;
            AdmobUtils.loadBannerAdWithDefaults(((OptionsBinding)this.bindingLazy.getValue()).lnrBannerAd, AdmobUtils.bannerAd.getWaterMark().getEnabled(), "options_activity");
            AdmobUtils.loadNativeAdWithDefaults(((OptionsBinding)this.bindingLazy.getValue()).lnrNativeAd);
        }
        final String viewModelJson = ((MainViewModel)this.viewModel.getValue()).optionsJson;
        if (viewModelJson == null || viewModelJson.length() == 0) {
            final MainViewModel optionsViewModel = (MainViewModel)this.viewModel.getValue();
            final SharedPreferences prefs = AppHelpers.getSharedPreferences();
            Intrinsics.checkNotNull(prefs);
            // The string is stored on the view model, so a later read uses it without going back
            // to preferences.
            optionsViewModel.optionsJson = prefs.getString("options_list", "");
        }
        final String optionsJson = ((MainViewModel)this.viewModel.getValue()).optionsJson;
        if (optionsJson != null && optionsJson.length() != 0) {
            // Malformed JSON makes Gson throw here; the JSON literal "null" parses to null, and
            // the check below then throws.
            final Object instance = new Gson().fromJson(((MainViewModel)this.viewModel.getValue()).optionsJson, new OptionsListToken().getType());
            Intrinsics.checkNotNull(instance);
            this.optionsList = (List)instance;
        }
        else {
            // An empty string, including the "" preference default, gives an empty list and so an
            // empty RecyclerView.
            this.optionsList = new ArrayList();
        }
        final RecyclerView rvOptions = ((OptionsBinding)this.bindingLazy.getValue()).rvOptions;
        Intrinsics.checkNotNullExpressionValue(rvOptions, "rvOptions");
        final OptionsAdapter optionsAdapter = (OptionsAdapter)this.adapterLazy.getValue();
        final List optionsList = this.optionsList;
        // Both branches above assign optionsList, so setup runs with the parsed or empty list.
        if (optionsList != null) {
            ViewUtils.setupRecyclerView(rvOptions, optionsAdapter, optionsList);
            // The analytics event is sent only after the RecyclerView is set up.
            AppHelpers.sendAnalyticsEvent(this, "OptionsActivity");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("optionsList");
    }
}
