package consentapi;

import consent.form.ConsentForm;

/** Told when a consent form has loaded. */
public interface FormLoadSuccessListener {
  /**
   * Called with the form that has loaded.
   */
  void show(ConsentForm form);
}
