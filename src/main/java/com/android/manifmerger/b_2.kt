package com.android.manifmerger

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object b_2 {
    @JvmStatic
    fun B0(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d0(
        builder: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        deepLinks: List<NavDeepLink>?,
        content: Any,
        mask: Int,
    ) = builder.composable(
        route,
        if (mask and 2 != 0 || arguments == null) emptyList() else arguments,
        if (mask and 4 != 0 || deepLinks == null) emptyList() else deepLinks,
        content = erased(content),
    )

    /** The content as the composable type it is (a ComposableLambda answers to several arities, so a function-type cast would refuse it). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(value: Any): T = value as T

    /** The registration form (ScreenRouter case 0). */
    @JvmStatic @Composable
    fun D(navController: androidx.navigation.NavController?, state: app.auth.events.RegisterFormState? = null, onEvent: ((app.auth.events.AuthEvent) -> Unit)? = null) =
        app.auth.events.showRegisterFormContent(navController, state, onEvent)

    /** The downloaded shows (ScreenRouter cases 10 and 12). */
    @JvmStatic @Composable
    fun w(navController: androidx.navigation.NavController, state: app.download.DownloadShowPageState? = null, onEvent: ((app.download.UiEvent) -> Unit)? = null) =
        app.download.showDownloadShowsContent(navController, state, onEvent)

    /** The favourites (ScreenRouter case 14). */
    @JvmStatic @Composable
    fun x(navController: androidx.navigation.NavController, state: app.favorites.MyFavoritePageState? = null, onEvent: ((app.favorites.MyFavoriteEvent) -> Unit)? = null) =
        app.favorites.showFavoritesContent(navController, state, onEvent)

    /** The playlists (ScreenRouter case 16). */
    @JvmStatic @Composable
    fun y(navController: androidx.navigation.NavController, state: app.playlists.MyPlaylistPageState? = null, onEvent: ((app.playlists.PlaylistAction) -> Unit)? = null) =
        app.playlists.showPlaylistsContent(navController, state, onEvent)

    /** The search (ScreenRouter case 20). */
    @JvmStatic @Composable
    fun G(navController: androidx.navigation.NavController, state: search.state.SearchPageState? = null, onEvent: ((search.state.SearchEvent) -> Unit)? = null) =
        search.state.SearchScreen(navController, state, onEvent)

    /** The TV licence form (ScreenRouter case 28). */
    @JvmStatic @Composable
    fun L(navController: androidx.navigation.NavController, state: app.solnolio.SolnoLioPageState? = null, onEvent: ((app.solnolio.SolnoLioEvent) -> Unit)? = null) =
        app.solnolio.showSolnoLioScreen(navController, state, onEvent)

    /** The main screen's update dialog (ScreenContentLambda type 9, while an update is needed). */
    @JvmStatic @Composable
    fun O(appVersionModel: com.cyvoro.vod.domain.models.AppVersionModel?, onSkip: () -> Any?, onUpdate: () -> Any?) =
        app.main.UpdateDialog(appVersionModel, onSkip, onUpdate)
}
