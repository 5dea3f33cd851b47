/*
 * Lists three loading indicator styles for web content. getEntries returns them from a list built
 * once from values(), in declaration order.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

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
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
