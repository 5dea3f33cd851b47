/*
 * Iterator over one value: hasNext() is true until next() returns the value, after which next()
 * throws NoSuchElementException.
 */
package consent.form;

import com.google.android.gms.internal.ads.v01;

import java.util.NoSuchElementException;

public final class SingletonIterator extends v01 {
    public final Object value;
    /**
     * Becomes true on the first next() and is never reset.
     */
    public boolean consumed;

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    public SingletonIterator(Object value) {
        super(2);
        this.value = value;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.value;
    }
}
