/*
 * JUnit checks on small ads classes, tested only through their observable results. A setter
 * runnable completes its owner only while the owner's v field still points at that setter.
 * Providers either return a wrapped value or throw on a null id. Wrapping depends on an int mode
 * argument, and e() accepts only a dl1.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.concurrent.futures.ResolvableFuture;

import org.junit.Test;

public class AdsPiecesTest {
    @Test
    public void setFutureCompletesItsOwnerOnceAndOnlyWhileRegistered() {
        s11 owner = new s11();
        ResolvableFuture<String> source = ResolvableFuture.create();
        source.set("value");
        // Built before owner.v refers to it, so its run() must leave owner.v unchanged (null).
        l11 stale = new l11(owner, source);
        stale.run();
        assertEquals("unregistered setter leaves the owner alone", null, owner.v);
        l11 setter = new l11(owner, source);
        owner.v = setter;
        setter.run();
        assertEquals("value", owner.v);
        // Once owner.v holds something else, running the same setter again changes nothing; it
        // completes its owner at most once.
        owner.v = "other";
        setter.run();
        assertEquals("other", owner.v);
    }

    @Test
    public void providersAndConstants() {
        assertEquals("UTF-8", ll.a.name());
        assertEquals(0, ll.b.v);
        assertSame(a0_2.z, ll.c);

        assertEquals("app-id", new oo0(new go0("app-id")).g());
        // A null id makes g() throw NullPointerException rather than return null.
        assertThrows(NullPointerException.class, () -> new oo0(new go0(null)).g());

        h50 listener = new h50() {};
        // With mode 0 the listener comes back wrapped in an n60 with an executor. A null listener
        // is replaced by an m00 instance. With mode 1 the listener itself (or null) is returned
        // unwrapped.
        n60 wrapped = (n60) new o00(new n00(listener), 0).g();
        assertSame(listener, wrapped.listener);
        assertSame(at.f, wrapped.executor);
        assertEquals(m00.class, ((n60) new o00(new n00(null), 0).g()).listener.getClass());
        assertSame(listener, new o00(new n00(listener), 1).g());
        assertEquals(null, new o00(new n00(null), 1).g());

        new ll1().e(new dl1());
        // Any argument that is not a dl1 fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> new ll1().e("not a dl1"));
    }
}
