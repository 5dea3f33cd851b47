/*
 * Checks the toArray and toArrayInto extensions, including collections whose reported size and
 * iterator length disagree. toArray returns the shared EMPTY_ARRAY when nothing is iterated;
 * otherwise it returns an array sized to what the iterator yields. toArrayInto fills the given
 * array when it fits and allocates a new one of the same component type when it doesn't.
 */
package collection_utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionArraysTest {
    /** A collection whose size and iterator disagree, as one that changes while it is copied. */
    private class Skewed(override val size: Int, private val items: List<Any?>) : AbstractCollection<Any?>() {
        override fun iterator() = items.iterator()
    }

    @Test
    fun toArrayCopiesAndTrims() {
        assertSame(EMPTY_ARRAY, emptyList<Any>().toArray())
        // The size claims 3 but nothing iterates, which still gives the shared empty instance.
        assertSame(EMPTY_ARRAY, Skewed(3, emptyList()).toArray())
        assertArrayEquals(arrayOf<Any?>("a", "b"), listOf("a", "b").toArray())
        // Size 4 with one item is trimmed to one element; size 2 with 25 items grows to hold all
        // 25.
        assertArrayEquals(arrayOf<Any?>("a"), Skewed(4, listOf("a")).toArray())
        val many = (1..25).toList()
        assertArrayEquals(many.toTypedArray<Any?>(), Skewed(2, many).toArray())
    }

    @Test
    fun toArrayIntoUsesTheGivenArrayWhenItFits() {
        val given = arrayOf<Any?>("x", "y", "z", "w")
        assertSame(given, listOf("a", "b").toArrayInto(given))
        // The slot right after the last element becomes null, and later slots keep their old
        // values.
        assertArrayEquals(arrayOf<Any?>("a", "b", null, "w"), given)

        val exact = arrayOfNulls<Any?>(2)
        assertSame(exact, listOf("a", "b").toArrayInto(exact))
        assertArrayEquals(arrayOf<Any?>("a", "b"), exact)

        val empty = arrayOf<Any?>("x", "y")
        assertSame(empty, emptyList<Any>().toArrayInto(empty))
        assertNull(empty[0])
        val none = arrayOf<Any?>("x")
        // An empty iteration nulls only slot 0 of the given array.
        assertSame(none, Skewed(2, emptyList()).toArrayInto(none))
        assertNull(none[0])
    }

    @Test
    fun toArrayIntoAllocatesWhenTooSmallOrTheIteratorRunsLong() {
        val small = arrayOfNulls<String>(1)
        @Suppress("UNCHECKED_CAST")
        val out = listOf("a", "b", "c").toArrayInto(small as Array<Any?>)
        assertNotSame(small, out)
        // The new array keeps the given array's runtime component type, String here.
        assertSame(String::class.java, out.javaClass.componentType)
        assertArrayEquals(arrayOf<Any?>("a", "b", "c"), out)

        val given = arrayOfNulls<Any?>(2)
        val longer = Skewed(2, listOf("a", "b", "c"))
        // The given array fits the reported size of 2, yet the third item forces a new array.
        val grown = longer.toArrayInto(given)
        assertNotSame(given, grown)
        assertArrayEquals(arrayOf<Any?>("a", "b", "c"), grown)
    }
}
