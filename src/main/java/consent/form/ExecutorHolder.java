/*
 * Exposes a BackgroundExecutor through a plain Executor field for code that takes one.
 */
package consent.form;

import java.util.concurrent.Executor;

/** Holder for an executor. */
public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(BackgroundExecutor executor) {
        this.executor = executor;
    }
}
