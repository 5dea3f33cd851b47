package app.stateflow

import app.callback.StateCallback

class StateCollector(
    val repository: StateRepository,
    val callback: StateCallback,
) {

    suspend fun collect(): Any? {
        // Hands the callback every state the store holds, until cancelled.
        return repository.store.collect(callback)
    }
}
