package com.google.android.gms.internal.ads;

/** Stand-in for GMA's default, do-nothing h50. */
public final class m00 implements h50 {
}
