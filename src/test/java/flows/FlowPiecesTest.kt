/*
 * Coroutine tests of flow internals. ChannelFlowOperator must deliver upstream values in order,
 * whatever its buffer, and pass an upstream error to the collector. CollectorEmit forwards each
 * value, null included. AbstractSharedFlow.freeSlot clears a slot and resets the index once no
 * collectors remain.
 */
package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class FlowPiecesTest {
    @Test
    fun channelFlowOverUpstreamDeliversEveryValueInOrder() = runBlocking {
        // -3 (the default buffer) must reach the channel as -2: Channel(-3) would throw.
        val operator = ChannelFlowOperator(flowOf(1, 2, 3), EmptyCoroutineContext, -3, BufferOverflow.SUSPEND)
        assertEquals(listOf<Any?>(1, 2, 3), operator.toList())
        // A zero-capacity channel still hands over both values in order.
        val rendezvous = ChannelFlowOperator(flowOf("a", "b"), EmptyCoroutineContext, Channel.RENDEZVOUS, BufferOverflow.SUSPEND)
        assertEquals(listOf<Any?>("a", "b"), rendezvous.toList())
    }

    @Test
    fun producerFailureReachesTheCollector() {
        // One value is emitted, then the upstream throws; collect must rethrow that same error.
        val failing = ChannelFlowOperator(flow { emit(1); error("upstream failed") }, EmptyCoroutineContext, 4, BufferOverflow.SUSPEND)
        val error = runCatching { runBlocking { failing.collect {} } }.exceptionOrNull()
        assertEquals("upstream failed", error?.message)
    }

    @Test
    fun emitterSendsEachValueDownstream() = runBlocking {
        val seen = mutableListOf<Any?>()
        // Invoking the wrapper passes the value straight to the collector.
        val emit = CollectorEmit(FlowCollector { seen += it })
        emit("x")
        emit(null)
        assertEquals(listOf("x", null), seen)
    }

    @Test
    fun freeingASlotClearsItAndResetsTheIndexWhenNoneIsUsed() {
        val flow = object : AbstractSharedFlow() {}
        // Counters are set by hand: freeing one of two slots clears its state and leaves nextIndex
        // at 5. Freeing the last one resets nextIndex to 0.
        flow.nCollectors = 2
        flow.nextIndex = 5
        val slot = StateFlowSlot().apply { _state = "waiting" }
        flow.freeSlot(slot)
        assertNull(slot._state)
        assertEquals(1 to 5, flow.nCollectors to flow.nextIndex)
        flow.freeSlot(StateFlowSlot())
        assertTrue(flow.nCollectors == 0 && flow.nextIndex == 0)
    }
}
