// Stand-in for the Mobile Ads SDK's internal wrapper that carries a full-screen content callback
// to the ad manager service.
package client;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ContentCallbackWrapper {
    public final FullScreenContentCallback callback;

    public ContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
