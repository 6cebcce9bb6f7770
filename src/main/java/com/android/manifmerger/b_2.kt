/*
 * Collects more static composables and navigation helpers: a click modifier, an icon button and a
 * confirm dialog that are passed on to ContextFactory, the screens' top bar, the profile name row,
 * the error dialog, a full-screen progress, a route registration helper and thin forwarders to
 * several screens. The top bar, profile row and error dialog take colours from ChannelListColors,
 * whose packed values become Compose colours through Color(ULong). Screen forwarders pass state
 * and event sinks through unchanged, so each screen's types decide what a caller may send. The
 * flag and onDismissRequest of the error dialog and all but the composer of the progress are
 * unread.
 */
package com.android.manifmerger

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import widgets.LoadingIndicator
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * A holder of static functions; the only field is the shared progress lambda.
 */
object b_2 {
    /**
     * Shorthand for clickable with its default indication; the modifier passed in comes first in
     * the chain.
     */
    @JvmStatic
    fun B0(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    /** An icon button (own composable R8 merged here): settingsrows.ContextFactory.iconLink. */
    @JvmStatic @Composable
    fun J(modifier: Modifier = Modifier, iconId: Int, descriptionId: Int, onClick: () -> Unit) = settingsrows.ContextFactory.iconLink(modifier, iconId, descriptionId, onClick)

    /** The settings' delete-all-downloads confirmation (own composable R8 merged here): settingsrows.ContextFactory.confirmDialog. */
    @JvmStatic @Composable
    fun j(onDismiss: () -> Unit, onClose: () -> Unit, onYes: () -> Unit, onNo: () -> Unit = onDismiss) = settingsrows.ContextFactory.confirmDialog(onDismiss, onClose, onYes, onNo)

    /**
     * The screens' top bar (own composable R8 merged here): unless [showBack] is off, a back arrow that runs [onBack]
     * (the navigator's back step without one), then [title] in [titleSize]; [transparent] over a video. The other
     * parameters are passed by the callers but not read here.
     */
    @JvmStatic @JvmName("N") @Composable
    fun N(
        navController: NavController?,
        transparent: Boolean = false,
        showBack: Boolean = true,
        onBack: (() -> Unit)? = null,
        actions: Any? = null,
        centerTitle: Boolean = false,
        title: String,
        titleSize: TextUnit = TextUnit.Unspecified,
        elevation: Dp = 0.dp,
        onFirstAction: Any? = null,
        onSecondAction: Any? = null,
    ) {
        // One ChannelListColors value feeds the background, the arrow tint and the title colour.
        val colors = ChannelListColors()
        // A fixed 56dp height over the full width; transparent drops the background so a video
        // underneath shows through.
        Row(
            Modifier.fillMaxWidth().height(56.dp).background(if (transparent) Color.Transparent else Color(colors.background.toULong())),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onBack wins when given, since its invoke returns a non-null Unit; only a null onBack
            // pops the back stack, and with no navController as well the tap does nothing. An
            // onSecondAction that is a FocusRequester is attached to the arrow so the screen can
            // focus it; any other value is ignored.
            if (showBack) IconButton(onClick = { onBack?.invoke() ?: navController?.popBackStack() },
                (onSecondAction as? androidx.compose.ui.focus.FocusRequester)?.let { Modifier.focusRequester(it) } ?: Modifier) {
                Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.str_back), tint = Color(colors.iconTint.toULong()))
            }
            // The title is cut to one line, and TextUnit.Unspecified leaves its size to the text
            // style.
            Text(title, Modifier.padding(horizontal = 16.dp), color = Color(colors.textColor.toULong()), fontSize = titleSize, maxLines = 1)
        }
    }

    /** The profile switcher (own composable R8 merged here): the open profile's name and the switch that opens the sheet of the account's profiles. */
    @JvmStatic @Composable
    fun K(modifier: Modifier? = null, state: app.profile2.ProfilePageState?, onSwitch: () -> Unit) {
        // Either may be null before the profile data arrives; the row then shows an empty name and
        // no switch.
        val profile = state?.profile
        val user = state?.mainUser
        Row((modifier ?: Modifier).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The name is the open profile's firstname if non-empty, otherwise the main user's
            // first and last name trimmed, so "Ann" and "" give "Ann"; with no user it is an empty
            // string.
            Text(profile?.firstname?.takeIf { it.isNotEmpty() } ?: user?.let { (it.firstname + " " + it.lastname).trim() }.orEmpty(), Modifier.weight(1f),
                color = Color(ChannelListColors().textColor.toULong()))
            // The switch shows only when some profile's id differs from the open one. With no open
            // profile, any profile at all shows it, and an empty profile list never does.
            if (user != null && user.profiles.any { it.id != profile?.id }) androidx.compose.material3.TextButton(onClick = onSwitch) { Text(stringResource(R.string.profile_switch)) }
        }
    }

    /** A [message] in the program's error dialog (own composable R8 merged here): OK runs [onConfirm], closing it [onDismiss]. */
    @JvmStatic @Composable
    @Suppress("UNUSED_PARAMETER")
    fun r(message: String, flag: Boolean, onConfirm: (() -> Unit)?, onDismiss: (() -> Unit)?, onDismissRequest: (() -> Unit)? = null) =
        app.ui2.ErrorDialogContent(ui.theme.Dimens(0f, 0f, -1), ChannelListColors(), { onDismiss?.invoke(); Unit }, message, { onConfirm?.invoke(); Unit })
            .invoke(androidx.compose.runtime.currentComposer, 0)

    /**
     * One shared progress view centred over the whole area. B calls it through
     * ComposableLambda.invoke with the composer it receives.
     */
    private val progress: @Composable () -> Unit = { Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator() } }

    /** The progress shown over a screen while a request runs (own composable; R8 put its defaulted parameters last). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun B(changed: Int, changed1: Int, default: Int, composer: Composer, modifier: Modifier?, dismissible: Boolean) =
        (progress as ComposableLambda).invoke(composer, 0)

    /**
     * Registers a composable destination on the builder. Mask bit 2 empties the arguments and bit
     * 4 empties the deep links, and a null list is emptied too, so mask 6 registers the route with
     * neither. The content goes through erased because its exact function type is not known here.
     */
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
