/*
 * Each provide() call wraps what the held InstanceProvider returns in a new ConsentContext; that
 * value must be an Application, or the cast throws ClassCastException.
 */
package providers;

import android.app.Application;

import consent.form.ConsentContext;
import consent.form.InstanceProvider;
import consent.form.Provider;

/** Provides a form's {@link ConsentContext} over the application. */
public final class ConsentContextProvider implements Provider {
  public final InstanceProvider application;

  public ConsentContextProvider(int kind, InstanceProvider application) {
    this.application = application;
  }

  @Override
  public final Object provide() {
    return new ConsentContext((Application) application.provide());
  }
}
