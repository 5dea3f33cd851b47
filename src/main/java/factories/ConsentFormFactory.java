/*
 * Factory that, on each provide call, asks its providers for the application, form context,
 * preference store and HTML content. It passes them, with the WebView provider, into a new
 * ConsentForm.
 */
package factories;

import android.app.Application;

import consent.form.ConsentContext;
import consent.form.ConsentForm;
import consent.form.HtmlContent;
import consent.form.InstanceProvider;
import consent.form.PreferenceStore;
import consent.form.Provider;
import consent.form.Supplier;
import consent.form.WebViewProvider;

/** Builds a {@link ConsentForm} from its component's providers. */
public final class ConsentFormFactory implements Provider {
  public final InstanceProvider application;
  public final Supplier context;
  public final Supplier preferences;
  public final InstanceProvider content;
  public final WebViewProvider webViewProvider;

  public ConsentFormFactory(
      InstanceProvider application,
      Supplier formStateProvider,
      Supplier context,
      Supplier preferences,
      InstanceProvider content,
      WebViewProvider webViewProvider) {
    this.application = application;
    this.context = context;
    this.preferences = preferences;
    this.content = content;
    this.webViewProvider = webViewProvider;
  }

  @Override
  public final Object provide() {
    // Each cast relies on its provider returning exactly that type. A different type throws
    // ClassCastException here, and a fresh form is built on every call.
    return new ConsentForm(
        (Application) application.provide(),
        (ConsentContext) context.provide(),
        (PreferenceStore) preferences.provide(),
        (HtmlContent) content.provide(),
        webViewProvider);
  }
}
