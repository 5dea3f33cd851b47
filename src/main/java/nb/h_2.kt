package nb

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** A channel flow over the upstream flow y (kotlinx's ChannelFlowOperator is internal). */
class h_2(
    val y: Flow<Any?>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : f_2(context, capacity, onBufferOverflow) {
    override suspend fun c(scope: ProducerScope<Any?>) = g_2(this).invoke(FlowCollector { scope.send(it) })
}
