// Stand-in for the Mobile Ads SDK's internal task that initializes the settings manager (j2_2)
// on an executor's thread.
package m4;

import android.content.Context;

public final class h2_2 implements Runnable {
    private final j2_2 manager;
    private final Context context;

    public h2_2(j2_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.f(context);
    }
}
