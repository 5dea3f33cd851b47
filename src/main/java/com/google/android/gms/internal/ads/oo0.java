/*
 * g fetches a string from go0.s(), passes it to pr0.C1, and returns that same string.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements sh1 {
    public final go0 a;

    public oo0(go0 source) {
        this.a = source;
    }

    @Override
    public final Object g() {
        String s = this.a.s();
        pr0.C1(s);
        return s;
    }
}
