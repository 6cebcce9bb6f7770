/*
 * Performs the same group switch as w.t0_2.c, but ends by asking the composer whether value
 * changed.
 */
@file:JvmName("w1_2")

package y

import androidx.compose.runtime.Composer

fun e(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
    if (isNode) composer.endNode() else composer.endReplaceableGroup()
    composer.startReplaceableGroup(key)
    // This is true when value differs from what the slot held, and the call also stores value
    // there.
    return composer.changed(value)
}
