/*
 * Maps each options list layout to a fixed int, running from 2 (TEXT_VIEW) through 10
 * (ITEM_SEVEN), one step apart in declaration order. getValue returns that int. getEntries returns
 * all nine constants in declaration order.
 */
package com.garvavex.ehsaaskafalatprogram.feature_main.domain.enums;

import companions.DefaultCompanion;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OptionsItemLayoutType {
    TEXT_VIEW(2),
    SLIDER(3),
    ITEM_ONE(4),
    ITEM_TWO(5),
    ITEM_THREE(6),
    ITEM_FOUR(7),
    ITEM_FIVE(8),
    ITEM_SIX(9),
    ITEM_SEVEN(10);
    private static final EnumEntries $ENTRIES;
    public static final DefaultCompanion Companion;
    /**
     * The number set per constant, which getValue returns; no two constants share a value.
     */
    private final int value;
    static {
        OptionsItemLayoutType[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
        // Companion is created in the same static block, after the entries list.
        Companion = new DefaultCompanion();
    }

    OptionsItemLayoutType(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
