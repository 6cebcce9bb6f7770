/*
 * Wraps the size modifiers of foundation-layout as static calls that take the modifier and plain
 * Float dp values, turning each Float into a Dp before calling the matching Modifier extension.
 * The three fields are ready-made fill modifiers built once, when the object is first used.
 * Several functions under different names do the same thing, such as f, g and j for height, or r
 * and m for width.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** R8-merged SizeKt of foundation-layout, as the decompiled callers name it. */
object c_2 {
    /**
     * Shared modifier chains built once; chaining more onto them returns new modifiers, so the
     * fields themselves never change.
     */
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
    @JvmField val b: Modifier = Modifier.fillMaxHeight()
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun d(modifier: Modifier): Modifier = modifier.fillMaxSize()
    @JvmStatic fun e(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun f(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    @JvmStatic fun g(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(Dp(min), Dp(max))
    @JvmStatic fun o(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    @JvmStatic fun p(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))
    @JvmStatic fun r(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    @JvmStatic fun t(modifier: Modifier): Modifier = modifier.wrapContentSize()

    // The TV app's R8 names of SizeKt
    @JvmStatic fun g(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    @JvmStatic fun m(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    @JvmStatic fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun j(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    /** wrapContentHeight$default(align): mask 2 leaves unbounded false */
    @JvmStatic fun o(modifier: Modifier, align: androidx.compose.ui.Alignment.Vertical, mask: Int): Modifier = modifier.wrapContentHeight(align)
}
