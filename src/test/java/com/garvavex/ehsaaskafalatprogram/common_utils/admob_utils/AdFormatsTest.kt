/*
 * Runs AdmobUtils, a shared object holding guards, flags, loaded ads, counters and ad configs,
 * through the app's start. Each test writes a JSON tree to a temp file named by the database-file
 * system property. reset puts every one of those fields back before each test, so no state carries
 * over. start writes the tree, builds the splash, polls until the SDK is initialised and the ad
 * units are loaded, idles past the splash delay, and builds the MainActivity the splash started.
 * The tests then read the views, dialogs and started activities that each ad format leaves behind.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.garvavex.ehsaaskafalatprogram.MyApplication
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.SplashActivity
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The ad formats, run from the app's start (MyApplication, then the first activity) on a tree written here. */
@RunWith(RobolectricTestRunner::class)
class AdFormatsTest {
    /**
     * The address the test option opens; taps are checked against it.
     */
    private val site = "https://example.com/site"

    @Before
    fun reset() {
        with(AdmobUtils) {
            loadGuard.set(false); initGuard.set(false); sdkInitialized = false
            adUnitsLoaded = false; adUnitsLoading = false; instantLoad = false
            // admobAds is replaced first, then each config field is pointed at the new object's
            // parts, so a tree read by an earlier test doesn't leak.
            admobAds = AdmobAds(); bannerAd = admobAds.bannerAd; nativeAd = admobAds.nativeAd; customAd = admobAds.customAd
            interstitialAd = admobAds.interstitialAd; interstitialProgressAd = admobAds.interstitialProgressAd; appOpenAd = admobAds.appOpenAd
            loadedInterstitialAd = null; loadedAppOpenAd = null; appOpenAdLoading = false
            // Zeroing the click and retry counters restarts tap counting and the retry caps.
            clickCount = 0; loadedInterstitialCount = 0; bannerRetries = 0; nativeAdRetries = 0; appOpenRetries = 0
        }
    }

    @After
    fun clearTree() {
        // Clears the property so the next test's app start sees only its own tree.
        System.clearProperty("firebase.database.file")
    }

    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tree(json: String) {
        // The file is removed when the JVM exits; the property names it for the app to read.
        val file = File.createTempFile("tree", ".json").apply { deleteOnExit(); writeText(json) }
        System.setProperty("firebase.database.file", file.path)
    }

    /**
     * Builds one EXTERNAL_LINK option titled "Open site" that opens site, with the given admob
     * JSON spliced in unchanged.
     */
    private fun withOption(admob: String) = tree("""{"admob":$admob,"options":[{"id":"1","layoutType":"ITEM_ONE",
        "itemType":"EXTERNAL_LINK","txtTitle":"Open site","webModel":{"url":"$site"}}]}""")

    /** The launcher's splash, then the home screen it opens after 2 s. */
    private fun start(admob: String): MainActivity {
        withOption(admob)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { AdmobUtils.sdkInitialized && AdmobUtils.adUnitsLoaded } // consent answers off the main thread
        // Idles past the splash's 2 s delay, so the splash has started MainActivity.
        idle(2500)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /**
     * Returns a pre-order list of a view and all its descendants.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString().trim() }

    private fun waitFor(done: () -> Boolean) {
        // At most 500 rounds of 10 ms real sleep plus 20 ms of looper time: about 5 s of wall time
        // and 10 000 ms of looper time before failing.
        repeat(500) { if (done()) return; Thread.sleep(10); idle(20) }
        fail("timed out")
    }

    /**
     * The latest dialog must be an AlertDialog. Its positive button closes the ad, and the second
     * that follows lets whatever the close triggers run.
     */
    private fun closeAd() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(1000)
    }

    @Test
    fun bannerShowsItsWatermarkThenSlidesTheAdIn() {
        val slot = start("""{"bannerAd":{"adUnit":"banner","waterMark":{"text":"Sponsored","colorBG":"#112233","colorFG":"#FFEEDD"}}}""")
            .findViewById<ViewGroup>(R.id.lnr_banner_ad)
        // The watermark is the slot's first child, colored from colorFG and colorBG.
        val mark = slot.getChildAt(0) as TextView
        assertEquals("Sponsored", mark.text.toString())
        assertEquals(Color.parseColor("#FFEEDD"), mark.currentTextColor)
        assertEquals(Color.parseColor("#112233"), (mark.background as ColorDrawable).color)
        // After 1.5 s the watermark has slid out with a TranslateAnimation and is gone, and the ad
        // view in the second child carries its unit's name.
        idle(1500)
        assertTrue(mark.animation is TranslateAnimation)
        assertEquals(View.GONE, mark.visibility)
        assertEquals(listOf("Ad banner"), texts(slot.getChildAt(1)))
    }

    @Test
    fun tagConfigsDisableOrReshapeTheSlotAndAFailedLoadHidesTheWatermark() {
        val main = start("""{"bannerAd":{"adUnit":"banner","animationType":"FADE"},"configs":[{"tag":"off","enabled":false},
            {"tag":"swap","overrideAdUnit":"other","overrideBannerAdmobWaterMark":{"text":"Partner","colorFG":"bright"}},
            {"tag":"broken","overrideAdUnit":""}]}""")
        // Creates one fresh slot per tag, loaded in the order off, swap, broken.
        val (off, swap, broken) = listOf("off", "swap", "broken").map { tag ->
            LinearLayout(main).also { with(AdmobUtils) { it.loadBannerAd(true, tag) } }
        }
        idle(1500)
        // A disabled tag leaves its slot empty.
        assertEquals(0, off.childCount)
        val mark = swap.getChildAt(0) as TextView
        assertEquals(listOf("Partner", "Ad other"), texts(swap))
        // "bright" isn't a parseable color and colorBG is missing, so the watermark falls back to
        // white text on gray.
        assertEquals(Color.WHITE, mark.currentTextColor)
        assertEquals(Color.GRAY, (mark.background as ColorDrawable).color)
        // The tag overrides keep the base animationType FADE, which shows as an AlphaAnimation.
        assertTrue(swap.getChildAt(1).animation is AlphaAnimation)
        assertEquals(1, broken.childCount)
        // An empty override unit fails to load; the watermark stays as the only child but is
        // hidden.
        assertEquals(View.GONE, broken.getChildAt(0).visibility)
    }

    @Test
    fun slotsWaitForTheSdkThenRetryMissingUnitsUpToTheThreshold() {
        tree("{}")
        val app = RuntimeEnvironment.getApplication()
        fun load() = with(AdmobUtils) {
            LinearLayout(app).loadBannerAd(true, "any")
            LinearLayout(app).loadNativeAd(true, AdmobNativeAdTypes.TEXT)
        }
        load()
        // Before sdkInitialized is set the slots wait, so 2 250 ms pass with no retries counted.
        idle(2250)
        assertEquals(0, AdmobUtils.bannerRetries + AdmobUtils.nativeAdRetries)
        AdmobUtils.sdkInitialized = true
        load() // a second pair of slots, out of step with the first: both share the counters
        idle(120_000)
        // With four slots retrying for 120 s of looper time, each shared counter ends at 11, not
        // at a per-slot multiple.
        assertEquals(11, AdmobUtils.bannerRetries)
        assertEquals(11, AdmobUtils.nativeAdRetries)
    }

    @Test
    fun customAdTakesTheSlotAndATapOpensItsUrl() {
        val png = File.createTempFile("adimage", ".png").apply {
            // Writes a 4 × 4 RGB PNG whose file URI serves as the custom ad's image.
            deleteOnExit(); ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this)
        }
        val main = start("""{"configs":[{"tag":"main_activity","overrideCustomAd":{"image":"${png.toURI()}","url":"https://example.com/promo"}}]}""")
        val slot = main.findViewById<ViewGroup>(R.id.lnr_banner_ad)
        // The image loads off the main thread, so the test polls until it is in place.
        waitFor { slot.getChildAt(0) is ImageView }
        assertNotNull(((slot.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap)
        // The tap lands on the slot itself, and the started activity's data is the ad's url.
        slot.performClick()
        assertEquals("https://example.com/promo", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun customAdWhoseImageFailsClearsItsSlot() {
        val main = start("""{"configs":[{"tag":"main_activity","overrideCustomAd":{"image":"file:///missing/ad.png"}}]}""")
        val slot = LinearLayout(main).also { with(AdmobUtils) { it.loadBannerAd(true, "main_activity") } }
        // The slot holds one child while the image loads and is emptied once the load fails.
        assertEquals(1, slot.childCount)
        waitFor { slot.childCount == 0 }
    }

    @Test
    fun nativeAdShowsInItsSlot() {
        val slot = start("""{"nativeAd":{"adUnit":"native"}}""").findViewById<ViewGroup>(R.id.lnr_native_ad)
        idle(1000)
        // The native ad view shows the unit name, a body text and an "Open" action.
        assertEquals(listOf("Ad native", "A native ad of the ad unit native.", "Open"), texts(slot.getChildAt(0) as NativeAdView))
    }

    @Test
    fun nativeAdTypesPickTheirLayoutAndAFailedLoadClearsTheSlot() {
        val main = start("""{"nativeAd":{"adUnit":"native"}}""")
        val slot = LinearLayout(main)
        // Each type reloads the same slot; the top padding of the ad view's first child shows
        // which layout was inflated.
        val paddings = listOf(AdmobNativeAdTypes.SMALL, AdmobNativeAdTypes.LARGE).map { type ->
            AdmobUtils.nativeAd.adType = type
            with(AdmobUtils) { slot.loadNativeAdWithDefaults() }
            idle(1000)
            (slot.getChildAt(0) as NativeAdView).getChildAt(0).paddingTop
        }
        // SMALL pads 8 dp and LARGE pads 12 dp, converted with the app's own dpToPx.
        assertEquals(listOf(8, 12).map { AdmobUtils.dpToPx(main, it) }, paddings)
        AdmobUtils.nativeAd.adUnit = ""
        with(AdmobUtils) { slot.loadNativeAdWithDefaults() }
        // With an empty unit, the slot keeps one child until the failed load clears it a second
        // later.
        assertEquals(1, slot.childCount)
        idle(1000)
        assertEquals(0, slot.childCount)
    }

    @Test
    fun interstitialShowsOnEveryDelayThTapOfAnOptionThenOpensIt() {
        val main = start("""{"interstitialAd":{"adUnit":"inter"}}""")
        idle(1000)
        val title = views(main.window.decorView).first { it is TextView && it.text.toString() == "Open site" }
        fun tap(): String? {
            title.performClick(); idle(1000)
            return shadowOf(main).nextStartedActivity?.dataString
        }
        assertEquals(site, tap()) // no ad yet: the option opens while an ad loads
        val first = AdmobUtils.loadedInterstitialAd
        assertNotNull(first)
        // Taps two and three open site; tap four shows the loaded ad instead, so nothing opens.
        assertEquals(listOf(site, site, null), List(3) { tap() })
        closeAd()
        // Closing the ad opens the option that the ad interrupted.
        assertEquals(site, shadowOf(main).nextStartedActivity.dataString)
        assertNotNull(AdmobUtils.loadedInterstitialAd)
        // A new ad replaces the one that was shown.
        assertNotSame(first, AdmobUtils.loadedInterstitialAd)
    }

    @Test
    fun interstitialShownInstantlyIsDroppedAfterDismissalOrAFailedShow() {
        val main = start("""{"interstitialAd":{"adUnit":"inter","showInstantlyAfterLoading":true,"reloadAfterShowing":false}}""")
        val events = mutableListOf<String>()
        // Each round loads an ad, gives it 100 ms, and shows it with callbacks that log into
        // events.
        fun show() {
            AdmobUtils.loadInterstitialAdWithDefaults(main)
            idle(100)
            with(AdmobUtils) { main.showInterstitialAd(onShown = { events += "shown" }, onDismissed = { events += "dismissed" }, onError = { events += "error" }) }
            idle(1000)
        }
        show()
        closeAd()
        // Without reloadAfterShowing, the dismissed ad is dropped.
        assertNull(AdmobUtils.loadedInterstitialAd)
        // Finishing the activity makes the second show fail, which logs "error".
        main.finish()
        show()
        assertEquals(listOf("shown", "dismissed", "error"), events)
        assertNull(AdmobUtils.loadedInterstitialAd)
    }

    @Test
    fun progressDialogFollowsItsTypeMessageAndTagOverride() {
        val main = start("""{"interstitialAd":{"adUnit":"inter"},"interstitialProgressAd":{"showInstantly":true,"dialogMessage":"Loading ad"},
            "configs":[{"tag":"circle","overrideInterstitialProgressAd":{"progressTypes":"CIRCULAR","dialogMessage":"Hold on","dialogCancellable":true}},
            {"tag":"line","overrideInterstitialProgressAd":{"progressTypes":"LINEAR"}},{"tag":"none","overrideInterstitialProgressAd":{"disableProgress":true}}]}""")
        fun open(tag: String): Dialog? {
            // Counting the dialogs shown before the call finds the one it opened; singleOrNull
            // gives null when none, or more than one, appeared.
            val before = ShadowDialog.getShownDialogs().size
            with(AdmobUtils) { main.loadAndShowInterstitialAdWithProgressDialog(tag) }
            return ShadowDialog.getShownDialogs().drop(before).singleOrNull()
        }
        // The tag main_actions has no override, so the base ProgressDialog with "Loading ad"
        // shows, and it can't be cancelled.
        val plain = open("main_actions")!!
        assertTrue(plain is android.app.ProgressDialog && "Loading ad" in texts(plain.window!!.decorView))
        assertTrue(!shadowOf(plain).isCancelable)
        // The circle tag overrides the progress type, the message and cancellability.
        val circle = open("circle")!!
        assertTrue(views(circle.window!!.decorView).any { it is CircularProgressIndicator })
        assertTrue("Hold on" in texts(circle.window!!.decorView) && shadowOf(circle).isCancelable)
        assertTrue(views(open("line")!!.window!!.decorView).any { it is LinearProgressIndicator })
        // disableProgress shows no dialog at all.
        assertNull(open("none"))

        // Units not loaded and no retries left: the failure closes the dialog shown at once.
        AdmobUtils.loadedInterstitialAd = null; AdmobUtils.adUnitsLoaded = false
        // Retries start at the cap, so no retry is tried.
        AdmobUtils.interstitialRetries = AdmobUtils.interstitialAd.thresholdRetries
        var errors = 0
        with(AdmobUtils) { main.loadAndShowInterstitialAdWithProgressDialog(onError = { errors++ }) }
        // The counter is restored right after the call.
        AdmobUtils.interstitialRetries = 0
        // The dialog shown at once has closed, and onError ran exactly once.
        assertEquals(false to 1, ShadowDialog.getLatestDialog().isShowing to errors)
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        // ProcessLifecycleOwner is one per process: drop what earlier app starts in this JVM left on it, and
        // hand it the foreground events it would count from this app's activities.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        (LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(process)
            as Iterable<Map.Entry<LifecycleObserver, Any>>).map { it.key }.forEach(process::removeObserver)
        withOption("""{"appOpenAd":{"adUnit":"open"}}""")
        // MainActivity is built directly, without the splash.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { AdmobUtils.adUnitsLoaded }
        // The activity stops and comes back while the process lifecycle is told ON_STOP and then
        // ON_START, as when the app returns to the foreground.
        home.pause().stop()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        home.restart().resume()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        idle(1000)
        val first = AdmobUtils.loadedAppOpenAd
        assertNotNull(first)
        // The app-open dialog shows "Ad", the unit name and "Close" among its non-empty texts.
        assertEquals(listOf("Ad", "open", "Close"), texts(ShadowDialog.getLatestDialog().window!!.decorView).filter { it.isNotEmpty() })
        closeAd()
        assertNotNull(AdmobUtils.loadedAppOpenAd)
        // After closing, a fresh app-open ad is loaded in place of the one shown.
        assertNotSame(first, AdmobUtils.loadedAppOpenAd)
    }

    @Test
    fun withNoAppOpenAdTheNoAdActionRuns() {
        AdmobUtils.adUnitsLoaded = true // units loaded, but none for the app-open ad
        var noAd = 0
        // The observer reads the current activity from this holder; a bare Activity is enough
        // here.
        val holder = Ref.ObjectRef<Activity>().apply { element = Activity() }
        AppOpenForegroundObserver(RuntimeEnvironment.getApplication() as MyApplication, { noAd++ }, {}, holder).onMoveToForeground()
        idle(100)
        // The no-ad action ran once, and no dialog was shown.
        assertEquals(1, noAd)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
