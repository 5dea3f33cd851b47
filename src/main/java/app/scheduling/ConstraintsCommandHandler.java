/*
 * Holds the context, the service start id and a WorkConstraintsTracker built for one command; the
 * tracker runs on the dispatcher's task executor and is given no callback.
 */
package app.scheduling;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsTracker;

public final class ConstraintsCommandHandler {
    public static final String TAG = Logger.tagWithPrefix("ConstraintsCmdHandler");
    public final Context context;
    public final WorkConstraintsTracker constraintsTracker;
    public final int startId;

    public ConstraintsCommandHandler(Context context, int startId, AlarmDispatcher dispatcher) {
        this.context = context;
        this.startId = startId;
        this.constraintsTracker = new WorkConstraintsTracker(context, dispatcher.taskExecutor, null);
    }
}
