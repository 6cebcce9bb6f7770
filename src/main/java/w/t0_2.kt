/*
 * Closes one composition group and opens the next in a single call.
 */
package w

import androidx.compose.runtime.Composer

/** R8 outline of the TV app's composables: ends a group ([isNode] as ComposerImpl.end), starts the next, returns its remembered value. */
object t0_2 {
    @JvmStatic fun c(composer: Composer, isNode: Boolean, key: Int): Any? {
        // isNode must match how the current group was opened, as a node or as a replaceable group,
        // or the composer's group stack goes out of step.
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        // This is read right after the start, so it returns the new group's first slot.
        return composer.rememberedValue()
    }
}
