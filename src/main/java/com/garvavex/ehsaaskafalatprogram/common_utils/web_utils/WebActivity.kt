/*
 * Hosts a web page screen. It reads a serialized WebModel from the launching intent and passes it,
 * with the layout's refresh layout, loaders and FAB, to WebViewController. It then loads a banner
 * ad, sets up the custom update dialog and logs an analytics event. On back press, the model
 * either finishes the screen or steps back through the web view's history.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils

import android.content.Context
import android.os.Bundle

import com.garvavex.ehsaaskafalatprogram.databinding.ActivityWebBinding

import com.bumptech.glide.sendAnalyticsEvent
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.AdmobUtils
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebManagerModel
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebModel

import androidx.appcompat.app.AppCompatActivity

import callbacks.CallBacks

import app.webview.WebViewController
import common.performCommonAction
import app.dialog.AppUpdateDialogUtils.setCustomAppUpdateDialog

class WebActivity : AppCompatActivity(), CallBacks {

    private val activity = this

    private val binding by lazy {
        ActivityWebBinding.inflate(layoutInflater)
    }

    /**
     * Set in onCreate before anything else reads it. onFabClick and onBackPressed both read it, so
     * reaching either before onCreate would throw.
     */
    lateinit var webModel: WebModel

    override val onFabClick: ((Context) -> Unit)? = { performCommonAction(activity, webModel.fabAction, binding.webView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra, or one of another type, makes this cast throw, so callers must put a
        // WebModel under this key.
        webModel = intent.getSerializableExtra("WEB_MODEL") as WebModel

        val webManagerModel = WebManagerModel(
            swipeToRefreshLayout = binding.swiperefresh,
            circularLoader = binding.progressCircular,
            horizontalLoader = binding.progressHorizontal,
            fab = binding.extendedFab,
            callBacks = this
        )

        WebViewController(binding.webView, webModel, webManagerModel)

        with(AdmobUtils) { binding.lnrBannerAd.loadBannerAdWithDefaults(

            tag = "web_view"
        ) }

        setCustomAppUpdateDialog(activity)

        sendAnalyticsEvent(this, "WebActivity")
    }

    override fun onBackPressed() {
        if (webModel.finishOnBackPress) {
            finish()
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }
}
