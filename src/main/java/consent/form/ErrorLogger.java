/*
 * Shared failure listener that only writes the error's message to the log at error level, as when
 * DelayedTask's form load fails.
 */
package consent.form;

import android.util.Log;

import consentapi.FormLoadFailureListener;
import errors.FormError;

public final class ErrorLogger implements FormLoadFailureListener {
  public static final ErrorLogger INSTANCE = new ErrorLogger();

  @Override
  public final void onError(FormError error) {
    Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.message);
  }
}
