package com.google.android.gms.internal.ads;

/**
 * Stand-in for the UMP SDK's consent debug settings (ConsentDebugSettings): whether this device is
 * a test device ({@code v}) and the debug geography ({@code w}: 0 off, 1 EEA, 2 not EEA).
 */
public final class e1_2 {
    public boolean v;
    public int w;

    public e1_2(int debugGeography, int unused) {
        this.w = debugGeography;
    }
}
