/*
 * Adapts a Kotlin Function1 to a LiveData Observer: onChanged forwards each value as it arrives
 * and discards whatever the function returns.
 */
package actions;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that hands each value to the wrapped function.
 */
public final class ObserverHolder implements Observer {
    public final int kind;
    public final Function1 function;

    public ObserverHolder(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
