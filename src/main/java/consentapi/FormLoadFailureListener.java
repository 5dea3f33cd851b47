package consentapi;

import errors.FormError;

/** Told when a consent form failed to load or show. */
public interface FormLoadFailureListener {
  /**
   * The error carries one of the codes FormError lists.
   */
  void onError(FormError error);
}
