package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums;

import enumentries.EnumEntries;

import enumsupport.EnumUtils;

/**
 * How a web page load error is handled; NONE is a regular entry.
 */
public enum WebErrorType {
    DIALOG(),
    FINISH(),
    DEFAULT(),
    NONE();

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        WebErrorType[] $values = values();
        $ENTRIES = EnumUtils.enumEntries($values);
    }
}
