/*
 * ConsentComponent plays three separate roles, and which one depends on what the constructor
 * receives. build() treats first as an AppComponent and second as HtmlContent, and wires the
 * providers of a FormComponent. provide() treats first as a Supplier and returns a new FormState.
 * show() treats first as an Activity and second as the listener, and shows a loaded ConsentForm in
 * a full-screen dialog. Each method casts the fields, so calling a method on an instance built for
 * another role throws ClassCastException. build() creates no form, bridge or web view; those
 * appear only when provide() is called on the providers.
 */
package consent.form;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.pr0;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobInitializer;

import components.FormComponent;
import consentapi.FormLoadSuccessListener;
import factories.ConsentFormFactory;
import providers.ConsentContextProvider;

/** Consent component. */
public final class ConsentComponent implements FormLoadSuccessListener, Provider {
  public final Object first;
  public Object second;

  public ConsentComponent(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public final FormComponent build() {
    // Checked before anything is built, so missing content fails with the class name in the
    // message, e.g. "consent.form.HtmlContent must be set".
    HtmlContent content = (HtmlContent) this.second;
    if (content == null) {
      String message = String.valueOf(HtmlContent.class.getCanonicalName()).concat(" must be set");
      throw new IllegalStateException(message);
    }
    AppComponent parent = (AppComponent) this.first;
    FormComponent component = new FormComponent();
    component.self = component;
    component.parent = parent;
    InstanceProvider parentApplicationProvider = parent.applicationProvider;
    // Scoped, so every consumer of the context gets the same instance, created on first use from
    // the application provider.
    Supplier contextProvider =
        (component.contextProvider =
            ScopedProvider.of(new ConsentContextProvider(24, parentApplicationProvider)));
    if (content == null) {
      throw new NullPointerException("instance cannot be null");
    }
    // Wraps the content so the form factory can take it like any other supplied dependency.
    InstanceProvider contentProvider =
        (InstanceProvider) (component.contentProvider = new InstanceProvider(content));
    // The form provider is created empty and filled in last, because the bridge provider needs it
    // before the form factory exists.
    DelegatingProvider formProvider = new DelegatingProvider();
    component.formProvider = formProvider;
    AppComponent appComponent = (AppComponent) component.parent;
    InstanceProvider applicationProvider = appComponent.applicationProvider;
    Supplier executorHolderProvider = appComponent.executorHolderProvider;
    SettingsProvider settingsProvider = appComponent.settingsProvider;
    Supplier preferencesProvider = appComponent.preferencesProvider;
    // Not scoped: each provide() on it builds a new MessageBridge. Because it asks formProvider
    // for the form, calling it before the delegate is set at the end of build() throws
    // IllegalStateException.
    MessageBridgeProvider bridgeProvider =
        new MessageBridgeProvider(
            applicationProvider,
            contextProvider,
            executorHolderProvider,
            settingsProvider,
            formProvider,
            preferencesProvider);
    component.bridgeProvider = bridgeProvider;
    // Also unscoped: each provide() yields a new FormWebView with a new bridge, while
    // contextProvider keeps the context shared.
    WebViewProvider webViewProvider =
        (WebViewProvider)
            (component.webViewProvider = new WebViewProvider(contextProvider, bridgeProvider));
    Supplier formStateProvider = appComponent.formStateProvider;
    // Scoped, so the factory runs at most once and the bridge and every later caller get this same
    // ConsentForm.
    Supplier scopedFormProvider =
        ScopedProvider.of(
            new ConsentFormFactory(
                applicationProvider,
                formStateProvider,
                contextProvider,
                preferencesProvider,
                contentProvider,
                webViewProvider));
    // Guards against the delegate being assigned twice.
    if (formProvider.delegate != null) {
      throw new IllegalStateException();
    }
    formProvider.delegate = scopedFormProvider;
    return component;
  }

  @Override
  public final Object provide() {
    // Here first must be a Supplier, and it becomes the new FormState's provider.
    Supplier provider = (Supplier) this.first;
    pr0.E0(Threads.backgroundExecutor);
    return new FormState(provider);
  }

  @Override
  public final void show(ConsentForm form) {
    Activity activity = (Activity) this.first;
    AdmobInitializer listener = (AdmobInitializer) this.second;
    // Creating and showing a Dialog must happen on the main thread.
    Threads.checkMainThread();
    // Only the first call flips showCalled and goes on. Any later call reports error code 3
    // through the listener, with the message chosen by privacyOptionsLoading.
    if (!form.showCalled.compareAndSet(false, true)) {
      listener.onConsentFormDismissed(
          new FormException(
                  !form.privacyOptionsLoading
                      ? "ConsentForm#show can only be invoked once."
                      : "Privacy options form is being loading. Please try again later.",
                  3)
              .log());
    } else {
      // Registered with the application and kept in lifecycleCallbacks, so ConsentForm.dismiss()
      // can unregister it.
      FormLifecycleCallbacks callbacks = new FormLifecycleCallbacks(form, activity);
      form.application.registerActivityLifecycleCallbacks(callbacks);
      form.lifecycleCallbacks.set(callbacks);
      // Records the presenting activity on the shared context holder; dismiss() clears it again.
      form.activityHolder.activity = activity;
      // Made non-cancelable, so the back key does not close the dialog.
      Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
      dialog.setContentView(form.webView);
      dialog.setCancelable(false);
      Window window = dialog.getWindow();
      if (window == null) {
        listener.onConsentFormDismissed(
            new FormException("Activity with null windows is passed in.", 3).log());
      } else {
        // Full-screen, transparent window, so the web page draws the whole visible form over the
        // activity.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The listener is stored on the form before dialog.show(), so it is already set once the
        // form is visible.
        form.showCallback.set(listener);
        dialog.show();
        form.dialog = dialog;
        // Posts the script call UMP_messagePresented(); to the web view's handler, so it runs
        // later rather than inside this method.
        form.webView.evaluate("UMP_messagePresented", "");
      }
    }
  }

  /**
   * Leaves second null, so build() on such an instance throws the "must be set"
   * IllegalStateException.
   */
  public ConsentComponent(AppComponent first) {
    this.first = first;
  }
}
