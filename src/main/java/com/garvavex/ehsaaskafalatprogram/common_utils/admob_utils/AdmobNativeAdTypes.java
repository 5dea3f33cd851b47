package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils;

import entries.EntryLists;

import lists.EntryList;

public enum AdmobNativeAdTypes {
    TEXT, SMALL, LARGE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EntryList $ENTRIES = EntryLists.of(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
