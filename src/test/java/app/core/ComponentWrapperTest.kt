/*
 * Tests ComponentWrapper through Wrapper, a minimal subclass whose three overridden hooks return
 * fixed values. They check how isRtl chooses between a SequenceChecker's answer and a fallback
 * flag, and which arguments it rejects; that offerIfRoom stops an ArrayDeque target at 20 items;
 * and how the service getters read a ServiceHub target, some giving null and others throwing while
 * the service is unset.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import pool.PooledItem
import services.EngineService
import services.ServiceHub
import services.StateService
import sessions.IndexedSession
import sessions.SessionSource
import java.util.ArrayDeque

class ComponentWrapperTest {
    private open class Wrapper(target: Any?) : ComponentWrapper(target) {
        override fun isEnabled() = true
        override fun readValue(item: Any?) = 0f
        override fun writeValue(item: Any?, value: Float) {}
    }

    @Test
    fun isRtlAnswersFromTheCheckerOrTheFlag() {
        val rtlDefault = FlaggedWrapper(BasicSequenceChecker(), true)
        assertTrue(rtlDefault.isRtl("abc \u05D0", 3))
        // Digits carry no direction, so the Latin letters decide and the answer is false.
        assertFalse(rtlDefault.isRtl("123 abc", 0))
        assertTrue("no strong character: the flag", rtlDefault.isRtl("123", 0))
        assertFalse(FlaggedWrapper(BasicSequenceChecker(), false).isRtl("", 0))
        assertTrue("no checker: the flag", FlaggedWrapper(null, true).isRtl("abc", 0))
        // A custom checker's code is mapped: 1 gives false and 7 gives true, whatever the text.
        assertFalse(Wrapper(SequenceChecker { _, _ -> 1 }).isRtl("x", 1))
        assertTrue(Wrapper(SequenceChecker { _, _ -> 7 }).isRtl("x", 0))
        // An index past the end, a negative index and null text are each rejected.
        assertThrows(IllegalArgumentException::class.java) { rtlDefault.isRtl("ab", 3) }
        assertThrows(IllegalArgumentException::class.java) { rtlDefault.isRtl("ab", -1) }
        assertThrows(IllegalArgumentException::class.java) { rtlDefault.isRtl(null, 0) }
    }

    @Test
    fun offerIfRoomKeepsAtMostTwenty() {
        val pool = ArrayDeque<PooledItem>()
        val wrapper = Wrapper(pool)
        // One offer more than the cap, and the deque still holds only 20.
        repeat(21) { wrapper.offerIfRoom(object : PooledItem {}) }
        assertEquals(20, pool.size)
    }

    @Test
    fun serviceGettersCheckEngineConfigQueueAndStateAndSessionsUseTheTarget() {
        val hub = ServiceHub()
        val wrapper = object : Wrapper(hub) {}
        assertNull("unchecked getters hand out null", wrapper.storage)
        assertNull(wrapper.settings)
        // With the hub empty these four getters throw instead of returning null.
        assertThrows(NullPointerException::class.java) { wrapper.engine }
        assertThrows(NullPointerException::class.java) { wrapper.config }
        assertThrows(NullPointerException::class.java) { wrapper.requestQueue }
        assertThrows(NullPointerException::class.java) { wrapper.state }
        var stopped = false
        hub.engine = EngineService { stopped = true }
        hub.state = object : StateService {}
        assertSame(hub.engine, wrapper.engine)
        assertSame(hub.state, wrapper.state)
        // shutdown reaches the hub's engine, whose lambda records the stop.
        wrapper.shutdown()
        assertTrue(stopped)

        val source = object : SessionSource {}
        // Even with a null argument, createSession gives an IndexedSession of kind 2 bound to the
        // wrapper's target.
        val session = Wrapper(source).createSession(null) as IndexedSession
        assertEquals(2, session.kind)
        assertSame(source, session.source)
    }
}
