package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class UpdateCompletion(
    private val block: suspend (Preferences) -> Preferences,
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        // The block must return a MutablePreferences, otherwise the cast below throws
        // ClassCastException.
        val result = block(preferences)
        // Mark the transformed preferences as committed
        return (result as MutablePreferences).toPreferences()
    }
}
