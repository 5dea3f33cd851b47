/*
 * Lists four ways a web error can be handled, with NONE as the last entry. getEntries returns the
 * constants built once from values(), in declaration order.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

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
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
