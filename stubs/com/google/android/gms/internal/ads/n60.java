package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for GMA's listener-with-executor pair. */
public final class n60 {
    public final h50 listener;
    public final Executor executor;

    public n60(h50 listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
