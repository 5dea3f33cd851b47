package callbacks;

import java.util.concurrent.atomic.AtomicReference;

import consent.form.ConsentForm;
import consentapi.FormLoadSuccessListener;

/** Keeps a loaded form in the cache it was given. */
public final class FormCachingCallback implements FormLoadSuccessListener {
  public final AtomicReference cache;

  public FormCachingCallback(int kind, AtomicReference cache) {
    this.cache = cache;
  }

  @Override
  public final void show(ConsentForm form) {
    // Each loaded form replaces the previous one, so the cache holds only the latest.
    cache.set(form);
  }
}
