package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Mobile Ads SDK's internal Handler subclass: a plain Handler on the looper. */
public class lw0 extends Handler {
    public lw0(Looper looper, int kind) {
        super(looper);
    }
}
