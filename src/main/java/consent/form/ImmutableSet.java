/*
 * ImmutableSet is the base for immutable hash sets. construct() removes duplicates by placing
 * elements in an open-addressed table, then returns an empty, singleton or table-backed set.
 * equals() compares sets by content. chooseTableSize() keeps tables a power of two in size and at
 * most 70% full, and RegularImmutableSet.contains() relies on this to stop at an empty slot.
 */
package consent.form;

import java.util.Arrays;
import java.util.Set;

import util.Strings;

public abstract class ImmutableSet extends BaseImmutableCollection implements Set {
    public transient BaseImmutableList asList;

    /**
     * Returns the first doubled power of two whose 70% reaches the size: 5 gives 8 (8*0.7=5.6),
     * and sizes 0 to 2 give 4.
     */
    public static int chooseTableSize(int setSize) {
        int max = Math.max(setSize, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            while (true) {
                highestOneBit += highestOneBit;
                if (highestOneBit * 0.7d >= max) {
                    return highestOneBit;
                }
            }
        } else {
            // At or above the loop's limit the table is capped at 2^30 slots; sizes of 2^30 or
            // more cannot fit and throw.
            if (max >= 1073741824) {
                throw new IllegalArgumentException("collection too large");
            }
            return 1073741824;
        }
    }

    /**
     * Removes duplicates among the first count elements in place. Unique elements move to the
     * front of the caller's array in first-seen order and the rest are nulled. A null throws
     * NullPointerException naming its index.
     */
    public static ImmutableSet construct(int count, Object... elements) {
        if (count == 0) {
            return RegularImmutableSet.EMPTY;
        }
        if (count != 1) {
            int tableSize = chooseTableSize(count);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashSum = 0;
            int uniqueCount = 0;
            for (int index = 0; index < count; index++) {
                Object element = elements[index];
                if (element == null) {
                    throw new NullPointerException(Strings.appendInt("at index ", index));
                }
                int hashCode = element.hashCode();
                // Spread the hash bits before probing the table.
                int probe = (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
                // Linear probing: an equal element ends the search as a duplicate, and an empty
                // slot takes the new element. The hash mixing above must match
                // RegularImmutableSet.contains().
                while (true) {
                    int slot = probe & mask;
                    Object existing = table[slot];
                    if (existing != null) {
                        if (existing.equals(element)) {
                            break;
                        }
                        probe++;
                    } else {
                        elements[uniqueCount] = element;
                        table[slot] = element;
                        // Only unique hash codes are added, giving the sum that the Set hashCode
                        // contract requires.
                        hashSum += hashCode;
                        uniqueCount++;
                        break;
                    }
                }
            }
            Arrays.fill(elements, uniqueCount, count, null);
            if (uniqueCount == 1) {
                Object single = elements[0];
                single.getClass();
                return new SingletonImmutableSet(single);
            }
            // Rebuilds with a smaller table when duplicates left it more than twice too big. E.g.
            // [a, b, a] gets a table of 8, and keeps it because chooseTableSize(2)=4 is not below
            // 8/2=4.
            if (chooseTableSize(uniqueCount) < tableSize / 2) {
                return construct(uniqueCount, elements);
            }
            // Very small results get a trimmed array; otherwise elements may be longer than
            // uniqueCount.
            if (uniqueCount < 3) {
                elements = Arrays.copyOf(elements, uniqueCount);
            }
            return new RegularImmutableSet(hashSum, mask, uniqueCount, elements, table);
        }
        // getClass() throws NullPointerException when the single element is null.
        Object only = elements[0];
        only.getClass();
        return new SingletonImmutableSet(only);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fast reject: two table-backed sets with different stored hashes cannot be equal.
        if ((obj instanceof ImmutableSet) && (this instanceof RegularImmutableSet)) {
            ImmutableSet immutableSet = (ImmutableSet) obj;
            immutableSet.getClass();
            if ((immutableSet instanceof RegularImmutableSet) && hashCode() != obj.hashCode()) {
                return false;
            }
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public abstract int hashCode();
}
