@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package x7

import androidx.compose.foundation.text.findFollowingBreak
import androidx.compose.foundation.text.findPrecedingBreak
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object g0_2 {
    @JvmStatic
    fun z1(result: Any?) = Result<Any?>(result).throwOnFailure()

    @JvmStatic
    fun s0(exception: Throwable): Any = createFailure(exception)

    @JvmStatic
    fun y1() {
        throwIndexOverflow()
    }

    @JvmStatic
    fun S0(elements: Array<out Any?>): List<Any?> = listOf(*elements)

    @JvmStatic
    fun R0(element: Any?): List<Any?> = listOf(element)

    @JvmStatic
    fun X0(value: Long): MutableLongState = mutableLongStateOf(value)

    /** A menu row (own composable R8 merged here): its icon [iconId] and name [nameId]; clicked: [onClick]. */
    @JvmStatic @androidx.compose.runtime.Composable
    fun A(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, iconId: Int, nameId: Int, onClick: () -> Unit) =
        androidx.compose.foundation.layout.Row(
            modifier.clickable(onClick = onClick).padding(vertical = 12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(iconId), null, Modifier.size(24.dp))
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(nameId), Modifier.padding(start = 12.dp))
        }

    /** The program's button (own composable R8 merged here): [text], or the loading indicator while [loading]. */
    @JvmStatic @androidx.compose.runtime.Composable
    @Suppress("UNUSED_PARAMETER")
    fun i(
        modifier: androidx.compose.ui.Modifier? = null,
        loading: Boolean = false,
        text: String,
        outlined: Boolean = false,
        color: Long = 0L,
        onClick: () -> Unit,
        textStyle: androidx.compose.ui.text.TextStyle? = null,
    ) = if (loading) widgets.LoadingIndicator(modifier ?: Modifier) else components.Button(modifier = modifier, text = text, onClick = onClick)

    /** The full-screen loading indicator (own composable R8 merged here): widgets' LoadingIndicator. */
    @JvmStatic @JvmName("k") @androidx.compose.runtime.Composable
    fun k(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, size: androidx.compose.ui.unit.Dp = 40.dp) =
        widgets.LoadingIndicator(modifier, size)

    @JvmStatic
    fun z0(index: Int, text: String): Int = text.findFollowingBreak(index)

    @JvmStatic
    fun A0(index: Int, text: String): Int = text.findPrecedingBreak(index)

    // the show detail page's parts (app/showdetail/ShowDetailParts.kt)
    /**
     * The not-logged-in prompt, the first commit's app/ui2/LoginScreenContent in its surface: cancel ([onCancel]), log in
     * ([onLogin]) or sign up ([onSignUp]), the last two then leaving for the sign-in or the registration on [navController]
     * (NavigationTracker); [onDismiss] answers the dialog's dismissal, which the page over which it is drawn has not.
     */
    @JvmStatic @androidx.compose.runtime.Composable
    @Suppress("UNUSED_PARAMETER")
    fun C(onDismiss: (() -> Unit)?, onCancel: (() -> Unit)?, onLogin: (() -> Unit)?, onSignUp: (() -> Unit)?, navController: androidx.navigation.NavController? = null) =
        app.ui2.LoginScreenContent(ui.theme.Dimens(0f, 0f, -1), ui.theme.ChannelListColors(), onCancel, onLogin, navController, onSignUp, 1)
            .invoke(androidx.compose.runtime.currentComposer, 0)

    /** The playlists to add the chosen episode to, or a new one. */
    @JvmStatic @androidx.compose.runtime.Composable
    fun a(list: List<*>, onPlaylist: ((Any?) -> Unit)?, onCreate: ((Any?) -> Unit)?, onDismiss: (() -> Unit)?, saving: Boolean,
          onClose: (() -> Unit)?, flag: Boolean = false) = app.showdetail.ShowDetailPlaylists(list, onPlaylist, onCreate, onClose, saving)

    /** The radio show page's header (app/ui/clips/RadioDetailParts.kt). */
    @JvmStatic @androidx.compose.runtime.Composable
    fun F(navController: androidx.navigation.NavController?, state: app.ui.clips.RadioDetailPageState?, onEvent: ((Any?) -> Unit)?,
          focus: androidx.compose.ui.focus.FocusRequester? = null) = app.ui.clips.RadioDetailHeader(state, onEvent, focus)
}
