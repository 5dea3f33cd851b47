package app.stateflow

import app.callback.StateCallback

class StateCollector(
    val repository: StateRepository,
    val callback: StateCallback,
) {

    suspend fun collect(): Any? {
        // Returns whatever store.m gives for this callback, which may be null.
        return repository.store.m(callback)
    }
}
