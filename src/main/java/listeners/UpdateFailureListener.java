package listeners;

import errors.FormError;

/** Told when the consent information could not be updated. */
public interface UpdateFailureListener {
  /**
   * ConsentInfoUpdateTask calls this on the main thread when the request failed.
   */
  void onConsentInfoUpdateFailure(FormError error);
}
