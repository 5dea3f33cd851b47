package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.newCoroutineContext

/**
 * Adapts ChannelFlow.collect: it builds the channel, starts the producer and drains the channel
 * into the collector.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
class ChannelFlowCollect(
    val collector: FlowCollector<Any?>,
    val channelFlow: ChannelFlow,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // -3 (kotlinx's internal OPTIONAL_CHANNEL) is passed on as BUFFERED
        val capacity = if (channelFlow.capacity == -3) Channel.BUFFERED else channelFlow.capacity
        val channel = Channel<Any?>(
            capacity,
            channelFlow.onBufferOverflow
        )
        // Merges the flow's context into the collector's scope, so the producer is a child of that
        // scope and is cancelled with it.
        val context = scope.newCoroutineContext(channelFlow.context)
        // ATOMIC start schedules the producer so that it cannot be cancelled before it begins, so
        // collectTo always starts.
        val producer = ProducerCoroutine(context, channel)
        // The producer is started with ChannelFlowCollectTo, which passes it on to channelFlow.collectTo.
        producer.start(CoroutineStart.ATOMIC, producer, ChannelFlowCollectTo(channelFlow))
        // Hands the producer's channel to the collector, consuming it.
        collector.emitAll(channel)
    }
}
