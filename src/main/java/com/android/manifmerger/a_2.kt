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

    /** A settings row (own composable R8 merged here): settingsrows.ContextFactory.linkRow. */
    @JvmStatic @androidx.compose.runtime.Composable
    fun K(modifier: androidx.compose.ui.Modifier? = null, iconId: Int, titleId: Int, subtitle: String? = null, flag: Boolean = false, onClick: () -> Unit) =
        settingsrows.ContextFactory.linkRow(modifier, iconId, titleId, subtitle, onClick)

    /** A show's tile of the favourites grid (own composable R8 merged here): its title, clicked: [onClickItem]. */
    @JvmStatic @JvmName("v") @androidx.compose.runtime.Composable
    @Suppress("UNUSED_PARAMETER")
    fun v(width: androidx.compose.ui.unit.Dp, spacing: androidx.compose.ui.unit.Dp, imageUrl: String?, title: String, labelList: List<*>?, onClickItem: () -> Unit) =
        app.channels.ItemCard(title, onClickItem, null)

    /** The radio show screen as ScreenRouter's RadioDetailScreen case calls it: app.ui.clips.showRadioDetailScreen. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun F(
        navController: androidx.navigation.NavController,
        state: app.ui.clips.RadioDetailPageState?,
        onEvent: ((app.ui.clips.ClipAction) -> Unit)? = null,
    ) = app.ui.clips.showRadioDetailScreen(navController, state, onEvent)

    /** The registration's first step, by mobile number or e-mail (ScreenRouter case 7). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun H(navController: androidx.navigation.NavController?, state: app.register.RegisterMobileState? = null, onEvent: ((app.register.RegisterEvent) -> Unit)? = null) =
        app.register.RegisterMobileScreen(navController, state, onEvent)

    /** The live screen (RouteContent case 0). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun x(navController: androidx.navigation.NavController, state: app.livechannel.LivePageState? = null, onEvent: ((app.livechannel.IndexProvider) -> Unit)? = null) =
        app.livechannel.showLiveScreen(navController, state, onEvent)

    /** The shows screen, its TV and radio pages (RouteContent case 1). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun L(
        navController: androidx.navigation.NavController,
        tvState: app.tv.ui.ShowTVPageState?,
        onTvEvent: ((app.tv.ui.TvUiEvent) -> Unit)? = null,
        radioState: Any? = null,
        onRadioEvent: ((Any?) -> Unit)? = null,
    ) = app.tv.ui.ShowScreen(navController, tvState, onTvEvent, radioState, onRadioEvent)

    /** My profile (RouteContent case 2). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun E(navController: androidx.navigation.NavController, state: app.profile2.ProfilePageState? = null, onEvent: ((app.profile2.ProfileEvent) -> Unit)? = null) =
        app.profile2.showMyProfileScreen(navController, state, onEvent)

    /** My account: the personal details and the password change (RouteContent case 3). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun B(
        navController: androidx.navigation.NavController,
        personalInfo: app.account.PersonalInfoPageState?,
        onProfileEvent: ((app.account.ChangePasswordEvent) -> Unit)? = null,
        password: app.account.ChangePasswordPageState?,
        onPasswordEvent: ((app.account.ChangePasswordInputEvent) -> Unit)? = null,
    ) = app.account.showMyAccountScreen(navController, personalInfo, onProfileEvent, password, onPasswordEvent)

    /** Home (ScreenRouter case 17). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun s(navController: androidx.navigation.NavController, state: app.home.HomePageState? = null, onEvent: ((app.home.HomePageEvent) -> Unit)? = null) =
        app.home.HomeScreen(navController, state, onEvent)

    /** A carousel's full list (ScreenRouter case 26). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun y(navController: androidx.navigation.NavController, state: app.carousel.LoadMorePageState? = null, onEvent: ((app.carousel.LoadMoreEvent) -> Unit)? = null) =
        app.carousel.LoadMoreScreen(navController, state, onEvent)
    /** The player's settings button: its menu lists the video tracks (quality), speed and subtitles. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun t(modifier: androidx.compose.ui.Modifier?, menuShown: Boolean, iconRes: Int, descriptionRes: Int, options: List<*>?,
          onOption: ((Any?) -> Unit)?, onSpeed: (() -> Unit)?, onSubtitles: (() -> Unit)?, spacing: Float = 0f) =
        app.player.PlayerSettingsButton(modifier, menuShown, iconRes, descriptionRes, options.orEmpty(), onOption, onSpeed, onSubtitles)
}
