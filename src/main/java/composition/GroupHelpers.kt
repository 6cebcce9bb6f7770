/*
 * Closes the current composition group, opens the next replaceable group under key, and asks the
 * composer whether value differs from what this position held in the previous composition.
 */
@file:Suppress("UNCHECKED_CAST")

package composition

import androidx.compose.runtime.Composer

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name composition.GroupHelpers; each member calls the real Compose runtime. */
object GroupHelpers {

    /** end(isNode); startReplaceableGroup(key); changed(value) */
    @JvmStatic fun endAndCheckChanged(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        end(composer, isNode)
        composer.startReplaceableGroup(key)
        // changed also stores value in the slot it compares against, so callers must reach this
        // slot in the same order every composition.
        return composer.changed(value)
    }

    /** ComposerImpl.end(isNode): endNode() closes a node group, endReplaceableGroup() a plain group. */
    private fun end(composer: Composer, isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()
}
