package nb

import kotlinx.coroutines.flow.FlowCollector

class t_2(
    val x: FlowCollector<Any?>,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        // Each value goes straight to x.emit, one call per value.
        x.emit(value)
    }
}
