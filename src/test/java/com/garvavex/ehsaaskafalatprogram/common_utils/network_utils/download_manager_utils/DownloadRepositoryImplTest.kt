/*
 * Exercises DownloadRepositoryImpl.downloadFile under Robolectric, with a shadow of the system
 * DownloadManager that records every cursor its query returns. One test shows that a file already
 * in the app's external docs folder is returned without any request. The other test runs three
 * downloads, each on its own thread, and ends each one by setting the request's status or by
 * removing the request. The flow's first emission is the result, and at the end every queried
 * cursor must be closed.
 */
package com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.download_manager_utils.models.DownloadModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.util.Collections
import kotlin.concurrent.thread

/** The system's download manager, keeping each cursor its queries hand out. */
@Implements(DownloadManager::class)
class CursorKeepingDownloadManager : ShadowDownloadManager() {
    /**
     * Synchronized because the repository queries from the download thread while the test reads
     * the list from its own thread.
     */
    val cursors: MutableList<Cursor> = Collections.synchronizedList(mutableListOf())

    /**
     * Returns the normal shadow cursor, recording it first so the test can later check that it was
     * closed.
     */
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor = super.query(query).also { cursors += it }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CursorKeepingDownloadManager::class])
class DownloadRepositoryImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val system = app.getSystemService(DownloadManager::class.java)
    private val manager = shadowOf(system) as CursorKeepingDownloadManager
    private val url = "https://x.test/f.pdf"
    private val file get() = File(app.getExternalFilesDir("docs"), "https___x.test_f.pdf")

    /**
     * Blocks until the flow emits once and returns that first DownloadModel.
     */
    private fun download() = runBlocking { DownloadRepositoryImpl(app).downloadFile(url, "docs").first() }

    @Test
    fun downloadedUrlGivesItsFileWithoutRequest() {
        // An existing file is expected to give success with its own Uri and leave requestCount at
        // 0.
        file.writeText("pdf")
        assertEquals(DownloadModel(true, Uri.fromFile(file)), download())
        assertEquals(0, manager.requestCount)
    }

    @Test
    fun newUrlIsRequestedAndGivesItsUriOrFailsOrEndsWhenRemoved() {
        // One run per outcome: SUCCESSFUL, then FAILED, then null, which means the request is
        // removed instead of given a status.
        val results = listOf(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED, null).map { status ->
            var result: DownloadModel? = null
            // Requests are numbered from 0 in order, so the count before starting is the id the
            // new download will get.
            val count = manager.requestCount
            val job = thread(isDaemon = true) { result = download() }
            // Waits up to 2000 × 5 ms for the download thread to enqueue its request before the
            // test finishes it.
            for (i in 1..2000) if (manager.requestCount == count) Thread.sleep(5)
            if (status == null) system.remove(count.toLong()) else shadowOf(manager.getRequest(count.toLong())).status = status
            // Capped at 10 s; if the flow never emits, result stays null and the list comparison
            // fails.
            job.join(10_000)
            result
        }
        val request = shadowOf(manager.getRequest(0))
        assertEquals(Uri.parse(url) to Uri.fromFile(file), request.uri to request.destination)
        // A failed download and a removed one are both expected to give false with an empty Uri.
        val failed = DownloadModel(false, Uri.parse(""))
        assertEquals(listOf(DownloadModel(true, Uri.fromFile(file)), failed, failed), results)
        // isNotEmpty stops the all check from passing vacuously when no query was made.
        assertTrue(manager.cursors.isNotEmpty() && manager.cursors.all { it.isClosed })
    }
}
