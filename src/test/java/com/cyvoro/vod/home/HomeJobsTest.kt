/*
 * Exercises the home screen and the load-more screen that a row's More opens, under Robolectric,
 * against a local main API server. Before each test, three extra home blocks are added to the
 * server. HomeViewModel and CarouselViewModel are built from the app module's use cases, and both
 * screens are composed in one NavHost beside a simple show page. The load-more view model is built
 * inside the route's composable and kept in a field, so tests can drive its paging directly with
 * OnLoadMore. The tests cover the rows and the row left out, paging to a short last page, retry
 * after a failed load, and the announcement dialog with its do-not-show box.
 */
package com.cyvoro.vod.home

import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.carousel.CarouselViewModel
import app.carousel.LoadMorePageState
import app.carousel.LoadMoreScreen
import app.carousel.OnLoadMore
import app.home.HomeScreen
import app.home.HomeViewModel
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.VideoModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
import com.google.gson.JsonArray
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home screen (route HomeScreen) and the load-more screen a row opens (route
 * LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}): their view models built as
 * the router builds them, from MyApplication's module, against the stand-in backend; the screens
 * composed in a NavHost, their texts read from the semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * A new server for every test, so the added blocks, the paging record and the unreachable flag
     * start fresh each time.
     */
    private lateinit var server: MainApiServer
    /**
     * A getter rather than a stored value, so every use reads the application's module as it
     * stands at that moment.
     */
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        // Must come before addHomeBlock and before any view model is built, because both work with
        // this server.
        server = startMainServer()
        // The built-in "Most watched" row comes with its item; these two come without and are
        // fetched from their api: the latest episodes, and a page of most watched past the end.
        server.addHomeBlock("2", "Latest episodes", "latest_episode", "1", "endpoint/dynamic/latest_episode?p=1&limit=20", null)
        // Nothing comes back for page 9, so this block is dropped from the home; the first test
        // checks that its title never appears.
        server.addHomeBlock("3", "Most watched, page 9", "most_watched", "0", "endpoint/dynamic/most_watched?p=9&limit=10", null)
        // Carries its items inline (the server's show items 0 and 2) and has an empty api, so it
        // needs no fetch.
        server.addHomeBlock("4", "Editors' picks", "custom_carousel", "0", "", JsonArray().apply { add(MainApiServer.showItem(0)); add(MainApiServer.showItem(2)) })
    }

    @After
    fun stop() = server.close()

    /** The view model as ScreenRouter case 17 gets it: a factory of its provider, through a store. */
    private fun homeViewModel(): HomeViewModel {
        val factory = com.android.manifmerger.a_2.d1 {
            HomeViewModel(
                module.provideMangoAnalyticsUseCase(), module.provideHomeBannerUseCase(), module.provideBlockListUseCase(),
                module.provideDynamicApiUseCase(), module.provideGetSubProfileDataUseCase(), module.provideGetUserDataUseCase(),
                module.provideGetCountryCodeUseCase(), module.provideAddRemoveFavoriteUseCase(), module.provideShareUseCase(),
                module.provideHomepageDialogUseCase(), module.provideHomeAnnouncementDialogStatusUseCase(),
                module.provideHomeAnnouncementDialogItemAddRemoveUseCase(), module.provideCastoolaAdsUseCase(),
            )
        }
        // A new ViewModelStore on every call, so each call builds a new view model.
        return ViewModelProvider(ViewModelStore(), factory)[HomeViewModel::class.java]
    }

    /** The view model as ScreenRouter case 26 gets it, from the route's five arguments. */
    private fun carouselViewModel(args: android.os.Bundle?): CarouselViewModel {
        // A missing Bundle or argument becomes an empty string, so the view model is still built.
        fun arg(name: String) = args?.getString(name).orEmpty()
        val factory = com.android.manifmerger.a_2.d1 {
            // The five route arguments are passed in the order of the route pattern, followed by
            // the load-more use case.
            CarouselViewModel(arg("blockID"), arg("api"), arg("title"), arg("carouselType"), arg("imageRatio"), module.provideDynamicApiForLoadMoreUseCase())
        }
        return ViewModelProvider(ViewModelStore(), factory)[CarouselViewModel::class.java]
    }

    private lateinit var nav: NavHostController
    /**
     * Null until the load-more route is composed; it then holds that route's view model, so tests
     * can page through it directly.
     */
    private var carousel: CarouselViewModel? = null

    private fun show(viewModel: HomeViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "HomeScreen", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("HomeScreen") { HomeScreen(nav, viewModel.state.value, viewModel::onEvent) }
            composable("LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}") { entry ->
                val more = remember(entry) { carouselViewModel(entry.arguments).also { carousel = it } }
                // The cast fails the test if the page state is anything other than a
                // LoadMorePageState.
                LoadMoreScreen(nav, more.pageState.value as LoadMorePageState, more::onEvent)
            }
            // A simple destination that prints the showID argument, so a test can read which show
            // was opened.
            composable("ShowDetailScreen/{showID}/{seasonID}") { Text("show " + it.arguments?.getString("showID")) }
        }
    }

    /** Runs the main looper until [done] holds (the backend answers on its own threads). */
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        // Each pass runs the main looper and then sleeps 10 ms, and the test fails after 10
        // seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A few idles after the condition holds let the composition catch up with the final state.
        repeat(3) { idle() }
    }

    /**
     * Only BlockListModel items count as rows; any other kind of home item is skipped.
     */
    private fun HomeViewModel.rows() = state.value.items.filterIsInstance<BlockListModel>()

    private fun ComposedScreen.waitForRows(viewModel: HomeViewModel, count: Int) =
        waitUntil { viewModel.rows().size == count && !viewModel.state.value.isLoading }

    @Test
    fun homeShowsTheBannerAndItsBlockRowsAndAShowOpensItsPage() {
        val viewModel = homeViewModel()
        val screen = show(viewModel)
        // Four rows: the banner, the built-in Most watched, Latest episodes and Editors' picks.
        // The page-9 block is dropped, taking five down to four.
        screen.waitForRows(viewModel, 4)

        val rows = viewModel.rows()
        assertEquals(listOf("Banner", "most_watched", "latest_episode", "custom_carousel"), rows.map { it.type })
        assertEquals(listOf("Morning Show", "Drama Nights", "Talk Radio"), rows[0].list.map { (it as com.cyvoro.vod.domain.models.HomeBannerModel).titleEn })
        // A row fetched from its api: the first 20 of the latest episodes, newest first.
        assertEquals(20, rows[2].list.size)
        assertEquals("Episode 45", (rows[2].list.first() as VideoModel).titleEn)
        val texts = screen.texts()
        assertTrue(texts.containsAll(listOf("Morning Show", "Most watched", "Latest episodes", "More", "Episode 45")))
        // The block whose api has nothing on that page is left out.
        assertFalse(texts.contains("Most watched, page 9"))

        // Morning Show is found in the banner; its page prints id 10.
        screen.click("Morning Show")
        assertEquals("ShowDetailScreen/{showID}/{seasonID}", nav.currentDestination?.route)
        assertTrue(screen.texts().contains("show 10"))
    }

    @Test
    fun moreOpensTheBlockAndPagesThroughItUntilTheLastPage() {
        val viewModel = homeViewModel()
        val screen = show(viewModel)
        screen.waitForRows(viewModel, 4)

        // Only the rows that page offer "More": most watched and the latest episodes (the second).
        assertEquals(2, screen.texts().count { it == "More" })
        // Both More buttons have the same text, so the second node with that text (the latest
        // episodes row) is taken, and its click action is called directly on the UI thread.
        val moreOfLatest = screen.nodes().filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "More" } }[1]
        screen.activity.runOnUiThread { moreOfLatest.config[SemanticsActions.OnClick].action!!() }
        screen.idle()
        // Clicking More puts the row's block id, api, title, carousel type and image ratio into
        // the load-more route.
        assertEquals("LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}", nav.currentDestination?.route)
        val more = carousel!!
        // The route carries the row's own api unchanged, including its p=1 and limit=20.
        assertEquals("endpoint/dynamic/latest_episode?p=1&limit=20", more.api)
        // mList is null until the first page arrives from the server.
        screen.waitUntil { (more.pageState.value as LoadMorePageState).mList != null }
        val first = more.pageState.value as LoadMorePageState
        // The first page holds 20 of the 45 episodes, so more remain and hasMoreItem is set.
        assertEquals(20, first.mList.size)
        assertTrue(first.hasMoreItem)
        assertTrue(screen.texts().containsAll(listOf("Latest episodes", "Episode 45", "Episode 40")))

        // Page 2 adds episodes 25 down to 6, which makes 40 in all.
        screen.activity.runOnUiThread { more.onEvent(OnLoadMore.INSTANCE) }
        screen.waitUntil { (more.pageState.value as LoadMorePageState).mList.size == 40 }
        assertTrue((more.pageState.value as LoadMorePageState).hasMoreItem)
        screen.activity.runOnUiThread { more.onEvent(OnLoadMore.INSTANCE) }
        // Page 3 holds only five, episodes 5 down to 1, which is fewer than the limit of 20; the
        // total is 45.
        screen.waitUntil { (more.pageState.value as LoadMorePageState).mList.size == 45 }
        val last = more.pageState.value as LoadMorePageState
        assertEquals("Episode 1", (last.mList.last() as VideoModel).titleEn)
        // The last page came short: no more pages, and a further load-more asks for nothing.
        assertFalse(last.hasMoreItem)
        // A further load more after the short page: it must send no request and add nothing.
        screen.activity.runOnUiThread { more.onEvent(OnLoadMore.INSTANCE) }
        screen.idle()
        // episodePages records each episode request's query. The first entry is the home row's own
        // fetch, dropped here, and the rest must be pages 1, 2 and 3 with no fourth.
        assertEquals(listOf("1", "2", "3"), server.episodePages.drop(1).map { it["p"] })
        assertEquals(45, (more.pageState.value as LoadMorePageState).mList.size)
    }

    @Test
    fun aFailedHomeOffersRetryAndRetryLoadsTheRows() {
        // With the banner request failing, the home shows an error and no rows at all.
        server.homeBannerUnreachable = true
        val viewModel = homeViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.error != null }
        assertTrue(viewModel.rows().isEmpty())
        assertTrue(screen.texts().containsAll(listOf("No internet connection", "Retry")))

        // The server answers again, so pressing Retry loads all four rows and clears the error.
        server.homeBannerUnreachable = false
        screen.click("Retry")
        screen.waitForRows(viewModel, 4)
        assertEquals(null, viewModel.state.value.error)
        assertTrue(screen.texts().containsAll(listOf("Morning Show", "Most watched")))
        assertFalse(screen.texts().contains("Retry"))
    }

    /** The stand-in's announcement ("n1", the live channel) not yet seen on this device. */
    private fun announcementUnseen() = runBlocking { module.provideHomeAnnouncementDialogItemAddRemoveUseCase().execute("n1", shouldShow = false) }

    @Test
    fun theAnnouncementShowsOnceAndClosedWithDoNotShowStaysClosed() {
        // Runs before the view model is built, so its first load finds the announcement unseen and
        // opens the dialog.
        announcementUnseen()
        val viewModel = homeViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showHomePageDialog }
        assertEquals("n1", viewModel.state.value.homeAnnouncementModel?.id)
        assertTrue(screen.texts().containsAll(listOf("Now live: Channel One", "Don't show this again", "Close")))

        screen.click("Don't show this again")
        // Ticking the box only sets the checked flag in the state; the choice is applied when
        // Close is pressed.
        assertTrue(viewModel.state.value.isAnnouncementDialogDoNotShowChecked)
        screen.click("Close")
        assertFalse(viewModel.state.value.showHomePageDialog)
        assertFalse(screen.texts().contains("Now live: Channel One"))

        // The next start of the home page: the announcement stays closed.
        val again = homeViewModel()
        val second = show(again)
        second.waitForRows(again, 4)
        // Extra idle time, so a dialog that would open late has its chance before the test checks
        // that it is absent.
        second.idle(1000)
        assertFalse(again.state.value.showHomePageDialog)
        assertFalse(second.texts().contains("Now live: Channel One"))
    }

    @Test
    fun theDoNotShowBoxTickedAndUntickedAgainLetsTheAnnouncementShowAtTheNextStart() {
        announcementUnseen()
        val viewModel = homeViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.state.value.showHomePageDialog }
        screen.click("Don't show this again")
        // Ticked twice, so the box ends up unticked, and Close stores no choice that would hide
        // the announcement.
        screen.click("Don't show this again")
        assertFalse(viewModel.state.value.isAnnouncementDialogDoNotShowChecked)
        screen.click("Close")
        assertFalse(screen.texts().contains("Now live: Channel One"))

        val again = homeViewModel()
        val second = show(again)
        // At the next start, the announcement opens again because the box was left unticked.
        second.waitUntil { again.state.value.showHomePageDialog }
        assertTrue(second.texts().contains("Now live: Channel One"))
    }
}
