/*
 * Exposes two pieces of material3's tab row indicator to static callers: the modifier that places
 * the indicator under a tab and the thin bar drawn there.
 */
package app.ui.layout

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** material3's TabRowDefaults as the decompiled callers name it (its Color and Dp parameters give hyphenated JVM names). */
object TabRowKt {
    /**
     * Starts from an empty Modifier, so callers add their own modifiers to the result.
     */
    @JvmStatic fun tabIndicatorOffset(position: TabPosition): Modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(position) }

    /**
     * The long is reused bit for bit as Compose's packed colour value, and the height defaults to
     * 3 dp. This method has no JvmStatic, so Java code reaches it through the object instance.
     */
    @JvmName("TabIndicator") @Composable
    fun TabIndicator(modifier: Modifier = Modifier, height: Dp = Dp(3f), color: Long) =
        TabRowDefaults.SecondaryIndicator(modifier, height, Color(color.toULong()))
}
