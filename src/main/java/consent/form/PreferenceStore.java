package consent.form;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

/**
 * The consent store: consent_status and consent_type, and under stored_info the keys the form
 * wrote to the app's default preferences ({@code source}'s), so that a reset can remove them.
 */
public final class PreferenceStore {
  public final Application source;
  public final SharedPreferences sharedPreferences;
  public final HashSet<String> storedKeys;

  public PreferenceStore(Application source) {
    this.source = source;
    // A private file named consent, apart from the app's default preferences.
    this.sharedPreferences =
        source.getSharedPreferences("consent", Context.MODE_PRIVATE);
    // Copied, because the set getStringSet returns must not be modified.
    this.storedKeys = new HashSet<>(sharedPreferences.getStringSet("stored_info", new HashSet<>()));
  }
}
