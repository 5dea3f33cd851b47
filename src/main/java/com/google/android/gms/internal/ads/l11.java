/*
 * run does nothing unless owner.v still refers to this runnable; otherwise it passes owner, itself
 * and s11.h(w) to s11.A.U and, if that returns true, calls s11.o(owner, false).
 */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public final class l11 implements Runnable {
    public final ListenableFuture w;
    public final s11 v;

    public l11(s11 owner, ListenableFuture task) {
        this.v = owner;
        this.w = task;
    }

    @Override
    public final void run() {
        s11 owner = this.v;
        if (owner.v != this) {
            return;
        }
        if (s11.A.U(owner, this, s11.h(this.w))) {
            s11.o(this.v, false);
        }
    }
}
