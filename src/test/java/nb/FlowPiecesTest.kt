package nb

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import mb.x_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class FlowPiecesTest {
    @Test
    fun channelFlowOverUpstreamDeliversEveryValueInOrder() = runBlocking {
        // -3 (the default buffer) must reach the channel as -2: Channel(-3) would throw.
        val operator = h_2(flowOf(1, 2, 3), EmptyCoroutineContext, -3, BufferOverflow.SUSPEND)
        assertEquals(listOf<Any?>(1, 2, 3), operator.toList())
        val rendezvous = h_2(flowOf("a", "b"), EmptyCoroutineContext, Channel.RENDEZVOUS, BufferOverflow.SUSPEND)
        assertEquals(listOf<Any?>("a", "b"), rendezvous.toList())
    }

    @Test
    fun producerFailureReachesTheCollector() {
        val failing = h_2(flow { emit(1); error("upstream failed") }, EmptyCoroutineContext, 4, BufferOverflow.SUSPEND)
        val error = runCatching { runBlocking { failing.collect {} } }.exceptionOrNull()
        assertEquals("upstream failed", error?.message)
    }

    @Test
    fun emitterSendsEachValueDownstream() = runBlocking {
        val seen = mutableListOf<Any?>()
        val emit = t_2(FlowCollector { seen += it })
        emit("x")
        emit(null)
        assertEquals(listOf("x", null), seen)
    }

    @Test
    fun freeingASlotClearsItAndResetsTheIndexWhenNoneIsUsed() {
        val flow = object : b_2() {}
        flow.w = 2
        flow.x = 5
        val slot = x_2().apply { _state = "waiting" }
        flow.c(slot)
        assertNull(slot._state)
        assertEquals(1 to 5, flow.w to flow.x)
        flow.c(x_2())
        assertTrue(flow.w == 0 && flow.x == 0)
    }
}
