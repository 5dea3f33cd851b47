// Stand-in for a Mobile Ads SDK internal flag: k() is its value. The flags a and b (initialize on a
// background executor) are off, so initialization runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class eg {
    public static final eg a = new eg(false);
    public static final eg b = new eg(false);

    private final Object value;

    public eg(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
