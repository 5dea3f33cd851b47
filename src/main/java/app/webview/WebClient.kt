/*
 * Reacts to the WebView's page lifecycle for a WebViewController, taking both the loader views and
 * the page settings from it. Page start and finish toggle the loaders and WebView visibility.
 * Navigation is intercepted only for urls that match the external prefixes. Main-frame errors are
 * routed by error type.
 */
package app.webview

import admob.UpdateLinkAction
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bumptech.glide.launchExternalLink
import com.garvavex.ehsaaskafalatprogram.common_utils.web_utils.enums.WebErrorType
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Drives the loaders, runs webModel.script on each loaded page, opens webModel.externalUrls
 * outside the app and handles a page load error as webModel.errorType says.
 */
class WebClient(private val controller: WebViewController) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        controller.updateLoadingState()
        // With hideWhileLoading, the WebView stays invisible from page start until onPageFinished
        // makes it visible again.
        if (controller.webModel.hideWhileLoading) {
            view.visibility = View.INVISIBLE
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        controller.swipeRefreshLayout.isRefreshing = false
        controller.circularLoader.hide()
        controller.horizontalLoader.hide()
        view.visibility = View.VISIBLE
        // An empty script skips evaluation, and the null callback discards whatever the script
        // returns.
        if (controller.webModel.script.isNotEmpty()) {
            view.evaluateJavascript(controller.webModel.script, null)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // This is a prefix match: with externalUrls ["tel:"], the url "tel:123" goes to an outside
        // app. Returning true stops the WebView from loading it, while false lets the WebView load
        // it itself.
        if (controller.webModel.externalUrls.any { url.startsWith(it) }) {
            launchExternalLink(view.context as Activity, url)
            return true
        }
        return false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors for subresources such as images or scripts return early, so only a failed page
        // load reaches the dialog, finish or default path.
        if (!request.isForMainFrame) {
            return
        }
        when (controller.webModel.errorType) {
            WebErrorType.DIALOG -> MaterialAlertDialogBuilder(view.context)
                .setTitle("Error")
                .setMessage(error.description)
                .setCancelable(false)
                .setPositiveButton("Retry") { dialog, _ ->
                    UpdateLinkAction(controller, 5, request.url.toString()).invoke(dialog)
                }
                .show()

            WebErrorType.FINISH -> (view.context as Activity).finish()
            WebErrorType.DEFAULT -> super.onReceivedError(view, request, error)
            else -> Unit
        }
    }
}
