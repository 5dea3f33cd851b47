package com.google.android.gms.internal.ads;

/** Stand-in for the GMA-internal type that ll1 accepts; type only. */
public class dl1 {
}
