package com.google.android.gms.internal.ads;

import java.util.Iterator;

/**
 * Stand-in for GMA's shaded Guava UnmodifiableIterator (R8 kind-switch constructor): an iterator
 * whose remove is unsupported.
 */
public abstract class v01 implements Iterator {
    public final int kind;

    public v01(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
