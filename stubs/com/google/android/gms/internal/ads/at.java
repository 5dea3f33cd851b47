package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for GMA's executors holder: f is a background executor. */
public final class at {
    public static final Executor f = Executors.newSingleThreadExecutor();
}
