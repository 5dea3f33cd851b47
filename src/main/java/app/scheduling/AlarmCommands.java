package app.scheduling;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

/**
 * The SystemAlarmService commands this package sends (WorkManager's CommandHandler keeps its own
 * builders package-private).
 */
public final class AlarmCommands {
    /**
     * The same action string WorkManager's CommandHandler checks for, so SystemAlarmService treats
     * it as its own command.
     */
    public static final String constraintsChangedAction = "ACTION_CONSTRAINTS_CHANGED";

    /** The delay-met command for one WorkSpec, as its alarm delivers it. */
    public static Intent createIntent(Context context, String workSpecId) {
        Intent intent = new Intent(context, SystemAlarmService.class);
        // The action and the extra key must match what CommandHandler reads, or the intent is not
        // a delay-met command.
        intent.setAction("ACTION_DELAY_MET");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }
}
