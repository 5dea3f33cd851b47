// Stand-in for the Mobile Ads SDK's internal mediation adapter creator; there are no adapters here.
package com.google.android.gms.internal.ads;

public final class wl {
}
