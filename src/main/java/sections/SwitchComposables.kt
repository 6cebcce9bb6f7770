/*
 * Draws a settings section header: the title's string in SemiBold, in the list text colour.
 * sectionHeader takes an explicit composer. When bit 1 of default is set, the modifier counts as
 * omitted and the header falls back to a plain Modifier. changed is not forwarded; 0 is passed
 * instead.
 */
package sections

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ui.theme.ChannelListColors

/** Own composables R8 merged into one holder (the settings screen calls them). */
object SwitchComposables {
    private val header: @Composable (Int, Modifier?) -> Unit = { titleRes, modifier ->
        Text(stringResource(titleRes), modifier ?: Modifier, color = Color(ChannelListColors().textColor.toULong()), fontWeight = FontWeight.SemiBold)
    }

    /** A section's title ([titleRes]); R8 put the defaulted modifier last. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun sectionHeader(titleRes: Int, changed: Int, default: Int, composer: Composer, modifier: Modifier?) =
        (header as ComposableLambda).invoke(titleRes, if (default and 1 != 0) null else modifier, composer, 0)
}
