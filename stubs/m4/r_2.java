// Stand-in for the Mobile Ads SDK's internal flag registry: d.c.a(flag) reads a flag's value.
package m4;

import com.google.android.gms.internal.ads.eg;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return ((eg) flag).k();
        }
    }
}
