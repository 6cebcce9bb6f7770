/*
 * Checks the favourites screen: listing and removing favourite shows, switching to the radio
 * favourites, a load-more with no further page, the empty list, and a failed load with retry. Each
 * test signs in against a new server and builds FavoritesViewModel through routerViewModel from
 * the app module's use cases. It composes showFavoritesContent in a NavHost whose show-detail
 * destination prints the show ID. Favourites are seeded by adding show ids to the account on the
 * server before the view model is made. Results are checked on both the view model's state and
 * that account.
 */
package com.cyvoro.vod.library

import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.favorites.FavoritesViewModel
import app.favorites.MyFavoritePageState
import app.favorites.OnLoadMore
import app.favorites.onEvent
import app.favorites.showFavoritesContent
import app.result.NetworkError
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.ProfileModel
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

/**
 * The favourites screen (route MyFavoritesScreen, ScreenRouter case 14): its view model built as the
 * router's factory builds it, from MyApplication's module, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest {
    private lateinit var server: MainApiServer
    private lateinit var profile: ProfileModel
    private lateinit var nav: NavHostController

    @Before
    fun start() {
        server = startMainServer()
        profile = signIn(server)
    }

    @After
    fun stop() = server.close()

    private fun favoritesViewModel(): FavoritesViewModel = routerViewModel {
        val module = MyApplication.appModule
        FavoritesViewModel(module.provideGetSubProfileDataUseCase(), module.provideFavoriteShowsUseCase(), module.provideAddRemoveFavoriteUseCase())
    }

    /**
     * Reads favoritesStateSnapshot again on each access, cast to MyFavoritePageState, so every
     * check sees the latest state.
     */
    private val FavoritesViewModel.state get() = favoritesStateSnapshot.value as MyFavoritePageState

    private fun show(viewModel: FavoritesViewModel): ComposedScreen = ComposeScreens.show {
        nav = rememberNavController()
        NavHost(nav, startDestination = "favourites") {
            composable("favourites") { showFavoritesContent(nav, viewModel.favoritesStateSnapshot.value as MyFavoritePageState) { viewModel.onEvent(it) } }
            composable("ShowDetailScreen/{showID}/{seasonID}") { Text("show " + it.arguments?.getString("showID")) }
        }
    }

    @Test
    fun favouritesAreListedAndOneIsRemoved() {
        // Of the three seeded ids, the TV list shows 11 and 10, in that order; 12 is not listed
        // under TV.
        server.account(profile).favouriteShows.addAll(listOf("11", "10", "12"))
        val viewModel = favoritesViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.state.showList.isNotEmpty() }
        // The header, the TV and Radio choices, then the TV favourites.
        assertEquals(listOf("My favourites", "TV", "Radio", "Drama Nights", "Morning Show"), screen.texts())

        // a show's tile opens the sheet of its options (BottomSheetContentAction, shown by DataAwaitContinuation), whose remove
        // sends it away and closes the sheet (ItemAwaitContinuation)
        screen.click("Drama Nights")
        // The first five texts belong to the screen; the sheet follows them with the show's title,
        // Open and Remove.
        assertEquals(listOf("Drama Nights", "Open", "Remove"), screen.texts().drop(5))
        assertTrue(screen.sheetShown("Remove"))
        screen.click("Remove")
        waitUntil(screen) { viewModel.state.showList.size == 1 }
        assertFalse(screen.sheetShown("Remove"))
        // The filter leaves out 12, which the TV list never showed; of the others, only 10 remains
        // in the account.
        assertEquals(listOf("10"), server.account(profile).favouriteShows.filter { it != "12" })
        assertEquals(listOf("Morning Show"), viewModel.state.showList.map { (it as ShowModel).titleEn })
        assertEquals(listOf("My favourites", "TV", "Radio", "Morning Show"), screen.texts().take(4))

        screen.click("Morning Show")
        // Open in the sheet navigates to the show's detail, which prints its ID, 10.
        screen.click("Open")
        assertEquals("ShowDetailScreen/{showID}/{seasonID}", nav.currentDestination?.route)
        assertTrue(screen.texts().contains("show 10"))
    }

    @Test
    fun theRadioChoiceListsTheRadioFavouritesAndLoadMoreWithNoMorePagesSendsNothing() {
        server.account(profile).favouriteShows.addAll(listOf("11", "12"))
        val viewModel = favoritesViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.state.showList.isNotEmpty() }

        screen.click("Radio")
        // Waits until the radio choice is set, its load has ended and its list has arrived, so the
        // texts are the radio favourites.
        waitUntil(screen) { viewModel.state.isRadioSelected && !viewModel.state.isLoading && viewModel.state.showList.isNotEmpty() }
        assertEquals(listOf("My favourites", "TV", "Radio", "Talk Radio"), screen.texts())

        assertFalse(viewModel.state.hasMoreItem)
        val before = viewModel.state
        // Sent straight to the view model; with no further page, the page number stays 1 and the
        // state compares equal to the one before.
        viewModel.onEvent(OnLoadMore.instance)
        screen.idle()
        assertEquals(1, viewModel.pageNumber)
        assertEquals(before, viewModel.state)
    }

    @Test
    fun noFavouritesShowsTheEmptyText() {
        val viewModel = favoritesViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { !viewModel.state.isLoading && viewModel.profile != null }
        screen.idle()
        assertEquals(listOf("My favourites", "TV", "Radio", "No data found"), screen.texts())
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryAsksAgain() {
        // Closing the server before the view model exists makes the first load fail, which the
        // state reports as a NetworkError.
        server.close()
        val viewModel = favoritesViewModel()
        val screen = show(viewModel)
        waitUntil(screen) { viewModel.state.error != null }
        assertTrue(viewModel.state.error is NetworkError)
        assertEquals(listOf("My favourites", "TV", "Radio", "No data found", "No internet connection", "Retry"), screen.texts())

        // The failed state is kept so that the wait ends on a new state produced after Retry, not
        // on the old error still in place.
        viewModel.state.let { failed ->
            screen.click("Retry")
            waitUntil(screen) { viewModel.state !== failed && viewModel.state.error != null }
        }
        // Retry asks for the first page again, so the page number stays 1 and the same error texts
        // return.
        assertEquals(1, viewModel.pageNumber)
        assertEquals(listOf("My favourites", "TV", "Radio", "No data found", "No internet connection", "Retry"), screen.texts())
    }
}
