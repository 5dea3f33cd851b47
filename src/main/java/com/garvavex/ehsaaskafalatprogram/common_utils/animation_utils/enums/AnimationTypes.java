/*
 * Lists nine animation kinds, with NONE as the last entry. getEntries returns an EnumEntries built
 * once from values() in declaration order.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AnimationTypes {
    FADE_IN(),
    FADE_OUT(),
    SLIDE_IN(),
    SLIDE_OUT(),
    POP_UP(),
    CUSTOM_ALPHA(),
    CUSTOM_TRANSLATE(),
    CUSTOM_SCALE(),
    NONE();

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        AnimationTypes[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
