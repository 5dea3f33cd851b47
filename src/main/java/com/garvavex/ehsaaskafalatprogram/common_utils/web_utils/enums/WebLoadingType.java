package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums;

import enumentries.EnumEntries;

import enumsupport.EnumUtils;

/**
 * Which loading indicator a web page shows while loading.
 */
public enum WebLoadingType {
    SWIPE_TO_REFRESH(),
    CIRCULAR(),
    HORIZONTAL();

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        WebLoadingType[] $values = values();
        $ENTRIES = EnumUtils.enumEntries($values);
    }
}
