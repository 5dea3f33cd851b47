package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The settings kept in the "settings" preferences DataStore. */
class SettingsStore(val context: Context) {
    /** The stored value, each time the settings change. */
    val item: Flow<PreferenceItem> = flow { context.dataStore.data.collect(PreferenceCollector(this, this@SettingsStore)) }

    suspend fun removeString(key: String) = RemoveStringSetting(this, key).run()

    companion object {
        // The delegate gives one DataStore per process for the file "settings"; a second active
        // DataStore on the same file fails.
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
    }
}
