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
        content: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>,
        mask: Int,
    ) = builder.composable(
        route,
        if (mask and 2 != 0 || arguments == null) emptyList() else arguments,
        if (mask and 4 != 0 || deepLinks == null) emptyList() else deepLinks,
        content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    )

    // the show detail page's parts (issue 31, app/showdetail/ShowDetailParts.kt)
    /** The top bar with back ([onBack]) and [title]; [actionFocus] takes the focus the page asks for. */
    @JvmStatic
    @Composable
    fun N(navController: androidx.navigation.NavController?, showBack: Boolean, transparent: Boolean, onBack: (() -> Unit)?,
          action: (() -> Unit)? = null, showAction: Boolean = false, title: String, textSize: Long, padding: Float,
          backFocus: androidx.compose.ui.focus.FocusRequester?, actionFocus: androidx.compose.ui.focus.FocusRequester?) =
        app.showdetail.ShowDetailTopBar(onBack, title, actionFocus)

    private val progress: @Composable () -> Unit = { app.showdetail.ShowDetailProgress() }

    /** A request in progress (R8 left this call with its composer in the middle). */
    @JvmStatic
    fun B(first: Int, second: Int, mask: Int, composer: Composer, modifier: Any?, flag: Boolean) {
        (progress as androidx.compose.runtime.internal.ComposableLambda).invoke(composer, 0)
    }

    /** A [message] to confirm ([onConfirm]) or close ([onDismiss]). */
    @JvmStatic
    @Composable
    fun r(message: String, flag: Boolean, onConfirm: (() -> Unit)?, onDismiss: (() -> Unit)?, onDismissRequest: (() -> Unit)? = null) =
        app.showdetail.ShowDetailMessage(message, onDismiss, onConfirm)
}
