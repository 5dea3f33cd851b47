package runnables;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.e1_2;

import java.io.IOException;

import consent.form.FormException;
import consent.form.Threads;
import consent.server.ConsentServer;
import consentapi.UpdateSuccessListener;
import listeners.UpdateFailureListener;
import requests.ConsentRequestParams;
import requests.RequestRunner;

/**
 * A consent information request: asks the consent server whether this device needs consent and
 * stores consent_status (1 not required, 2 required, 3 obtained: an answer already given stays)
 * and tells the success listener, or tells the failure listener, on the main thread.
 */
public final class ConsentInfoUpdateTask implements Runnable {
  public final RequestRunner runner;
  public final Activity activity;
  public final UpdateSuccessListener onSuccess;
  public final UpdateFailureListener onFailure;
  public final ConsentRequestParams params;

  public ConsentInfoUpdateTask(
      RequestRunner runner,
      Activity activity,
      UpdateSuccessListener onSuccess,
      UpdateFailureListener onFailure,
      ConsentRequestParams params,
      int kind,
      int flags) {
    this.runner = runner;
    this.activity = activity;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
    this.params = params;
  }

  @Override
  public final void run() {
    e1_2 debug = params.debugSettings;
    boolean required;
    try {
      // The debug flag is true only when settings exist, v is set and w is 1.
      required = ConsentServer.isConsentRequired(debug != null && debug.v && debug.w == 1);
    } catch (IOException e) {
      // The failure is reported with code 2; nothing is stored, so the earlier consent_status
      // stays.
      FormException error = new FormException(2, "Error making request.", e);
      Threads.mainHandler.post(() -> onFailure.onConsentInfoUpdateFailure(error.log()));
      return;
    }
    // The answer is stored on the main thread, just before the listener hears of it, so that
    // hasConsent() right after the request reports only the consent stored before it.
    Threads.mainHandler.post(() -> {
      SharedPreferences preferences = runner.store.sharedPreferences;
      int status = preferences.getInt("consent_status", 0);
      // Worked: stored 3 and required keeps 3; stored 0 or 1 and required gives 2; not required
      // gives 1, even over 3.
      if (!required) {
        status = 1;
      } else if (status != 3) {
        status = 2;
      }
      // apply() writes to disk later but updates the in-memory value at once, so the listener
      // already reads the new status.
      preferences.edit().putInt("consent_status", status).apply();
      onSuccess.onConsentInfoUpdateSuccess();
    });
  }
}
