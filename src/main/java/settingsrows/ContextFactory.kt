/*
 * Builds the settings rows. Each row draws a shared icon-and-title label on the left and its own
 * end part, with colours taken from a fresh ChannelListColors. Clicks go to caller lambdas, and
 * the rows hold no state of their own. confirmDialog hosts the confirmation content in a Dialog
 * window, and isSet reads the Boolean flag that decides whether it is shown; a null or non-Boolean
 * value counts as false.
 */
package settingsrows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ui.dialog.confirm.ConfirmDialogLambda
import ui.theme.Dimens
import ui.theme.ChannelListColors

/** The settings screen's rows (own composables R8 merged into one holder) and its dialog flag. */
object ContextFactory {
    /** A row with its icon and title, and its [value] (a string id or a text) at the end; clicked: [onClick]. */
    @JvmStatic @Composable
    @Suppress("UNUSED_PARAMETER")
    fun valueRow(modifier: Modifier? = null, iconId: Int, titleId: Int, value: Any?, onClick: () -> Unit, trailing: Any? = null) =
        Row((modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The label takes the remaining width, so the value sits at the row's end.
            Label(iconId, titleId, Modifier.weight(1f))
            // An Int value is always read as a string resource id, so a plain number must arrive
            // as text; a null value shows nothing.
            Text(if (value is Int) stringResource(value) else value?.toString().orEmpty(), color = Color(ChannelListColors().secondaryTextColor.toULong()))
        }

    /** A row with its icon, title and a switch showing [checked]; a change goes to [onChange]. */
    @JvmStatic @Composable
    fun switchRow(modifier: Modifier = Modifier, iconId: Int, titleId: Int, checked: Boolean, onChange: (Boolean) -> Unit) =
        Row(modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
            Label(iconId, titleId, Modifier.weight(1f))
            // The switch has no handler of its own: the row's toggleable takes the click, so one
            // tap anywhere changes the value once.
            Switch(checked = checked, onCheckedChange = null)
        }

    /**
     * Draws the icon at 24dp and the title after a 12dp gap; the icon has no description because
     * the title beside it names the row.
     */
    @Composable
    private fun Label(iconId: Int, titleId: Int, modifier: Modifier) = Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconId), null, Modifier.size(24.dp), tint = Color(ChannelListColors().iconTint.toULong()))
        Text(stringResource(titleId), Modifier.padding(start = 12.dp), color = Color(ChannelListColors().textColor.toULong()))
    }

    /** A row with its icon and title, and [subtitle] under it; clicked: [onClick] (a_2.K). */
    @Composable
    fun linkRow(modifier: Modifier?, iconId: Int, titleId: Int, subtitle: String?, onClick: () -> Unit) =
        Column((modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
            Label(iconId, titleId, Modifier)
            // 36dp is the 24dp icon plus the 12dp gap, which lines the subtitle up under the
            // title; a null subtitle adds no line.
            if (subtitle != null) Text(subtitle, Modifier.padding(start = 36.dp), color = Color(ChannelListColors().secondaryTextColor.toULong()))
        }

    /** An icon button described by [descriptionId] (b_2.J). */
    @Composable
    fun iconLink(modifier: Modifier, iconId: Int, descriptionId: Int, onClick: () -> Unit) = IconButton(onClick, modifier) {
        // Unlike the label's icon, this one carries a description because it stands alone.
        Icon(painterResource(iconId), stringResource(descriptionId), tint = Color(ChannelListColors().iconTint.toULong()))
    }

    /** The tree's confirmation dialog asking to delete all downloads (ConfirmDialogLambda's first kind), in a window (b_2.j). */
    @Composable
    fun confirmDialog(onDismiss: () -> Unit, onClose: () -> Unit, onYes: () -> Unit, onNo: () -> Unit) = Dialog(onDismiss) {
        // Called with the current composer and 0 for its changed flags.
        ConfirmDialogLambda(Dimens(0f, 0f, -1), ChannelListColors(), onClose, onYes, onNo, 1).invoke(currentComposer, 0)
    }

    /** Whether the dialog [state] holds is shown. */
    @JvmStatic
    fun isSet(state: MutableState<*>): Boolean = state.value == true
}
