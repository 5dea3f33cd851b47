package com.google.android.gms.internal.ads;

/** Stand-in for a GMA-internal listener interface. */
public interface dn0 {
    void e(Object obj);
}
