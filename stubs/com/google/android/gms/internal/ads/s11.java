package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Stand-in for GMA's shaded future base (Guava's AbstractFuture): a value slot v that holds a
 * pending setter (l11) until it is swapped, once, for the value; waiters are woken on completion.
 */
public class s11 {
    public volatile Object v;
    public static final Cas A = new Cas();

    /** The compare-and-set on a future's value slot. */
    public static final class Cas {
        private static final AtomicReferenceFieldUpdater<s11, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(s11.class, Object.class, "v");

        public boolean U(s11 owner, Object expect, Object update) {
            return VALUE.compareAndSet(owner, expect, update);
        }
    }

    /** The value a completed future ends with: its result, or the cause of its failure. */
    public static Object h(ListenableFuture<?> future) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (ExecutionException e) {
                    return e.getCause();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Completes the owner: wakes the threads waiting on it. */
    public static void o(s11 owner, boolean callInterruptibly) {
        synchronized (owner) {
            // This only wakes monitor waiters; Guava's AbstractFuture also runs added listeners,
            // which this stub never does.
            owner.notifyAll();
        }
    }
}
