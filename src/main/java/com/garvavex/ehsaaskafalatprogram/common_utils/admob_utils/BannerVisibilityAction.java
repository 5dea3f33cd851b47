package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.view.ViewGroup;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Deferred banner load for a container, forwarding the reload flag.
 */
public final class BannerVisibilityAction extends Lambda implements Function0 {
    public final ViewGroup group;
    public final boolean reload;

    public BannerVisibilityAction(ViewGroup liveGroup, boolean mReload) {
        super(0);
        this.group = liveGroup;
        this.reload = mReload;
    }

    @Override
    public final Object invoke() {
        AdmobUtils.loadBannerAdWithDefaults(group, reload);
        return Unit.INSTANCE;
    }
}
