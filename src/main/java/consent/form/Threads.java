/*
 * Shared threading helpers: one handler posting to the main looper, one background executor, and a
 * check that throws unless the caller is on the main thread.
 */
package consent.form;

import android.os.Handler;
import android.os.Looper;

/** The consent module's main-thread handler and background executor. */
public final class Threads {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor();

  private Threads() {}

  public static void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Must be called from the main thread.");
    }
  }
}
