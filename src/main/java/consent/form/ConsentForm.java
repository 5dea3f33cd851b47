/*
 * ConsentForm holds one consent form's web view, dialog and callback slots. loadForm() creates and
 * loads the web view and schedules a load timeout. ConsentComponent.show() then registers
 * lifecycle callbacks, opens the dialog and records the show listener. dismiss() closes the
 * dialog, clears the activity and removes the lifecycle registration.
 */
package consent.form;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import consentapi.FormLoadFailureListener;
import consentapi.FormLoadSuccessListener;
import tasks.FormLoadTimeout;
import webclient.FormWebViewClient;

/** Consent form implementation. */
public final class ConsentForm {
  public final Application application;
  public final ConsentContext activityHolder;
  public final PreferenceStore preferences;
  /**
   * Set by the first show(); any later show() sees true and reports an error instead.
   */
  public final AtomicBoolean showCalled = new AtomicBoolean();
  public final AtomicReference pendingCallbacks = new AtomicReference<>();
  public final AtomicReference showCallback = new AtomicReference<>();
  public final AtomicReference lifecycleCallbacks = new AtomicReference<>();
  public boolean privacyOptionsLoading = false;
  public Dialog dialog;
  public FormWebView webView;
  public final HtmlContent formContent;
  public final Supplier webViewProvider;

  public ConsentForm(
      Application application,
      ConsentContext activityHolder,
      PreferenceStore preferences,
      HtmlContent formContent,
      Supplier webViewProvider) {
    this.application = application;
    this.activityHolder = activityHolder;
    this.preferences = preferences;
    this.formContent = formContent;
    this.webViewProvider = webViewProvider;
  }

  public final void loadForm(FormLoadSuccessListener shown, FormLoadFailureListener failed) {
    // Each call makes a new web view with its own bridge, so calling loadForm twice replaces both
    // webView and the pending callbacks.
    FormWebView webView = ((WebViewProvider) webViewProvider).provide();
    this.webView = webView;
    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new FormWebViewClient(webView));
    // Set before loadDataWithBaseURL, so the listeners are in place before the page starts
    // loading.
    pendingCallbacks.set(new CallbackPair(shown, failed));
    // The base URL lets relative references inside the inline HTML resolve.
    webView.loadDataWithBaseURL(
        formContent.baseUrl, formContent.html, "text/html", "UTF-8", /* history= */ null);
    // Schedules FormLoadTimeout on the main handler 10000 ms (10 s) after the load starts; nothing
    // here cancels it.
    Threads.mainHandler.postDelayed(new FormLoadTimeout(21, this), 10000L);
  }

  public final void dismiss() {
    // Null-checked, so dismiss() also works before show() or when called twice.
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    activityHolder.activity = null;
    // getAndSet(null) makes the callbacks unregister at most once, even if dismiss() is called
    // repeatedly.
    FormLifecycleCallbacks callbacks =
        (FormLifecycleCallbacks) lifecycleCallbacks.getAndSet(null);
    if (callbacks != null) {
      callbacks.form.application.unregisterActivityLifecycleCallbacks(callbacks);
    }
  }
}
