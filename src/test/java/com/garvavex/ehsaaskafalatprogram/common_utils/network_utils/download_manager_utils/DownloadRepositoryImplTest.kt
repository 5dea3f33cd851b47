package com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils

import android.app.DownloadManager
import android.net.Uri
import com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils.models.DownloadModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DownloadRepositoryImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
    private val url = "https://x.test/f.pdf"
    private val file get() = File(app.getExternalFilesDir("docs"), "https___x.test_f.pdf")

    private fun download() = runBlocking { DownloadRepositoryImpl(app).downloadFile(url, "docs").first() }

    @Test
    fun downloadedUrlGivesItsFileWithoutRequest() {
        file.writeText("pdf")
        assertEquals(DownloadModel(true, Uri.fromFile(file)), download())
        assertEquals(0, manager.requestCount)
    }

    @Test
    fun newUrlIsRequestedAndGivesItsUriOrFails() {
        val results = listOf(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED).map { status ->
            var result: DownloadModel? = null
            val count = manager.requestCount
            val job = thread(isDaemon = true) { result = download() }
            for (i in 1..2000) if (manager.requestCount == count) Thread.sleep(5)
            shadowOf(manager.getRequest(count.toLong())).status = status
            job.join(10_000)
            result
        }
        val request = shadowOf(manager.getRequest(0))
        assertEquals(Uri.parse(url) to Uri.fromFile(file), request.uri to request.destination)
        assertEquals(listOf(DownloadModel(true, Uri.fromFile(file)), DownloadModel(false, Uri.parse(""))), results)
    }
}
