/*
 * Draws the my-account screen around two page states owned elsewhere. The selected tab shows its
 * part, personal details or change password, and the account-deletion link stays beneath both.
 * Each part's session-expired dialog sends its own event. Once either state records that click,
 * the screen navigates to NavigationStartFromMain and clears the back stack up to that entry. The
 * tab index lives only in this composition.
 */
package app.account

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.cast.ui2.ItemListContent
import app.ui.action.ScreenNavigationAction
import tv.cyvoro.vod.R

/**
 * The my-account screen (route `MyAccountScreen`, RouteContent case 3): two tabs, the account's personal details
 * (EditProfileViewModel's page state; the tree's PlaceholderContent while they load) and the change-password part
 * (ChangePasswordViewModel's), and the link to delete the account. A changed password goes back after its message has been shown (ResetAuthResult).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showMyAccountScreen(
    navController: NavController,
    personalInfo: PersonalInfoPageState?,
    onProfileEvent: ((ChangePasswordEvent) -> Unit)? = null,
    password: ChangePasswordPageState?,
    onPasswordEvent: ((ChangePasswordInputEvent) -> Unit)? = null,
) {
    // system bars shown, portrait on a phone (the first commit's ScreenOrientationEffect)
    val context = LocalContext.current
    LaunchedEffect(Unit, block = ScreenOrientationEffect(context, null) as suspend CoroutineScope.() -> Unit)
    // A click in either part counts. The effect below is keyed on the combined flag, so it
    // navigates once, when the flag becomes true.
    val invalid = password?.isClickedOnInvalidDialog == true || personalInfo?.isClickedOnInvalidDialog == true
    LaunchedEffect(invalid) {
        // Because popUpTo is inclusive, the earlier NavigationStartFromMain entry is removed as
        // well, so going back from the new start does not return to this screen.
        if (invalid) navController.navigate("NavigationStartFromMain") { popUpTo("NavigationStartFromMain") { inclusive = true } }
    }
    val tabs = listOf(stringResource(R.string.account_personal_details), stringResource(R.string.account_change_password))
    // The screen starts on personal details (index 0). remember keeps the index across
    // recompositions, but it is not saved across configuration changes.
    val tab = remember { mutableIntStateOf(0) }
    val dimens = ui.theme.Dimens(0f, 0f, -1)
    val colors = ui.theme.ChannelListColors()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.profile_my_account))
        // the two parts as tabs: the tree's ItemListContent (a ListItemClick and a TabTextContent a tab) and TabIndicatorContent
        TabRow(tab.intValue, indicator = TabIndicatorContent(colors, dimens, tab, 0) as @Composable (List<TabPosition>) -> Unit,
            tabs = ItemListContent(tabs, tab, null, dimens, colors, 0) as @Composable () -> Unit)
        // Tab 1 shows the password part, or nothing while its state is null. Any other index shows
        // personal details, with the placeholder until that state exists and has finished loading.
        when {
            tab.intValue == 1 -> if (password != null) ChangePasswordSection(password, onPasswordEvent)
            personalInfo == null || personalInfo.isPageLoading -> (PlaceholderContent(colors, 0) as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
            else -> PersonalInfoSection(personalInfo, onProfileEvent)
        }
        // The link sits outside the tab switch, so it shows under both tabs.
        Text(stringResource(R.string.account_delete_title), Modifier.fillMaxWidth().clickable(onClick = ScreenNavigationAction(navController, 15)::invoke)
            .padding(vertical = 12.dp))
    }
    // The profile's dialog takes precedence, and the password part's dialog shows only when the
    // profile's does not. Both of a dialog's callbacks send the same event.
    if (personalInfo?.showInvalidTokenDialog == true) {
        app.ui2.ErrorDialogContent(ui.theme.Dimens(0f, 0f, -1), ui.theme.ChannelListColors(), { onProfileEvent?.invoke(InvalidDialogClicked.INSTANCE); Unit },
            stringResource(R.string.profile_invalid_token), { onProfileEvent?.invoke(InvalidDialogClicked.INSTANCE); Unit })
            .invoke(androidx.compose.runtime.currentComposer, 0)
    } else if (password?.showInvalidTokenDialog == true) {
        app.ui2.ErrorDialogContent(ui.theme.Dimens(0f, 0f, -1), ui.theme.ChannelListColors(), { onPasswordEvent?.invoke(OnInvalidDialogClicked.INSTANCE); Unit },
            stringResource(R.string.profile_invalid_token), { onPasswordEvent?.invoke(OnInvalidDialogClicked.INSTANCE); Unit })
            .invoke(androidx.compose.runtime.currentComposer, 0)
    }
}
