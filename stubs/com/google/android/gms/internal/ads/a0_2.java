package com.google.android.gms.internal.ads;

/** Stand-in for a GMA-internal singleton constant. */
public final class a0_2 {
    public static final a0_2 z = new a0_2();
}
