package flows

import kotlinx.coroutines.channels.ProducerScope

/**
 * Serves as the producer's body in ChannelFlowCollect.
 */
class ChannelFlowCollectTo(
    val channelFlow: ChannelFlow,
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        // Only forwards the scope. All the work happens in channelFlow.collectTo.
        channelFlow.collectTo(scope)
    }
}
