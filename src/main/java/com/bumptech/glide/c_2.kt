/*
 * Gives plain static calls into Compose: n0 and l0 build snapshot-backed mutable state, and r0
 * loads a painter inside a composer the caller already holds.
 */
package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** R8-merged SnapshotStateKt, PrimitiveSnapshotStateKt and PainterResources_androidKt, as the TV app names them. */
object c_2 {
    /**
     * The policy arrives with an unknown type argument, so it is cast to match the Any? value that
     * mutableStateOf stores.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun n0(value: Any?, policy: SnapshotMutationPolicy<*>): MutableState<Any?> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<Any?>)

    @JvmStatic fun l0(value: Float): MutableFloatState = mutableFloatStateOf(value)

    /** painterResource(id), run with the caller's composer. */
    @JvmStatic fun r0(id: Int, composer: Composer): Painter {
        // The lambda is @Composable, so painterResource can read resources through the given
        // composer. At run time such a lambda takes the composer and an int of changed flags, and
        // 0 is passed for the flags.
        val painter: @Composable () -> Painter = { painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (painter as (Composer, Int) -> Painter).invoke(composer, 0)
    }
}
