@file:Suppress("UNCHECKED_CAST")

package s0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.SkippableUpdater

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name s0.HashUtils; each member calls the real Compose runtime. */
object HashUtils {

    @JvmStatic fun combineHash(value: Long, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endContent(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endNodeGroup(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun materializeNode(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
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

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun updateNodeKey(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** ComposerImpl.end(isNode): endNode() closes a node group, endReplaceableGroup() a plain group. */
    private fun end(composer: Composer, isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()
}
