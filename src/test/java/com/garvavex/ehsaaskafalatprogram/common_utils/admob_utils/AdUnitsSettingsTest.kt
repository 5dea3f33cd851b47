/*
 * Checks how AdmobUtils.loadAdUnits reads ad settings from a JSON tree named by the
 * firebase.database.file property, and how those settings then decide which banner, native,
 * interstitial and app-open ads appear. Each test writes a tree to a temporary file, calls
 * loadAdUnits and advances the main looper. It then inspects AdmobUtils' shared static state or
 * the views the load functions put into a FrameLayout. Because that state lives in a singleton,
 * reset restores it before every test and clear drops the file property afterwards.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

import android.os.Looper.getMainLooper
import android.widget.FrameLayout
import android.widget.TextView
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils.loadAppOpenAd
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils.loadBannerAd
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils.loadInterstitialAd
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils.loadNativeAd
import com.google.android.gms.ads.AdView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ad settings read from the database's "admob" node (AdmobUtils.loadAdUnits, AdmobUnitsListener). */
@RunWith(RobolectricTestRunner::class)
class AdUnitsSettingsTest {
    /**
     * TemporaryFolder deletes its files after each test, and every tree call gets a new file from
     * it.
     */
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Counts listener callbacks across all loadAdUnits calls in one test; each test gets a new
     * instance, so it starts at zero.
     */
    private var calls = 0

    /**
     * Starts every test with a fresh settings object and both load flags false, so the first
     * loadAdUnits call performs a read, with sdkInitialized and instantLoad set true.
     */
    @Before
    fun reset() {
        AdmobUtils.admobAds = AdmobAds()
        AdmobUtils.adUnitsLoading = false
        AdmobUtils.adUnitsLoaded = false
        AdmobUtils.sdkInitialized = true
        AdmobUtils.instantLoad = true
    }

    @After
    fun clear() {
        // Without this a later test could read this test's tree.
        System.clearProperty("firebase.database.file")
    }

    /**
     * Runs the main-looper tasks due within 600 ms of fake time; the read and the ad views need
     * this before any check.
     */
    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Every later read sees this tree until the property is changed or cleared.
     */
    private fun tree(json: String) {
        val file = folder.newFile()
        file.writeText(json)
        System.setProperty("firebase.database.file", file.path)
    }

    private fun load(json: String) {
        tree(json)
        AdmobUtils.loadAdUnits { calls++ }
        idle()
    }

    /** The label of the banner a slot with [tag] shows ("Ad <unit>"), or null for none. */
    private fun banner(tag: String): String? {
        val slot = FrameLayout(app)
        slot.loadBannerAd(false, tag)
        idle()
        // Follows slot, its first child AdView, then that view's first child TextView; any missing
        // or differently typed view on the way yields null.
        return ((slot.getChildAt(0) as? AdView)?.getChildAt(0) as? TextView)?.text?.toString()
    }

    @Test
    fun readOncePerRequest_mapped_tagConfigsOverridePerTag() {
        tree("""{"admob":{"bannerAd":{"adUnit":"b1"},"nativeAd":{"adUnit":"n1"},
            "configs":[{"tag":"off","enabled":false},{"tag":"swap","overrideAdUnit":"b2"}]}}""")
        // Both requests are made before the looper runs, yet calls ends at 1, so only one of the
        // two listeners is invoked.
        AdmobUtils.loadAdUnits { calls++ }
        AdmobUtils.loadAdUnits { calls++ }
        idle()
        assertEquals(1, calls)
        assertTrue(AdmobUtils.adUnitsLoaded)
        assertEquals("n1", AdmobUtils.nativeAd.adUnit)
        // tag_-1 has no config and gets the node's b1; swap's overrideAdUnit replaces it with b2,
        // and off's enabled false leaves the slot empty.
        assertEquals("Ad b1", banner("tag_-1"))
        assertEquals("Ad b2", banner("swap"))
        assertNull(banner("off"))
    }

    @Test
    fun debugSwapsInTestUnits_missingNodeLeavesSettings() {
        // With debug true the loaded banner and native units are replaced by the AdmobDebugAdUnits
        // values instead of b1 and n1.
        load("""{"admob":{"debug":true,"bannerAd":{"adUnit":"b1"},"nativeAd":{"adUnit":"n1"}}}""")
        assertEquals(AdmobDebugAdUnits().bannerAdUnits, AdmobUtils.bannerAd.adUnit)
        assertEquals(AdmobDebugAdUnits().nativeAdUnits, AdmobUtils.nativeAd.adUnit)
        val settings = AdmobUtils.admobAds
        // A tree with no admob node keeps the same settings instance, does not call the listener
        // again (calls stays 1) and still clears the loading flag.
        load("""{"other":1}""")
        assertSame(settings, AdmobUtils.admobAds)
        assertEquals(1, calls)
        assertFalse(AdmobUtils.adUnitsLoading)
    }

    @Test
    fun enabledFalseTurnsEveryAdOff() {
        // A top-level enabled false switches off every ad kind, whatever units the node lists.
        load("""{"admob":{"enabled":false,"bannerAd":{"adUnit":"b1"},"nativeAd":{"adUnit":"n1"}}}""")
        assertNull(banner("tag_-1"))
        // The slot starts with a placeholder child, so a count of 0 after the native load shows
        // the slot was emptied rather than left alone.
        val slot = FrameLayout(app).apply { addView(TextView(app)) }
        slot.loadNativeAd(false, AdmobNativeAdTypes.SMALL)
        idle()
        assertEquals(0, slot.childCount)
        val failures = mutableListOf<String>()
        // Interstitial and app-open each report once through their failure callbacks, both with
        // the same message.
        app.loadInterstitialAd({}, { failures += it })
        app.loadAppOpenAd(onFailed = { failures += it })
        assertEquals(listOf("Admob is Disabled", "Admob is Disabled"), failures)
    }
}
