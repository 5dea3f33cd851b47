package app.callback

import kotlinx.coroutines.flow.FlowCollector

/** Receives each state the store holds. */
class StateCallback(private val onState: (Any?) -> Unit) : FlowCollector<Any?> {
    /**
     * Calls onState for every emitted value, null included, in the order they are emitted.
     */
    override suspend fun emit(value: Any?) = onState(value)
}
