package app.stateflow

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the current state; collectors get it and every later one. */
class StateRepository {
    /**
     * Starts at null, so a collector gets null before any state is set.
     */
    val store = MutableStateFlow<Any?>(null)
}
