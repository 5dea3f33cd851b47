package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.view.ViewGroup;

import collection_utils.FunctionBase;
import functions.VoidAction;
import results.EmptyResult;

/**
 * Deferred banner load for a container, forwarding the reload flag.
 */
public final class BannerVisibilityAction extends FunctionBase implements VoidAction {
    public final ViewGroup group;
    public final boolean reload;

    public BannerVisibilityAction(ViewGroup liveGroup, boolean mReload) {
        super(0);
        this.group = liveGroup;
        this.reload = mReload;
    }

    @Override
    public final Object invoke() {
        AdmobUtils.loadBannerAdDefault(group, reload, null, 2);
        return EmptyResult.INSTANCE;
    }
}
