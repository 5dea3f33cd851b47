package com.google.android.gms.internal.ads;

/** Stand-in for a GMA-internal R8 kind-switch constant (only its kind is known). */
public final class kl {
    public final int v;

    public kl(int kind) {
        this.v = kind;
    }
}
