/*
 * Supplies shared no-argument callbacks that return Unit and do nothing else, for ad calls that
 * need a placeholder action, such as NOOP_15, which InterstitialAdShower passes when it starts a
 * load.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Callback Actions
public final class AdmobNoOpAction extends Lambda implements Function0 {
    /**
     * No constant uses kind 1; the numbering runs 0, then 2 to 15.
     */
    public static final AdmobNoOpAction NOOP_0 = new AdmobNoOpAction(0);
    public static final AdmobNoOpAction NOOP_2 = new AdmobNoOpAction(2);
    public static final AdmobNoOpAction NOOP_3 = new AdmobNoOpAction(3);
    public static final AdmobNoOpAction NOOP_4 = new AdmobNoOpAction(4);
    public static final AdmobNoOpAction NOOP_5 = new AdmobNoOpAction(5);
    public static final AdmobNoOpAction NOOP_6 = new AdmobNoOpAction(6);
    public static final AdmobNoOpAction NOOP_7 = new AdmobNoOpAction(7);
    public static final AdmobNoOpAction NOOP_8 = new AdmobNoOpAction(8);
    public static final AdmobNoOpAction NOOP_9 = new AdmobNoOpAction(9);
    public static final AdmobNoOpAction NOOP_10 = new AdmobNoOpAction(10);
    public static final AdmobNoOpAction NOOP_11 = new AdmobNoOpAction(11);
    public static final AdmobNoOpAction NOOP_12 = new AdmobNoOpAction(12);
    public static final AdmobNoOpAction NOOP_13 = new AdmobNoOpAction(13);
    public static final AdmobNoOpAction NOOP_14 = new AdmobNoOpAction(14);
    public static final AdmobNoOpAction NOOP_15 = new AdmobNoOpAction(15);

    /**
     * The kind argument is not stored, so all the constants behave identically and differ only as
     * separate instances.
     */
    public AdmobNoOpAction(int kind) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
