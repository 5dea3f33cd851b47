/*
 * Wraps a call to AdmobUtils.loadBannerAdWithDefaults in a Function0, so a banner load for the
 * given container and flag can be scheduled or passed as a callback.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import android.view.ViewGroup;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Deferred banner load for a container, forwarding the enableWaterMark flag.
 */
public final class DeferredBannerLoadAction extends Lambda implements Function0 {
    public final ViewGroup group;
    public final boolean enableWaterMark;

    public DeferredBannerLoadAction(ViewGroup group, boolean enableWaterMark) {
        super(0);
        this.group = group;
        this.enableWaterMark = enableWaterMark;
    }

    @Override
    public final Object invoke() {
        AdmobUtils.loadBannerAdWithDefaults(group, enableWaterMark);
        return Unit.INSTANCE;
    }
}
