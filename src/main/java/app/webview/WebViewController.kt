/*
 * Configures a WebView from a WebModel and links it to the refresh layout, loaders and floating
 * action button taken from a WebManagerModel. All setup runs in the constructor: it loads the URL,
 * registers the JavaScript bridge and an optional download handler, prepares the button's icon,
 * text, animation and click callback, applies WebSettings and installs a WebClient that receives
 * this controller. updateLoadingState shows the configured progress indicator and is called at
 * construction and on each pull-to-refresh.
 */
package app.webview

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.CallBacks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums.WebLoadingType
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.interfaces.CommonWebInterface
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebManagerModel
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.models.WebModel
import images.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import options.ImageOptions
import views.ViewUtils

class WebViewController(
    @JvmField val webView: WebView, @JvmField val webModel: WebModel, manager: WebManagerModel
) {

    private val activity: Activity = webView.context as Activity
    val swipeRefreshLayout: SwipeRefreshLayout = manager.swipeToRefreshLayout
    val circularLoader: CircularProgressIndicator = manager.circularLoader
    val horizontalLoader: LinearProgressIndicator = manager.horizontalLoader
    @JvmField val fab: ExtendedFloatingActionButton = manager.fab

    private val callBacks: CallBacks = manager.callBacks

    init {
        val webSettings = webView.settings
        webModel.userAgent?.let {
            webView.settings.userAgentString = it
        }

        webView.loadUrl(webModel.url)
        // Page scripts can reach CommonWebInterface through the global name BRIDGE_NAME.
        webView.addJavascriptInterface(CommonWebInterface(webView), CommonWebInterface.BRIDGE_NAME)
        // Without allowDownloads no download listener is set here.
        if (webModel.allowDownloads) {
            val finishAfterDownload = webModel.finishAfterDownloading
            val downloadManager = webView.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            webView.setDownloadListener(DownloadHandler(downloadManager, webView, finishAfterDownload))
        }
        // Pull-to-refresh shows the configured indicator again before reloading.
        swipeRefreshLayout.setOnRefreshListener { updateLoadingState(); webView.reload() }

        webView.context?.let { context ->
            val interval = webModel.fabAnimationInterval
            val duration: Long = webModel.fabAnimationDuration
            // Animation starts only if the button already has an icon and text at construction,
            // before the WebModel values below are applied, and the interval is nonzero.
            if (fab.icon != null && fab.text != null && interval.toInt() != 0) {
                // Runs on the main dispatcher because the animation changes views.
                CoroutineScope(Dispatchers.Main).launch {
                    animateFab(fab, duration, interval)
                }
            }

            // A missing fabIcon clears any icon; otherwise the icon appears later, when
            // ImageLoader's callback delivers it.
            if (webModel.fabIcon == null) {
                fab.icon = null
            }
            webModel.fabIcon?.let { fabIcon ->
                ImageLoader.load(context, fabIcon, ImageOptions.DEFAULT) { resource ->
                    fab.icon = resource
                }
            }

            // The button is shown and labelled only when fabText is set.
            webModel.fabText?.let { fabText ->
                ViewUtils.showFab(fab)
                fab.text = fabText
            }

            // A click does nothing when onFabClick is null.
            fab.setOnClickListener { callBacks.onFabClick?.invoke(context) }
        }

        updateLoadingState()
        webSettings.javaScriptEnabled = webModel.javaScript
        webSettings.loadsImagesAutomatically = webModel.loadsImagesAutomatically
        // With cache on, stored resources are used even if expired and the network only when none
        // exist; otherwise the cache is bypassed.
        webSettings.cacheMode = if (webModel.cache) WebSettings.LOAD_CACHE_ELSE_NETWORK else WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = webModel.domStorageEnabled
        // HTTPS pages will not load HTTP subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        if (webModel.zoomable) {
            webSettings.supportZoom()
            webSettings.displayZoomControls = true
            webSettings.builtInZoomControls = true
            webSettings.setSupportZoom(true)
        }
        webView.webViewClient = WebClient(this)
    }

    /**
     * Hides all three indicators, then shows only the one matching loadingType; e.g. CIRCULAR
     * shows the spinner with swipe and bar off, and any other type leaves all hidden.
     */
    fun updateLoadingState() {
        swipeRefreshLayout.isRefreshing = false
        circularLoader.hide()
        horizontalLoader.hide()

        when (webModel.loadingType) {
            WebLoadingType.SWIPE_TO_REFRESH -> swipeRefreshLayout.isRefreshing = true
            WebLoadingType.CIRCULAR -> circularLoader.show()
            WebLoadingType.HORIZONTAL -> horizontalLoader.show()
            else -> Unit
        }
    }
}
