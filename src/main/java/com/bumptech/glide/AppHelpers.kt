/*
 * Top-level helpers shared by activities, exposed to Java as static methods of AppHelpers through
 * the JvmName annotation. They cover toasts, screen-view analytics and two ways of opening a url.
 */
@file:JvmName("AppHelpers")

package com.bumptech.glide

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's "pref" SharedPreferences, set by MyApplication at start (or by the web bridge's
 * initSharedPrefs).
 */
var sharedPreferences: SharedPreferences? = null

fun Activity.showToastMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun sendAnalyticsEvent(activity: Activity, screenName: String) {
    val bundle = Bundle()
    bundle.putString("screen_name", screenName)
    // screen_class comes from the runtime class, so an activity class named WebActivity logs
    // "WebActivity".
    bundle.putString("screen_class", activity.javaClass.simpleName)
    FirebaseAnalytics.getInstance(activity).logEvent("screen_view", bundle)
}

fun launchChromeTab(activity: Activity, url: String) {
    // Opens the url in a Custom Tab over the app, while launchExternalLink hands it to whichever
    // app handles ACTION_VIEW.
    CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
}

fun launchExternalLink(activity: Activity, url: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
