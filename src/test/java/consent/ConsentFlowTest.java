/*
 * Robolectric tests that start the app from its launcher intent and follow the consent request
 * through to the AdMob start. setUp() clears the static AdmobUtils flags and points the
 * "firebase.database.file" property at a temporary JSON file with admob enabled. Each test may set
 * "consent.required" ("true", "unreachable" or unset) to choose the consent answer. The request
 * runs on Threads.backgroundExecutor and posts back to the main looper, so await() alternates
 * sleeping with idling that looper. The form helpers reach the manager through AppComponent and
 * drive its web view by hand.
 */
package consent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garvavex.ehsaaskafalatprogram.SplashActivity;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobInitActivityCallbacks;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobInitializer;
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils;
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import consent.form.AppComponent;
import consent.form.ConsentComponent;
import consent.form.ConsentForm;
import consent.form.ConsentManager;
import consent.form.DeviceInfo;
import consent.form.Threads;
import consent.server.ConsentServer;
import kotlin.Unit;

/** The consent jobs, run from the app's start: MyApplication, then SplashActivity from its launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {
  /**
   * A fresh file per test, removed by the rule afterwards.
   */
  @Rule public final TemporaryFolder folder = new TemporaryFolder();
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // These flags are static and outlive a test within the JVM; without the reset, a previous
    // test's started ads would satisfy adsStarted() at once.
    AdmobUtils.loadGuard.set(false);
    AdmobUtils.initGuard.set(false);
    AdmobUtils.sdkInitialized = false;
    AdmobUtils.adUnitsLoading = false;
    AdmobUtils.adUnitsLoaded = false;
    File tree = folder.newFile();
    Files.writeString(tree.toPath(), "{\"admob\":{\"enabled\":true}}");
    System.setProperty("firebase.database.file", tree.getPath());
  }

  @After
  public void tearDown() throws Exception {
    // The last consent request answers within this test, not in the next one.
    FutureTask<Object> drained = new FutureTask<>(() -> null);
    // get() blocks until the executor has reached this empty task. The following idle then runs
    // whatever main-looper work earlier tasks posted.
    Threads.backgroundExecutor.execute(drained);
    drained.get();
    shadowOf(getMainLooper()).idle();
    // Cleared so a later test without setProperty gets the default consent answer.
    System.clearProperty("consent.required");
    System.clearProperty("firebase.database.file");
  }

  private SplashActivity launch() {
    // Only create() runs, which is enough for the splash screen to start the consent request.
    return Robolectric.buildActivity(
            SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
        .create().get();
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    // At most 400 rounds of 5 ms, about two seconds. On timeout it returns quietly and the
    // caller's next assertion reports the failure.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      Thread.sleep(5);
      shadowOf(getMainLooper()).idle();
    }
  }

  /**
   * Ads count as started only when the SDK is initialised and the ad units have loaded.
   */
  private static boolean adsStarted() {
    return AdmobUtils.sdkInitialized && AdmobUtils.adUnitsLoaded;
  }

  private ConsentManager manager() {
    return (ConsentManager) AppComponent.get(app).consentManagerProvider.provide();
  }

  private SharedPreferences store() {
    return manager().preferences.sharedPreferences;
  }

  /** Waits for the form and finishes its page load as the web view would. */
  private ConsentForm shownForm() throws InterruptedException {
    await(() -> manager().formLoader.loadedForm.get() != null);
    ConsentForm form = (ConsentForm) manager().formLoader.loadedForm.get();
    // The page must be loaded with the consent server's URL as its base.
    assertEquals(ConsentServer.BASE_URL, shadowOf(form.webView).getLastLoadDataWithBaseURL().baseUrl);
    // The Robolectric web view does not load pages itself, so the page-finished callback is
    // invoked here to let the form show its dialog.
    shadowOf(form.webView).getWebViewClient().onPageFinished(form.webView, ConsentServer.BASE_URL);
    shadowOf(getMainLooper()).idle();
    return form;
  }

  @Test
  public void formRequired_pageAnswerStoresConsentAndStartsAds() throws Exception {
    System.setProperty("consent.required", "true");
    SplashActivity activity = launch();
    ConsentForm form = shownForm();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(dialog.getWindow().getDecorView(), form.webView.getRootView());
    // -1 is MATCH_PARENT: the dialog fills the screen's height.
    assertEquals(-1, dialog.getWindow().getAttributes().height);
    // Ads must not start while the form is still open.
    assertFalse(AdmobUtils.initGuard.get());

    // Posted as the page would: a dismiss carrying status 3, consent type 2 and one entry to
    // write. The assertions below expect those exact values.
    form.webView.bridge.postMessage(
        "{\"type\":\"dismiss\",\"args\":{\"status\":3,\"consent_type\":2,\"write\":{\"IABTCF_gdprApplies\":1}}}");
    await(ConsentFlowTest::adsStarted);
    assertEquals(3, store().getInt("consent_status", 0));
    assertEquals(2, store().getInt("consent_type", 0));
    // Entries under "write" land in the default shared preferences, not in the consent store.
    assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("IABTCF_gdprApplies", 0));
    assertFalse(dialog.isShowing());
    assertTrue(adsStarted());

    // Showing the already-shown form again only logs the "can only be invoked once" error.
    new ConsentComponent(activity, new AdmobInitializer(activity, v -> Unit.INSTANCE, () -> Unit.INSTANCE))
        .show(form);
    assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").stream()
        .anyMatch(log -> "ConsentForm#show can only be invoked once.".equals(log.msg)));
  }

  @Test
  public void noFormNeeded_adsStartOnTheAnswer() throws Exception {
    launch();
    // Nothing was stored before: ads wait for the request's answer.
    assertFalse(AdmobUtils.initGuard.get());
    await(ConsentFlowTest::adsStarted);
    // With no required form the answer stores status 1 and no dialog appears.
    assertEquals(1, store().getInt("consent_status", 0));
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void storedConsent_adsStartAtOnce() throws Exception {
    System.setProperty("consent.required", "true");
    // A stored status of 3 lets the launch set initGuard at once, before any answer arrives.
    store().edit().putInt("consent_status", 3).commit();
    launch();
    assertTrue(AdmobUtils.initGuard.get());
    await(ConsentFlowTest::adsStarted);
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void failedRequest_logsAndCarriesOn() throws Exception {
    // "unreachable" makes the request fail; the failure is logged under "AdmobUtils" with code 2.
    System.setProperty("consent.required", "unreachable");
    SplashActivity activity = launch();
    await(() -> ShadowLog.getLogsForTag("AdmobUtils").stream()
        .anyMatch(log -> "2: Error making request.".equals(log.msg)));
    // Two seconds of looper time let the splash screen move on to MainActivity despite the
    // failure, while ads stay unstarted.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(MainActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertFalse(AdmobUtils.initGuard.get());
  }

  @Test
  public void resetConsent_clearsStoredConsentAndAsksAgain() throws Exception {
    store().edit().putInt("consent_status", 3).commit();
    // Registering the key lets the reset remove it from the default preferences.
    manager().preferences.storedKeys.add("IABTCF_gdprApplies");
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1).commit();
    SplashActivity activity = launch();
    AdmobUtils.loadGuard.set(false);
    // Created with true and this device's id, the callbacks clear the stored consent when the
    // activity is created.
    new AdmobInitActivityCallbacks(true, DeviceInfo.getDeviceId(app), v -> Unit.INSTANCE,
            () -> Unit.INSTANCE, () -> Unit.INSTANCE)
        .onActivityCreated(activity, null);
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("IABTCF_gdprApplies"));
    // This device is the test device, asking as from the EEA: consent is required again.
    shownForm();
    // After the reset the new request stores status 2 and shows the form again.
    assertEquals(2, store().getInt("consent_status", 0));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}
