package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.interfaces

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import com.bumptech.glide.sharedPreferences
import com.garvavex.ehsaaskafalatprogram.R
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.WebActivity
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebModel
import com.garvavex.ehsaaskafalatprogram.feature_main.presentation.activities.MainActivity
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

/** Each bridge method called as a page calls it: from the page's thread, on an open web screen. */
@RunWith(RobolectricTestRunner::class)
class CommonWebInterfaceTest {

    @Test
    fun pageCallsEachBridgeMethod() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("WEB_MODEL", WebModel(url = "https://x.test/"))
        val a = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = a.findViewById<WebView>(R.id.web_view)
        val bridge = shadowOf(web).getJavascriptInterface("Android") as CommonWebInterface
        var got: Any? = null
        fun page(call: CommonWebInterface.() -> Any?) = thread { got = bridge.call() }.join().also { shadowOf(getMainLooper()).idle() }.let { got }

        sharedPreferences = null
        page { initSharedPrefs() }
        page { putPrefBool("b", true); putPrefInt("i", 7); putPrefString("s", "v") }
        assertEquals(listOf(true, 7, "v"), listOf(page { getPrefBool("b", false) }, page { getPrefInt("i", 0) }, page { getPrefString("s", "") }))

        CookieManager.getInstance().setCookie("https://x.test/", "k=v")
        page { clearCookies() }
        assertNull(CookieManager.getInstance().getCookie("https://x.test/"))
        page { clearHistory() }
        assertTrue(shadowOf(web).wasClearHistoryCalled())
        page { refreshPage(); refreshPage(false, false) }
        assertEquals(2, shadowOf(web).reloadInvocations)

        page { showToast("t") }
        assertEquals("t", ShadowToast.getTextOfLatestToast())
        page { commonAction("""{"action":"TOAST","data1":"c"}"""); commonAction("{") }
        assertEquals("c", ShadowToast.getTextOfLatestToast())
        page { showDialog("""{"message":"m"}"""); showDialog("not json") }
        assertEquals("m", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        page { showSnackBar("s") }
        assertEquals("s", a.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        page { toggleStatusBar() }
        assertTrue(a.window.attributes.flags and FLAG_FULLSCREEN != 0)

        page { openActivity(MainActivity::class.java.name) }
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        page { openChromeTab("https://t.test/") }
        assertEquals("https://t.test/", shadowOf(a).nextStartedActivity.dataString)
        page { openExternalLink("https://e.test/") }
        assertEquals(Intent.ACTION_VIEW to "https://e.test/", shadowOf(a).nextStartedActivity.let { it.action to it.dataString })
        page { finishActivity() }
        assertTrue(a.isFinishing)
    }
}
