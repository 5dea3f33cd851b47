package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import entries.EntryLists;

import lists.EntryList;

enum AdmobInterstitialAdProgressTypes {
    DEFAULT, CIRCULAR, LINEAR;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EntryList $ENTRIES = EntryLists.of(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
