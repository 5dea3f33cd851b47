/*
 * Holds the two dialog presentation styles. getEntries returns them, built once from values(), in
 * declaration order.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FlexibleDynamicDialogType {
    DEFAULT(),
    BOTTOM_SHEET();

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        FlexibleDynamicDialogType[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
