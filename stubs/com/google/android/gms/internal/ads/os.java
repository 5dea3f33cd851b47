// Stand-in for the Mobile Ads SDK's internal executors: a and b run tasks on a background thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class os {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = a;

    private os() {
    }
}
