/*
 * One-element immutable set made by construct(); its element is never null there, because
 * construct() rejects null.
 */
package consent.form;

import java.util.Iterator;

import util.Strings;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final int copyInto(Object[] destination) {
        destination[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // element.equals(null) is false, so contains(null) returns false without a separate check.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Matches the one-element hash sum that RegularImmutableSet stores, so hashes stay
        // consistent.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final String toString() {
        // Prints like a list, e.g. [x].
        return Strings.join("[", this.element.toString(), "]");
    }
}
