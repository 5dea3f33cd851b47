/*
 * Receives consent-form messages from page JavaScript, parses them on the calling thread and
 * replays them on the main-thread handler. handleMessage acts on form state shared through atomic
 * references. Each pending callback is taken with getAndSet(null), so it runs at most once even if
 * the page repeats a message. store writes the page's values into the settings preferences, then
 * records their keys and the consent result in the form's preference store.
 */
package bridge;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobInitializer;

import java.util.Iterator;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import consent.form.BackgroundExecutor;
import consent.form.CallbackPair;
import consent.form.ConsentContext;
import consent.form.ConsentForm;
import consent.form.ExecutorHolder;
import consent.form.MainThreadExecutor;
import consent.form.MessageHandler;
import consent.form.PreferenceStore;
import util.Settings;

/**
 * The form page's bridge ({@code consentBridge} in the page): the page posts JSON messages
 * {"type": ..., "args": {...}}, handled on the main thread. "load_complete" tells the waiting
 * load listener; "dismiss" stores the answer (args status, consent_type, and the values to write),
 * dismisses the form and tells the show listener.
 */
public final class MessageBridge implements MessageHandler {
  public final Handler handler;
  public final Settings settings;
  public final ConsentForm form;
  public final PreferenceStore preferences;

  public MessageBridge(
      Application application,
      ConsentContext context,
      Handler handler,
      BackgroundExecutor backgroundExecutor,
      ExecutorHolder executorHolder,
      Settings settings,
      ConsentForm form,
      PreferenceStore preferences) {
    this.handler = handler;
    this.settings = settings;
    this.form = form;
    this.preferences = preferences;
  }

  @JavascriptInterface
  public void postMessage(String message) {
    try {
      JSONObject json = new JSONObject(message);
      // getString throws JSONException when type is absent, and the catch logs the message and
      // drops it. optJSONObject gives null when args is absent.
      String type = json.getString("type");
      JSONObject args = json.optJSONObject("args");
      // JavascriptInterface calls arrive on a WebView background thread, so handling is posted to
      // the main thread, where the form's views can be touched.
      executor().execute(() -> handleMessage(type, args));
    } catch (JSONException e) {
      Log.w("UserMessagingPlatform", "Bad message from the consent form: " + message, e);
    }
  }

  @Override
  public Executor executor() {
    // A new executor wraps the same handler on each call, so tasks still run in posting order on
    // that handler's looper.
    return new MainThreadExecutor(handler);
  }

  @Override
  public boolean handleMessage(String type, JSONObject args) {
    switch (type) {
      case "load_complete":
        // getAndSet(null) consumes the pending callback, so a second load_complete finds null and
        // shows nothing.
        CallbackPair callbacks = (CallbackPair) form.pendingCallbacks.getAndSet(null);
        if (callbacks != null) {
          callbacks.show(form);
        }
        return true;
      case "dismiss":
        store(args);
        form.dismiss();
        AdmobInitializer listener = (AdmobInitializer) form.showCallback.getAndSet(null);
        if (listener != null) {
          listener.onConsentFormDismissed(null);
        }
        return true;
      default:
        // Unknown message types return false and change no state.
        return false;
    }
  }

  private void store(JSONObject args) {
    JSONObject write = args.optJSONObject("write");
    if (write != null) {
      SharedPreferences.Editor editor = settings.preferences.edit();
      for (Iterator<String> keys = write.keys(); keys.hasNext(); ) {
        String key = keys.next();
        Object value = write.opt(key);
        // JSON integers are written as ints; every other value is stored as its string form, so
        // true becomes "true" and 1.5 becomes "1.5".
        if (value instanceof Integer) {
          editor.putInt(key, (Integer) value);
        } else {
          editor.putString(key, String.valueOf(value));
        }
        // Keys are only ever added here, so the saved stored_info set grows with each write.
        preferences.storedKeys.add(key);
      }
      editor.apply();
    }
    // optInt gives 0 when status or consent_type is missing, so an absent value is stored as 0.
    preferences.sharedPreferences.edit()
        .putInt("consent_status", args.optInt("status"))
        .putInt("consent_type", args.optInt("consent_type"))
        .putStringSet("stored_info", preferences.storedKeys)
        .apply();
  }
}
