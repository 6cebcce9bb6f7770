package com.android.manifmerger

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import app.result.ViewModelFactory

object a_2 {
    @JvmStatic
    @PublishedApi
    internal fun d1(creator: () -> ViewModel): ViewModelFactory = ViewModelFactory(creator)

    @JvmStatic
    fun r(resId: Int, weight: FontWeight): Font = Font(resId, weight)

    /** The radio show screen as ScreenRouter's RadioDetailScreen case calls it (issue 17): app.ui.clips.showRadioDetailScreen. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun F(
        navController: androidx.navigation.NavController,
        state: app.ui.clips.RadioDetailPageState?,
        onEvent: ((app.ui.clips.ClipAction) -> Unit)? = null,
    ) = app.ui.clips.showRadioDetailScreen(navController, state, onEvent)

    /** A page's failed load with retry (the show detail page's, issue 31). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun q(modifier: androidx.compose.ui.Modifier, errorCode: Int, onRetry: (() -> Unit)?, navController: androidx.navigation.NavController? = null) =
        app.showdetail.ShowDetailErrorView(modifier, errorCode, onRetry)

    /** The player's settings button (issue 31): its menu lists the video tracks (quality), speed and subtitles. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun t(modifier: androidx.compose.ui.Modifier?, menuShown: Boolean, iconRes: Int, descriptionRes: Int, options: List<*>?,
          onOption: ((Any?) -> Unit)?, onSpeed: (() -> Unit)?, onSubtitles: (() -> Unit)?, spacing: Float = 0f) =
        app.player.PlayerSettingsButton(modifier, menuShown, iconRes, descriptionRes, options.orEmpty(), onOption, onSpeed, onSubtitles)
}
