package nb

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * A flow whose values a producer coroutine sends through a channel (kotlinx's ChannelFlow is
 * internal): v is the producer's context, w the channel capacity (-3 for the default buffer), x
 * what a full buffer does.
 */
abstract class f_2(
    val v: CoroutineContext,
    val w: Int,
    val x: BufferOverflow,
) : Flow<Any?> {
    /** Sends this flow's values into the producer's channel. */
    abstract suspend fun c(scope: ProducerScope<Any?>)

    override suspend fun collect(collector: FlowCollector<Any?>) = coroutineScope(d_2(collector, this))
}
