package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class EditPreferences(
    private val transform: suspend (MutablePreferences) -> Unit,
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        // Edit a copy so the incoming preferences stay unchanged.
        // The copy starts uncommitted, and LinkedHashMap keeps the original key order.
        val result = preferences.toMutablePreferences()
        // transform edits result in place; nothing it returns is used.
        transform(result)
        return result
    }
}
