/*
 * Static helpers that run fixed sequences of Compose runtime calls on a caller's composer. One
 * stores a remembered hash and applies it to the current node, one closes four groups in the order
 * given, and one runs a materializer lambda and then opens a replaceable group. Each end call
 * pairs with an earlier start, so callers must have opened as many groups as they ask to close.
 */
@file:Suppress("UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.SkippableUpdater

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name runtime.ComposerHelpers; each member calls the real Compose runtime. */
object ComposerHelpers {

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        // The hash is stored as the current slot's remembered value before the setter receives
        // value for the current node.
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        // Groups close in argument order, with first the innermost. A true ends a node group, so
        // the flags must mirror how the groups were opened.
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun materialize(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        // The updater argument is never read. The group keyed by key opens only after the content
        // has run, and it stays open for the caller to close.
        composer.startReplaceableGroup(key)
    }

    /** ComposerImpl.end(isNode): endNode() closes a node group, endReplaceableGroup() a plain group. */
    private fun end(composer: Composer, isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()
}
