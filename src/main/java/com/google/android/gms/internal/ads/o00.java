/*
 * g returns b.x as an h50 when a is nonzero; when a is 0 it wraps b.x, or a new m00 if b.x is
 * null, in an n60 with at.f.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements sh1 {
    public final int a;
    public final n00 b;

    public o00(n00 source, int kind) {
        this.a = kind;
        this.b = source;
    }

    @Override
    public final Object g() {
        if (this.a != 0) {
            return (h50) this.b.x;
        }
        return ((h50) this.b.x) != null ? new n60((h50) this.b.x, at.f) : new n60(new m00(), at.f);
    }
}
