package consent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobInitActivityCallbacks;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobInitializer;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import consent.form.AppComponent;
import consent.form.ConsentComponent;
import consent.form.ConsentForm;
import consent.form.ConsentManager;
import consent.form.DeviceInfo;
import kotlin.Unit;

/** The consent jobs, started as the app starts them: the first activity's creation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentFlowTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final List<Object> initialized = new ArrayList<>();
  private int adsStarted;

  @Before
  public void setUp() {
    AdmobUtils.loadGuard.set(false);
  }

  @After
  public void tearDown() {
    System.clearProperty("consent.required");
  }

  private Activity launch(boolean resetConsent) {
    app.registerActivityLifecycleCallbacks(
        new AdmobInitActivityCallbacks(
            resetConsent,
            DeviceInfo.getDeviceId(app),
            value -> initialized.add(value),
            () -> Unit.INSTANCE,
            () -> {
              adsStarted++;
              return Unit.INSTANCE;
            }));
    return Robolectric.buildActivity(Activity.class).setup().get();
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      Thread.sleep(5);
      shadowOf(getMainLooper()).idle();
    }
  }

  private ConsentManager manager() {
    return (ConsentManager) AppComponent.get(app).consentManagerProvider.provide();
  }

  private SharedPreferences store() {
    return manager().preferences.sharedPreferences;
  }

  /** Loads the form page as the web view would. */
  private ConsentForm loadedForm() throws InterruptedException {
    await(() -> manager().formLoader.loadedForm.get() != null);
    ConsentForm form = (ConsentForm) manager().formLoader.loadedForm.get();
    shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, "https://consent.local/form");
    shadowOf(getMainLooper()).idle();
    return form;
  }

  @Test
  public void noFormNeeded_adsStartWithoutForm() throws Exception {
    launch(false);
    await(() -> adsStarted > 0);
    assertEquals(1, adsStarted);
    assertEquals(1, store().getInt("consent_status", 0));
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void formRequired_pageAnswerStoresConsentAndStartsAds() throws Exception {
    System.setProperty("consent.required", "true");
    launch(false);
    ConsentForm form = loadedForm();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(dialog.getWindow().getDecorView(), form.webView.getRootView());
    assertEquals(0, adsStarted);

    form.webView.bridge.postMessage(
        "{\"type\":\"dismiss\",\"args\":{\"status\":3,\"consent_type\":2,\"write\":{\"IABTCF_gdprApplies\":1}}}");
    shadowOf(getMainLooper()).idle();

    assertEquals(3, store().getInt("consent_status", 0));
    assertEquals(2, store().getInt("consent_type", 0));
    assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("IABTCF_gdprApplies", 0));
    assertFalse(dialog.isShowing());
    assertEquals(1, adsStarted);
  }

  @Test
  public void storedConsent_adsStartAtOnce() {
    System.setProperty("consent.required", "true");
    manager().preferences.sharedPreferences.edit().putInt("consent_status", 3).commit();
    launch(false);
    assertTrue(adsStarted >= 1);
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void showSecondTime_isReported() throws Exception {
    System.setProperty("consent.required", "true");
    Activity activity = launch(false);
    ConsentForm form = loadedForm();
    new ConsentComponent(activity, new AdmobInitializer(activity, value -> Unit.INSTANCE, () -> Unit.INSTANCE))
        .show(form);
    assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").stream()
        .anyMatch(log -> "ConsentForm#show can only be invoked once.".equals(log.msg)));
  }

  @Test
  public void failedRequest_logsAndCarriesOn() throws Exception {
    System.setProperty("consent.required", "unreachable");
    launch(false);
    await(() -> !initialized.isEmpty());
    assertEquals(List.of(false), initialized);
    assertEquals(0, adsStarted);
  }

  @Test
  public void resetConsent_clearsStoredConsentAndAsksAgain() throws Exception {
    manager().preferences.sharedPreferences.edit().putInt("consent_status", 3).commit();
    manager().preferences.storedKeys.add("IABTCF_gdprApplies");
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1).commit();
    launch(true);
    // This device is the test device, asking as from the EEA: consent is required again.
    loadedForm();
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("IABTCF_gdprApplies"));
    assertEquals(2, store().getInt("consent_status", 0));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(0, adsStarted);
  }
}
