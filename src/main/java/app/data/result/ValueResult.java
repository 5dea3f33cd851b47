/*
 * A ResultBase that carries a list of values, passing flags straight through.
 */
package app.data.result;

import java.util.List;

public final class ValueResult extends ResultBase {
    public ValueResult(List value, String message, int flags) {
        super(value, message, flags);
    }
}
