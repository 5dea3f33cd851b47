/*
 * Exposes methods that script in a WebView page can call. They read and write shared preferences,
 * clear cookies and history, reload the page, finish the activity, and open links or activities.
 * Others show dialogs, snackbars and toasts, or run common actions described in JSON. These calls
 * arrive on a WebView background thread, so the methods that touch the activity or views post
 * their work with runOnUiThread. The preference methods need the shared sharedPreferences holder
 * to be set first, which initSharedPrefs does when it is still null.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.interfaces

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.core.content.edit

import com.bumptech.glide.launchChromeTab
import com.bumptech.glide.launchExternalLink
import com.bumptech.glide.sharedPreferences
import com.bumptech.glide.showToastMessage
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import com.garvavex.ehsaaskafalatprogram.common_utils.dialog_utils.DialogModel

import common.performCommonAction

import dialogs.DialogLauncher

import com.google.gson.Gson

import systemui.toggleStatusBarVisibility

class CommonWebInterface(private val webView: WebView) {

    companion object {
        const val BRIDGE_NAME = "Android"
    }

    /**
     * The WebView must be built with an Activity context; any other context makes this cast throw
     * when the bridge is constructed.
     */
    private val activity = webView.context as Activity
    private val gson = Gson()

    /**
     * removeAllCookies is called without a callback, and flush then writes the cookie store to
     * storage.
     */
    private fun clearWebViewCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    @JavascriptInterface
    fun getPrefBool(key: String, defaultValue: Boolean): Boolean {
        // The getters run on the calling thread and throw if the holder has not been set yet. The
        // string getter turns a null result into an empty string.
        return sharedPreferences!!.getBoolean(key, defaultValue)
    }

    @JavascriptInterface
    fun getPrefInt(key: String, defaultValue: Int): Int {
        return sharedPreferences!!.getInt(key, defaultValue)
    }

    @JavascriptInterface
    fun getPrefString(key: String, defaultValue: String): String {
        return sharedPreferences!!.getString(key, defaultValue) ?: ""
    }

    @JavascriptInterface
    fun clearCookies() {
        clearWebViewCookies()
    }

    @JavascriptInterface
    fun clearHistory() {
        activity.runOnUiThread {
            webView.clearHistory()
        }
    }

    @JavascriptInterface
    fun commonAction(commonAction: String) {
        try {
            // Malformed JSON lands in the catch below and is only printed. The JSON literal null
            // parses to null, so the call returns without acting.
            val model = Gson().fromJson(commonAction, CommonActionsModel::class.java)
            if (model == null) return
            activity.runOnUiThread {
                performCommonAction(activity, model = model, webView = webView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun finishActivity() {
        activity.runOnUiThread {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun initSharedPrefs() {
        activity.runOnUiThread {
            if (sharedPreferences == null) {
                // The holder is filled only once, and only on the UI thread. A getter called by
                // script right after initSharedPrefs may still see null and throw.
                sharedPreferences = activity.applicationContext.getSharedPreferences("pref", Context.MODE_PRIVATE)
            }
        }
    }

    @JavascriptInterface
    fun openActivity(activityPackageName: String) {
        activity.runOnUiThread {
            DialogLauncher.openActivity(
                activity = activity,
                activityPackageName = activityPackageName
            )
        }
    }

    @JavascriptInterface
    fun openChromeTab(url: String) {
        activity.runOnUiThread {
            launchChromeTab(activity, url)
        }
    }

    @JavascriptInterface
    fun openExternalLink(url: String) {
        activity.runOnUiThread {
            launchExternalLink(activity, url)
        }
    }

    @JavascriptInterface
    fun putPrefBool(key: String, value: Boolean) {
        activity.runOnUiThread {
            // Writes are posted to the UI thread, so a read issued straight after a put may not
            // yet see the new value.
            sharedPreferences!!.edit { putBoolean(key, value) }
        }
    }

    @JavascriptInterface
    fun putPrefInt(key: String, value: Int) {
        activity.runOnUiThread {
            sharedPreferences!!.edit { putInt(key, value) }
        }
    }

    @JavascriptInterface
    fun putPrefString(key: String, value: String) {
        activity.runOnUiThread {
            sharedPreferences!!.edit { putString(key, value) }
        }
    }

    @JavascriptInterface
    fun refreshPage() = refreshPage(false, false)

    @JavascriptInterface
    fun refreshPage(clearHistory: Boolean = false, clearCookies: Boolean = false) {
        activity.runOnUiThread {
            // History and cookies are cleared before the reload, so the reloaded page starts
            // without them.
            if (clearHistory) {
                webView.clearHistory()
            }
            if (clearCookies) {
                clearWebViewCookies()
            }
            webView.reload()
        }
    }

    @JavascriptInterface
    fun showDialog(dialogModel: String) {
        try {
            // Same parsing rules as commonAction: bad JSON is printed and dropped, and a null
            // result is ignored.
            val model = gson.fromJson(dialogModel, DialogModel::class.java)
            if (model == null) return
            activity.runOnUiThread {
                DialogLauncher.showDialog(activity = activity, dialogModel = model)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun showSnackBar(message: String) {
        activity.runOnUiThread {
            DialogLauncher.showSnackBar(
                view = webView,
                message = message
            )
        }
    }

    @JavascriptInterface
    fun showToast(message: String) {
        activity.runOnUiThread {
            activity.showToastMessage(message)
        }
    }

    @JavascriptInterface
    fun toggleStatusBar() {
        activity.runOnUiThread {
            toggleStatusBarVisibility(activity)
        }
    }
}
