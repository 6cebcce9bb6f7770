@file:Suppress("UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.SkippableUpdater

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name runtime.HashUtils; each member calls the real Compose runtime. */
object HashUtils {

    @JvmStatic fun addBooleanHash(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun beginContent(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun beginContentBoxed(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun closeGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    @JvmStatic fun combineBoolean(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun combineInt(value: Int, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun combineObject(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    @JvmStatic fun combineString(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun emitLayoutNode(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endAll(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endComposableGroup(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endContent(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endGroupWithFlags(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endNode(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun endNodeGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    @JvmStatic fun hashBoolean(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun hashCombine(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    @JvmStatic fun hashCombineBoolean(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun hashCombineInt(value: Int, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun hashInt(value: Int, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun hashList(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    @JvmStatic fun hashString(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    /** innerTextField(composer, changed); then two end(isNode) calls */
    @JvmStatic fun invokeAndEndGroups(changed: Int, content: Function2<*, *, *>, composer: Composer, first: Boolean, second: Boolean) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
        end(composer, first); end(composer, second)
    }

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun invokeComposable(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun invokeMaterializer(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun materialize(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun materializeContent(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun materializeContentWithUpdater(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun materializeModifier(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    @JvmStatic fun mixBoolean(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun mixHash(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    /**
     * A click remembered for the screen (an R8-merged lambda class, [kind] its selector): 17 sends the watch
     * history's retry, 22 a playlist's videos' retry, 18 the playlists' retry, 19 and 20 close the playlists' rename
     * dialog, to [onEvent].
     */
    @JvmStatic fun rememberLambda(kind: Int, onEvent: Function1<Any?, Any?>?, composer: Composer): Function0<Unit> {
        val event: Any = when (kind) {
            22 -> app.playlist.video.OnRetryClick.INSTANCE
            18 -> app.playlists.OnRetryClick.INSTANCE
            19, 20 -> app.playlists.OnEditPlaylistDialogCancelClicked.INSTANCE
            else -> app.history.ui.OnRetryClick.INSTANCE
        }
        val retry = { onEvent?.invoke(event); Unit }
        composer.updateRememberedValue(retry)
        return retry
    }

    /** end(isNode); startReplaceableGroup(key); rememberedValue() */
    @JvmStatic fun rememberWithKey(composer: Composer, isNode: Boolean, key: Int): Any? {
        end(composer, isNode)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** end(isNode); startReplaceableGroup(key); rememberedValue() */
    @JvmStatic fun restartGroup(composer: Composer, isNode: Boolean, key: Int): Any? {
        end(composer, isNode)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun setComposableContent(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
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
    @JvmStatic fun updateCompoundKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun updateHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun updateIfChanged(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun updateNode(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** ComposerImpl.end(isNode): endNode() closes a node group, endReplaceableGroup() a plain group. */
    private fun end(composer: Composer, isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()
}
