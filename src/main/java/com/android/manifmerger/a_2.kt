package com.android.manifmerger

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import app.result.ViewModelFactory

object a_2 {
    @JvmStatic
    @PublishedApi
    internal fun d1(creator: () -> ViewModel): ViewModelFactory = ViewModelFactory(creator)

    /** A screen's error (own composable R8 merged here): the message [errorCode] names and a retry button. */
    @JvmStatic @JvmName("q") @androidx.compose.runtime.Composable
    @Suppress("UNUSED_PARAMETER")
    fun q(modifier: androidx.compose.ui.Modifier, errorCode: Int, onRetry: () -> Unit, navController: androidx.navigation.NavController? = null) =
        androidx.compose.foundation.layout.Column(modifier, horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(errorCode))
            components.Button(text = androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.str_retry), onClick = onRetry)
        }

    @JvmStatic
    fun r(resId: Int, weight: FontWeight): Font = Font(resId, weight)

    /** A settings row (own composable R8 merged here): settingsrows.ContextFactory.linkRow. */
    @JvmStatic @androidx.compose.runtime.Composable
    fun K(modifier: androidx.compose.ui.Modifier? = null, iconId: Int, titleId: Int, subtitle: String? = null, flag: Boolean = false, onClick: () -> Unit) =
        settingsrows.ContextFactory.linkRow(modifier, iconId, titleId, subtitle, onClick)

    /** A show's tile of the favourites grid (own composable R8 merged here): its title, clicked: [onClickItem]. */
    @JvmStatic @JvmName("v") @androidx.compose.runtime.Composable
    @Suppress("UNUSED_PARAMETER")
    fun v(width: androidx.compose.ui.unit.Dp, spacing: androidx.compose.ui.unit.Dp, imageUrl: String?, title: String, labelList: List<*>?, onClickItem: () -> Unit) =
        app.channels.ItemCard(title, onClickItem, null)

    /** The radio show screen as ScreenRouter's RadioDetailScreen case calls it (issue 17): app.ui.clips.showRadioDetailScreen. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun F(
        navController: androidx.navigation.NavController,
        state: app.ui.clips.RadioDetailPageState?,
        onEvent: ((app.ui.clips.ClipAction) -> Unit)? = null,
    ) = app.ui.clips.showRadioDetailScreen(navController, state, onEvent)
}
