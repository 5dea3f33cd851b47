/*
 * Robolectric tests that build the home screen from a JSON tree given to useTree, click its option
 * cards and read which Intent or dialog each click produced. The first test checks interstitial
 * pacing: with a delay of 2, clicks open the link at once, and the third click, with an ad loaded,
 * shows the ad and opens the link only after it is closed. The second test runs every itemType
 * with ads turned off.
 */
package ads

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.sharedPreferences
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.WebActivity
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebModel
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.OptionsActivity
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.idle
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.startHome
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.useTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A tall screen lays out all nine cards of the second test, so each position has a view holder to
 * click.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class OptionClickTest {
    /**
     * The store page that RATE_APP opens and that SHARE_APP's text must contain.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.garvavex.ehsaaskafalatprogram"

    /**
     * Puts the shared AdmobUtils fields back, so each test starts with ads on, no loaded
     * interstitial and a click count of 0.
     */
    @Before
    fun resetAds() {
        AdmobUtils.admobAds.enabled = true
        AdmobUtils.loadedInterstitialAd = null
        AdmobUtils.clickCount = 0
    }

    /**
     * The !! fails the test when the card at that position has not been laid out.
     */
    private fun card(home: MainActivity, position: Int) =
        home.findViewById<RecyclerView>(R.id.rv_options).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The text of the standard message view, or null when there is no dialog or no such view.
     */
    private fun message(dialog: Dialog?) = dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aClickRunsTheActionAtOnceUntilTheDelayThenAfterTheAd() {
        useTree("""[{"layoutType": "ITEM_FIVE", "itemType": "EXTERNAL_LINK", "webModel": {"url": "https://e.x/a"}}]""")
        val home = startHome()
        // Lets the tree load and the list bind before the first click.
        idle(5000)
        AdmobUtils.interstitialProgressAd.delay = 2
        // No ad is loaded yet, so the first click opens the link straight away.
        card(home, 0).performClick()
        assertEquals("https://e.x/a", shadowOf(home).nextStartedActivity.dataString)
        // Gives the interstitial load time to finish before the next clicks.
        idle(5000)
        assertNotNull("a load starts", AdmobUtils.loadedInterstitialAd)
        card(home, 0).performClick()
        // Still below the delay of 2, so the link opens at once even though an ad is loaded.
        assertNotNull("below the delay", shadowOf(home).nextStartedActivity)
        card(home, 0).performClick()
        // The third click reaches the delay; with an ad loaded, nothing is started within the next
        // second.
        idle(1000)
        assertNull("the ad shows first", shadowOf(home).nextStartedActivity)
        // Here the interstitial appears as an AlertDialog titled "Ad", and pressing its positive
        // button lets the pending option run.
        val ad = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Ad", shadowOf(ad).title)
        ad.getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle(100)
        assertEquals("https://e.x/a", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun eachItemTypeDoesItsJob() {
        // Nine cards, one per itemType, so card i is entry i; HOLOGRAM is a type with no action of
        // its own, which must show the update message.
        useTree("""[{"layoutType": "ITEM_FIVE", "itemType": "WEB_VIEW", "webModel": {"url": "https://e.x/w"}},
            {"layoutType": "ITEM_FIVE", "itemType": "OPTIONS", "optionsList": [{"txtTitle": "Nested"}]},
            {"layoutType": "ITEM_FIVE", "itemType": "CHROME_TAB", "webModel": {"url": "https://e.x/c"}},
            {"layoutType": "ITEM_FIVE", "itemType": "EXTERNAL_LINK", "webModel": {"url": "https://e.x/e"}},
            {"layoutType": "ITEM_FIVE", "itemType": "RATE_APP"},
            {"layoutType": "ITEM_FIVE", "itemType": "SHARE_APP"},
            {"layoutType": "ITEM_FIVE", "itemType": "DIALOG", "dialog": {"title": "T", "message": "About us"}},
            {"layoutType": "ITEM_FIVE", "itemType": "NONE"},
            {"layoutType": "ITEM_FIVE", "itemType": "HOLOGRAM", "txtTitle": "Future"}]""")
        val home = startHome()
        // Ads are off so each click acts at once, with no interstitial in between.
        AdmobUtils.admobAds.enabled = false
        // Gives Robolectric's package manager a text/plain ACTION_SEND handler for the SHARE_APP
        // case.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share"; name = "Share" } })
        idle(5000)
        // For each card, earlier dialogs are cleared, then the next started Intent and the latest
        // dialog's message are recorded, each null when there is none.
        val started = (0..8).map {
            ShadowDialog.reset()
            card(home, it).performClick()
            idle(100)
            Pair(shadowOf(home).nextStartedActivity, message(ShadowDialog.getLatestDialog()))
        }
        assertEquals(WebActivity::class.java.name, started[0].first.component!!.className)
        assertEquals("https://e.x/w", (started[0].first.getSerializableExtra("WEB_MODEL") as WebModel).url)
        assertEquals(OptionsActivity::class.java.name, started[1].first.component!!.className)
        // OPTIONS also stores its nested list under options_list in the shared preferences.
        assertTrue(sharedPreferences!!.getString("options_list", "")!!.contains("Nested"))
        assertEquals("https://e.x/c", started[2].first.dataString)
        // EXTRA_SESSION marks a Custom Tabs intent, unlike the plain ACTION_VIEW of EXTERNAL_LINK
        // below.
        assertTrue(started[2].first.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(Intent.ACTION_VIEW, started[3].first.action)
        assertEquals("https://e.x/e", started[3].first.dataString)
        assertEquals(store, started[4].first.dataString)
        assertEquals(Intent.ACTION_CHOOSER, started[5].first.action)
        val text = started[5].first.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(home.getString(R.string.app_name)) && text.contains(store))
        // DIALOG shows its message and starts nothing; NONE does neither.
        assertEquals(Pair(null, "About us"), started[6])
        assertEquals(Pair(null, null), started[7])
        assertNull(started[8].first)
        assertEquals("This feature is available in new version. Please update the app to continue", started[8].second)
    }
}
