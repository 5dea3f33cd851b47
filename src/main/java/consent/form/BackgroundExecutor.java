package consent.form;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the consent module's background work, one task at a time. */
public final class BackgroundExecutor implements Executor {
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  /**
   * One thread, so tasks run in submission order and never overlap.
   */
  @Override
  public final void execute(Runnable command) {
    executor.execute(command);
  }
}
