/*
 * Shows either the splash video or the drawer screen, chosen by a remembered flag that is mirrored
 * in MainActivity's static isSplashShown and splashState. An inactivity countdown from
 * InteractionHelper starts once each time the screen enters composition and clears the flag on
 * timeout, and the splash's finish callback sets it again. The drawer screen keeps the selected
 * item and the account-switch flag across activity recreation, opens the drawer while its column
 * holds focus, and shows the chosen title beside it.
 */
package tv.cyvoro.vodView

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import interaction.InteractionHelper
import tv.cyvoro.vod.R
import ui.SplashState
import util.Utils

/** The drawer's items: label and icon (one placeholder icon, as the art is missing). */
private val drawerItems = listOf(
    R.string.tvapp_menu_home, R.string.tvapp_menu_search, R.string.tvapp_menu_live_tv, R.string.tvapp_menu_radio, R.string.tvapp_menu_settings,
)

/**
 * MainActivity's first screen: the splash video until it has finished playing, then the navigation drawer (the account
 * header and the items, labels only while it is open, which it is while it holds the focus) beside the chosen page.
 * The inactivity countdown runs while it is shown; when it runs out the splash video plays again.
 */
@Composable
fun MainScreen(activity: MainActivity) {
    // Starting from the static flag lets a recreated screen skip a splash that has already played;
    // the local state is what drives recomposition.
    var splashFinished by remember { mutableStateOf(MainActivity.isSplashShown) }
    DisposableEffect(Unit) {
        // The countdown starts once when MainScreen enters composition and stops when it leaves;
        // its callback clears both flags.
        InteractionHelper.start(activity.timeoutMillis, activity.tickMillis) {
            // The static flag is cleared as well, so a screen recreated after the timeout also
            // starts on the splash.
            MainActivity.isSplashShown = false
            splashFinished = false
        }
        onDispose { InteractionHelper.stop() }
    }
    if (!splashFinished) {
        // Keyed on Unit, this runs each time the splash branch enters composition, including after
        // a timeout.
        DisposableEffect(Unit) {
            MainActivity.splashState = SplashState.PLAYING
            onDispose { }
        }
        // The Boolean passed to the finish callback is ignored; flipping splashFinished recomposes
        // into the drawer screen.
        activity.renderSplashVideo({ _: Boolean ->
            MainActivity.isSplashShown = true
            MainActivity.splashState = SplashState.FINISHED
            splashFinished = true
        }, currentComposer, 0)
    } else {
        DrawerScreen(activity)
    }
}

@Composable
private fun DrawerScreen(activity: MainActivity) {
    // Starts Closed and is handed to every item; this function itself tracks openness through
    // drawerValue, which comes from focus.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    var drawerValue by remember { mutableStateOf(DrawerValue.Closed) }
    // Index into drawerItems, with 0 for home; rememberSaveable keeps it, like accountSwitch,
    // across activity recreation.
    var selected by rememberSaveable { mutableIntStateOf(0) }
    var accountSwitch by rememberSaveable { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Read on every recomposition; a missing profile image or name reaches the header as null.
    val prefs = LocalContext.current.getSharedPreferences(Utils.PREFS, Context.MODE_PRIVATE)
    Row(Modifier.fillMaxSize().background(Color.Black)) {
        // hasFocus is true when the column or any child holds focus, so moving focus onto any item
        // opens the drawer and moving it away closes it.
        Column(
            Modifier.fillMaxHeight().padding(vertical = 20.dp)
                .onFocusChanged { drawerValue = if (it.hasFocus) DrawerValue.Open else DrawerValue.Closed },
        ) {
            MainActivity.renderAccountHeader(
                activity, drawerValue, { accountSwitch = true }, prefs.getString(Utils.KEY_PROFILE_IMAGE, null),
                prefs.getString(Utils.KEY_PROFILE_NAME, null), currentComposer, 0,
            )
            // Choosing an item also clears accountSwitch, so that item's title replaces the
            // account-switch title.
            drawerItems.forEachIndexed { index, label ->
                val onSelected = { selected = index; accountSwitch = false }
                // Only the selected item gets the focus requester and isSelected true, so focus
                // lands on it when the drawer opens.
                if (index == selected) {
                    activity.renderFocusableDrawerItem(
                        drawerValue, drawerState, R.drawable.tvapp_menu_icon, stringResource(label), true, focusRequester, onSelected,
                        currentComposer, 0,
                    )
                } else {
                    activity.renderDrawerItem(drawerValue, drawerState, R.drawable.tvapp_menu_icon, stringResource(label), false, onSelected, currentComposer, 0)
                }
            }
        }
        Box(Modifier.fillMaxSize().padding(20.dp)) {
            // The account-switch title wins; otherwise the selected label is shown, so selected 2
            // shows the tvapp_menu_live_tv string.
            val title = if (accountSwitch) stringResource(R.string.tvapp_account_switch_title) else stringResource(drawerItems[selected])
            Text(title, color = Color.White, fontSize = 18.sp)
        }
    }
}
