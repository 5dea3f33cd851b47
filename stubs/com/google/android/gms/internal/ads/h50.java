package com.google.android.gms.internal.ads;

/** Stand-in for a GMA-internal listener type; type only. */
public interface h50 {
}
