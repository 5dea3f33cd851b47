/*
 * Gives the immutable lists their List behaviour on top of the subclass's size and get: iteration
 * goes through IndexedListIterator, searches and sublists work on a toArray copy, and the four
 * index-based mutators throw UnsupportedOperationException.
 */
package consent.form;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Base of the immutable lists (as Guava's ImmutableList): read by index, never changed.
 */
public abstract class BaseImmutableList extends BaseImmutableCollection implements List {
    /**
     * Shared iterator over an empty list, positioned at 0.
     */
    public static final IndexedListIterator EMPTY_ITERATOR = new IndexedListIterator(Collections.emptyList(), 0);

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public IndexedListIterator listIterator(int index) {
        return new IndexedListIterator(this, index);
    }

    @Override
    public int indexOf(Object obj) {
        // toArray copies the whole list first, so each search costs a full copy plus a linear
        // scan; matching uses equals and allows null.
        return Arrays.asList(toArray()).indexOf(obj);
    }

    @Override
    public int lastIndexOf(Object obj) {
        return Arrays.asList(toArray()).lastIndexOf(obj);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // The sublist comes from a copy and is wrapped unmodifiable, so it does not track this
        // list; a bad range throws IndexOutOfBoundsException.
        return Collections.unmodifiableList(Arrays.asList(toArray()).subList(fromIndex, toIndex));
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException();
    }
}
