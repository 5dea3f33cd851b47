/*
 * ConsentManager tracks whether a consent request has started and reads the stored consent status.
 * requestConsent() sets the flag and runs the update task on the request runner's executor.
 */
package consent.form;

import android.app.Activity;

import java.util.concurrent.Executor;

import consentapi.UpdateSuccessListener;
import listeners.UpdateFailureListener;
import requests.ConsentRequestParams;
import requests.RequestRunner;
import runnables.ConsentInfoUpdateTask;

/** Consent manager implementation. */
public final class ConsentManager {
  public final Object lock = new Object();
  public final PreferenceStore preferences;
  public final RequestRunner requestRunner;
  public final FormState formLoader;
  public boolean requestMade = false;

  public ConsentManager(
      PreferenceStore preferences,
      RequestRunner requestRunner,
      FormState formLoader) {
    this.preferences = preferences;
    this.requestRunner = requestRunner;
    this.formLoader = formLoader;
  }

  /**
   * Returns false until requestConsent() has been called, even when a status is stored. After
   * that, a stored consent_status of 1 or 3 counts as consent; e.g. a stored 2, or no stored value
   * (read as 0), gives false.
   */
  public final boolean hasConsent() {
    boolean requested;
    synchronized (lock) {
      requested = requestMade;
    }
    int status = !requested ? 0 : preferences.sharedPreferences.getInt("consent_status", 0);
    return status == 1 || status == 3;
  }

  public final void requestConsent(
      Activity activity,
      UpdateSuccessListener onSuccess,
      UpdateFailureListener onFailure,
      ConsentRequestParams params) {
    // The flag is set before the task is queued, so hasConsent() can read whatever status was
    // stored earlier.
    synchronized (lock) {
      requestMade = true;
    }
    ((Executor) requestRunner.executor).execute(new ConsentInfoUpdateTask(
        requestRunner, activity, onSuccess, onFailure, params, 3, 0));
  }
}
