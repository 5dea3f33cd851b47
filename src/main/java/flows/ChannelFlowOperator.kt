package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** A channel flow over the upstream flow (kotlinx's ChannelFlowOperator keeps its flow protected). */
class ChannelFlowOperator(
    val flow: Flow<Any?>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow(context, capacity, onBufferOverflow) {
    /**
     * Each upstream value is sent into the producer's channel, and send suspends while the buffer
     * is full.
     */
    override suspend fun collectTo(scope: ProducerScope<Any?>) = OperatorFlowCollect(this).invoke(FlowCollector { scope.send(it) })
}
