package flows

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the upstream collection for ChannelFlowOperator.collectTo.
 */
class OperatorFlowCollect(
    val operator: ChannelFlowOperator,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Forwards the collector to operator.flow. Nothing is collected here.
        operator.flow.collect(collector)
    }
}
