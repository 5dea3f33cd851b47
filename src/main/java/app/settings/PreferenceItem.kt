package app.settings

/** The settings value as the app reads it; null when it is not set. */
data class PreferenceItem(val value: String?)
