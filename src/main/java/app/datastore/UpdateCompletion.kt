package app.datastore

import androidx.datastore.preferences.core.Preferences

class UpdateCompletion(
    private val block: suspend (Preferences) -> Preferences,
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        // The block must return a PreferencesState, otherwise the cast below throws
        // ClassCastException.
        val result = block(preferences)
        // Mark the transformed preferences as committed
        (result as PreferencesState).committed.set(true)
        return result
    }
}
