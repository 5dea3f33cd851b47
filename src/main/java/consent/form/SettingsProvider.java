package consent.form;

import android.app.Application;

import util.Settings;

/** Provides the {@link Settings} the form writes its values to. */
public final class SettingsProvider implements Provider {
  public final InstanceProvider application;

  public SettingsProvider(InstanceProvider application) {
    this.application = application;
  }

  @Override
  public final Settings provide() {
    // A new Settings on every call; nothing is kept between calls.
    return new Settings((Application) application.provide());
  }
}
