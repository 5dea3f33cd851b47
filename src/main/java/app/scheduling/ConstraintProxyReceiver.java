/*
 * Forwards every broadcast it receives, whatever its action, to SystemAlarmService as a
 * constraints-changed command; the incoming intent is only logged.
 */
package app.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.Logger;

public abstract class ConstraintProxyReceiver extends BroadcastReceiver {
    public static final String TAG = Logger.tagWithPrefix("ConstraintProxy");

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.get().debug(TAG, String.format("onReceive : %s", intent));
        Intent constraintsChangedIntent = new Intent(context, SystemAlarmService.class);
        constraintsChangedIntent.setAction(AlarmCommands.constraintsChangedAction);
        // The work is handed to the service rather than done inside this short-lived receiver
        // callback.
        context.startService(constraintsChangedIntent);
    }
}
