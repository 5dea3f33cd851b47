/*
 * Runs AlarmUtils, ConstraintProxyReceiver, AlarmDispatcher and ConstraintsCommandHandler against
 * a real WorkManagerImpl database and Robolectric's shadow AlarmManager. Scheduling an alarm for a
 * work spec reuses the system id already stored for that spec. Otherwise it takes a new id from
 * the stored "next_alarm_manager_id" preference and saves it in the system-id table. The alarm is
 * an RTC_WAKEUP alarm whose pending intent sends ACTION_DELAY_MET and the spec id to
 * SystemAlarmService. Cancelling removes the alarm by id and spec, and a constraint broadcast
 * turns into one service start.
 */
package app.scheduling

import android.app.Application
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.model.Preference
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmSchedulingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The shadow exposes scheduledAlarms, the list every alarm assertion inspects.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    // Background work (WorkManager's own start-up jobs) is dropped, so only this test's alarms exist.
    private val workManager = WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor {}, true)
    private val db = workManager.workDatabase

    private fun nextStoredId() = db.preferenceDao().getLongValue("next_alarm_manager_id")

    /**
     * single throws when no alarm, or more than one, carries this spec id, so it also proves that
     * rescheduling replaced the old alarm rather than adding a second one.
     */
    private fun alarmFor(workSpecId: String) = alarms.scheduledAlarms.single {
        shadowOf(it.operation).savedIntent.getStringExtra("KEY_WORKSPEC_ID") == workSpecId
    }

    @Test
    fun scheduleAlarmAllocatesOrKeepsIdsAndSetsExactAlarms() {
        // Lets the shadow accept exact alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        listOf("work-a", "work-b").forEach { db.workSpecDao().insertWorkSpec(WorkSpec(it, "Worker")) }
        AlarmUtils.scheduleAlarm(context, workManager, "work-a", 5_000L)
        // The first allocation takes id 0 and stores 1 as the next id.
        assertEquals(0, db.systemIdInfoDao().getSystemIdInfo("work-a")!!.systemId)
        assertEquals(1L, nextStoredId())
        val alarm = alarmFor("work-a")
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        // The trigger time is passed through as an absolute wall-clock time, not as a delay.
        assertEquals(5_000L, alarm.triggerAtMs)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("ACTION_DELAY_MET", intent.action)
        assertEquals(SystemAlarmService::class.java.name, intent.component!!.className)

        // Existing work keeps its id; its old alarm is replaced.
        AlarmUtils.scheduleAlarm(context, workManager, "work-a", 9_000L)
        assertEquals(9_000L, alarmFor("work-a").triggerAtMs)
        // Reusing work-a's stored id leaves the next-id preference untouched.
        assertEquals(1L, nextStoredId())

        // The stored next id is taken, and the one after Integer.MAX_VALUE wraps to 0.
        db.preferenceDao().insertPreference(Preference("next_alarm_manager_id", Int.MAX_VALUE.toLong()))
        AlarmUtils.scheduleAlarm(context, workManager, "work-b", 7_000L)
        assertEquals(Int.MAX_VALUE, db.systemIdInfoDao().getSystemIdInfo("work-b")!!.systemId)
        // Taking Int.MAX_VALUE stores 0 as the next id instead of a negative overflowed value.
        assertEquals(0L, nextStoredId())

        AlarmUtils.cancelAlarm(Int.MAX_VALUE, context, "work-b")
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.getStringExtra("KEY_WORKSPEC_ID") == "work-b" })
        // Only work-a's 9 000 ms alarm is left.
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun receiverStartsConstraintsChangedAndHandlerTracksOnDispatcherExecutor() {
        val receiver = object : ConstraintProxyReceiver() {}
        receiver.onReceive(context, Intent(Intent.ACTION_POWER_CONNECTED))
        // Reading nextStartedService consumes the start, so the null check below proves the
        // broadcast caused exactly one start.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals("ACTION_CONSTRAINTS_CHANGED", started.action)
        assertEquals(SystemAlarmService::class.java.name, started.component!!.className)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)

        val dispatcher = AlarmDispatcher(workManager)
        // The dispatcher reuses the WorkManager's own task executor instance.
        assertSame(workManager.workTaskExecutor, dispatcher.taskExecutor)
        val handler = ConstraintsCommandHandler(context, 7, dispatcher)
        assertTrue(handler.constraintsTracker.areAllConstraintsMet("work-a"))
    }
}
