package com.garvavex.ehsaaskafalatprogram.common_utils.web_utils

import android.os.Bundle

import bindings.ActivityWebBinding

import com.bumptech.glide.sendAnalyticsEvent
import com.garvavex.ehsaaskafalatprogram.common_utils.admob_utils.loadBannerAdDefault
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebManagerModel
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebModel

import compat.AppCompatActivity

import app.dialog.DialogCallbacks

import app.webview.WebViewController

class WebActivity : AppCompatActivity(), DialogCallbacks {

    private val activity = this

    private val binding by lazy {
        ActivityWebBinding.inflate(layoutInflater)
    }

    lateinit var webModel: WebModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        webModel = intent.getSerializableExtra("WEB_MODEL") as WebModel

        val refresh = binding.swiperefresh
        val loader = binding.progressCircular
        val horizontalLoader = binding.progressHorizontal
        val fab = binding.extendedFab
        val webManagerModel = WebManagerModel(
            refresh = refresh,
            loader = loader,
            horizontalLoader = horizontalLoader,
            fab = fab,
            dialogCallBacks = this
        )

        val webView = binding.webView
        WebViewController(webView, webModel, webManagerModel)

        val adView = binding.lnrBannerAd
        adView.loadBannerAdDefault(
            screenName = "web_view"
        )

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
