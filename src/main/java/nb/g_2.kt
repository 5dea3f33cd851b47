package nb

import kotlinx.coroutines.flow.FlowCollector

class g_2(
    val x: h_2,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Forwards the collector to x.y. Nothing is collected here.
        x.y.collect(collector)
    }
}
