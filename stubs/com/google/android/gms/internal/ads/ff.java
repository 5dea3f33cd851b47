// Stand-in for the Mobile Ads SDK's internal flag set: w9 gates initialization on a background
// executor (off); a(Context) loads the flags, which need nothing here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ff {
    public static final eg w9 = new eg(false);

    private ff() {
    }

    public static void a(Context context) {
    }
}
