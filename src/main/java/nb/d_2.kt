package nb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.newCoroutineContext

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
class d_2(
    val x: FlowCollector<Any?>,
    val y: f_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // -3 is passed on as -2
        val capacity = if (y.w == -3) -2 else y.w
        val channel = Channel<Any?>(
            capacity,
            y.x
        )
        val context = scope.newCoroutineContext(y.v)
        val producer = lb.n_2(context, channel)
        // The producer is started with e_2, which passes it on to y.c.
        producer.start(CoroutineStart.ATOMIC, producer, e_2(y))
        // Hands the producer's channel to the collector x, consuming it.
        x.emitAll(channel)
    }
}
