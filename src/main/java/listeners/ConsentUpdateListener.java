package listeners;

import android.app.Activity;

import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobInitializer;

import consent.form.AppComponent;
import consent.form.ConsentComponent;
import consent.form.ConsentForm;
import consent.form.ConsentManager;
import consent.form.HtmlContent;
import consent.server.ConsentServer;
import consentapi.FormLoadFailureListener;
import consentapi.UpdateSuccessListener;
import errors.FormError;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * After the consent information is updated, loads and shows the consent form if consent is
 * required (consent_status 2); otherwise, or once the form is answered or fails, the
 * {@link AdmobInitializer} starts Mobile Ads.
 */
public final class ConsentUpdateListener implements UpdateSuccessListener, FormLoadFailureListener {
  public final AdmobInitializer initializer;

  public ConsentUpdateListener(
      Activity activity, Function1 onCompleted, Function0 onGranted, int kind) {
    // kind is not kept; the initializer holds the activity used when the update succeeds.
    this.initializer = new AdmobInitializer(activity, onCompleted, onGranted);
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    Activity activity = initializer.activity;
    ConsentManager consentManager =
        (ConsentManager) AppComponent.get(activity).consentManagerProvider.provide();
    // Only status 2 loads a form; 0 (never stored), 1 and 3 start ads at once, with no error.
    if (consentManager.preferences.sharedPreferences.getInt("consent_status", 0) != 2) {
      initializer.onConsentFormDismissed(null);
      return;
    }
    ConsentComponent builder = (ConsentComponent) consentManager.formLoader.provider.provide();
    // The form page is loaded against the consent server's base URL.
    builder.second = new HtmlContent(ConsentServer.BASE_URL, ConsentServer.formPage());
    ConsentForm form = (ConsentForm) builder.build().formProvider.provide();
    // The form stays in the loader's slot until consent is reset.
    consentManager.formLoader.loadedForm.set(form);
    // This listener is also the load failure listener, so a failed load reaches onError and still
    // starts ads.
    form.loadForm(new ConsentComponent(activity, initializer), this);
  }

  @Override
  public final void onError(FormError error) {
    // A load failure ends like a dismissed form, with the error in place of null.
    initializer.onConsentFormDismissed(error);
  }
}
