package app.scheduling;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * The system-alarm dispatcher's part that command handlers use: WorkManager's task executor
 * (SystemAlarmDispatcher keeps its getter package-private).
 */
public final class AlarmDispatcher {
    public final TaskExecutor taskExecutor;

    public AlarmDispatcher(WorkManagerImpl workManager) {
        // Read once at construction; this holder shares WorkManager's executor instead of making
        // its own.
        this.taskExecutor = workManager.getWorkTaskExecutor();
    }
}
