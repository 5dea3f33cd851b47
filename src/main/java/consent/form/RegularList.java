/*
 * Read-only list view over the first size entries of an array that may be longer;
 * RegularImmutableSet iterates through it.
 */
package consent.form;

import com.google.android.gms.internal.ads.pr0;

public final class RegularList extends BaseImmutableList {
    public static final RegularList EMPTY = new RegularList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int size;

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

    public RegularList(int size, Object[] elements) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        pr0.Z0(index, this.size);
        Object element = this.elements[index];
        // A null entry makes getClass() throw NullPointerException rather than return null.
        element.getClass();
        return element;
    }

    @Override
    public final int copyInto(Object[] destination) {
        // Copies only size entries and ignores any spare array slots.
        int count = this.size;
        System.arraycopy(this.elements, 0, destination, 0, count);
        return count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
