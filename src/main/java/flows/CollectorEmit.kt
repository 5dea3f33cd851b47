package flows

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a collector to a suspending function of one value.
 */
class CollectorEmit(
    val collector: FlowCollector<Any?>,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        // Each value goes straight to collector.emit, one call per value.
        collector.emit(value)
    }
}
