/*
 * Fifteen action kinds, NONE among them, with a Kotlin entries list built once from values(), so
 * getEntries hands back the same list on each call.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CommonActions {
    DIALOG, TOAST, SNACK_BAR, FINISH_ACTIVITY,
    TOGGLE_STATUS_BAR, OPEN_ACTIVITY,
    PUT_PREF_BOOL, PUT_PREF_INT, PUT_PREF_STRING,
    GET_PREF_BOOL, GET_PREF_INT, GET_PREF_STRING,
    URL_EXTERNAL, URL_EXTERNAL_TAB, NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
