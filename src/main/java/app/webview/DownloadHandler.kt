/*
 * Turns WebView download requests into DownloadManager jobs saved in the public Downloads folder,
 * with a notification on completion. onDownloadStart derives a file name, enqueues the request,
 * then may show a toast and close the host activity.
 */
package app.webview

import android.app.Activity
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.WebView
import android.widget.Toast
import java.net.URLDecoder

class DownloadHandler(
    private val downloadManager: DownloadManager,
    private val webView: WebView,
    private val finishAfterDownload: Boolean
) : DownloadListener {

    private val showToast = true // Set to false to disable showing a toast

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setMimeType(mimetype)
            addRequestHeader("User-Agent", userAgent)

            setDescription("Downloading file...")
            // The name is the percent-decoded last '/' segment of the URL, e.g. '.../a%2Fb.pdf'
            // decodes to 'a/b.pdf' and lastPathSegment gives 'b.pdf'; a malformed escape falls
            // back to contentDisposition plus the MIME subtype, like 'pdf'.
            val filename = lastPathSegment(try {
                URLDecoder.decode(url!!.split("/").last(), "UTF-8")
            } catch (e: Exception) {
                "${contentDisposition}.${mimetype!!.split("/").last()}"
            })
            setTitle(filename)

            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val downloadDirectory = Environment.DIRECTORY_DOWNLOADS
            val folder = Environment.getExternalStoragePublicDirectory(downloadDirectory)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            setDestinationInExternalPublicDir(downloadDirectory, filename)
        }

        downloadManager.enqueue(request)

        if (showToast) {
            Toast.makeText(webView.context, "Downloading Started...", Toast.LENGTH_SHORT).show()
        }

        // The activity closes right after enqueueing, not when the transfer ends, and the
        // WebView's context must be an Activity or the cast throws.
        if (finishAfterDownload) {
            (webView.context as Activity).finish()
        }
    }

    /**
     * Keeps only the text after the last '/' or '\', and turns a bare '.' or '..' into '_' or
     * '__'.
     */
    private fun lastPathSegment(name: String): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base == "." || base == "..") base.replace('.', '_') else base
    }
}
