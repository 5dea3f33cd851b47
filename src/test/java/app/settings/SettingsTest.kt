/*
 * Exercises settings kept in a Preferences DataStore. SettingsStore exposes the VALUE key as a
 * flow of PreferenceItem and can remove one string key by name. updateData runs an EditPreferences
 * block through UpdateCompletion. StateCollector feeds each value of a repository's store to a
 * StateCallback.
 */
package app.settings

import android.app.Application
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.callback.StateCallback
import app.datastore.EditPreferences
import app.datastore.UpdateCompletion
import app.settings.SettingsStore.Companion.dataStore
import app.stateflow.StateCollector
import app.stateflow.StateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    @Test
    fun storeReadsItemsAndRemovesOnlyTheGivenStringKey() = runBlocking<Unit> {
        val store = SettingsStore(RuntimeEnvironment.getApplication())
        val other = stringPreferencesKey("other")
        // Both keys are written in one edit, so the store sees them together.
        store.context.dataStore.edit {
            it[SettingsKeys.VALUE] = "on"
            it[other] = "kept"
        }
        assertEquals(PreferenceItem("on"), store.item.first())
        // Removing by the name "value" clears SettingsKeys.VALUE, so that key is named "value";
        // the "other" key survives.
        store.removeString("value")
        assertEquals(PreferenceItem(null), store.item.first())
        assertEquals("kept", store.context.dataStore.data.first()[other])
    }

    @Test
    fun updateOnTheStoreEditsACopyAndStoresItCommitted() = runBlocking<Unit> {
        val store = SettingsStore(RuntimeEnvironment.getApplication())
        val before = store.context.dataStore.data.first()
        // The edit runs on a mutable copy. The snapshot read before the update stays without the
        // key, and the committed result rejects writes with IllegalStateException.
        val stored = store.context.dataStore.updateData(UpdateCompletion(EditPreferences { it.set(SettingsKeys.VALUE, "ur") }))
        assertEquals(PreferenceItem("ur"), store.item.first())
        assertNull(before[SettingsKeys.VALUE])
        assertThrows(IllegalStateException::class.java) { (stored as MutablePreferences)[SettingsKeys.VALUE] = "later" }
    }

    @Test
    fun stateCollectorHandsItsCallbackToTheStore() = runBlocking<Unit> {
        val repository = StateRepository()
        val seen = mutableListOf<Any?>()
        // Unconfined starts the collector at once on this thread, so it has seen the initial null
        // before the value changes.
        val job = launch(Dispatchers.Unconfined) { StateCollector(repository, StateCallback { seen += it }).collect() }
        repository.store.value = "ready"
        job.cancel()
        // The callback saw the initial value and then the update, in that order.
        assertEquals(listOf(null, "ready"), seen)
        assertFalse(job.isActive)
    }
}
