// Stand-in for the Mobile Ads SDK's internal initialization listener: marks the settings manager
// (j2_2) finished and tells its listeners, with an InitializationStatus.
package m4;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class i2_2 {
    private final j2_2 manager;

    public i2_2(j2_2 manager) {
        this.manager = manager;
    }

    void onInitialized() {
        synchronized (manager.a) {
            manager.c = true;
        }
        InitializationStatus status = new InitializationStatus() {
        };
        for (OnInitializationCompleteListener listener : new ArrayList<>(manager.listeners)) {
            listener.onInitializationComplete(status);
        }
    }
}
