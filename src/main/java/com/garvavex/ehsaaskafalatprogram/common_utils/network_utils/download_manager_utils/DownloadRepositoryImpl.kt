/*
 * Downloads a URL into an app-specific external directory through the system DownloadManager and
 * reports the outcome as a flow of DownloadModel. If a file with the derived name already exists,
 * it is emitted at once and no request is made. Otherwise the request is enqueued and its row is
 * queried again and again until it reports success or failure, or disappears, and one result is
 * emitted. The whole flow runs on the IO dispatcher.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.util.Log
import androidx.core.net.toUri
import com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils.models.DownloadModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadRepositoryImpl(val context: Context) : DownloadRepository {
    companion object {
        private const val TAG = "DownloadRepositoryImpl"
    }

    @SuppressLint("Range")
    override fun downloadFile(url: String, directory: String): Flow<DownloadModel> = flow {
        val fileName: String = url.replace("/", "_").replace(":", "_")

        val externalDir = context.getExternalFilesDir(directory)
        val file = File(externalDir, fileName)
        // A file already at the target path counts as downloaded. Its size and contents are not
        // checked.
        if (file.exists()) {
            emit(DownloadModel(true, file.toUri()))
            return@flow
        }

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Allows mobile or Wi-Fi but not roaming, allows metered networks and hides the
        // notification. The file is written to the same path the existence check above uses.
        val request = DownloadManager.Request(url.toUri()).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setAllowedOverRoaming(false)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            setAllowedOverMetered(true)
            setDestinationUri(file.toUri())
        }

        // The returned ID is the only handle used to query this download afterwards.
        val downloadID = manager.enqueue(request)
        var isDownloadFinished = false

        // Poll the download manager until the download succeeds or fails
        while (!isDownloadFinished) {
            val cursor = manager.query(DownloadManager.Query().setFilterById(downloadID))

            // A missing row (the download was cancelled or removed) ends the loop as a failure;
            // the cursor is closed on every pass.
            cursor.use {
                if (cursor.moveToNext()) {
                    when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        // Paused and pending states only log, and the loop queries again.
                        DownloadManager.STATUS_PAUSED -> {
                            Log.i(TAG, "downloadFile: Paused")
                        }

                        DownloadManager.STATUS_PENDING -> {
                            Log.i(TAG, "downloadFile: Pending")
                        }

                        DownloadManager.STATUS_RUNNING -> {
                            val bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            // Once the size is known, 250 of 1000 bytes gives 250*100/1000 = 25.
                            // Multiplying first keeps integer division from giving 0. The check
                            // avoids dividing by zero while the size is unknown.
                            if (bytesTotal > 0L) {
                                val bytesProgress = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                val totalProgress = ((bytesProgress * 100) / bytesTotal)
                            }
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // The emitted URI comes from the manager's row, not from the File
                            // built earlier.
                            val uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            Log.i(TAG, "downloadFile: Downloaded=> $uri")
                            emit(DownloadModel(true, uri.toUri()))
                            isDownloadFinished = true
                        }

                        DownloadManager.STATUS_FAILED -> {
                            // The reason code is only logged. The emitted model carries just the
                            // failure flag.
                            val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                            emit(DownloadModel(false, "".toUri()))
                            Log.i(TAG, "downloadFile: Failed=> $reason")
                            isDownloadFinished = true
                        }
                    }
                } else {
                    emit(DownloadModel(false, "".toUri()))
                    isDownloadFinished = true
                }
            }
        }
    }.flowOn(Dispatchers.IO)
}
