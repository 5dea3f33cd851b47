/*
 * Table-backed immutable set built by ImmutableSet.construct(). contains() probes the
 * open-addressed table, while iteration and copying use the elements array in first-seen order.
 */
package consent.form;

import java.util.Iterator;

public final class RegularImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ELEMENTS = null;
    public static final RegularImmutableSet EMPTY;
    /**
     * Unique elements in first-seen order; the array may be longer than size, so only the first
     * size entries count.
     */
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    /**
     * Equals table.length - 1, and the table length is a power of two.
     */
    public final transient int mask;
    public final transient int size;

    static {
        // Zero-length arrays give EMPTY no elements and no table slots.
        Object[] empty = new Object[0];
        EMPTY = new RegularImmutableSet(0, 0, 0, empty, empty);
    }

    public RegularImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int sizeInternal() {
        return this.size;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    public final RegularList createAsList() {
        int count = this.size;
        if (count == 0) {
            return RegularList.EMPTY;
        }
        return new RegularList(count, this.elements);
    }

    @Override
    public final int copyInto(Object[] destination) {
        int count = this.size;
        System.arraycopy(this.elements, 0, destination, 0, count);
        return count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj != null) {
            Object[] table = this.table;
            // An empty table has no slots, so indexing it with mask 0 would throw.
            if (table.length != 0) {
                // Uses the same hash mixing as construct(); it must match to reach the slot used
                // at insertion.
                int probe = (int) (Integer.rotateLeft((int) (obj.hashCode() * -862048943L), 15) * 461845907L);
                while (true) {
                    int slot = this.mask & probe;
                    Object existing = table[slot];
                    // An empty slot ends the probe, and since tables are never full the loop
                    // always stops.
                    if (existing == null) {
                        return false;
                    }
                    if (existing.equals(obj)) {
                        return true;
                    }
                    probe = slot + 1;
                }
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        BaseImmutableList asList = this.asList;
        // The list view is built on first iteration and then reused; a size of 0 uses the shared
        // empty list.
        if (asList == null) {
            asList = createAsList();
            this.asList = asList;
        }
        return asList.listIterator(0);
    }
}
