/*
 * Three progress styles for interstitial loading; only DEFAULT has a case number in
 * AdmobSwitchMaps, so CIRCULAR and LINEAR stay at 0.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdmobInterstitialAdProgressTypes {
    DEFAULT, CIRCULAR, LINEAR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
