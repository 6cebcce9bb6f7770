/*
 * Runs the download use cases through MyApplication's AppModule, with WorkManager set up for tests
 * so the driver can release a worker's constraints on demand. The usual path is signIn, then
 * request for a DownloadModel from the server, then onDataAdded on the start-download use case,
 * which stores an IN_QUEUE row with a work request id, then runWork, then reading the row back by
 * id. Finished files are checked by decrypting them with AES/CTR using the row's Base64 key and
 * IV. Each test closes the server and resets the database afterwards, so rows do not carry over
 * between tests.
 */
package com.cyvoro.vod.downloads

import android.os.Looper
import android.util.Base64
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.result.FailureResult
import app.result.SuccessResult
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.local.DatabaseSourceTest
import com.cyvoro.vod.data.remote.query.ActiveDownloadQuery
import com.cyvoro.vod.data.remote.query.DownloadCancelQuery
import com.cyvoro.vod.data.remote.query.DownloadQuotaQuery
import com.cyvoro.vod.data.remote.query.DownloadRequestQuery
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.data.remote.services.DownloadWorkManager
import com.cyvoro.vod.di.AppModule
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.DownloadStatus
import com.cyvoro.vod.domain.models.PlaybackQualityModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The download jobs as the screens reach them through MyApplication's AppModule, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var module: AppModule
    /**
     * Read on each use from Robolectric, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startMainServer()
        // Sets up WorkManager with a SynchronousExecutor before the module is used, so work freed
        // by the test driver runs directly rather than on a thread pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        module = MyApplication.appModule
    }

    @After
    fun stop() {
        server.close()
        // Clears the database so rows one test inserts are not seen by the next.
        DatabaseSourceTest.resetDatabase(module.provideDatabase)
    }

    /** Registers by mobile and opens the account's own profile, as the profile picker does. */
    private suspend fun signIn(): ProfileModel {
        // The OTP must be sent before registering, because sentCode supplies the code that
        // registration needs.
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
            "secret1", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        val user = module.provideDataStorePreferences().getUserData().first()!!
        // Turns the user's token and id into a profile token; the result is not checked here, but
        // the !! on the next line fails if no sub-profile was stored.
        module.provideGetTokenForProfileUseCase()(TokenForProfileQuery.build(user.token, user.id)).toList()
        return module.provideDataStorePreferences().getSubProfileData().first()!!
    }

    /**
     * The cast fails with ClassCastException if the last result is not a success carrying a
     * DownloadModel.
     */
    private suspend fun request(profile: ProfileModel, contentId: String): DownloadModel =
        (module.provideDownloadRequestUseCase()(DownloadRequestQuery(contentID = contentId, token = profile.profileToken))
            .toList().last() as SuccessResult<*>).data as DownloadModel

    /**
     * Lets the worker of this row's work request run (its network constraint met) and waits for its
     * end; a work that the next download replaced (unique work, REPLACE) is gone, null.
     */
    private suspend fun runWork(downloadID: String): WorkInfo? {
        // The row keeps the work request id as a string; parsing it back gives the UUID that
        // WorkManager knows.
        val workId = UUID.fromString(module.provideGetDownloadModelByIDUseCase()(downloadID)!!.workRequestID)
        // Without marking the constraints met, the worker would keep waiting on them and never
        // start.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(workId)
        var info: WorkInfo? = module.provideWorkManager.getWorkInfoById(workId).get()
        // Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time so
        // posted callbacks run, and stops once the work has finished or is gone.
        for (i in 0 until 200) {
            if (info == null || info.state.isFinished) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            info = module.provideWorkManager.getWorkInfoById(workId).get()
        }
        return info
    }

    private suspend fun status(downloadID: String) = module.provideGetDownloadModelByIDUseCase()(downloadID)!!.downloadStatus

    /**
     * Writes a 3-byte file under filesDir and returns it, for rows that need a real local path.
     */
    private fun file(name: String) = File(app.filesDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }

    @Test
    fun requestedDownloadIsFetchedByTheWorkerAndStoredEncrypted() = runBlocking {
        val profile = signIn()
        val offered = request(profile, "v1")
        // The server's model is given video, show and profile ids before it is handed over.
        module.provideStartDownloadUseCase().onDataAdded(offered.copy(videoID = "v1", showID = "s1", profileID = profile.id))

        // Right after onDataAdded the row is IN_QUEUE, because its constraint has not yet been
        // met.
        assertEquals(DownloadStatus.IN_QUEUE.type, module.provideGetDownloadModelByIDUseCase()(offered.downloadID)!!.downloadStatus)
        val info = runWork(offered.downloadID)!!
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(offered.downloadID, info.outputData.getString(DownloadWorkManager.KEY_DOWNLOAD_ITEM_ID))

        val done = module.provideGetDownloadModelByIDUseCase()(offered.downloadID)!!
        assertEquals(DownloadStatus.FINISHED.type, done.downloadStatus)
        val media = MainApiServer.mediaBytes("v1")
        // totalByte equals the full media length.
        assertEquals(media.size.toLong(), done.totalByte)
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        // The Base64 flag 0 is Base64.DEFAULT, used for both the key and the IV.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(done.encryptedKey, 0), "AES"),
            IvParameterSpec(Base64.decode(done.encryptedIV, 0)))
        val stored = File(done.localPath).readBytes()
        // CTR uses no padding, so the stored bytes have the media's length; they must differ from
        // the plain media yet decrypt back to exactly it.
        assertFalse(stored.contentEquals(media))
        assertArrayEquals(media, cipher.doFinal(stored))
    }

    @Test
    fun partlyDownloadedFileIsResumedAndARefusedConnectionFailsTheRow() = runBlocking {
        val profile = signIn()
        val media = MainApiServer.mediaBytes("v1")
        // What an earlier, paused run left: the file named from the URL and the profile, partly written.
        File(app.filesDir, "v1${profile.id}.mp4").writeBytes(media.copyOf(1000))
        val resumed = request(profile, "v1")
        module.provideStartDownloadUseCase().onDataAdded(resumed.copy(profileID = profile.id))
        runWork(resumed.downloadID)
        val done = module.provideGetDownloadModelByIDUseCase()(resumed.downloadID)!!
        assertEquals(DownloadStatus.FINISHED.type, done.downloadStatus)
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(done.encryptedKey, 0), "AES"),
            IvParameterSpec(Base64.decode(done.encryptedIV, 0)))
        // The result must decrypt to the full media, with the 1000-byte part on disk not counted
        // twice.
        assertArrayEquals(media, cipher.doFinal(File(done.localPath).readBytes()))

        // A server that ignores the Range header answers 200 with the whole file, which replaces the part on disk.
        val whole = MainApiServer.mediaBytes("v3")
        val plain = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // This handler ignores any Range header and always answers 200 with every byte.
        plain.createContext("/") { it.sendResponseHeaders(200, whole.size.toLong()); it.responseBody.use { out -> out.write(whole) } }
        plain.start()
        // Leaves a 1000-byte part under the name built from v3 and the profile id, following the
        // naming of the v1 part.
        File(app.filesDir, "v3${profile.id}.mp4").writeBytes(whole.copyOf(1000))
        val restarted = request(profile, "v3")
        // The URL points at the plain server's port, which the system picked because port 0 was
        // bound.
        module.provideStartDownloadUseCase().onDataAdded(restarted.copy(profileID = profile.id,
            downloadUrl = "http://127.0.0.1:${plain.address.port}/media/v3.mp4"))
        runWork(restarted.downloadID)
        plain.stop(0)
        val rewritten = module.provideGetDownloadModelByIDUseCase()(restarted.downloadID)!!
        assertEquals(DownloadStatus.FINISHED.type, rewritten.downloadStatus)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(rewritten.encryptedKey, 0), "AES"),
            IvParameterSpec(Base64.decode(rewritten.encryptedIV, 0)))
        // An exact match means the 200 body replaced the part; had it been appended, the result
        // would be 1000 bytes too long.
        assertArrayEquals(whole, cipher.doFinal(File(rewritten.localPath).readBytes()))

        // A link the server no longer has (404) fails the row as well, so that it can be resumed.
        module.provideStartDownloadUseCase().onDataAdded(DownloadModel(downloadID = "gone", profileID = profile.id,
            downloadUrl = server.url() + "gone/v4.mp4"))
        runWork("gone")
        assertEquals(DownloadStatus.FAILED.type, status("gone"))

        // The request is made while the server is up; closing it straight after makes the worker's
        // connection fail.
        val refused = request(profile, "v2")
        server.close()
        module.provideStartDownloadUseCase().onDataAdded(refused.copy(profileID = profile.id))
        runWork(refused.downloadID)
        assertEquals(DownloadStatus.FAILED.type, status(refused.downloadID))
    }

    @Test
    fun aStreamThatEndsShortFailsTheRow() = runBlocking {
        val profile = signIn()
        val whole = MainApiServer.mediaBytes("v3")
        val short = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler announces the full length but writes only 1000 bytes and closes, so the
        // stream ends early.
        short.createContext("/") { it.sendResponseHeaders(200, whole.size.toLong()); it.responseBody.write(whole, 0, 1000); it.close() }
        short.start()
        val cut = request(profile, "v3")
        module.provideStartDownloadUseCase().onDataAdded(cut.copy(profileID = profile.id,
            downloadUrl = "http://127.0.0.1:${short.address.port}/media/v3.mp4"))
        runWork(cut.downloadID)
        short.stop(0)
        // Receiving fewer bytes than announced must fail the row rather than finish it.
        assertEquals(DownloadStatus.FAILED.type, status(cut.downloadID))
    }

    @Test
    fun queuedDownloadStartsWhenTheRunningOneFinishes() = runBlocking {
        val profile = signIn()
        val first = request(profile, "v1")
        val second = request(profile, "v2")
        module.provideStartDownloadUseCase().onDataAdded(first.copy(profileID = profile.id))
        module.provideStartDownloadUseCase().onDataAdded(second.copy(profileID = profile.id))
        // The first row's work id is kept here to show later that it was given a new one.
        val firstWork = module.provideGetDownloadModelByIDUseCase()(first.downloadID)!!.workRequestID

        // One worker at a time: the second replaced the first, which waits in the queue until it ends.
        runWork(second.downloadID)
        assertEquals(DownloadStatus.FINISHED.type, status(second.downloadID))
        assertEquals(DownloadStatus.IN_QUEUE.type, status(first.downloadID))
        // After the second download ended, the first row was enqueued again under a new work
        // request.
        assertNotEquals(firstWork, module.provideGetDownloadModelByIDUseCase()(first.downloadID)!!.workRequestID)
        // runWork returns null if the work is gone, so this line also checks that the new work
        // still exists.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(first.downloadID)?.state)
        assertEquals(DownloadStatus.FINISHED.type, status(first.downloadID))
    }

    @Test
    fun cancelledDownloadLeavesServerRowAndFileAndDeletedOneLeavesRow() = runBlocking {
        // Without a chosen profile nothing is cancelled.
        assertTrue(module.provideDownloadCancelUseCase()(DownloadCancelQuery("d0")).toList().last() is FailureResult<*>)
        val profile = signIn()
        val repository = module.provideDownloadFeatureRepository
        val first = request(profile, "v1")
        val second = request(profile, "v2")
        // Both rows go straight into the repository, with a real file given only to the first.
        repository.insertDownloadItem(first.copy(profileID = profile.id, localPath = file("v1.mp4").path))
        repository.insertDownloadItem(second.copy(profileID = profile.id))

        val cancelled = module.provideDownloadCancelUseCase()(DownloadCancelQuery(first.downloadID)).toList().last()
        assertTrue(cancelled is SuccessResult<*>)
        // server.downloads maps to lists of rows; after the cancel, only the second id remains
        // across all of them.
        assertEquals(listOf(second.downloadID), server.downloads.values.flatten().map { it.downloadId })
        // The local row and, on the next line, its file are both removed.
        assertNull(module.provideGetDownloadModelByIDUseCase()(first.downloadID))
        assertFalse(File(app.filesDir, "v1.mp4").exists())

        module.provideDeleteDownloadUseCase()(second.downloadID)
        // After deleting the second row, the profile has no rows left.
        assertEquals(emptyList<DownloadModel>(), module.provideGetAllDownloadVideoUseCase()(profile.id))
    }

    @Test
    fun downloadsAreListedByShowAndByStatusForTheirProfile() = runBlocking {
        val repository = module.provideDownloadFeatureRepository
        // Rows span two profiles and two shows, so each query below has to filter on both.
        repository.insertDownloadItem(DownloadModel(downloadID = "d1", videoID = "v1", showID = "s1", profileID = "p1"))
        repository.insertDownloadItem(DownloadModel(downloadID = "d2", videoID = "v2", showID = "s1", profileID = "p2"))
        repository.insertDownloadItem(DownloadModel(downloadID = "d3", videoID = "v3", showID = "s2", profileID = "p1",
            downloadStatus = DownloadStatus.DOWNLOADING.type))

        // d2 shares show s1 but belongs to p2, so only d1 matches.
        val byShow = module.provideGetDownloadVideoListByShowIDUseCase()("p1", "s1")
        assertEquals(listOf("d1"), byShow.map { it.downloadID })
        val byMedia = module.provideGetDownloadModelByMediaIdUseCase()("p2", "v2")
        assertEquals("d2", byMedia?.downloadID)
        // Status is passed as the type's value turned into a string; d3 is the only DOWNLOADING
        // row.
        assertEquals("d3", module.provideGetDownloadModelByStatusUseCase()(DownloadStatus.DOWNLOADING.type.toString())?.downloadID)
        // p1 owns d1 and d3 across different shows; a set is used because order is not asserted.
        assertEquals(setOf("d1", "d3"), module.provideGetAllDownloadVideoUseCase()("p1").map { it.downloadID }.toSet())
    }

    @Test
    fun quotaCountsActiveDownloadsAndActiveListPrunesLocalRows() = runBlocking {
        val profile = signIn()
        val quota = module.provideGetDownloadQuotaUseCase()(DownloadQuotaQuery(profile.profileToken)).toList().last() as SuccessResult<*>
        // A fresh profile starts with a maximum of 3 and 0 used, both given as strings.
        assertEquals(listOf("3", "0"), (quota.data as DownloadModel).let { listOf(it.maxQuota, it.usedQuota) })

        val kept = request(profile, "v1")
        val missingFile = request(profile, "v2")
        // The third request reports 3 used, so each request counts one against the quota.
        assertEquals("3", request(profile, "v3").usedQuota)
        // The fourth request, past the maximum of 3, still ends in success but carries an error
        // message.
        assertEquals("Download quota reached", request(profile, "v4").errorMessage)
        val repository = module.provideDownloadFeatureRepository
        val finished = DownloadStatus.FINISHED.type
        repository.insertDownloadItem(kept.copy(profileID = profile.id, downloadStatus = finished, localPath = file("v1.mp4").path))
        // This row's path points to a file that was never written.
        repository.insertDownloadItem(missingFile.copy(profileID = profile.id, downloadStatus = finished,
            localPath = File(app.filesDir, "v2.mp4").path))
        // The server was never asked for "gone", but it has a real local file.
        repository.insertDownloadItem(DownloadModel(downloadID = "gone", profileID = profile.id, localPath = file("gone.mp4").path))

        val result = module.provideActiveDownloadUseCase()(ActiveDownloadQuery(profile.profileToken), profile.id).toList().last()
        assertTrue(result is SuccessResult<*>)
        // Only the kept row survives: the row with a missing file and the row the server does not
        // list are both dropped.
        assertEquals(listOf(kept.downloadID), module.provideGetAllDownloadVideoUseCase()(profile.id).map { it.downloadID })
        // Dropping the unknown row also deletes its file.
        assertFalse(File(app.filesDir, "gone.mp4").exists())
    }

    @Test
    fun playbackQualityIsKeptInRoomAndDownloadSettingsInDataStore() = runBlocking {
        module.provideSetPlaybackQualityUseCase()(PlaybackQualityModel(profileID = "p1", quality = "720"))
        // The second write for p1 replaces the first, and a profile with no row reads as null.
        module.provideSetPlaybackQualityUseCase()(PlaybackQualityModel(profileID = "p1", quality = "Auto"))
        assertEquals("Auto", module.provideGetPlaybackQualityUseCase()("p1")?.quality)
        assertNull(module.provideGetPlaybackQualityUseCase()("p2"))

        module.provideSetDownloadQualityUseCase()(true).toList()
        module.provideSetDownloadWifiOnlyUseCase()(true).toList()
        assertEquals(true, module.provideGetDownloadHighQualityUseCase()().first())
        assertEquals(true, module.provideGetDownloadWifiOnlyUseCase()().first())
        // Writing false replaces the earlier true.
        module.provideSetDownloadWifiOnlyUseCase()(false).toList()
        assertEquals(false, module.provideGetDownloadWifiOnlyUseCase()().first())
    }
}
