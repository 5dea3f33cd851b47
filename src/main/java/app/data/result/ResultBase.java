package app.data.result;

import java.util.List;

/**
 * Flags are bits. A value of 3 clears the message and drops the value.
 */
public abstract class ResultBase {
    public final String message;
    public final Object value;

    // Flag bit 1 replaces the message with "", bit 2 drops the value
    public ResultBase(List value, String message, int flags) {
        this.value = (flags & 2) != 0 ? null : value;
        this.message = (flags & 1) != 0 ? "" : message;
    }
}
