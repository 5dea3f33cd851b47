package app.datastore

import androidx.datastore.preferences.core.Preferences
import java.util.Collections
import java.util.LinkedHashMap

class EditPreferences(
    private val transform: suspend (PreferencesState) -> Unit,
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        // Edit a copy so the incoming preferences stay unchanged.
        val map = Collections.unmodifiableMap((preferences as PreferencesState).preferencesMap)
        // The copy starts uncommitted, and LinkedHashMap keeps the original key order.
        val result = PreferencesState(LinkedHashMap(map), false)
        // transform edits result in place; nothing it returns is used.
        transform(result)
        return result
    }
}
