/*
 * JUnit checks of ImmutableSet and its parts. construct() returns the shared empty set, a
 * singleton or a regular set, and drops duplicates in first-seen order. The tests compare equality
 * and hash with java.util sets both ways. They check table sizing against its cap, and
 * RegularList's index bounds and iterators.
 */
package consent.form;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ImmutableSetTest {
    /**
     * Collects elements in iteration order so order can be asserted, not just membership.
     */
    private static Object[] elementsOf(ImmutableSet set) {
        ArrayList<Object> seen = new ArrayList<>();
        set.iterator().forEachRemaining(seen::add);
        return seen.toArray();
    }

    @Test
    public void constructPicksEmptySingleOrRegularAndDropsDuplicatesInFirstSeenOrder() {
        // A count of 0 returns the one shared EMPTY instance.
        assertSame(RegularImmutableSet.EMPTY, ImmutableSet.construct(0));
        assertEquals(0, elementsOf(RegularImmutableSet.EMPTY).length);
        assertTrue(ImmutableSet.construct(1, "a") instanceof SingletonImmutableSet);
        // Three equal elements collapse to a singleton, since only one distinct value remains.
        assertTrue(ImmutableSet.construct(3, "a", "a", "a") instanceof SingletonImmutableSet);

        // Keeping first occurrences, b, a, b, c, a becomes b, a, c.
        Object[] input = {"b", "a", "b", "c", "a"};
        ImmutableSet set = ImmutableSet.construct(5, input);
        assertTrue(set instanceof RegularImmutableSet);
        assertArrayEquals(new Object[] {"b", "a", "c"}, elementsOf(set));
        assertEquals(3, set.size());
        assertTrue(set.contains("c") && !set.contains("d") && !set.contains(null));
        // The hash is the sum of element hashes, so it matches any java.util.Set with the same
        // elements.
        assertEquals("b".hashCode() + "a".hashCode() + "c".hashCode(), set.hashCode());
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), set);
        assertEquals(set, new HashSet<>(Arrays.asList("c", "b", "a")));
        assertEquals(set, ImmutableSet.construct(3, "c", "a", "b"));
        assertNotEquals(set, ImmutableSet.construct(3, "c", "a", "x"));
        assertNotEquals(set, new HashSet<>(Arrays.asList("a", "b")));

        ImmutableSet single = ImmutableSet.construct(1, "x");
        assertTrue(single.contains("x") && !single.contains("y"));
        assertEquals("x".hashCode(), single.hashCode());
        assertEquals(new HashSet<>(Arrays.asList("x")), single);
        assertEquals("[x]", single.toString());

        // A null element fails with its position in the message, here index 2.
        NullPointerException e = assertThrows(NullPointerException.class, () -> ImmutableSet.construct(3, "a", "b", null));
        assertEquals("at index 2", e.getMessage());
    }

    @Test
    public void tableSizeKeepsLoadUnderSeventyPercentUpToTheCap() {
        // The table is the smallest power of two that keeps the load under 0.7. 5 fits in 8
        // (0.625), 6 does not (0.75) and needs 16. 751619276 is just under 0.7 × 2^30 and gets the
        // 2^30 cap; 2^30 elements exceed it and throw.
        assertEquals(4, ImmutableSet.chooseTableSize(2));
        assertEquals(8, ImmutableSet.chooseTableSize(5));
        assertEquals(16, ImmutableSet.chooseTableSize(6));
        assertEquals(1 << 30, ImmutableSet.chooseTableSize(751619276));
        assertThrows(IllegalArgumentException.class, () -> ImmutableSet.chooseTableSize(1 << 30));
    }

    @Test
    public void listChecksIndexAgainstSizeAndIteratorsEndAfterTheirElements() {
        // Size 2 over a three-slot array: get(2) must fail although the array holds "c".
        RegularList list = new RegularList(2, new Object[] {"a", "b", "c"});
        assertEquals("b", list.get(1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(-1));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<Object>(list));

        Iterator single = ImmutableSet.construct(1, "x").iterator();
        assertEquals("x", single.next());
        assertFalse(single.hasNext());
        assertThrows(NoSuchElementException.class, single::next);
        // The iterator is read-only; remove() is unsupported.
        assertThrows(UnsupportedOperationException.class, single::remove);
    }
}
