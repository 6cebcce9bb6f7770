/*
 * Emits an empty layout whose size comes only from modifier; without a size modifier it takes the
 * smallest size its constraints allow.
 */
package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** foundation-layout's Spacer(modifier) as the decompiled caller names it (same compiled shape). */
object SpacerKt {
    @Composable @JvmStatic fun spacer(modifier: Modifier) = Spacer(modifier)
}
