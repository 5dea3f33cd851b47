package com.google.android.gms.internal.ads;

/** Stand-in for a GMA-internal Dagger module that supplies one string. */
public final class go0 {
    public final String value;

    public go0(String value) {
        this.value = value;
    }

    public String s() {
        return value;
    }
}
