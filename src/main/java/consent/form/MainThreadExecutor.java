/*
 * Executor that posts every command to a handler and never runs it inline.
 */
package consent.form;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.lw0;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;
    public final int kind;

    /**
     * Builds its own handler from the main looper. kind only records which constructor was used,
     * since execute() posts the same way for both.
     */
    public MainThreadExecutor() {
        this.kind = 1;
        this.handler = new lw0(Looper.getMainLooper(), 3);
    }

    public MainThreadExecutor(Handler handler) {
        this.kind = 0;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                handler.post(command);
                return;
            default:
                handler.post(command);
                return;
        }
    }
}
