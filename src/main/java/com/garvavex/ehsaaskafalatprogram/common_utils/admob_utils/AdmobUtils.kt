/*
 * Runs AdMob advertising for the app: it starts the Mobile Ads SDK once, reads ad unit settings
 * from the "admob" Firebase Realtime Database node, and loads banner, native, custom image,
 * interstitial and app-open ads into views or activities. Shared mutable fields hold the settings
 * (admobAds and the per-format objects taken from it), readiness flags, ads already loaded and
 * per-format retry counters. Each loader first checks sdkInitialized and adUnitsLoaded. If they
 * are not ready, it reschedules itself through postDelayedAction with a helper action object. Once
 * ready, it applies any per-tag override from admobAds.configs and then loads. So
 * initializeMobileAds and loadAdUnits must run before the loaders can get past their readiness
 * checks.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import admob.UpdateLinkAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.ads.eg
import com.google.android.gms.internal.ads.ff
import com.google.android.gms.internal.ads.os
import com.google.android.gms.internal.ads.ts
import com.google.android.gms.internal.ads.wl
import com.google.firebase.database.FirebaseDatabase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import images.ViewUtils
import java.util.concurrent.atomic.AtomicBoolean
import m4.c1_2
import m4.h2_2
import m4.i2_2
import m4.j2_2
import m4.v2_2

object AdmobUtils {

    private const val TAG = "AdmobUtils"

    /**
     * Each call registers a new AdmobInitActivityCallbacks, so calling it twice registers two sets
     * of callbacks; onGranted is passed through and the two other callbacks are no-ops.
     */
    @JvmStatic
    fun Application.registerActivityCallbacks(
        debugDeviceId: String,
        onGranted: () -> Unit
    ) {

        registerActivityLifecycleCallbacks(
            AdmobInitActivityCallbacks(
                false,
                debugDeviceId,
                {},
                {},
                onGranted
            )
        )
    }

    /**
     * Default settings holder; loaders check its enabled flag, configs list and sdkRecursionDelay
     * on every call.
     */
    @JvmField
    var admobAds = AdmobAds()
    /**
     * This and the following per-format fields take their values from admobAds when the object is
     * first initialized; assigning a new admobAds later does not change them.
     */
    @JvmField
    var appOpenAd = admobAds.appOpenAd
    @JvmField
    var bannerAd = admobAds.bannerAd
    @JvmField
    var nativeAd = admobAds.nativeAd
    @JvmField
    var customAd = admobAds.customAd
    @JvmField
    var interstitialAd = admobAds.interstitialAd
    @JvmField
    var interstitialProgressAd = admobAds.interstitialProgressAd

    /**
     * Filled by loadInterstitialAdIfNull after a successful load; while non-null, further loads
     * are skipped and the progress-dialog path goes straight to showInterstitialAd.
     */
    @JvmField
    var loadedInterstitialAd: InterstitialAd? = null
    /**
     * While non-null, loadAppOpenAd hands this ad to its callbacks instead of starting a new load.
     */
    @JvmField
    var loadedAppOpenAd: AppOpenAd? = null

    /**
     * Counts showInterstitialAd calls made without instant showing, and is reset to 0 when it
     * reaches the delay threshold.
     */
    @JvmField
    var clickCount = 0

    /**
     * Set by loadAdUnits before the Firebase read, so repeat calls return early.
     */
    @JvmField
    var adUnitsLoading = false
    /**
     * Every ad loader checks this flag and, while it is false, schedules a retry after 2000 ms.
     */
    @JvmField
    var adUnitsLoaded = false

    /**
     * Sdk already Initialized? Default = false
     */
    @JvmField
    var sdkInitialized = false
    /**
     * compareAndSet on this flag lets the body of initializeMobileAds run at most once per
     * process, even if several threads call it at the same time.
     */
    @JvmField
    val initGuard = AtomicBoolean(false)
    @JvmField
    val loadGuard = AtomicBoolean(false)

    /**
     * Sdk initialization already requested? Default = false
     */
    @JvmField
    var sdkInitRequested = false

    /**
     * Instant load = post the banner load without the 500ms delay
     */
    @JvmField
    var instantLoad = false

    /**
     * Retry counters, each compared with its format's thresholdRetries before another 2000 ms
     * retry is scheduled.
     */
    @JvmField
    var bannerRetries = 0
    @JvmField
    var customAdRetries = 0
    @JvmField
    var interstitialRetries = 0
    @JvmField
    var appOpenRetries = 0
    /**
     * Set when AppOpenAd.load starts, so a second loadAppOpenAd call does not start a parallel
     * load.
     */
    @JvmField
    var appOpenAdLoading = false
    @JvmField
    var nativeAdRetries = 0
    /**
     * Compared with the interstitial delay in the progress-dialog path to decide whether to show
     * the dialog.
     */
    @JvmField
    var loadedInterstitialCount = 0

    @SuppressLint("LongLogTag")
    @JvmStatic
    fun postDelayedAction(delay: Long, action: () -> Any?) {
        // Posts to the calling thread's Looper, so the caller must be on a thread that has one;
        // otherwise the !! throws NullPointerException. The action's return value is discarded.
        Handler(Looper.myLooper()!!).postDelayed({ action() }, delay)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // The added 0.5 rounds to the nearest pixel instead of truncating. For example, 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    @SuppressLint("LongLogTag")
    @JvmStatic
    fun initializeMobileAds(
        activity: Activity?,
    ) {
        // Only the first caller flips the flag from false to true; every later call returns at
        // once.
        if (!initGuard.compareAndSet(false, true)) return

        val mobileAdsSettingsManager = j2_2.d()
        // Banner and native loads wait for sdkInitialized, which is set once init completes.
        mobileAdsSettingsManager.listeners.add(OnInitializationCompleteListener {
            Log.d(TAG, "initializeMobileAds: Admob SDK initialized")
            sdkInitialized = true
        })
        // Under the lock object a, returns if flag b or flag c is already set; otherwise it sets b
        // so that a second pass through this block stops here.
        synchronized(mobileAdsSettingsManager.a) {
            if (mobileAdsSettingsManager.b) {
                return
            }
            if (mobileAdsSettingsManager.c) {
                return
            }

            mobileAdsSettingsManager.b = true
        }
        if (activity == null) {
            throw IllegalArgumentException("Context cannot be null.")
        }
        synchronized(mobileAdsSettingsManager.d) {
            // A RemoteException from these calls is only logged, and execution continues to the
            // thread choice below.
            try {
                mobileAdsSettingsManager.c(activity)
                (mobileAdsSettingsManager.f as c1_2).C1(i2_2(mobileAdsSettingsManager))
                (mobileAdsSettingsManager.f as c1_2).A0(wl())
                val requestConfiguration = mobileAdsSettingsManager.h as f4.p_2
                // The extra configuration call runs only when at least one of the two fields
                // differs from -1.
                if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                    try {
                        (mobileAdsSettingsManager.f as c1_2).n1(v2_2(requestConfiguration))
                    } catch (e: RemoteException) {
                        ts.e("Unable to set request configuration parcel.", e)
                    }
                }
            } catch (e: RemoteException) {
                ts.h("MobileAdsSettingManager initialization failed", e)
            }
            ff.a(activity)
            // Both conditions in a branch must hold to hand the work to an executor, as an h2_2
            // task with index 0 or 1; otherwise mobileAdsSettingsManager.f runs on the calling
            // thread.
            if (eg.a.k() as Boolean && m4.r_2.d.c.a(ff.w9) as Boolean) {
                ts.b("Initializing on bg thread")
                os.a.execute(h2_2(mobileAdsSettingsManager, activity, 0))
            } else if (eg.b.k() as Boolean && m4.r_2.d.c.a(ff.w9) as Boolean) {
                os.b.execute(h2_2(mobileAdsSettingsManager, activity, 1))
            } else {
                ts.b("Initializing on calling thread")
                mobileAdsSettingsManager.f(activity)
            }
        }
    }

    @JvmStatic
    fun loadAdUnits(onSuccess: () -> Unit) {
        if (adUnitsLoading) {
            Log.d(TAG, "loadAdUnits: Ad Units are already loading")
            return
        }
        // An uninitialized SDK is only logged here; the Firebase read still goes ahead.
        if (!sdkInitialized) {
            Log.d(TAG, "loadAdUnits: Admob SDK isn't initialized")
        }
        adUnitsLoading = true
        // Reads the node once; AdmobUnitsListener receives the snapshot together with onSuccess.
        FirebaseDatabase.getInstance().getReference("admob").addListenerForSingleValueEvent(AdmobUnitsListener(onSuccess))
    }

    @JvmStatic
    fun loadAdUnitsDefault() {
        loadAdUnits(onSuccess = {})
    }

    @JvmStatic
    fun animateBannerView(
        waterMarkView: TextView,
        adView: View,
        animationTypes: AdmobBannerAdAnimationTypes,
        reloadAdView: (() -> Any?)?,
    ) {
        // FADE fades the watermark out and SLIDE slides it down. Both then run AdFadeOutAction
        // once animationDuration has passed, with mode 0 or 1. Any other animation type does
        // nothing.
        when (animationTypes) {
            AdmobBannerAdAnimationTypes.FADE -> {
                fadeView(waterMarkView, 1f, 0f, bannerAd.animationDuration)
                postDelayedAction(
                    bannerAd.animationDuration,
                    AdFadeOutAction(waterMarkView, adView, reloadAdView, 0)
                )
            }

            AdmobBannerAdAnimationTypes.SLIDE -> {
                // The slide runs only when the watermark sits at y 0, and moves it by twice its
                // height; a 40 px watermark moves 80 px down.
                if (waterMarkView.y == 0f) {
                    slideView(
                        waterMarkView,
                        0f,
                        2f * waterMarkView.height,
                        bannerAd.animationDuration
                    )
                }
                postDelayedAction(
                    bannerAd.animationDuration,
                    AdFadeOutAction(waterMarkView, adView, reloadAdView, 1)
                )
            }

            else -> {}
        }
    }

    @JvmStatic
    fun createWaterMarkView(
        context: Context,
        admobWaterMark: AdmobWaterMark,
    ): TextView {
        val waterMarkView = TextView(context)
        // The watermark text is treated as HTML; on API 24 and above the legacy mode flag is
        // passed, and older versions use the deprecated overload.
        waterMarkView.text = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(admobWaterMark.text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("deprecation")
                Html.fromHtml(admobWaterMark.text)
            }
        }
        waterMarkView.gravity = Gravity.CENTER
        // MATCH_PARENT width makes the watermark span the full width of its container.
        waterMarkView.layoutParams = ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT
        )

        // A null value or the literal string "null" gives white. An unparseable value, such as
        // "abc", makes Color.parseColor throw, and the catch also falls back to white.
        if (admobWaterMark.colorFG == null || admobWaterMark.colorFG == "null") {
            waterMarkView.setTextColor(Color.WHITE)
        } else {
            try {
                waterMarkView.setTextColor(Color.parseColor(admobWaterMark.colorFG))
            } catch (_: Exception) {
                waterMarkView.setTextColor(Color.WHITE)
            }
        }

        // Same rules as the text color, with gray as the fallback background.
        if (admobWaterMark.colorBG == null || admobWaterMark.colorBG == "null") {
            waterMarkView.setBackgroundColor(Color.GRAY)
        } else {
            try {
                waterMarkView.setBackgroundColor(Color.parseColor(admobWaterMark.colorBG))
            } catch (_: Exception) {
                waterMarkView.setBackgroundColor(Color.GRAY)
            }
        }
        return waterMarkView
    }

    /**
     * Shows an interstitial behind a progress dialog. An ad already held is shown through
     * showInterstitialAd; otherwise a load is started for a later call.
     */
    @JvmStatic
    fun Activity.loadAndShowInterstitialAdWithProgressDialog(
        adTag: String? = "normal_prg_int_ad",
        showInstantly: Boolean = interstitialProgressAd.showInstantly,
        onShown: () -> Unit = {},
        onDismissed: () -> Unit = {},
        onError: () -> Unit = {},
        customCode: () -> Unit = {}
    ) {
        // A failed connectivity lookup does not block the ad
        val isConnected = try {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        // When offline or disabled, only customCode runs; onShown, onDismissed and onError are not
        // called.
        if (!isConnected) return customCode()
        if (!admobAds.enabled) return customCode()
        // This local copy shadows the field, so a per-tag override applies only to this call.
        var interstitialProgressAd = this@AdmobUtils.interstitialProgressAd
        admobAds.configs.find { it.tag == adTag }?.run {
            overrideInterstitialProgressAd?.let { interstitialProgressAd = it }
        }
        val delay = interstitialProgressAd.delay
        Log.d(TAG, "loadAndShowInterstitialAdWithProgressDialog: $interstitialProgressAd")
        // DEFAULT builds a ProgressDialog. CIRCULAR puts a circular indicator in a Material
        // dialog, and any other type uses a linear indicator.
        val progressDialog: Dialog = interstitialProgressAd.run {
            when (progressTypes) {
                AdmobInterstitialAdProgressTypes.DEFAULT -> ProgressDialog(this@loadAndShowInterstitialAdWithProgressDialog)
                    .apply {
                        setCancelable(dialogCancellable)
                        setMessage(dialogMessage)
                    }

                else -> {
                    val progressBar = when (progressTypes) {
                        AdmobInterstitialAdProgressTypes.CIRCULAR -> CircularProgressIndicator(
                            this@loadAndShowInterstitialAdWithProgressDialog,
                            null
                        )

                        else -> LinearProgressIndicator(this@loadAndShowInterstitialAdWithProgressDialog, null)
                    }
                    progressBar.isIndeterminate = true
                    val layout = LinearLayout(this@loadAndShowInterstitialAdWithProgressDialog)
                    val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // Padding values are raw pixels, not dp, so the visible spacing changes with
                    // screen density.
                    layout.setPadding(50, 50, 50, 50)
                    layout.layoutParams = linearParams
                    layout.orientation = LinearLayout.VERTICAL
                    layout.gravity = Gravity.CENTER
                    layout.addView(progressBar)
                    val textMessage = TextView(this@loadAndShowInterstitialAdWithProgressDialog)
                    textMessage.text = dialogMessage
                    textMessage.gravity = Gravity.CENTER
                    textMessage.setPadding(0, 30, 0, 0)
                    layout.addView(textMessage)
                    MaterialAlertDialogBuilder(this@loadAndShowInterstitialAdWithProgressDialog)
                        .setCancelable(dialogCancellable)
                        .setView(layout)
                        .create()
                }
            }
        }
        // The dialog opens right away only in instant mode; otherwise the branches below decide.
        if (showInstantly && !interstitialProgressAd.disableProgress)
            progressDialog.show()
        if (loadedInterstitialAd != null) {
            Log.d(
                TAG,
                "loadAndShowInterstitialAdWithProgressDialog: Ad is already loaded",
            )
            // The onShown and onError wrappers close the dialog before calling the caller's
            // callbacks. In instant mode, the dialog also closes when the click requirement is
            // met, unless disableAutoDismiss is set.
            showInterstitialAd(
                showInstantlyAfterLoading = showInstantly,
                delay = delay,
                onShown = {
                    progressDialog.dismiss()
                    onShown()
                },
                onDismissed = onDismissed,
                onError = {
                    progressDialog.dismiss()
                    onError()
                },
                customCode = customCode,
                onClickRequirementMatches = {
                    interstitialProgressAd.run {
                        if (showInstantly && !disableAutoDismiss)
                            progressDialog.dismiss()
                    }
                },
            )
        } else {
            // With no ad loaded, the dialog is shown only when the loaded count equals the delay
            // and it is not already open.
            if (loadedInterstitialCount == delay && !progressDialog.isShowing && !interstitialProgressAd.disableProgress) {
                progressDialog.show()
            }
            Log.d(
                TAG,
                "loadAndShowInterstitialAdWithProgressDialog: Trying to load ad 1st",
            )
            // customCode runs at once in this branch, before the load result is known.
            customCode()
            // The ad is not shown here. On success the dialog closes without onShown, and the ad
            // is kept for a later call to use through the branch above.
            loadInterstitialAdIfNull(
                this,
                onSuccess = {
                    progressDialog.dismiss()
                },
                onFailed = {
                    progressDialog.dismiss()
                    onError()
                },
            )
        }
    }

    @SuppressLint("LongLogTag")
    @JvmStatic
    fun Context.loadAppOpenAd(
        onLoaded: (AppOpenAd) -> Unit = {},
        onFailed: (String) -> Unit = {},
        customCode: (AppOpenAd?) -> Unit = {}
    ) {
        // While units are missing, the load is retried through AppOpenAdLoadRetry, and no callback
        // fires.
        if (!adUnitsLoaded) {
            // Retries stop once the count reaches the threshold; the count is shared, so two
            // loads retrying at once can step past it.
            if (appOpenRetries >= (appOpenAd.thresholdRetries)) {
                Log.i(TAG, "loadAppOpenAd: MAX RETRIES REACHED")
                return
            }
            Log.d(
                TAG,
                "loadAppOpenAd: Ad Units are not loaded i'll try loading ad units after 2000ms",
            )
            postDelayedAction(2000, AppOpenAdLoadRetry(this, onLoaded, onFailed, customCode, 1))
            return
        }
        // Disabled means onFailed runs first and then customCode with null.
        if (!admobAds.enabled) {
            onFailed("Admob is Disabled")
            customCode(null)
            return
        }
        // A load starts only when none is in progress and none is cached; a null ad unit is sent
        // as an empty string.
        if (!appOpenAdLoading && loadedAppOpenAd == null) {
            Log.d(TAG, "loadAppOpenAd: Loading AppOpenAd")
            appOpenAdLoading = true
            val adRequest = AdRequest.Builder().build()
            AppOpenAd.load(this, appOpenAd.adUnit ?: "", adRequest, AppOpenLoadCallback(onFailed, customCode, onLoaded))
            return
        }
        // Reached while a load is in progress or an ad is cached. onLoaded fires only for a cached
        // ad. If a load is in progress and nothing is cached, only customCode(null) runs.
        loadedAppOpenAd?.let { onLoaded(it) }
        customCode(loadedAppOpenAd)
        Log.d(TAG, "loadAppOpenAd: loading or ad is not null")
    }

    @JvmStatic
    fun ViewGroup.loadBannerAd(
        enableWaterMark: Boolean,
        tag: String,
    ) {
        // If init was already requested, it returns without retrying. Otherwise
        // DeferredBannerLoadAction runs after sdkRecursionDelay with the container and watermark
        // flag.
        if (!sdkInitialized) {
            Log.d(TAG, "loadBannerAd: SDK not initialized returning")
            if (sdkInitRequested) {
                return
            }
            postDelayedAction(
                admobAds.sdkRecursionDelay, DeferredBannerLoadAction(this, enableWaterMark)
            )
            return
        }
        if (!adUnitsLoaded) {
            if (bannerRetries >= (bannerAd.thresholdRetries)) {
                Log.i(TAG, "loadBannerAd: MAX RETRIES REACHED")
                return
            }
            Log.d(
                TAG, "loadBannerAd: Ad Units are not loaded i'll try loading ad units after 2000ms"
            )
            postDelayedAction(2000, BannerLoadRetry(this, enableWaterMark, tag, 1))
            return
        }
        if (!admobAds.enabled) {
            return
        }
        // The defaults can be replaced by a config with a matching tag. A disabled config stops
        // the load, and an overrideCustomAd loads a custom ad into this container instead.
        var adUnit = bannerAd.adUnit
        var admobWaterMark = bannerAd.waterMark
        admobAds.configs.find { it.tag == tag }?.run {
            if (!enabled) {
                Log.d(TAG, "loadBannerAd: ad is disabled $tag")
                return
            }
            overrideAdUnit?.let { adUnit = it }
            overrideBannerAdmobWaterMark?.let { admobWaterMark = it }
            if (overrideCustomAd != null) {
                loadCustomAd(this@AdmobUtils.customAd.waterMark.enabled, overrideCustomAd)
                return
            }
        }
        // Clears any earlier ad or watermark before the new one is added.
        removeAllViews()
        if (this is LinearLayout) {
            gravity = Gravity.CENTER
        }
        val waterMarkView = createWaterMarkView(context, admobWaterMark)
        if (enableWaterMark) {
            if (waterMarkView.parent != null) {
                (waterMarkView.parent as ViewGroup).removeView(waterMarkView)
            }
            addView(waterMarkView)
        }
        // The watermark view is passed along whether or not it was added. The load waits 500 ms
        // unless instantLoad is set.
        postDelayedAction(
            if (!instantLoad) 500L else 0L, BannerLoadAction(this, adUnit, enableWaterMark, waterMarkView)
        )
    }

    @JvmOverloads
    @JvmStatic
    fun ViewGroup.loadBannerAdWithDefaults(
        enableWaterMark: Boolean = bannerAd.waterMark.enabled,
        tag: String = "tag_-1",
    ) {
        loadBannerAd(
            enableWaterMark, tag
        )
    }

    @SuppressLint("LongLogTag")
    @JvmStatic
    fun ViewGroup.loadCustomAd(
        enableWaterMark: Boolean,
        customAd: AdmobCustomAd?
    ) {
        // Stops scheduling retries once customAdRetries equals the configured threshold; otherwise
        // it tries again after 2000 ms.
        if (!adUnitsLoaded) {
            if (customAdRetries == (this@AdmobUtils.customAd.thresholdRetries)) {
                Log.i(TAG, "loadCustomAd: MAX RETRIES REACHED")
                return
            }
            Log.d(TAG, "loadCustomAd: Ad Units are not loaded i'll try loading ad units after 2000ms")
            postDelayedAction(
                2000,
                CustomAdLoadRetry(this, enableWaterMark, customAd, 1)
            )
            return
        }
        if (!admobAds.enabled) return
        // A null argument falls back to the default customAd field, and this local name shadows
        // the parameter.
        val customAd = customAd ?: this@AdmobUtils.customAd
        if (!customAd.enabled) {
            Log.d(TAG, "loadCustomAd: Custom Ad is Disabled")
            return
        }
        removeAllViews()
        if (this is LinearLayout) {
            gravity = Gravity.CENTER
            // Vertical orientation stacks the watermark above the image that is added later.
            orientation = LinearLayout.VERTICAL
        }
        val waterMarkView = createWaterMarkView(context, customAd.waterMark)
        if (enableWaterMark) {
            if (waterMarkView.parent != null) {
                (waterMarkView.parent as ViewGroup).removeView(waterMarkView)
            }
            addView(waterMarkView)
        }
        val imageView = ImageView(context)
        imageView.layoutParams = ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT,
        )
        imageView.scaleType = customAd.scaleType
        // The imageView is not added here; it is handed to AppOpenAdShowAction in the second
        // callback, while the first callback runs UpdateLinkAction for this container.
        ViewUtils.loadImage(context, customAd.image, { UpdateLinkAction(customAd, 1, this).invoke(it) }, { AppOpenAdShowAction(imageView, waterMarkView, customAd, this).invoke(it) })
    }

    @SuppressLint("LongLogTag")
    @JvmStatic
    fun Context.loadInterstitialAd(
        onLoaded: (InterstitialAd) -> Unit,
        onFailed: (String) -> Unit,
    ) {
        // Unlike the banner path, reaching the retry limit reports onFailed to the caller.
        if (!adUnitsLoaded) {
            if (interstitialRetries >= (interstitialAd.thresholdRetries)) {
                Log.i(TAG, "loadInterstitialAd: MAX RETRIES REACHED")
                onFailed("Max Retries Reached")
                return
            }
            Log.d(
                TAG,
                "loadInterstitialAd: Ad Units are not loaded i'll try loading ad units after 2000ms"
            )
            postDelayedAction(2000, InterstitialLoadRetry(this, onLoaded, onFailed, 1))
            return
        }
        if (!admobAds.enabled) {
            onFailed("Admob is Disabled")
            return
        }
        // This checks the current admobAds field, while the load below uses the interstitialAd
        // field taken at object init.
        if (admobAds.interstitialAd == null) {
            Log.i(
                TAG,
                "loadInterstitialAd: Interstitial Ad Units Not Found.. Returning"
            )
            onFailed(
                "Interstitial Ad Units Not Found"
            )
            return
        }
        val adRequest = AdRequest.Builder().build()
        Log.d(TAG, "loadInterstitialAd: Loading Ad")
        // A null ad unit is sent as an empty string; InterstitialLoadCallback routes the result to
        // onLoaded or onFailed.
        InterstitialAd.load(this, interstitialAd.adUnit.orEmpty(), adRequest, InterstitialLoadCallback(onFailed, onLoaded))
    }

    @JvmStatic
    fun loadInterstitialAdIfNull(
        context: Context,
        onSuccess: (InterstitialAd) -> Unit,
        onFailed: () -> Unit,
    ) {
        // An ad already held returns without calling either onSuccess or onFailed.
        if (loadedInterstitialAd != null) {
            Log.d(
                TAG,
                "loadInterstitialAdIfNull: Ad is already loaded",
            )
            return
        }
        if (!admobAds.enabled) {
            onFailed()
            return
        }
        context.loadInterstitialAd(
            // The loaded ad is kept for the next show, after onSuccess has run.
            onLoaded = { onSuccess(it); loadedInterstitialAd = it },
            onFailed = { onFailed() },
        )
    }

    @JvmStatic
    fun loadInterstitialAdWithDefaults(context: Context) {
        loadInterstitialAdIfNull(context, onSuccess = {}, onFailed = {})
    }

    @SuppressLint("LongLogTag")
    @JvmStatic
    fun ViewGroup.loadNativeAd(
        enableWaterMark: Boolean,
        type: AdmobNativeAdTypes,
    ) {
        // Mirrors the banner SDK wait, scheduling NativeAdLoadStep with mode 1 instead of the
        // banner action.
        if (!sdkInitialized) {
            Log.d(TAG, "loadNativeAd: SDK not initialized returning")
            if (sdkInitRequested) {
                return
            }
            postDelayedAction(
                admobAds.sdkRecursionDelay, NativeAdLoadStep(this, enableWaterMark, type, 1)
            )
            return
        }
        // Only the container reset and the watermark depend on units being loaded and ads being
        // enabled.
        if (adUnitsLoaded && admobAds.enabled) {
            removeAllViews()
            if (this is LinearLayout) {
                gravity = Gravity.CENTER
            }
            val waterMarkView = createWaterMarkView(context, nativeAd.waterMark)
            if (enableWaterMark) {
                if (waterMarkView.parent != null) {
                    (waterMarkView.parent as ViewGroup).removeView(waterMarkView)
                }
                addView(waterMarkView)
            }
        }
        // This mode-0 step is posted after 500 ms in every case, including when units are missing
        // or ads are disabled.
        postDelayedAction(500, NativeAdLoadStep(this, enableWaterMark, type, 0))
    }

    @JvmStatic
    fun LinearLayout.loadNativeAdWithDefaults() {
        // Uses the default native ad's watermark flag and ad type.
        loadNativeAd(
            nativeAd.waterMark.enabled,
            nativeAd.adType,
        )
    }

    @JvmStatic
    fun slideView(
        view: View,
        fromY: Float,
        toY: Float,
        duration: Long
    ): TranslateAnimation {
        // Moves only vertically, in pixels; fillAfter keeps the end position drawn, but the view's
        // layout position and y stay the same.
        val slideAnimation = TranslateAnimation(0.0f, 0.0f, fromY, toY)
        slideAnimation.duration = duration
        slideAnimation.repeatCount = 0
        slideAnimation.repeatMode = Animation.RESTART
        slideAnimation.fillAfter = true
        view.startAnimation(slideAnimation)
        return slideAnimation
    }

    @JvmStatic
    fun fadeView(
        view: View,
        fromAlpha: Float,
        toAlpha: Float,
        duration: Long
    ): AlphaAnimation {
        // fillAfter keeps the final alpha drawn after the animation ends; the view's alpha
        // property is not changed.
        val fadeAnimation = AlphaAnimation(fromAlpha, toAlpha)
        fadeAnimation.duration = duration
        fadeAnimation.repeatCount = 0
        fadeAnimation.repeatMode = Animation.RESTART
        fadeAnimation.fillAfter = true
        view.startAnimation(fadeAnimation)
        return fadeAnimation
    }

    @JvmStatic
    fun Activity.showInterstitialAd(
        showInstantlyAfterLoading: Boolean = interstitialAd.showInstantlyAfterLoading,
        reloadAfterShowing: Boolean = interstitialAd.reloadAfterShowing,
        delay: Int = interstitialAd.delay,
        onShown: () -> Unit = {},
        onDismissed: () -> Unit = {},
        onError: () -> Unit = {},
        customCode: () -> Unit = {},
        onClickRequirementMatches: () -> Unit = {},
    ) {
        // For example, with delay 2 and no instant showing, the first call makes clickCount 1 and
        // reports onError and customCode; the second makes it 2, resets it to 0 and schedules the
        // show.
        if (admobAds.enabled) {
            // Only non-instant calls count toward the threshold; instant calls neither count nor
            // wait.
            if (!showInstantlyAfterLoading) clickCount++
            if (showInstantlyAfterLoading || clickCount >= delay) {
                onClickRequirementMatches()
                clickCount = 0
                // InterstitialAdShower runs 500 ms later with all the callbacks and flags.
                postDelayedAction(
                    500,
                    InterstitialAdShower(
                        this,
                        customCode,
                        onDismissed,
                        onError,
                        onShown,
                        reloadAfterShowing,
                        showInstantlyAfterLoading,
                    )
                )
            } else {
                Log.d(
                    "AdmobUtils",
                    "showInterstitialAd: " +
                            "$showInstantlyAfterLoading Click requirements doesn't meet || " +
                            "Current Clicks $clickCount || Threshold $delay"
                )
                // An unmet click threshold is reported as an error, followed by customCode.
                onError()
                customCode()
            }
        } else {
            onError()
            customCode()
        }
    }
}
