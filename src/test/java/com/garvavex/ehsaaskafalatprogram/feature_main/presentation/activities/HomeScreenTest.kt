/*
 * Starts MainActivity against a JSON tree holding an options array and an admob node. It checks
 * the home screen's option cards, its banner and native ad slots, and the double back press that
 * exits. useTree writes the tree and resets every AdmobUtils field as on a new app start, and
 * startHome builds the activity and polls until the SDK is initialized and the ad units are
 * loaded. texts flattens a view tree into its TextView texts in child order, and the assertions
 * compare those lists.
 */
package com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.ItemFiveViewHolder
import ads.ItemOneViewHolder
import ads.TextViewViewHolder
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobAds
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Points the database stand-in at a tree holding [options] (JSON array or null) and the sample admob node. */
fun useTree(options: String?) {
    val file = File.createTempFile("tree", ".json")
    // The options key and its trailing comma are added only when options is non-null, so null
    // gives a tree with no options node at all.
    file.writeText("""{${options?.let { "\"options\": $it," } ?: ""} "admob": {"bannerAd": {"adUnit": "b-unit",
        "waterMark": {"text": "Ad Placeholder"}}, "nativeAd": {"adUnit": "n-unit"}, "interstitialAd": {"adUnit": "i-unit"}}}""")
    System.setProperty("firebase.database.file", file.path)
    with(AdmobUtils) { // a new app start: nothing of an earlier one's ad state
        // The guards and flags are cleared along with the settings, because startHome waits on
        // sdkInitialized and adUnitsLoaded.
        loadGuard.set(false); initGuard.set(false); sdkInitialized = false; adUnitsLoaded = false; adUnitsLoading = false
        admobAds = AdmobAds(); bannerAd = admobAds.bannerAd; nativeAd = admobAds.nativeAd; interstitialAd = admobAds.interstitialAd
        interstitialProgressAd = admobAds.interstitialProgressAd; loadedInterstitialAd = null; clickCount = 0
    }
}

fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

fun startHome(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    // Consent answers on a background thread; the ads start once it has.
    repeat(300) { if (!(AdmobUtils.sdkInitialized && AdmobUtils.adUnitsLoaded)) { Thread.sleep(10); idle(10) } }
    return home
}

/**
 * Depth-first: a TextView gives its text, a group gives its children's texts in order, and any
 * other view gives nothing.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun homeShowsTheOptionCardsInOrderAndTheAdSlots() {
        useTree("""[{"layoutType": "TEXT_VIEW", "txtTitle": "<b>Hello</b>"},
            {"layoutType": "ITEM_ONE", "txtTitle": "One", "badgeText": "New"},
            {"layoutType": "ITEM_FIVE", "txtTitle": "Five", "txtInfo": "Info"}]""")
        val home = startHome()
        idle(2000)
        // After 2 s the banner slot is expected to hold the watermark text from the node's
        // waterMark; trim allows for padding around it.
        assertTrue(texts(home.binding.lnrBannerAd).toString(), texts(home.binding.lnrBannerAd).map { it.trim() }.contains("Ad Placeholder"))
        idle(5000)
        val cards = home.findViewById<RecyclerView>(R.id.rv_options)
        assertEquals(3, cards.adapter!!.itemCount)
        val holders = (0..2).map { cards.findViewHolderForAdapterPosition(it)!! }
        // Each layoutType picks its own view holder class.
        assertEquals(listOf(TextViewViewHolder::class, ItemOneViewHolder::class, ItemFiveViewHolder::class), holders.map { it::class })
        // The HTML in txtTitle is rendered, so the TEXT_VIEW card shows Hello without tags, and
        // the ITEM_ONE badge text comes before its title.
        assertEquals(listOf("Hello", "New", "One", "Five", "Info"), holders.flatMap { texts(it.itemView) })
        // By now the banner's own label is expected as well.
        assertTrue(texts(home.binding.lnrBannerAd).contains("Ad b-unit"))
        assertTrue(texts(home.binding.lnrNativeAd).toString(), texts(home.binding.lnrNativeAd).contains("Ad n-unit"))
    }

    @Test
    fun aMissingOrEmptyOptionsNodeShowsNoCards() {
        // null leaves the options node out and [] gives an empty one; both should yield no cards
        // and keep the screen open.
        for (options in listOf(null, "[]")) {
            useTree(options)
            val home = startHome()
            idle(3000)
            assertEquals(0, home.findViewById<RecyclerView>(R.id.rv_options).adapter!!.itemCount)
            assertFalse(home.isFinishing)
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsCloses() {
        useTree("[]")
        val home = startHome()
        home.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // 1.9 s of fake time is still within the window, so the second press finishes the screen.
        idle(1900)
        home.onBackPressed()
        assertTrue(home.isFinishing)

        val again = startHome()
        again.onBackPressed()
        // 2.1 s is past the window, so the next press only shows the toast again; ShadowToast is
        // reset first so that toast is known to be new.
        idle(2100)
        ShadowToast.reset()
        again.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
    }
}
