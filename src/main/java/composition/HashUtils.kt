/*
 * Bundles the group, materializer, remember and hash steps that Compose-generated code repeats,
 * each acting on the caller's Composer. The materialize-style methods run a ComposableLambda with
 * a fresh SkippableUpdater built from the composer and ignore the updater argument. They then open
 * the next replaceable group under key. The end methods close four groups in order. nextRemembered
 * and the update methods read and write the current remembered slot. Every step moves the
 * composer's slot position, so callers must keep the same order of starts and ends on every
 * composition.
 */
@file:Suppress("UNCHECKED_CAST")

package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.SkippableUpdater

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name composition.HashUtils; each member calls the real Compose runtime. */
object HashUtils {

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun applyMaterializer(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        // The group opens only after content has run, so content's own groups belong to the
        // caller's current group, not to the new one.
        composer.startReplaceableGroup(key)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        // Groups close in call order, so first closes the group opened last; the four flags
        // therefore run from the innermost group outwards.
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endNode(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        // Same sequence as endGroups: (true, false, false, false) closes one node group, then
        // three replaceable groups.
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        // Same sequence as endGroups; each flag must match how its group was opened.
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so true with hash 0 and factor 31
     * gives 38161.
     */
    @JvmStatic fun hashBoolean(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    /**
     * A null value counts as 0, so null with hash 5 and factor 31 gives 155; a product past Int
     * range wraps instead of failing.
     */
    @JvmStatic fun hashObject(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun invokeComposable(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        // Same order as applyMaterializer: the changed flags go to content unchanged, then key
        // opens the following group.
        composer.startReplaceableGroup(key)
    }

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun materialize(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        // Same order as applyMaterializer; it ignores updater as well.
        composer.startReplaceableGroup(key)
    }

    /** end(isNode); startReplaceableGroup(key); rememberedValue() */
    @JvmStatic fun nextRemembered(composer: Composer, isNode: Boolean, key: Int): Any? {
        // The previous group closes first, so the slot read below is the first remembered slot of
        // the new group.
        end(composer, isNode)
        composer.startReplaceableGroup(key)
        // On a first composition this is Composer.Empty, and the caller must then compute the
        // value and store it with updateRememberedValue.
        return composer.rememberedValue()
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        // Stores hash, boxed, in the slot just read, so the next composition compares against it.
        composer.updateRememberedValue(hash)
        // apply queues setter with value for the current node; it runs when the composition's
        // changes are applied, not here, and a setter of another shape fails only then.
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun updateNode(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        // Same queued call as updateKeyHash, after the same remembered write.
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** ComposerImpl.end(isNode): endNode() closes a node group, endReplaceableGroup() a plain group. */
    private fun end(composer: Composer, isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()
}
