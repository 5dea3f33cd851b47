/*
 * A ResultBase for failures; the message-only constructor passes flag 2, so it holds no value.
 */
package app.data.result;

import java.util.List;

public final class ErrorResult extends ResultBase {
    public ErrorResult(String message) {
        super(null, message, 2);
    }

    public ErrorResult(List value, String message, int flags) {
        super(value, message, flags);
    }
}
