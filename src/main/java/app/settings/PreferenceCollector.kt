/*
 * Turns each DataStore preferences snapshot into a PreferenceItem that holds the
 * SettingsKeys.VALUE entry, and passes it to the delegate collector.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceCollector(private val delegate: FlowCollector<PreferenceItem>, private val owner: SettingsStore) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        delegate.emit(PreferenceItem(value[SettingsKeys.VALUE]))
    }
}
