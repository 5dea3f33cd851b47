// Stand-in for the Mobile Ads SDK's internal ad manager service of a loaded full-screen ad: it
// attaches the wrapped content callback to its ad.
package client;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenAdStandIn;

public final class AdManagerService {
    private final FullScreenAdStandIn ad;

    public AdManagerService(FullScreenAdStandIn ad) {
        this.ad = ad;
    }

    public void setContentCallback(ContentCallbackWrapper wrapper) throws RemoteException {
        ad.setFullScreenContentCallback(wrapper.callback);
    }
}
