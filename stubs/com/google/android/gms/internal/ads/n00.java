package com.google.android.gms.internal.ads;

/** Stand-in for a GMA-internal Dagger module holding an optional h50 in x. */
public final class n00 {
    public Object x;

    public n00(Object x) {
        this.x = x;
    }
}
