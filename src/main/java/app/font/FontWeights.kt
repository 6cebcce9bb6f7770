/*
 * Holds the two font weights a tab label switches between, as static fields for Java callers.
 */
package app.font

import androidx.compose.ui.text.font.FontWeight

/** The tab labels' font weights (own constants R8 merged into one class): bold for the selected tab, normal for the others. */
object FontWeights {
    @JvmField val selectedWeight: FontWeight = FontWeight.Bold
    @JvmField val unselectedWeight: FontWeight = FontWeight.Normal
}
