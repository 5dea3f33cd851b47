/*
 * Deletes the string entry named by key from the DataStore reached through the owner's context,
 * and suspends until the edit completes; an absent key changes nothing.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class RemoveStringSetting(private val owner: SettingsStore, private val key: String) {
    suspend fun run() {
        val datastore: DataStore<Preferences> = with(SettingsStore) { owner.context.dataStore }
        datastore.edit {
            it.remove(stringPreferencesKey(key))
        }
    }
}
