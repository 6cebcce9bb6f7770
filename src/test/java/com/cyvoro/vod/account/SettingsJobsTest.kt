/*
 * Checks the settings screen from start to finish. Each test starts the main API server, builds
 * ProfileSettingsViewModel from the app module's use cases and composes settingsScreen, then waits
 * until loading ends. Choices are made by clicking the screen's texts. Each one is then checked in
 * three places: the view model's SettingsPageState, the texts on the screen, and the stored value
 * read directly through the getter use cases. A second view model built later plays the next start
 * of the screen and must read the same values back.
 */
package com.cyvoro.vod.account

import android.content.Intent
import app.settings.DownloadQualities
import app.settings.OnTextChanged
import app.settings.ProfileSettingsViewModel
import app.settings.SettingsPageState
import app.settings.settingsScreen
import com.cyvoro.vod.account.AccountTestSupport.module
import com.cyvoro.vod.account.AccountTestSupport.nav
import com.cyvoro.vod.account.AccountTestSupport.waitUntil
import com.cyvoro.vod.data.local.DatabaseSourceTest
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposedScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen (route SettingsScreen): ProfileSettingsViewModel built as the router builds it;
 * each choice is shown, stored, and read back by a new view model (the next start of the screen).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Started anew for each test in start() and closed in stop(), so tests share no server state.
     */
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    /** The stored playback quality lives in the process-wide database: later tests start without it. */
    @After
    fun stop() {
        server.close()
        DatabaseSourceTest.resetDatabase(module.provideDatabase)
    }

    /**
     * Each call makes a new view model that loads its state from storage, so a second call cannot
     * see the first one's in-memory state.
     */
    private fun settingsViewModel() = AccountTestSupport.viewModel {
        ProfileSettingsViewModel(module.provideSetDownloadWifiOnlyUseCase(), module.provideSetDownloadQualityUseCase(),
            module.provideGetDownloadHighQualityUseCase(), module.provideGetDownloadWifiOnlyUseCase(), module.provideSetPlaybackQualityUseCase(),
            module.provideGetPlaybackQualityUseCase(), module.provideGetSubProfileDataUseCase(), module.provideGetNextEpisodePercentageUseCase())
    }

    /**
     * The cast throws if uiState holds any other state type, so an unexpected state fails the test
     * right away.
     */
    private val ProfileSettingsViewModel.page get() = uiState.value as SettingsPageState

    /**
     * The list names the routes registered beside the start route, so a click that navigates to
     * the web page route lands on a known destination.
     */
    private fun show(viewModel: ProfileSettingsViewModel): ComposedScreen =
        AccountTestSupport.show("SettingsScreen", listOf("WebViewScreen/{url}")) { settingsScreen(it, viewModel.page, viewModel::onEvent) }

    /**
     * Loading is over when isLoading turns false; waitUntil keeps running frames until then or
     * fails at its deadline.
     */
    private fun ProfileSettingsViewModel.loaded(screen: ComposedScreen) = screen.waitUntil { !page.isLoading }

    @Test
    fun downloadAndPlaybackSettingsAreStoredAndReadBack() {
        AccountTestSupport.signIn(server)
        val first = settingsViewModel()
        var screen = show(first)
        first.loaded(screen)
        // These are the defaults before any choice: not loading, the second field true, standard
        // quality and "Auto". The Wi-Fi-only click below turns the second field to false.
        assertEquals(SettingsPageState(false, true, DownloadQualities.STANDARD, "Auto"), first.page)
        assertEquals(listOf("App settings", "Downloads", "Download quality", "Standard", "Download on Wi-Fi only", "Playback quality", "Auto",
            "About", "Privacy policy", "FAQ", "Terms and conditions", "Reach us", "Call us", "000 000 0000", "Email us", "help@contact.example",
            "Our socials", "5.0.10 (164)"), screen.texts())

        // One click toggles the Wi-Fi-only choice, turning the stored flag from true to false, as
        // the stored-value check further down shows.
        screen.click("Download on Wi-Fi only")
        screen.click("Download quality")
        screen.click("High - Uses more storage")
        screen.click("Playback quality")
        screen.click("720p")
        // The choices are written through use cases off the main thread, so the test polls the
        // stored high-quality flag before asserting on the page state.
        screen.waitUntil { runBlocking { module.provideGetDownloadHighQualityUseCase()().first() } == true }
        assertEquals(SettingsPageState(false, false, DownloadQualities.HIGH, "720p"), first.page)
        assertTrue(screen.texts().containsAll(listOf("High", "720p")))
        assertFalse(runBlocking { module.provideGetDownloadWifiOnlyUseCase()().first() } as Boolean)
        val profile = runBlocking { module.provideGetSubProfileDataUseCase()().first() as ProfileModel }
        // Playback quality is stored per profile under the profile's id, so the signed-in profile
        // is read first. The wait polls because that write is also asynchronous.
        screen.waitUntil { runBlocking { module.provideGetPlaybackQualityUseCase()(profile.id) }?.quality == "720p" }

        // the next start of the screen reads them back
        val second = settingsViewModel()
        screen = show(second)
        second.loaded(screen)
        assertEquals(SettingsPageState(false, false, DownloadQualities.HIGH, "720p"), second.page)
    }

    @Test
    fun theCallRowDialsAndTheAboutPagesOpenInTheWebPageRoute() {
        val viewModel = settingsViewModel()
        val screen = show(viewModel)
        viewModel.loaded(screen)
        screen.click("Call us")
        // Dialling starts a chooser intent; the dial intent it wraps, taken from EXTRA_INTENT,
        // carries the tel: number in its data.
        val chooser = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("tel:000 555 0100", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data.toString())
        screen.click("FAQ")
        assertEquals("WebViewScreen/{url}", nav.currentDestination?.route)
        // The url route argument arrives with its slashes encoded as %2F, so they are decoded
        // before the comparison.
        assertEquals("https://streaming.example/faq", nav.currentBackStackEntry?.arguments?.getString("url")?.replace("%2F", "/"))
    }

    @Test
    fun withoutAnOpenProfileThePlaybackQualityIsShownButNotStored() {
        val viewModel = settingsViewModel()
        val screen = show(viewModel)
        viewModel.loaded(screen)
        // This test signs no one in, so the view model has no profile to store a quality under.
        assertNull(viewModel.profile)
        viewModel.onEvent(OnTextChanged("480p"))
        screen.idle()
        assertEquals("480p", viewModel.page.playbackQuality)
        // A lookup with an empty id finds nothing, which shows that the changed quality was only
        // shown and never written.
        assertNull(runBlocking { module.provideGetPlaybackQualityUseCase()("") })
        // A new view model finds nothing stored and falls back to "Auto".
        val again = settingsViewModel()
        again.loaded(screen)
        assertEquals("Auto", again.page.playbackQuality)
    }
}
