package consent.form;

import java.util.AbstractCollection;

/**
 * Base of the immutable collections (as Guava's ImmutableCollection). A collection backed by an
 * array exposes it through internalArray, sizeInternal and getOffset.
 */
public abstract class BaseImmutableCollection extends AbstractCollection {
    /**
     * Null means no backing array; sizeInternal and getOffset then throw unless a subclass
     * overrides them.
     */
    public Object[] internalArray() {
        return null;
    }

    public int sizeInternal() {
        throw new UnsupportedOperationException();
    }

    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements to the start of destination and returns how many were copied. */
    public abstract int copyInto(Object[] destination);
}
