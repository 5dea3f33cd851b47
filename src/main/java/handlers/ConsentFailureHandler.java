package handlers;

import android.util.Log;

import errors.FormError;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import listeners.UpdateFailureListener;

/**
 * A failed consent information request: logs it and reports that Mobile Ads was not started by
 * it; the app carries on (ads start anyway when the stored consent allows them).
 */
public final class ConsentFailureHandler implements UpdateFailureListener {
  public final Function1 onCompleted;

  public ConsentFailureHandler(Function1 onCompleted, int kind, Function0 onConsent) {
    this.onCompleted = onCompleted;
  }

  @Override
  public final void onConsentInfoUpdateFailure(FormError error) {
    // Only logged, so the failure does not stop the app.
    Log.w("AdmobUtils", error.errorCode + ": " + error.message);
    // FALSE reports that this path did not start Mobile Ads.
    onCompleted.invoke(Boolean.FALSE);
  }
}
