/*
 * Drives MainActivity end to end under Robolectric. Before each test, start opens a local
 * MainApiServer, prepares WorkManager, the audio service binding and the version reply. Each test
 * then launches the activity with a chosen intent and polls the Compose semantics texts and the
 * NavHost back stack until the expected screen appears. launch pauses frames through
 * ComposeScreens before building the activity, so every frame comes from ComposedScreen.idle,
 * which waitFor calls between checks. stop tears down in order: the activity, the player held by
 * the playback holder, the pending main-looper work, the audio service, then the server.
 */
package com.cyvoro.vod.start

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.content.pm.PackageManager
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import app.player3.PlayerUtils
import androidx.media3.session.MediaSessionService
import org.robolectric.android.controller.ServiceController
import player.PlaybackHolder
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.navhost.MainNavigation
import com.cyvoro.vod.account.AccountTestSupport
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.auth.type
import com.cyvoro.vod.domain.models.ProfileModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import com.pelmebex.audioplayer.data.services.AudioService
import com.cyvoro.vod.presentation.screens.mainActivity.MainActivity
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GetInstallerPackageNameMode
import com.cyvoro.vod.ShadowRootBeer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The main program started as the launcher starts it: MainActivity under Robolectric with the
 * manifest's MyApplication and the stand-in backend; what its NavHost shows is read from the
 * semantics tree, the route from the host's controller.
 *
 * The start command: `mvn -B test -Dtest=MainActivityStartTest` prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRootBeer::class], instrumentedPackages = ["com.scottyab.rootbeer"])
// as on a device, the installer of a package that is not installed is refused (the splash's probe for analysis tools)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
class MainActivityStartTest {
    /**
     * A new server is opened in start and closed in stop. Tests register extra replies on it and
     * read back the accounts and searches it recorded.
     */
    private lateinit var server: MainApiServer
    /**
     * This stays null until launch runs. A test that destroys the activity itself sets it back to
     * null, so stop does not take that activity through its lifecycle a second time.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun start() {
        server = startMainServer()
        // The flag is set on the shadow class rather than on an instance, so it is reset before
        // every test to start from an unrooted device.
        ShadowRootBeer.rooted = false
        // what the manifest's start-up provider does on a device (Robolectric runs no InitializationProvider)
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // This is the default version reply, which lets every test reach the screens. The update
        // tests call serveVersion again with code 200 before they launch.
        serveVersion(164)
        // the audio service, as the system gives it to the audio controller's MediaController (MainViewModelProvider)
        val app = RuntimeEnvironment.getApplication()
        // The service is created before any activity exists, so that a bind to AudioService from
        // the app reaches this running instance.
        audioService = Robolectric.buildService(AudioService::class.java).create()
        // The binder handed over is the one the service returns for the MediaSessionService
        // interface, so a MediaController connecting to AudioService talks to this service's
        // session.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            audioService!!.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
    }

    private var audioService: ServiceController<AudioService>? = null

    @After
    fun stop() {
        // runCatching lets teardown go on when a lifecycle step throws, so the player, the service
        // and the server are still released.
        controller?.let { runCatching { it.pause().stop().destroy() } }
        (MyApplication.serviceLocator.getService() as PlaybackHolder).resultOrNull()?.release()
        // This runs the messages that the destroy and the release posted, before the service and
        // the server they may reach are closed.
        shadowOf(Looper.getMainLooper()).idle()
        audioService?.destroy()
        server.close()
    }

    /** Starts MainActivity with [intent] (the launcher's MAIN intent by default) and runs its first frames. */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): ComposedScreen {
        // This must come before setup. It also restarts Compose's dispatcher and asks for any
        // vsync that the previous test left lost.
        ComposeScreens.pauseFrames()
        // setup takes the activity through create, start, postCreate, resume and visible.
        val c = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        controller = c
        // One second of clock is enough to compose the first screen. Callers then wait on their
        // own conditions.
        return ComposedScreen(c.get()).also { it.idle(1000) }
    }

    /**
     * The controller is read on every access. Both !! fail the test when no host controller is
     * held at the time of the call.
     */
    private val nav: NavHostController get() = MainNavigation.controller!!.get()!!

    /**
     * waitFor polls until the condition holds. Each round sleeps 50 ms of real time, so work on
     * other threads can finish, then advances the main looper clock by idle's default 500 ms.
     * After 15 seconds of wall time the assertion fails and lists the texts on screen, which shows
     * what the app displayed instead.
     */
    private fun ComposedScreen.waitFor(what: String, until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until()) {
            assertTrue("timed out waiting for $what; texts: ${texts()}", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle()
        }
    }

    /**
     * This is an extension only so that calls read as screen.route(). It reads the shared host
     * controller, not the screen, and it is null while the host has no destination.
     */
    private fun ComposedScreen.route() = nav.currentBackStackEntry?.destination?.route

    /** The stand-in asks for version [code] ([dismiss] "1": the update may be skipped); the main screen asks for updates above 164. */
    private fun serveVersion(code: Long, dismiss: String = "0") {
        // Every platform code field carries the same number, so the check gives the same result
        // whichever field the app reads.
        server.route("endpoint/general_settings/apps_version") {
            MainApiServer.Reply(200, """{"success":"true","data":{"id":"1","android":"9","android_code":"$code","android_tv":"9",""" +
                """"android_tv_code":"$code","huawei":"$code","dismiss":"$dismiss"}}""")
        }
    }

    @Test
    fun theLauncherStartsOnTheSplashWhichLeavesForTheMainScreen() {
        val screen = launch()
        println("MainActivity's first screen (" + screen.route() + ") shows: " + screen.texts())
        // The route is checked right after launch's single second of clock, while the splash still
        // shows.
        assertEquals("SplashScreen", screen.route())
        assertTrue(screen.texts().contains("Cyvoro"))
        // The splash leaves by itself; no click is needed to reach HomeScreen.
        screen.waitFor("the main screen") { screen.route() == "HomeScreen" }
        // the splash left the back stack
        assertEquals(listOf("NavigationStartFromMain", "HomeScreen"), nav.backQueue())
        screen.waitFor("the home screen with its tabs") { screen.texts().containsAll(listOf("Most watched", "My profile")) }
    }

    @Test
    fun newAccountSignsInFromMyProfileAddsAProfileFromTheChoiceChoosesItAndLandsOnHome() {
        val account = AccountTestSupport.signIn(server, openProfile = false)
        // This clears the stored user, so the app starts signed out even though the server knows
        // the account. The sign-in below then has to go through the screens.
        runBlocking { MyApplication.appModule.provideDataStorePreferences().setUserData(null) }
        // The user_id extra makes getDeepLinkRoute pick HomeScreen, as
        // deepLinkRoutesFollowTheirPriority asserts.
        val screen = launch(opening("user_id", "u1"))
        screen.waitFor("home") { screen.texts().contains("My profile") }
        screen.click("My profile")
        screen.waitFor("the sign-in") { screen.texts().contains("Sign in") }
        screen.type("Mobile number", "821234567")
        screen.type("Password", "Passw0rd")
        screen.click("Sign in")
        screen.waitFor("the profile choice") { screen.route() == "SelectSubProfile/{isEditModeOn}" }
        screen.waitFor("the choice") { screen.texts().containsAll(listOf("Who is watching?", "Edit", "Add profile")) }
        screen.click("Add profile")
        screen.waitFor("the editor") { screen.texts().contains("Avatar: -") }
        screen.type("Name", "Thandi")
        screen.click("Avatar: -")
        screen.waitFor("the avatars") { screen.texts().contains("Avatar 2") }
        screen.click("Avatar 2")
        screen.click("Save")
        screen.waitFor("the choice again") { screen.route() == "SelectSubProfile/{isEditModeOn}" && screen.texts().contains("Thandi") }
        // single fails unless exactly one server account has the signed-in account as its parent,
        // so a duplicate save also fails here.
        val added = server.accounts.values.single { it.parentId == account.id }
        // The three values are the parent id, the entered name and the chosen avatar: picking
        // "Avatar 2" is saved as character id "2".
        assertEquals(listOf("100", "Thandi", "2"), listOf(added.parentId, added.firstname, added.characterId))
        // the new choice stands in the old one's place
        assertEquals(1, nav.backQueue().count { it == "SelectSubProfile/{isEditModeOn}" })
        screen.click("Thandi")
        screen.waitFor("home") { screen.route() == "HomeScreen" }
        // This reads the stored current sub-profile, which proves that the click saved the choice
        // and did not only navigate.
        assertEquals("Thandi", runBlocking { (MyApplication.appModule.provideGetSubProfileDataUseCase()().first() as ProfileModel?)?.firstname })
    }

    @Test
    fun newUsersProfileTabOpensTheSignIn() {
        val screen = launch(opening("user_id", "u1"))
        screen.waitFor("home") { screen.texts().contains("My profile") }
        screen.click("My profile")
        // the sign-in graph opens on its start, the sign-in
        assertEquals("LoginScreen", screen.route())
        screen.waitFor("the sign-in") { screen.texts().contains("Sign in") }
        println("a new user's profile tab shows: " + screen.texts())
        screen.click("Create an account")
        assertEquals("RegistrationWithMobileScreen", screen.route())
    }

    @Test
    fun aForcedUpdateTheServerAsksForShowsTheUpdateDialogInsteadOfTheScreens() {
        // Code 200 is above the 164 that the main screen accepts, and dismiss is "0", so the
        // update cannot be skipped.
        serveVersion(200)
        val screen = launch(opening("user_id", "u1"))
        screen.waitFor("the update dialog") { screen.texts().contains("Update available") }
        // The forced dialog offers no skip button, and the tabs stay hidden behind it.
        assertFalse(screen.texts().contains("Not now"))
        assertFalse(screen.texts().contains("My profile"))
        screen.click("Update")
        // The Update click starts an activity, and nextStartedActivity returns the most recent one
        // that was not yet consumed.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().packageName, store.dataString)
    }

    @Test
    fun aSkippableUpdateIsSkippedWithItsButton() {
        // With dismiss "1" the same newer code shows a dialog that can be closed.
        serveVersion(200, dismiss = "1")
        val screen = launch(opening("user_id", "u1"))
        screen.waitFor("the update dialog") { screen.texts().contains("Not now") }
        screen.click("Not now")
        screen.waitFor("home") { screen.texts().contains("My profile") }
        assertEquals("HomeScreen", screen.route())
    }

    @Test
    fun theNotificationPermissionIsAskedForAtTheStart() {
        val screen = launch(opening("user_id", "u1"))
        screen.waitFor("home") { screen.route() == "HomeScreen" }
        // The launch alone made this request; no click asked for the permission.
        val asked = shadowOf(screen.activity).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked.requestedPermissions.toList())
    }

    @Test
    fun leavingTheActivityWhileAVideoPlaysEntersPictureInPicture() {
        val screen = launch(opening("user_id", "u1"))
        // The feature is turned on after launch but before userLeaving, which is where the
        // activity decides on picture-in-picture.
        shadowOf(screen.activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // With no player set, leaving must not enter picture-in-picture. This is the control case
        // for the second call.
        controller!!.userLeaving()
        assertFalse(screen.activity.isInPictureInPictureMode)
        // a full video plays: its player, as the player screen's effect hands it to PlayerUtils
        PlayerUtils.player = object : SimpleBasePlayer(Looper.getMainLooper()) {
            override fun getState() = State.Builder().setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
                .setPlaylist(listOf(MediaItemData.Builder("video").build())).setPlaybackState(Player.STATE_READY)
                .setPlayWhenReady(true, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST).build()
        }
        try {
            controller!!.userLeaving()
            assertTrue(screen.activity.isInPictureInPictureMode)
        } finally {
            // PlayerUtils.player is shared, so it is reset in finally; otherwise later tests would
            // see a video playing.
            PlayerUtils.player = null
        }
    }

    /** An intent with one extra, as a notification opens the app. */
    private fun opening(key: String, value: String) = Intent(Intent.ACTION_MAIN).putExtras(Bundle().apply { putString(key, value) })

    /**
     * This lists the routes of the back stack from its root and skips entries that have no route.
     */
    private fun NavHostController.backQueue() = currentBackStack.value.mapNotNull { it.destination.route }


    @Test
    fun signedInUserLandsOnHomeAndItsRowsShow() {
        AccountTestSupport.signIn(server)
        val screen = launch(opening("user_id", "u1"))
        // "Morning Show" is a row item that the server returns, so seeing it shows that home's
        // data loaded, not only its frame.
        screen.waitFor("the home rows") { screen.texts().contains("Morning Show") }
        println("MainActivity's first screen (" + screen.route() + ") shows: " + screen.texts())
        assertEquals("HomeScreen", screen.route())
        assertTrue(screen.texts().containsAll(listOf("Home", "Live", "Shows", "My profile")))
    }

    @Test
    fun bottomNavigationOpensLiveShowsAndMyProfile() {
        AccountTestSupport.signIn(server)
        val screen = launch(opening("user_id", "u1"))
        screen.waitFor("home") { screen.route() == "HomeScreen" }
        screen.click("My profile")
        // A tab click navigates during click's own idle, so the route is checked without waiting.
        assertEquals("MyProfileScreen", screen.route())
        screen.waitFor("the profile menu") { screen.texts().contains("My account") }
        screen.click("Shows")
        assertEquals("ShowScreen", screen.route())
        screen.click("Live")
        assertEquals("LiveScreen/{isRadio}/{channelID}", screen.route())
        // the live tab names no channel: the live screen starts on the first
        assertEquals("-", nav.currentBackStackEntry!!.arguments!!.getString("channelID"))
        // a tab pops back to the host's start (the main graph, where a deep link starts), so one tab's screen stands
        assertEquals(listOf("NavigationStartFromMain", "LiveScreen/{isRadio}/{channelID}"),
            nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test
    fun homesSearchButtonOpensTheSearchWhereTypingFindsAShow() {
        AccountTestSupport.signIn(server)
        val screen = launch(opening("user_id", "u1"))
        screen.waitFor("home's rows") { screen.texts().contains("Morning Show") }
        // The search button has no text, only a content description, so clickDescribed finds it.
        screen.clickDescribed("Search")
        assertEquals("SearchScreen/{isCatchup}", screen.route())
        // getBoolean also returns false for a missing key, so this passes whether the argument was
        // set to false or left out.
        assertEquals(false, nav.currentBackStackEntry!!.arguments!!.getBoolean("isCatchup"))
        // Exactly one text shows, the field's placeholder, so there are no result rows before
        // typing.
        screen.waitFor("the search alone") { screen.texts() == listOf("Search shows, channels and episodes") }
        screen.type("Search shows, channels and episodes", "morning")
        screen.waitFor("the show found") { screen.texts().contains("Morning Show") }
        // The server recorded exactly one search, with the typed query and an empty catchup
        // parameter.
        assertEquals(listOf("morning" to ""), server.searches.map { it["query"] to it["catchup"] })
    }

    @Test
    fun liveTabPlaysTheFirstChannelAndTheOtherTabsStillOpen() {
        AccountTestSupport.signIn(server)
        val screen = launch(opening("user_id", "u1"))
        screen.waitFor("home") { screen.route() == "HomeScreen" }
        screen.click("Live")
        screen.waitFor("the live channel") { screen.texts().contains("Now playing: Channel One") }
        // while the channel's player runs, a tab shows its own screen, the live page gone
        screen.click("My profile")
        // Each wait also requires the previous screen's text to be gone, so a tab screen stacked
        // over the old one would time out.
        screen.waitFor("the profile menu") { screen.texts().contains("My account") && !screen.texts().contains("Now playing: Channel One") }
        screen.click("Home")
        screen.waitFor("home's rows") { screen.texts().contains("Most watched") && !screen.texts().contains("My account") }
    }

    @Test
    fun viewLinkOfAShowOpensItsDetail() {
        // The link's path names show 7 and no season.
        val screen = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/show/7")))
        screen.waitFor("the show route") { screen.route() == "ShowDetailScreen/{showID}/{seasonID}" }
        assertEquals("7", nav.currentBackStackEntry!!.arguments!!.getString("showID"))
        // "ShowDetailScreen/7/null": the link names no season
        assertNull(nav.currentBackStackEntry!!.arguments!!.getString("seasonID"))
    }

    @Test
    fun viewLinkOfALiveChannelOpensTheLiveScreen() {
        val screen = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/live/5")))
        screen.waitFor("the live route") { screen.route() == "LiveScreen/{isRadio}/{channelID}" }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("5", args.getString("channelID"))
        // The link gives no radio flag, and getBoolean's default is false as well.
        assertEquals(false, args.getBoolean("isRadio"))
    }

    @Test
    fun videoIdExtraOpensTheFullVideo() {
        val intent = Intent(Intent.ACTION_MAIN).putExtras(Bundle().apply { putString("video_id", "501") })
        val screen = launch(intent)
        screen.waitFor("the video route") { screen.route() == "FullVideoScreen/{videoID}" }
        // The videoID argument is the extra's value, passed through unchanged as a string.
        assertEquals("501", nav.currentBackStackEntry!!.arguments!!.getString("videoID"))
        // the splash was skipped, so no player settings are stored: the video's page shows all the same
        screen.waitFor("the video's page") { screen.texts().containsAll(listOf("Episode 1", "Episodes", "Episode 2")) }
    }

    @Test
    fun deepLinkRoutesFollowTheirPriority() {
        // This builds a Bundle from the pairs and returns the route that getDeepLinkRoute picks.
        fun route(vararg pairs: Pair<String, String>) = MainActivity.getDeepLinkRoute(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })
        // The asserted priority is video, then show with an optional season, then channel, where
        // is_radio "1" gives true, then playlist, download and user. An empty video_id does not
        // count, so user_id wins.
        assertEquals("FullVideoScreen/9", route("video_id" to "9", "show_id" to "7"))
        assertEquals("ShowDetailScreen/7/2", route("show_id" to "7", "season_id" to "2", "channel_id" to "5"))
        assertEquals("LiveScreen/true/5", route("channel_id" to "5", "is_radio" to "1"))
        assertEquals("MyPlaylistVideoScreen/3", route("playlist_id" to "3", "download_id" to "4"))
        assertEquals("MyDownloadVideoScreen/4", route("download_id" to "4", "user_id" to "u"))
        assertEquals("HomeScreen", route("user_id" to "u", "video_id" to ""))
        // Neither a bundle with no known key nor a null bundle gets a route.
        assertNull(route())
        assertNull(MainActivity.getDeepLinkRoute(null))
    }

    @Test
    fun destroyingTheActivityStopsTheAudio() {
        val screen = launch()
        val activity = screen.activity as MainActivity
        val audio = activity.audioController!!
        // The player is marked prepared first, so the assertion after destroy shows that destroy
        // reset it.
        audio.isPlayerPrepared.value = true
        controller!!.pause().stop().destroy()
        // The reference is cleared so that stop does not destroy the activity again.
        controller = null
        assertTrue(audio.isMediaStopped.value)
        assertEquals(false, audio.isPlayerPrepared.value)
        // Destroying the activity also stops AudioService, and nextStoppedService returns the
        // intent of that stop.
        val stopped = shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService
        assertEquals(AudioService::class.java.name, stopped.component!!.className)
    }
}
