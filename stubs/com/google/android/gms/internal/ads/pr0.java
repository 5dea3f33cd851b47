package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;

/**
 * Stand-in for the Mobile Ads / UMP SDK's internal static checks (R8-merged utility): null checks,
 * an element-index check, and the removal of the keys a consent form stored.
 */
public final class pr0 {
    private pr0() {
    }

    /** Returns {@code value}; a provider may not hand out null. */
    public static Object E0(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /** Checks that {@code index} is an element index of a list of {@code size} elements. */
    public static int Z0(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    public static String C1(String value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /**
     * Removes {@code keys} from the default SharedPreferences of {@code source} (a Context), where
     * the consent form writes its values.
     */
    public static void s1(Object source, HashSet keys) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences((Context) source).edit();
        for (Object key : keys) {
            editor.remove((String) key);
        }
        editor.apply();
    }
}
