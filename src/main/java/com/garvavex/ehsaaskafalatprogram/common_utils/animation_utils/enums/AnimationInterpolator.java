/*
 * Lists eight animation interpolation curves. The static initializer builds getEntries'
 * EnumEntries once from values(), so the entries keep declaration order.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.animation_utils.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AnimationInterpolator {
    LINEAR(),
    ACCELERATE_DECELERATE(),
    ACCELERATE(),
    DECELERATE(),
    ANTICIPATE(),
    OVERSHOOT(),
    ANTICIPATE_OVERSHOOT(),
    BOUNCE();

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        AnimationInterpolator[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
