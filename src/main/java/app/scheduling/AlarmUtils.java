/*
 * Schedules and cancels exact wake-up alarms for work items, keeping one stable integer id per
 * work spec id in the WorkManager database. Because of that id, a rescheduled item replaces its
 * own alarm rather than adding another. scheduleAlarm looks the id up or allocates a new one,
 * cancelAlarm finds an existing PendingIntent by that id and cancels it, and setExactAlarm
 * registers the PendingIntent with AlarmManager.
 */
package app.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

public abstract class AlarmUtils {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void cancelAlarm(int systemId, Context context, String workSpecId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getService return null when no matching PendingIntent exists,
        // leaving nothing to cancel; FLAG_IMMUTABLE is passed only from Android M, where it was
        // introduced.
        PendingIntent pendingIntent = PendingIntent.getService(context, systemId, AlarmCommands.createIntent(context, workSpecId), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent == null || alarmManager == null) {
            return;
        }
        Logger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, systemId));
        alarmManager.cancel(pendingIntent);
    }

    public static void scheduleAlarm(Context context, WorkManagerImpl workRuntime, String workSpecId, long triggerAtMillis) {
        int systemId;
        WorkDatabase workDatabase = workRuntime.getWorkDatabase();
        SystemIdInfoDao alarmIdDao = workDatabase.systemIdInfoDao();
        SystemIdInfo existingRecord = alarmIdDao.getSystemIdInfo(workSpecId);
        // A known id is reused: the old alarm is cancelled before the new trigger time is set.
        if (existingRecord != null) {
            cancelAlarm(existingRecord.systemId, context, workSpecId);
            setExactAlarm(context, workSpecId, existingRecord.systemId, triggerAtMillis);
            return;
        }
        // The class lock and the transaction together keep two callers from reading the same
        // counter value and handing out one id twice.
        synchronized (IdGenerator.class) {
            workDatabase.beginTransaction();
            try {
                // the stored value becomes this alarm's id; the next one wraps to 0 after Integer.MAX_VALUE
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                // With no stored counter the first id is 0 and 1 is stored; a stored 41 yields id
                // 41 and stores 42.
                systemId = storedId != null ? storedId.intValue() : 0;
                int nextId = systemId != Integer.MAX_VALUE ? systemId + 1 : 0;
                workDatabase.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", nextId));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
        alarmIdDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, systemId));
        setExactAlarm(context, workSpecId, systemId, triggerAtMillis);
    }

    public static void setExactAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same id and intent take the
        // new intent's extras instead of keeping stale ones.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getService(context, systemId, AlarmCommands.createIntent(context, workSpecId), flags);
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock epoch time and wakes the device when
            // it fires.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }
}
