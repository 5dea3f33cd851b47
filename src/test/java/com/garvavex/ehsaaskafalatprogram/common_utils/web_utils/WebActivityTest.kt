/*
 * Drives WebActivity the way its WebView would. open builds a plain home activity, lets
 * ShowAdCallback start the web screen for a WEB_VIEW option carrying a WebModel, and then launches
 * WebActivity from the intent that was recorded. The tests call the WebView client, the download
 * listener and back handling directly through Robolectric shadows. They check what the screen does
 * for each WebModel field: settings and first URL, progress views, injected script, banner,
 * floating button, error handling, external links, refresh, back navigation and downloads. The ad
 * and update-dialog parts read a JSON tree through the firebase.database.file property.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils

import android.app.Activity
import android.app.DownloadManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.ShowAdCallback
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobTagConfig
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums.WebErrorType
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums.WebLoadingType
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebModel
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.enums.OptionsItemType
import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The web screen opened from the home screen's intent, driven as its WebView drives it. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * A getter, so each use takes the shadow of the current main looper.
     */
    private val looper get() = shadowOf(getMainLooper())
    private val site = "https://x.test/"

    private fun open(model: WebModel): WebActivity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 4 is passed to ShowAdCallback as given. The web screen is then built from the home
        // activity's next started intent, so it opens with exactly what the callback put into that
        // intent.
        ShowAdCallback(OptionsModel(itemType = OptionsItemType.WEB_VIEW, webModel = model), 4, home).invoke()
        return Robolectric.buildActivity(WebActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private val WebActivity.web get() = findViewById<WebView>(R.id.web_view)
    private fun WebActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * A minimal main-frame GET request with no headers, enough for the client callbacks that take
     * a request.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url); override fun isForMainFrame() = true; override fun isRedirect() = false
        override fun hasGesture() = false; override fun getMethod() = "GET"; override fun getRequestHeaders() = mapOf<String, String>()
    }

    @Test
    fun screenLoadsPageAsModelSays() {
        // The tree has an update_dialog node, so opening the screen is expected to show its
        // message in a dialog.
        val tree = File.createTempFile("tree", ".json").apply { writeText("""{"update_dialog":{"message":"Update now"}}""") }
        System.setProperty("firebase.database.file", tree.path)
        // The ad state is set as already initialized and loaded, and the config for tag web_view
        // makes that screen's banner use web-unit.
        AdmobUtils.sdkInitialized = true
        AdmobUtils.adUnitsLoaded = true
        AdmobUtils.admobAds.configs = listOf(AdmobTagConfig(tag = "web_view", overrideAdUnit = "web-unit"))
        val a = open(WebModel(url = "https://x.test/a", script = "go()", userAgent = "UA", loadingType = WebLoadingType.HORIZONTAL,
            hideWhileLoading = true, cache = false, javaScript = false, loadsImagesAutomatically = false,
            domStorageEnabled = false, zoomable = true))
        // Cleared once the screen has opened, so later tests don't read this tree.
        System.clearProperty("firebase.database.file")
        val web = a.web
        val s = web.settings
        assertEquals("https://x.test/a", shadowOf(web).lastLoadedUrl)
        // Each WebModel flag maps to one setting, for example cache false to LOAD_NO_CACHE and
        // zoomable to built-in zoom controls; mixed content is expected never to be allowed.
        assertEquals(listOf("UA", false, false, WebSettings.LOAD_NO_CACHE, false, true, WebSettings.MIXED_CONTENT_NEVER_ALLOW),
            listOf(s.userAgentString, s.javaScriptEnabled, s.loadsImagesAutomatically, s.cacheMode, s.domStorageEnabled,
                s.builtInZoomControls, s.mixedContentMode))
        val client = shadowOf(web).webViewClient
        // HORIZONTAL shows the horizontal bar, not the circular one, and hideWhileLoading keeps
        // the WebView hidden while the page loads.
        client.onPageStarted(web, web.url, null)
        assertTrue(a.shown(R.id.progress_horizontal))
        assertFalse(a.shown(R.id.progress_circular) || web.visibility == View.VISIBLE)
        client.onPageFinished(web, web.url)
        // Three seconds of fake time lets the work that follows page finish run before the checks.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(listOf(false, View.VISIBLE), listOf(a.shown(R.id.progress_horizontal), web.visibility))
        // The model's script is evaluated once the page has finished.
        assertEquals("go()", shadowOf(web).lastEvaluatedJavascript)
        val banner = a.findViewById<ViewGroup>(R.id.lnr_banner_ad)
        // The banner is expected as the last child of lnr_banner_ad; the earlier children are not
        // checked.
        assertEquals("Ad web-unit", ((banner.getChildAt(banner.childCount - 1) as AdView).getChildAt(0) as TextView).text)
        assertEquals("Update now", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The last logged analytics event carries this screen's name.
        assertEquals("WebActivity", FirebaseAnalytics.getInstance(a).loggedEvents.last().second.getString("screen_name"))
    }

    @Test
    fun fabShowsAnimatesAndActs() {
        // A 7×7 PNG in a temporary file; a drawable width of 7 shows that this icon was loaded.
        val icon = File.createTempFile("icon", ".png")
        icon.outputStream().use { Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val a = open(WebModel(url = site, fabText = "Help", fabIcon = icon.path,
            fabAction = CommonActionsModel("Hello", action = CommonActions.TOAST)))
        val fab = a.findViewById<ExtendedFloatingActionButton>(R.id.extended_fab)
        fun iconWidth() = (fab.icon as? BitmapDrawable)?.bitmap?.width
        // The icon arrives asynchronously, so the test polls up to 100 times, 20 ms apart, idling
        // the looper each time so a posted result is applied.
        for (i in 1..100) if (iconWidth() != 7) { Thread.sleep(20); looper.idle() }
        assertEquals(listOf(View.VISIBLE, "Help", 7), listOf(fab.visibility, fab.text.toString(), iconWidth()))
        // After 15.1 s of fake time the button is expected to be collapsed, and after 5 s more to
        // be extended again.
        looper.idleFor(Duration.ofMillis(15100))
        assertFalse(fab.isExtended)
        looper.idleFor(Duration.ofMillis(5000))
        assertTrue(fab.isExtended)
        // A click runs fabAction, here a TOAST of its first data value.
        fab.performClick()
        assertEquals("Hello", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadErrorFollowsErrorType() {
        // A stub error that supplies only a code and a description.
        val error = object : WebResourceError() { override fun getErrorCode() = -2; override fun getDescription() = "offline" }
        // One screen per WebErrorType in declaration order; each result is the number of new
        // dialogs, isFinishing and the last loaded URL. The expected list has the first type show
        // a dialog whose positive button loads the failed URL, the second finish the screen, and
        // the other two change nothing.
        val results = WebErrorType.values().map { type ->
            val a = open(WebModel(url = site, errorType = type))
            val dialogs = ShadowDialog.getShownDialogs().size
            shadowOf(a.web).webViewClient.onReceivedError(a.web, request("https://x.test/p"), error)
            // Only the DIALOG type gets its positive button pressed; the looper then runs the work
            // of that click.
            if (type == WebErrorType.DIALOG) {
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                looper.idle()
            }
            listOf(ShadowDialog.getShownDialogs().size - dialogs, a.isFinishing, shadowOf(a.web).lastLoadedUrl)
        }
        val kept = listOf(0, false, site)
        assertEquals(listOf(listOf(1, false, "https://x.test/p"), listOf(0, true, site), kept, kept), results)
    }

    @Test
    fun externalUrlsOpenOutsideAndPullToRefreshReloads() {
        val a = open(WebModel(url = site, externalUrls = mutableListOf("https://out.test")))
        // With the default cache flag the cache mode is LOAD_CACHE_ELSE_NETWORK.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, a.web.settings.cacheMode)
        val client = shadowOf(a.web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(a.web, request("https://x.test/next")))
        assertTrue(client.shouldOverrideUrlLoading(a.web, request("https://out.test/x")))
        assertEquals("https://out.test/x", shadowOf(a).nextStartedActivity.dataString)
        client.onPageFinished(a.web, a.web.url)
        // The refresh listener has no public getter, so it is read by reflection from
        // SwipeRefreshLayout's private mListener field and called as a pull would call it.
        val refresh = a.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh is expected to reload once and to show the circular progress.
        assertEquals(1, shadowOf(a.web).reloadInvocations)
        assertTrue(a.shown(R.id.progress_circular))
    }

    @Test
    fun backGoesBackInHistoryElseCloses() {
        val a = open(WebModel(url = site))
        // With history, the first back press goes back a page and keeps the screen; once there is
        // no history, the next press finishes it.
        shadowOf(a.web).setCanGoBack(true)
        a.onBackPressed()
        assertEquals(listOf(false, 1), listOf(a.isFinishing, shadowOf(a.web).goBackInvocations))
        shadowOf(a.web).setCanGoBack(false)
        a.onBackPressed()
        assertTrue(a.isFinishing)
        // With finishOnBackPress the screen closes at once even though history exists.
        val b = open(WebModel(url = site, finishOnBackPress = true))
        shadowOf(b.web).setCanGoBack(true)
        b.onBackPressed()
        assertTrue(b.isFinishing && shadowOf(b.web).goBackInvocations == 0)
    }

    @Test
    fun pageDownloadIsEnqueuedThenScreenClosesWhenSet() {
        val a = open(WebModel(url = site, finishAfterDownloading = true))
        val listener = shadowOf(a.web).downloadListener
        // The first title is the decoded file name, My%20Form.pdf giving My Form.pdf. The second
        // URL holds invalid percent-encoding, and its expected title report.pdf matches the
        // 'report' disposition plus the PDF type's extension.
        listener.onDownloadStart("https://x.test/files/My%20Form.pdf", "UA", "attachment", "application/pdf", 10)
        listener.onDownloadStart("https://x.test/files/bad%zz", "UA", "report", "application/pdf", 10)
        val manager = shadowOf(a.getSystemService(DownloadManager::class.java))
        // Request ids run from 0, so 0 until requestCount lists every enqueued request in order.
        val requests = (0 until manager.requestCount).map { shadowOf(manager.getRequest(it.toLong())) }
        assertEquals(listOf("My Form.pdf", "report.pdf"), requests.map { it.title })
        val r = requests[0]
        // The page's user agent is the request's only header, and the notification stays visible
        // and reports completion.
        assertEquals(listOf("application/pdf", "Pair{User-Agent UA}", DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED),
            listOf(r.mimeType, r.requestHeaders.single().toString(), r.notificationVisibility))
        // Saved under the Download folder by its decoded name.
        assertTrue(r.destination.path!!.endsWith("/Download/My Form.pdf"))
        assertEquals("Downloading Started...", ShadowToast.getTextOfLatestToast())
        // finishAfterDownloading closes the screen once the downloads are enqueued.
        assertTrue(a.isFinishing)
        // With allowDownloads false no download listener is set on the WebView.
        assertNull(shadowOf(open(WebModel(url = site, allowDownloads = false)).web).downloadListener)
    }
}
