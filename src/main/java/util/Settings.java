package util;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Where the consent form writes its values: the app's default preferences. */
public final class Settings {
  public final SharedPreferences preferences;

  public Settings(Application application) {
    // The same file every getDefaultSharedPreferences call in the app opens, so values written
    // here are seen there.
    this.preferences = PreferenceManager.getDefaultSharedPreferences(application);
  }
}
