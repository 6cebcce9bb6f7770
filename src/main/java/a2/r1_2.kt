/*
 * The Compose UI locals for density, font family resolver and layout direction are held as static
 * fields. Reading a field's current value inside a composition gives whatever the nearest provider
 * of that local supplied.
 */
package a2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** R8 static fields of androidx.compose.ui.platform.CompositionLocalsKt, as the decompiled callers name them. */
object r1_2 {
    @JvmField val e: ProvidableCompositionLocal<Density> = LocalDensity
    @JvmField val h: ProvidableCompositionLocal<FontFamily.Resolver> = LocalFontFamilyResolver
    @JvmField val k: ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection
}
