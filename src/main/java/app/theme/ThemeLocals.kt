/*
 * Provides the colour and dimension composition locals; with no provider above a reader, the value
 * comes from the matching supplier, cast to the expected type. As static locals, a newly provided
 * value recomposes the whole subtree beneath it, not only its readers.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The composition locals through which the player screens read the program's dimensions and
 * colours; unprovided, they hold the defaults that [SupplierFactory] supplies.
 */
object ThemeLocals {
    @JvmField
    val LocalColors: ProvidableCompositionLocal<ExoColor> =
        staticCompositionLocalOf { SupplierFactory.firstSupplier.invoke() as ExoColor }

    @JvmField
    val LocalDimens: ProvidableCompositionLocal<ExoDimens> =
        staticCompositionLocalOf { SupplierFactory.secondSupplier.invoke() as ExoDimens }
}
