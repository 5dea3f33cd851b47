package com.google.android.gms.internal.ads;

/** Stand-in for GMA's Dagger-style provider (Provider.get). */
public interface sh1 {
    Object g();
}
