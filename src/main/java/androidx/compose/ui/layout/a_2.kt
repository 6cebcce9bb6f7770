/*
 * Wraps layout modifiers and a coordinates helper of Compose UI as static calls that take the
 * modifier first. Both i and j(modifier) return a modifier's materializer cast to
 * ComposableLambda; the cast fails at run time if another type comes back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.layout

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/** R8-merged LayoutKt, LayoutModifierKt, OnGloballyPositionedModifierKt, OnRemeasuredModifierKt and LayoutCoordinatesKt. */
object a_2 {
    /** modifierMaterializerOf(modifier): the real one returns a composableLambdaInstance, typed Function3. */
    @JvmStatic fun i(modifier: Modifier): ComposableLambda = materializerOf(modifier) as ComposableLambda

    /**
     * The measure lambda runs in every measure pass of the node this modifier is attached to.
     */
    @JvmStatic fun g(modifier: Modifier, measure: MeasureScope.(Measurable, Constraints) -> MeasureResult): Modifier =
        modifier.layout(measure)

    @JvmStatic fun k(modifier: Modifier, onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
        modifier.onGloballyPositioned(onGloballyPositioned)

    @JvmStatic fun j(modifier: Modifier, onSizeChanged: (IntSize) -> Unit): Modifier = modifier.onSizeChanged(onSizeChanged)

    @JvmStatic fun c(coordinates: LayoutCoordinates): Rect = coordinates.boundsInWindow()

    /** modifierMaterializerOf(modifier), the TV app's R8 name */
    @JvmStatic fun j(modifier: Modifier): ComposableLambda = materializerOf(modifier) as ComposableLambda
}
