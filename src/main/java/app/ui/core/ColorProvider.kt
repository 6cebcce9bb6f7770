/*
 * Exposes ContentScale.Fit as a static field, so painted images scale to fit whole within their
 * bounds.
 */
package app.ui.core

import androidx.compose.ui.layout.ContentScale

/** ContentScale.Fit (the contentScale slot of Modifier.paint in the Icon code) as the decompiled caller names it. */
object ColorProvider {
    @JvmField val Default: ContentScale = ContentScale.Fit
}
