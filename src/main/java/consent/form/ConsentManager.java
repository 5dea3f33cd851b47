package consent.form;

import android.app.Activity;

import java.util.concurrent.Executor;

import consentapi.UpdateSuccessListener;
import listeners.UpdateFailureListener;
import requests.ConsentRequestParams;
import requests.RequestRunner;
import runnables.IndexedTask;

/** Consent manager implementation. */
public final class ConsentManager {
  public final Object lock = new Object();
  public final PreferenceStore preferences;
  public final RequestRunner executorHolder;
  public final FormState formLoader;
  public boolean consentGiven = false;

  public ConsentManager(
      PreferenceStore preferences,
      RequestRunner executorHolder,
      FormState formLoader) {
    this.preferences = preferences;
    this.executorHolder = executorHolder;
    this.formLoader = formLoader;
  }

  /**
   * Consent is reported only after a request began; stored status 1 or 3 counts as consent,
   * anything else or none as not.
   */
  public final boolean hasConsent() {
    boolean isConsent;
    synchronized (lock) {
      isConsent = consentGiven;
    }
    int consent = !isConsent ? 0 : preferences.sharedPreferences.getInt("consent_status", 0);
    return consent == 1 || consent == 3;
  }

  public final void requestConsent(
      Activity activity,
      UpdateSuccessListener onSuccess,
      UpdateFailureListener onFailure,
      ConsentRequestParams params) {
    // Marks that a request started before running it on the background executor.
    synchronized (lock) {
      consentGiven = true;
    }
    ((Executor) executorHolder.executor).execute(new IndexedTask(
        executorHolder, activity, onSuccess, onFailure, params, 3, 0));
  }
}
