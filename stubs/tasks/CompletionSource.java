package tasks;

import java.util.concurrent.CompletableFuture;

/** Stand-in for play-services-tasks' TaskCompletionSource, on the JDK's CompletableFuture. */
public class CompletionSource extends CompletableFuture<Object> {
    public void setResult(Object result) {
        // A repeat is ignored here, while TaskCompletionSource throws.
        complete(result);
    }

    public void setError(Exception error) {
        completeExceptionally(error);
    }
}
