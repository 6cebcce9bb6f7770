/*
 * Checks the shows screen's TV page: which categories are listed, which shows a chosen category
 * brings, that a show's tile navigates to its detail route, and that a load-more after a short
 * page sends no request. showsViewModel builds a new CategoriesDependencies from the app module.
 * show composes ShowScreen in a NavHost whose ShowDetailScreen destination is a plain Text
 * printing the show ID. The local waitUntil polls the main looper until a condition on the view
 * model holds. Results are checked both on the state and on the server's showsByGenreRequests
 * record.
 */
package com.cyvoro.vod.home

import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.tv.ui.CategoriesDependencies
import app.tv.ui.OnLoadMore
import app.tv.ui.ShowScreen
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.CategoryModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import com.cyvoro.vod.ui.ComposedScreen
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
 * The shows screen (route ShowScreen, RouteContent case 1): its TV page's view model
 * (CategoriesDependencies) built as the router builds it, from MyApplication's module, against the
 * stand-in backend, whose shows each belong to a category; the screen composed in a NavHost.
 */
@RunWith(RobolectricTestRunner::class)
class ShowsJobsTest {
    private lateinit var server: MainApiServer
    /**
     * A getter, so the module is read from MyApplication at each use rather than captured when the
     * test instance is made.
     */
    private val module get() = MyApplication.appModule

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    private fun showsViewModel(): CategoriesDependencies {
        val factory = com.android.manifmerger.a_2.d1 {
            CategoriesDependencies(module.provideCategoriesUseCase(), module.provideShowByGenreUseCase(), module.provideGetSubProfileDataUseCase())
        }
        // Each call uses a new ViewModelStore, so every test gets its own view model with nothing
        // carried over from another.
        return ViewModelProvider(ViewModelStore(), factory)[CategoriesDependencies::class.java]
    }

    /**
     * Assigned inside show's composable, so it can be used only after show has composed the
     * screen.
     */
    private lateinit var nav: NavHostController

    private fun show(viewModel: CategoriesDependencies): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        // With no enter or exit transitions, a navigation needs no animation frames, and the
        // destination's text can be checked right after a click.
        NavHost(nav, startDestination = "ShowScreen", enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
            composable("ShowScreen") { ShowScreen(nav, viewModel.stateFlow.value, viewModel::onEvent) }
            // Prints the showID route argument, which tells the test which show was opened, for
            // example "show 11" for Drama Nights.
            composable("ShowDetailScreen/{showID}/{seasonID}") { Text("show " + it.arguments?.getString("showID")) }
        }
    }

    /**
     * Polls done for up to ten seconds, idling the main looper and sleeping 10 ms between checks.
     * It then idles the screen three more times so the UI catches up with the state just reached.
     */
    private fun ComposedScreen.waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        repeat(3) { idle() }
    }

    /**
     * The cast expects every entry of showList to be a ShowModel; the tests compare the English
     * titles.
     */
    private fun CategoriesDependencies.shows() = stateFlow.value.showList.map { (it as ShowModel).titleEn }

    /**
     * Counts as fetched once shows have been fetched and no sub-item load is still running, so a
     * wait does not stop halfway through a category change.
     */
    private fun CategoriesDependencies.fetched() = stateFlow.value.hasShowFetched && !stateFlow.value.isSubItemLoading

    @Test
    fun theCategoriesAndTheShowsOfTheChosenOneAndAShowOpensItsPage() {
        val viewModel = showsViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.fetched() }

        val state = viewModel.stateFlow.value
        assertEquals(listOf("All categories", "Drama", "Talk"), state.categoryList.map { (it as CategoryModel).titleEn })
        // The last category is the one chosen at the start: its TV shows only.
        assertEquals("g2", state.selectedCategoryModel?.id)
        assertEquals(listOf("Morning Show"), viewModel.shows())
        // The screen's texts are the three category tabs followed by the shows of the selected
        // category.
        assertEquals(listOf("All categories", "Drama", "Talk", "Morning Show"), screen.texts())

        screen.click("Drama")
        // The wait also checks the list itself, so it ends on Drama's shows rather than on a state
        // left from the previous category.
        screen.waitUntil { viewModel.fetched() && viewModel.shows() == listOf("Drama Nights") }
        assertEquals("g1", viewModel.stateFlow.value.selectedCategoryModel?.id)
        assertTrue(screen.texts().contains("Drama Nights"))
        assertFalse(screen.texts().contains("Morning Show"))

        screen.click("All categories")
        screen.waitUntil { viewModel.fetched() && viewModel.shows().size == 2 }
        assertEquals(listOf("Morning Show", "Drama Nights"), viewModel.shows())
        // Choosing All categories is sent with an empty genre id, as the third request after g2
        // and g1, and its list holds both shows.
        assertEquals(listOf("g2", "g1", ""), server.showsByGenreRequests)

        screen.click("Drama Nights")
        // A show's tile navigates with its ID filled into the route; 11 is Drama Nights.
        assertEquals("ShowDetailScreen/{showID}/{seasonID}", nav.currentDestination?.route)
        assertTrue(screen.texts().contains("show 11"))
    }

    @Test
    fun loadMoreAfterAShortPageAsksForNothing() {
        val viewModel = showsViewModel()
        val screen = show(viewModel)
        screen.waitUntil { viewModel.fetched() }
        // A first page of one show reports no further page, so there is no button and the event is
        // sent directly below.
        assertFalse(viewModel.stateFlow.value.hasMoreItem)
        assertFalse(screen.texts().contains("Load more"))

        // OnLoadMore is sent on the UI thread; with no further page, page stays 1 and the server
        // sees no request beyond the first one, for g2.
        screen.activity.runOnUiThread { viewModel.onEvent(OnLoadMore.INSTANCE) }
        // Allows a second for any request to reach the server before the checks.
        screen.idle(1000)
        assertEquals(1, viewModel.page)
        assertEquals(listOf("g2"), server.showsByGenreRequests)
        assertEquals(listOf("Morning Show"), viewModel.shows())
    }
}
