/*
 * Dispatches one CommonActionsModel to its effect: messages, dialogs, finishing or opening
 * activities, shared-preference reads and writes, and links. Preference reads go back to the page
 * through returnToPage, which calls a named JavaScript function on the given WebView with the
 * JSON-encoded value.
 */
package common

import android.app.Activity
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.core.content.edit
import com.bumptech.glide.launchChromeTab
import com.bumptech.glide.launchExternalLink
import com.bumptech.glide.sharedPreferences
import com.bumptech.glide.showToastMessage
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.enums.CommonActions
import com.garvavex.ehsaaskafalatprogram.common_utils.actions_utils.models.CommonActionsModel
import com.google.gson.Gson
import dialogs.DialogLauncher
import systemui.toggleStatusBarVisibility

/**
 * Runs model.action. data1 is the message, class name, URL or preference key; data2 is the value a
 * PUT_PREF_* stores, or the name of the page's JavaScript function a GET_PREF_* hands the stored
 * value to (on webView).
 */
@JvmOverloads
fun performCommonAction(activity: Activity, model: CommonActionsModel, webView: WebView? = null) {
    // A null data1 becomes the empty string, so every branch gets a non-null key.
    val key = model.data1 ?: ""
    when (model.action) {
        CommonActions.DIALOG -> model.dialogModel?.let { DialogLauncher.showDialog(activity = activity, dialogModel = it) }
        CommonActions.TOAST -> activity.showToastMessage(key)
        CommonActions.SNACK_BAR -> DialogLauncher.showSnackBar(
            view = webView ?: activity.findViewById<View>(android.R.id.content), message = key
        )
        CommonActions.FINISH_ACTIVITY -> activity.finish()
        CommonActions.TOGGLE_STATUS_BAR -> toggleStatusBarVisibility(activity)
        CommonActions.OPEN_ACTIVITY -> DialogLauncher.openActivity(activity = activity, activityPackageName = key)
        // String?.toBoolean is true only for "true" in any letter case, so "yes" or a null data2
        // stores false.
        CommonActions.PUT_PREF_BOOL -> sharedPreferences!!.edit { putBoolean(key, model.data2.toBoolean()) }
        // Non-numeric or null data2 stores 0; for example "12" stores 12 and "12a" stores 0.
        CommonActions.PUT_PREF_INT -> sharedPreferences!!.edit { putInt(key, model.data2?.toIntOrNull() ?: 0) }
        CommonActions.PUT_PREF_STRING -> sharedPreferences!!.edit { putString(key, model.data2) }
        // Missing keys read as false, 0 or the empty string; sharedPreferences must be set, or !!
        // throws NullPointerException.
        CommonActions.GET_PREF_BOOL -> returnToPage(webView, model.data2, sharedPreferences!!.getBoolean(key, false))
        CommonActions.GET_PREF_INT -> returnToPage(webView, model.data2, sharedPreferences!!.getInt(key, 0))
        CommonActions.GET_PREF_STRING -> returnToPage(webView, model.data2, sharedPreferences!!.getString(key, ""))
        CommonActions.URL_EXTERNAL -> launchExternalLink(activity, key)
        CommonActions.URL_EXTERNAL_TAB -> launchChromeTab(activity, key)
        else -> Unit
    }
}

private fun returnToPage(webView: WebView?, function: String?, value: Any?) {
    // Logged before the check, so reads are logged even when no page receives them.
    Log.d("CommonActions", "$function <- $value")
    if (webView != null && !function.isNullOrEmpty()) {
        // Gson writes the value as a JavaScript literal, so function onPref with 5 runs onPref(5);
        // and with text abc runs onPref("abc"); any return value is dropped.
        webView.evaluateJavascript("$function(${Gson().toJson(value)});", null)
    }
}
