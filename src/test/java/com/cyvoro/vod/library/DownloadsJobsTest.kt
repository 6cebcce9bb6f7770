/*
 * Drives the download pages end to end: each test first runs real downloads through the app
 * module's use cases and a test WorkManager, then builds the page's view model, renders its
 * composable and checks texts, navigation, files on disk and the server's records. The download
 * helper requests an offer, queues it, releases its work request and polls until the work
 * finishes. Setup must start the server and WorkManager before signing in, and teardown resets the
 * database so one test's rows never reach the next. The last checks read the stored file back
 * through EncryptedFileDataSource, whole and by ranges, against the bytes the server served.
 */
package com.cyvoro.vod.library

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.download.DownloadShowPageState
import app.download.DownloadShowPageViewModel
import app.download.showDownloadShowsContent
import app.download.ui.DownloadViewModel
import app.download.ui.EncryptedFileDataSource
import app.download.ui.FullDownloadedVideoPageState
import app.download.ui.OfflinePlayers
import app.download.ui.showDownloadDetailContent
import app.download3.DownloadManager
import app.download3.MyDownloadVideosPageState
import app.download3.showMyDownloadVideosContent
import app.result.SuccessResult
import channel.ChannelViewModel
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.local.DatabaseSourceTest
import com.cyvoro.vod.data.remote.query.DownloadRequestQuery
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.DownloadStatus
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.localAudioController

/**
 * The download screens: the downloaded shows with the quota (MyDownloadShowScreen, ScreenRouter cases
 * 10 and 12), a show's videos (MyDownloadVideoScreen/{showID}, case 11) and one played offline
 * (FullDownloadedVideoScreen/{downloadID}, case 13), their view models built as the router's factories
 * build them, against the stand-in backend and the download worker (DownloadJobsTest's setup).
 */
@RunWith(RobolectricTestRunner::class)
@UnstableApi
class DownloadsJobsTest {
    /**
     * Started per test; also read for its record of downloads and for the media bytes it serves.
     */
    private lateinit var server: MainApiServer
    /**
     * The signed-in profile whose token requests each download and whose id is stamped on each
     * row.
     */
    private lateinit var profile: ProfileModel
    private lateinit var nav: NavHostController
    /**
     * A getter, so every use reads MyApplication.appModule at that moment instead of holding one
     * captured at construction.
     */
    private val module get() = MyApplication.appModule
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startMainServer()
        // With a synchronous executor a work request runs on the calling thread once released,
        // which the polling in download() depends on.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        profile = signIn(server)
    }

    @After
    fun stop() {
        server.close()
        // Clears the local download rows so earlier downloads don't appear in the next test's
        // lists or quota.
        DatabaseSourceTest.resetDatabase(module.provideDatabase)
    }

    /** Requests [contentId], queues it as the show page does and lets the worker fetch it; the finished row. */
    private fun download(contentId: String, videoName: String, showID: String, showName: String): DownloadModel = runBlocking {
        // The flow is drained and its last emission must be a SuccessResult carrying the offered
        // DownloadModel; any other last value fails the cast.
        val offered = (module.provideDownloadRequestUseCase()(DownloadRequestQuery(contentID = contentId, token = profile.profileToken))
            .toList().last() as SuccessResult<*>).data as DownloadModel
        // The offer is completed with the video, show and profile fields before queueing, as these
        // are what the list pages group and label by.
        module.provideStartDownloadUseCase().onDataAdded(offered.copy(videoID = contentId, videoName = videoName, showID = showID,
            showName = showName, profileID = profile.id))
        // Queueing stored the work request id on the row; it is read back to release and watch
        // that one request.
        val workId = UUID.fromString(module.provideGetDownloadModelByIDUseCase()(offered.downloadID)!!.workRequestID)
        // Without this the test driver keeps the request waiting on its constraints and it never
        // runs.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(workId)
        // Up to 200 passes of 50 ms, about 10 s, stopping early once the work is finished or
        // unknown; idling the main looper each pass lets posted callbacks run.
        for (i in 0 until 200) {
            val info = module.provideWorkManager.getWorkInfoById(workId).get()
            if (info == null || info.state.isFinished) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val done = module.provideGetDownloadModelByIDUseCase()(offered.downloadID)!!
        // Success is judged by the stored row, not the work state: it must be marked finished.
        assertEquals(DownloadStatus.FINISHED.type, done.downloadStatus)
        done
    }

    private fun showsViewModel(): DownloadShowPageViewModel = routerViewModel {
        DownloadShowPageViewModel(module.provideGetSubProfileDataUseCase(), module.provideGetAllDownloadVideoUseCase(),
            module.provideGetDownloadQuotaUseCase(), module.provideActiveDownloadUseCase())
    }

    /** As the router's ViewModelSupplier (case 0) builds it, with the route's showID. */
    private fun videosViewModel(showID: String): DownloadManager = routerViewModel {
        DownloadManager(showID, module.provideGetSubProfileDataUseCase(), module.provideGetDownloadVideoListByShowIDUseCase(),
            module.provideStartWorkManagerUseCase(), module.provideGetDownloadModelByStatusUseCase(), module.provideDownloadCancelUseCase())
    }

    /** As the router's ViewModelSupplier (case 1) builds it, with the route's downloadID. */
    private fun detailViewModel(downloadID: String): DownloadViewModel = routerViewModel {
        DownloadViewModel(downloadID, module.provideGetDownloadModelByIDUseCase())
    }

    /**
     * These casts give each view model's state the page type its screen renders, so assertions
     * read fields directly.
     */
    private fun DownloadShowPageViewModel.page() = state.value as DownloadShowPageState
    private fun DownloadManager.page() = state.value
    private fun DownloadViewModel.page() = state.value as FullDownloadedVideoPageState

    @Test
    fun downloadedShowsAreListedWithTheQuotaUsedAndOneOpensItsVideos() {
        // Three downloads in two shows, two for show 10 and one for show 11; the grouped list and
        // the 3 of 3 quota below follow from these.
        download("501", "Episode 1", "10", "Morning Show")
        download("502", "Episode 2", "10", "Morning Show")
        download("503", "Pilot", "11", "Drama Nights")
        val viewModel = showsViewModel()
        val screen = ComposeScreens.show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "shows") {
                composable("shows") { showDownloadShowsContent(nav, viewModel.stateFlow.value as DownloadShowPageState, viewModel::onEvent) }
                composable("MyDownloadVideoScreen/{showID}") { Text("videos of " + it.arguments?.getString("showID")) }
            }
        }
        waitUntil(screen) { viewModel.page().groupList.size == 2 && !viewModel.page().isLoading }
        // The quota line counts all three downloads, and each show's line counts only its own
        // videos.
        assertEquals(listOf("My downloads", "3 of 3 downloads used", "Morning Show", "2 downloaded videos", "Drama Nights", "1 downloaded videos"),
            screen.texts())

        // A show's row navigates to the videos route with its show id, 11 for Drama Nights.
        screen.click("Drama Nights")
        assertTrue(screen.texts().contains("videos of 11"))
    }

    @Test
    fun aShowsDownloadedVideosAreListedAndOneIsDeleted() {
        val first = download("501", "Episode 1", "10", "Morning Show")
        download("502", "Episode 2", "10", "Morning Show")
        // Built for show 10, so only its two downloads are listed.
        val viewModel = videosViewModel("10")
        val screen = ComposeScreens.show { showMyDownloadVideosContent(rememberNavController(), viewModel.downloadState.value, viewModel::onEvent) }
        waitUntil(screen) { viewModel.page().videoList.size == 2 }
        assertEquals(listOf("My downloads", "Morning Show", "Episode 1", "Options", "Episode 2", "Options"), screen.texts())

        // a download's options open the sheet, whose delete (DownloadCallbackAction) removes it
        screen.click("Options")
        // With the sheet open, the text after the six list texts is the title of the download
        // whose options were opened, the first one.
        assertEquals("Episode 1", screen.texts()[6])
        screen.click("Delete")
        // Waiting also for the progress dialog to close ensures the deletion has fully completed
        // before checking its effects.
        waitUntil(screen) { viewModel.page().videoList.size == 1 && !viewModel.page().showProgressDialog }
        assertEquals(listOf("My downloads", "Morning Show", "Episode 2", "Options"), screen.texts().take(4))
        // The deleted download's file, local row and server record are all gone; only the second
        // download remains on the server.
        assertFalse(File(first.localPath).exists())
        assertNull(runBlocking { module.provideGetDownloadModelByIDUseCase()(first.downloadID) })
        assertEquals(1, server.downloads.values.flatten().size)
    }

    @Test
    fun aDownloadOpenedFromItsShowIsPlayedOfflineFromTheWorkersFile() {
        val done = download("503", "Pilot", "11", "Drama Nights")
        val videos = videosViewModel("11")
        // Provided as the local audio controller so the test can see opening the player stop it.
        val audio = ChannelViewModel(MyApplication.serviceLocator)
        var viewModel: DownloadViewModel? = null
        val screen = ComposeScreens.show {
            nav = rememberNavController()
            CompositionLocalProvider(localAudioController provides audio) {
                NavHost(nav, startDestination = "videos", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    composable("videos") { showMyDownloadVideosContent(nav, videos.downloadState.value, videos::onEvent) }
                    composable("FullDownloadedVideoScreen/{downloadID}") { entry ->
                        val detail = remember { detailViewModel(entry.arguments!!.getString("downloadID")!!) }.also { viewModel = it }
                        showDownloadDetailContent(nav, detail.state.value as FullDownloadedVideoPageState)
                    }
                }
            }
        }
        waitUntil(screen) { videos.page().videoList.size == 1 }
        // the download's title opens its player (DownloadClickAction), which stops the audio player and turns the screen to
        // landscape (DispatchEventCoroutine, UnlockOrientationCoroutine)
        screen.click("Pilot")
        // viewModel stays null until the detail route composes, hence the safe calls.
        waitUntil(screen) { viewModel?.page()?.downloadModel != null }
        assertEquals(listOf("Pilot", "Drama Nights", "Playing offline"), screen.texts())
        assertTrue(audio.isMediaStopped.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.activity.requestedOrientation)
        // The player's media item points at the worker's local file, not at a server URL.
        val player = OfflinePlayers.current!!
        assertEquals(Uri.fromFile(File(done.localPath)), player.currentMediaItem!!.localConfiguration!!.uri)

        // What the player reads from the stored (encrypted) file is the media the server served.
        val source = EncryptedFileDataSource.Factory(done).createDataSource()
        // The spec carries only the uri, so it covers the whole file from position 0 to its end.
        source.open(DataSpec(Uri.fromFile(File(done.localPath))))
        val read = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        // read returns a negative value at end of input, which ends the loop.
        while (true) {
            val n = source.read(buffer, 0, buffer.size)
            if (n < 0) break
            read.write(buffer, 0, n)
        }
        source.close()
        // Matching the served bytes shows the data source decrypts exactly what the worker stored.
        assertArrayEquals(MainApiServer.mediaBytes("503"), read.toByteArray())

        // leaving the player turns the screen back to portrait (OrientationEffect)
        screen.activity.runOnUiThread { nav.popBackStack() }
        // Several idle passes let the pop, the detail page's disposal and the orientation effect
        // settle before checking.
        repeat(3) { screen.idle() }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.requestedOrientation)
    }

    /** All that [spec] reads through the offline player's data source. */
    private fun readAll(model: DownloadModel, spec: DataSpec): ByteArray {
        val source = EncryptedFileDataSource.Factory(model).createDataSource()
        // open returns the number of bytes the spec covers; the assertion below checks that
        // reading yields exactly that many.
        val length = source.open(spec)
        val read = ByteArrayOutputStream()
        // Smaller than both ranges below, so each read spans several chunks.
        val buffer = ByteArray(1000)
        while (true) {
            val n = source.read(buffer, 0, buffer.size)
            if (n < 0) break
            read.write(buffer, 0, n)
        }
        source.close()
        assertEquals(length, read.size().toLong())
        return read.toByteArray()
    }

    @Test
    fun theOfflinePlayerReadsFromAnyPositionAndForAGivenLength() {
        val done = download("501", "Episode 1", "10", "Morning Show")
        val media = MainApiServer.mediaBytes("501")
        val uri = Uri.fromFile(File(done.localPath))
        // A start of 20001 with no length must yield every byte from 20001 to the end.
        assertArrayEquals(media.copyOfRange(20_001, media.size), readAll(done, DataSpec.Builder().setUri(uri).setPosition(20_001).build()))
        // Position 17 with length 4500 must yield bytes 17 up to 4517, exclusive.
        assertArrayEquals(media.copyOfRange(17, 17 + 4_500), readAll(done, DataSpec.Builder().setUri(uri).setPosition(17).setLength(4_500).build()))
    }

    @Test
    fun aDownloadThatIsGoneClosesThePlayerPage() {
        // An id with no stored row, for which the page is expected to set shouldExitScreen.
        val viewModel = detailViewModel("no-such-download")
        val screen = ComposeScreens.show {
            nav = rememberNavController()
            NavHost(nav, startDestination = "list") {
                composable("list") { Text("downloads") }
                composable("detail") { showDownloadDetailContent(nav, viewModel.state.value as FullDownloadedVideoPageState) }
            }
        }
        // Navigating on top of list leaves an entry to pop back to when the page exits.
        screen.activity.runOnUiThread { nav.navigate("detail") }
        waitUntil(screen) { viewModel.page().shouldExitScreen }
        screen.idle()
        // The detail page popped itself, leaving the list on top.
        assertEquals("list", nav.currentDestination?.route)
    }

    @Test
    fun noDownloadsShowAsEmpty() {
        val shows = showsViewModel()
        val screen = ComposeScreens.show { showDownloadShowsContent(rememberNavController(), shows.stateFlow.value as DownloadShowPageState, shows::onEvent) }
        // Waits for totalEpisodes to be filled in, so the quota has loaded and not merely stopped
        // loading.
        waitUntil(screen) { shows.page().totalEpisodes.isNotEmpty() && !shows.page().isLoading }
        screen.idle()
        // With no rows the quota reads 0 of 3 and the list shows its empty message.
        assertEquals(listOf("My downloads", "0 of 3 downloads used", "No downloads yet"), screen.texts())

        val videos = videosViewModel("10")
        val videoScreen = ComposeScreens.show { showMyDownloadVideosContent(rememberNavController(), videos.downloadState.value, videos::onEvent) }
        waitUntil(videoScreen) { !videos.page().isLoading }
        // Show 10 has no downloads, so the show-name line is empty and the list shows its no-data
        // text.
        assertEquals(listOf("My downloads", "", "No data found"), videoScreen.texts())
    }
}
