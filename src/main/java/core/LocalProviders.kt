/*
 * Provides one composition local value to everything content composes, through a static entry
 * point.
 */
package core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

/** CompositionLocalProvider(value, content) as the decompiled caller names it. */
object LocalProviders {
    /**
     * content's result is discarded; only what it composes matters.
     */
    @Composable @JvmStatic fun provide(value: ProvidedValue<*>, content: @Composable () -> Any?) = CompositionLocalProvider(value) { content() }
}
