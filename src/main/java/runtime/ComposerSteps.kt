@file:Suppress("UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.SkippableUpdater

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name runtime.ComposerSteps; each member calls the real Compose runtime. */
object ComposerSteps {

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun startContent(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** ComposerImpl.end(isNode): endNode() closes a node group, endReplaceableGroup() a plain group. */
    private fun end(composer: Composer, isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()
}
