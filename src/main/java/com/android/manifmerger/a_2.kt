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
    fun q(modifier: androidx.compose.ui.Modifier, errorCode: Int, onRetry: (() -> Unit)?, navController: androidx.navigation.NavController? = null) =
        androidx.compose.foundation.layout.Column(modifier, horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(if (errorCode != 0) errorCode else tv.cyvoro.vod.R.string.error_unknown))
            components.Button(text = androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.str_retry), onClick = { onRetry?.invoke() })
        }

    @JvmStatic
    fun r(resId: Int, weight: FontWeight): Font = Font(resId, weight)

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

    /** The player's settings button (issue 31): its menu lists the video tracks (quality), speed and subtitles. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun t(modifier: androidx.compose.ui.Modifier?, menuShown: Boolean, iconRes: Int, descriptionRes: Int, options: List<*>?,
          onOption: ((Any?) -> Unit)?, onSpeed: (() -> Unit)?, onSubtitles: (() -> Unit)?, spacing: Float = 0f) =
        app.player.PlayerSettingsButton(modifier, menuShown, iconRes, descriptionRes, options.orEmpty(), onOption, onSpeed, onSubtitles)
}
