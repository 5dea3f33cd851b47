/*
 * Checks CommonWebInterface, the object registered on WebActivity's WebView under the name
 * Android, and performCommonAction, which runs a CommonActionsModel on the same screen. The bridge
 * test calls each method from a new thread, as page JavaScript would, then idles the main looper
 * so any work posted there runs before the check. shownTexts and started read what the screen
 * showed or started: the latest toast, dialog message and snackbar text, the fullscreen flag, and
 * the next started intent.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.interfaces

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import com.bumptech.glide.sharedPreferences
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions.*
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.WebActivity
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebModel
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity
import common.performCommonAction
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** The bridge called as a page calls it (from its thread), and the common actions, on a web screen. */
@RunWith(RobolectricTestRunner::class)
class CommonWebInterfaceTest {
    /**
     * A WebActivity started directly with a WebModel in the WEB_MODEL extra and taken through its
     * full setup for each test.
     */
    private val a = Robolectric.buildActivity(WebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("WEB_MODEL", WebModel(url = "https://x.test/"))).setup().get()
    private val web = a.findViewById<WebView>(R.id.web_view)
    private val main = MainActivity::class.java.name
    /**
     * The top-level sharedPreferences is cleared and then initSharedPrefs is called, so the later
     * preference checks read preferences set up in this test.
     */
    private val bridge = (shadowOf(web).getJavascriptInterface("Android") as CommonWebInterface).apply { sharedPreferences = null; initSharedPrefs() }

    /**
     * Gives the action, data and target class of the next started activity, or null when none was
     * started; each call consumes one recorded intent.
     */
    private fun started() = shadowOf(a).nextStartedActivity?.run { listOf(action, dataString, component?.className) }
    /**
     * The fourth entry is true when FLAG_FULLSCREEN is set on the window, the flag that
     * toggleStatusBar is expected to switch.
     */
    private fun shownTexts() = listOf(ShadowToast.getTextOfLatestToast(),
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString(),
        a.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString(),
        a.window.attributes.flags and FLAG_FULLSCREEN != 0)

    @Test
    fun pageCallsEachBridgeMethod() {
        var got: Result<Any?>? = null
        // Runs the call on a new thread and joins it, then idles the main looper; an exception
        // from the call is kept in the Result and rethrown here, so the test fails on it.
        fun page(call: CommonWebInterface.() -> Any?) = thread { got = runCatching { bridge.call() } }.join().let { shadowOf(getMainLooper()).idle(); got!!.getOrThrow() }

        page { putPrefBool("b", true); putPrefInt("i", 7); putPrefString("s", "v") }
        assertEquals(listOf(true, 7, "v"), listOf(page { getPrefBool("b", false) }, page { getPrefInt("i", 0) }, page { getPrefString("s", "") }))
        CookieManager.getInstance().setCookie("https://x.test/", "k=v")
        // Both refreshPage forms are expected to reload, which makes two reloads in all.
        page { clearCookies(); clearHistory(); refreshPage(); refreshPage(false, false) }
        assertNull(CookieManager.getInstance().getCookie("https://x.test/"))
        assertTrue(shadowOf(web).wasClearHistoryCalled() && shadowOf(web).reloadInvocations == 2)

        // The text that is not JSON is expected to add no dialog, since the latest dialog still
        // shows m.
        page { showDialog("""{"message":"m"}"""); showDialog("not json"); showSnackBar("s"); toggleStatusBar(); showToast("t") }
        assertEquals(listOf("t", "m", "s", true), shownTexts())
        // The malformed model "{" is expected to be ignored, leaving c as the latest toast.
        page { commonAction("""{"action":"TOAST","data1":"c"}"""); commonAction("{") }
        assertEquals("c", ShadowToast.getTextOfLatestToast())
        page { openActivity(main) }
        assertEquals(main, started()!![2])
        page { openChromeTab("https://t.test/") }
        // A custom-tab open shows up as a started activity that carries the URL as its data.
        assertEquals("https://t.test/", started()!![1])
        page { openExternalLink("https://e.test/") }
        // An external link is expected to be a plain ACTION_VIEW with no explicit component.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://e.test/", null), started())
        page { finishActivity() }
        assertTrue(a.isFinishing)
    }

    @Test
    fun eachCommonActionDoesItsJob() {
        // Runs the action on the web screen with data1, data2 and the dialog as given, then idles
        // the main looper.
        fun run(action: CommonActions, data1: String? = null, data2: String? = null, dialog: DialogModel? = null) =
            performCommonAction(a, CommonActionsModel(data1, data2, dialog, action), web).also { shadowOf(getMainLooper()).idle() }

        run(NONE)
        // NONE shows and starts nothing; started() adds a fifth entry, null, after the four shown
        // values.
        assertEquals(listOf(null, null, null, false, null), shownTexts() + started())
        run(TOAST, "t"); run(DIALOG, dialog = DialogModel(message = "m")); run(SNACK_BAR, "s"); run(TOGGLE_STATUS_BAR)
        assertEquals(listOf("t", "m", "s", true), shownTexts())
        // A second toggle clears the fullscreen flag again.
        run(TOGGLE_STATUS_BAR)
        assertFalse(shownTexts()[3] as Boolean)
        run(OPEN_ACTIVITY, main)
        assertEquals(main, started()!![2])
        run(URL_EXTERNAL, "https://e.test/")
        assertEquals(listOf(Intent.ACTION_VIEW, "https://e.test/", null), started())
        run(URL_EXTERNAL_TAB, "https://t.test/")
        assertEquals("https://t.test/", started()!![1])

        // data1 is the key and data2 the value as a string, parsed as a boolean or an int where
        // the action needs one.
        run(PUT_PREF_BOOL, "b", "true"); run(PUT_PREF_INT, "i", "7"); run(PUT_PREF_STRING, "s", "v")
        assertEquals(listOf(true, 7, "v"), sharedPreferences!!.run { listOf(getBoolean("b", false), getInt("i", 0), getString("s", "")) })
        // For the getters data2 names a page function, and the stored value is passed to it as a
        // script call, with strings quoted.
        val toPage = listOf(GET_PREF_BOOL to "b", GET_PREF_INT to "i", GET_PREF_STRING to "s").map { (action, key) ->
            run(action, key, "onValue"); shadowOf(web).lastEvaluatedJavascript
        }
        assertEquals(listOf("onValue(true);", "onValue(7);", "onValue(\"v\");"), toPage)
        run(FINISH_ACTIVITY)
        assertTrue(a.isFinishing)
    }
}
