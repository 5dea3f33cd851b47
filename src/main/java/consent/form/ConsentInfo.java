package consent.form;

import android.app.Application;

import config.Config;

/** Consent information built from the application, its config and the consent store. */
public final class ConsentInfo {
  /**
   * The fields are final and set once, in the constructor.
   */
  public final Application application;
  public final Config config;
  public final PreferenceStore preferences;

  public ConsentInfo(Application application, Config config, PreferenceStore preferences, int kind) {
    this.application = application;
    this.config = config;
    this.preferences = preferences;
  }
}
