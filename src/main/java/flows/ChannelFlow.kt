package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * A flow whose values a producer coroutine sends through a channel (kotlinx's ChannelFlow keeps
 * collectTo protected): context is the producer's, capacity the channel's (-3 for the default buffer),
 * onBufferOverflow what a full buffer does.
 */
abstract class ChannelFlow(
    val context: CoroutineContext,
    val capacity: Int,
    val onBufferOverflow: BufferOverflow,
) : Flow<Any?> {
    /** Sends this flow's values into the producer's channel. */
    abstract suspend fun collectTo(scope: ProducerScope<Any?>)

    /**
     * Every collect starts its own producer and channel, so each collector runs collectTo again
     * from the start.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = coroutineScope(ChannelFlowCollect(collector, this))
}
