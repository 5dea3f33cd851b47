// Stand-in for the Mobile Ads SDK's internal ads service: it keeps the initialization listener
// (C1), the adapter creator (A0) and the request configuration (n1), and completes
// initialization on the main looper. No network.
package m4;

import android.os.Handler;
import android.os.Looper;

public final class c1_2 {
    public i2_2 listener;
    public Object adapterCreator;
    public v2_2 configuration;

    public void C1(i2_2 listener) {
        this.listener = listener;
    }

    public void A0(Object adapterCreator) {
        this.adapterCreator = adapterCreator;
    }

    public void n1(v2_2 configuration) {
        this.configuration = configuration;
    }

    void initialize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitialized();
        });
    }
}
