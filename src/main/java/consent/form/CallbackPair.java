/*
 * Bundles one success listener and one failure listener into a single object that is both: show()
 * goes to the first and onError() to the second. ConsentForm.loadForm() keeps one in
 * pendingCallbacks.
 */
package consent.form;

import consentapi.FormLoadFailureListener;
import consentapi.FormLoadSuccessListener;
import errors.FormError;

/** Holder for form load callbacks. */
public final class CallbackPair implements FormLoadSuccessListener, FormLoadFailureListener {
  public final FormLoadSuccessListener shown;
  public final FormLoadFailureListener failed;

  public CallbackPair(FormLoadSuccessListener shown, FormLoadFailureListener failed) {
    this.shown = shown;
    this.failed = failed;
  }

  @Override
  public final void show(ConsentForm form) {
    shown.show(form);
  }

  @Override
  public final void onError(FormError error) {
    failed.onError(error);
  }
}
