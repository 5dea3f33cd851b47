package common

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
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
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each common action run on the web screen with the data its model gives. */
@RunWith(RobolectricTestRunner::class)
class CommonActionsTest {

    @Test
    fun eachActionDoesItsJob() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("WEB_MODEL", WebModel(url = "https://x.test/"))
        val a = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = a.findViewById<WebView>(R.id.web_view)
        fun run(action: CommonActions, data1: String? = null, data2: String? = null, dialog: DialogModel? = null) =
            performCommonAction(a, CommonActionsModel(data1, data2, dialog, action), web).also { shadowOf(getMainLooper()).idle() }
        fun started() = shadowOf(a).nextStartedActivity?.let { listOf(it.action, it.dataString, it.component?.className) }

        run(NONE)
        assertNull(started())
        run(TOAST, "hi")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        run(DIALOG, dialog = DialogModel(message = "m"))
        assertEquals("m", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        run(SNACK_BAR, "s")
        assertEquals("s", a.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        run(TOGGLE_STATUS_BAR)
        assertTrue(a.window.attributes.flags and FLAG_FULLSCREEN != 0)
        run(TOGGLE_STATUS_BAR)
        assertTrue(a.window.attributes.flags and FLAG_FULLSCREEN == 0)
        run(OPEN_ACTIVITY, MainActivity::class.java.name)
        assertEquals(MainActivity::class.java.name, started()!![2])
        run(URL_EXTERNAL, "https://e.test/")
        assertEquals(listOf(Intent.ACTION_VIEW, "https://e.test/", null), started())
        run(URL_EXTERNAL_TAB, "https://t.test/")
        assertEquals("https://t.test/", started()!![1])

        run(PUT_PREF_BOOL, "b", "true"); run(PUT_PREF_INT, "i", "7"); run(PUT_PREF_STRING, "s", "v")
        assertEquals(listOf(true, 7, "v"), sharedPreferences!!.run { listOf(getBoolean("b", false), getInt("i", 0), getString("s", "")) })
        val toPage = listOf(GET_PREF_BOOL to "b", GET_PREF_INT to "i", GET_PREF_STRING to "s").map { (action, key) ->
            run(action, key, "onValue"); shadowOf(web).lastEvaluatedJavascript
        }
        assertEquals(listOf("onValue(true);", "onValue(7);", "onValue(\"v\");"), toPage)
        run(FINISH_ACTIVITY)
        assertTrue(a.isFinishing)
    }
}
