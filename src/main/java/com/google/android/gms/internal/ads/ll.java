/*
 * Holds three shared constants: the UTF-8 charset, a kl built with 0, and a0_2.z.
 */
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public abstract class ll {
    public static final Charset a = Charset.forName("UTF-8");
    public static final kl b = new kl(0);
    public static final a0_2 c = a0_2.z;
}
