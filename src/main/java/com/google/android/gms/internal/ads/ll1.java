/*
 * v is 0 from the no-argument constructor and 1 from the int one, whatever int is given; e only
 * casts its argument to dl1.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements dn0 {
    public final int v;

    public ll1() {
        v = 0;
    }

    @Override
    public final void e(Object obj) {
        dl1 target = (dl1) obj;
    }

    public ll1(int kind) {
        v = 1;
    }
}
