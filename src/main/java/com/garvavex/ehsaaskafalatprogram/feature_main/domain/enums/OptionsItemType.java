/*
 * Lists eight kinds of options entries, with NONE as the last entry. getEntries returns them from
 * a list built once from values(), in declaration order.
 */
package com.garvavex.ehsaaskafalatprogram.feature_main.domain.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OptionsItemType {
    WEB_VIEW(),
    OPTIONS(),
    CHROME_TAB(),
    EXTERNAL_LINK(),
    RATE_APP(),
    SHARE_APP(),
    DIALOG(),
    NONE();

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        OptionsItemType[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
