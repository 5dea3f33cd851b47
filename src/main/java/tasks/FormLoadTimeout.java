package tasks;

import consent.form.CallbackPair;
import consent.form.ConsentForm;
import consent.form.FormException;

/** The form load timeout: a form still waiting for its page is reported as timed out. */
public final class FormLoadTimeout implements Runnable {
  public final ConsentForm form;

  public FormLoadTimeout(int kind, ConsentForm form) {
    this.form = form;
  }

  @Override
  public final void run() {
    // getAndSet(null) takes the callbacks at most once, so whoever empties the slot first is the
    // only one to answer them.
    CallbackPair callbacks = (CallbackPair) form.pendingCallbacks.getAndSet(null);
    if (callbacks != null) {
      // A timeout is reported with code 4.
      callbacks.onError(new FormException("Web view timed out.", 4).log());
    }
  }
}
