/*
 * Holds the single string key under which the settings value is stored.
 */
package app.settings

import androidx.datastore.preferences.core.stringPreferencesKey

object SettingsKeys {
    val VALUE = stringPreferencesKey("value")
}
