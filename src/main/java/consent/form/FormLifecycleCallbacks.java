/*
 * Watches the lifecycle of every activity in the application, but acts only when the activity
 * showing the consent form is destroyed. Then it dismisses the form and passes an error to the
 * form's show callback.
 */
package consent.form;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobInitializer;

/** Dismisses the shown form when the activity showing it is destroyed, and reports it. */
public final class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  public final ConsentForm form;
  public final Activity activity;

  public FormLifecycleCallbacks(ConsentForm form, Activity activity) {
    this.form = form;
    this.activity = activity;
  }

  @Override
  public void onActivityDestroyed(Activity destroyed) {
    // Events arrive for every activity of the application, so only the one the form was shown in,
    // compared by identity, goes on.
    if (destroyed != activity) {
      return;
    }
    form.dismiss();
    // The callback is taken and cleared in one call, so the destruction is reported only when no
    // other path has already claimed it.
    AdmobInitializer listener = (AdmobInitializer) form.showCallback.getAndSet(null);
    if (listener != null) {
      listener.onConsentFormDismissed(
          new FormException("Activity with consent form was destroyed.", 3).log());
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
