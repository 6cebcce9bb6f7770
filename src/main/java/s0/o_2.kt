@file:Suppress("UNCHECKED_CAST")

package s0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.SkippableUpdater

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name s0.o_2; each member calls the real Compose runtime. */
object o_2 {

    @JvmStatic fun b(value: Float, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun c(value: Int, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun d(value: Long, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun f(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    @JvmStatic fun g(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    /** end(isNode); startReplaceableGroup(key); rememberedValue() */
    @JvmStatic fun i(composer: Composer, isNode: Boolean, key: Int): Any? {
        end(composer, isNode)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** string concatenation (R8-outlined StringBuilder) */
    @JvmStatic fun j(first: String?, second: String?): String = first + second

    /**
     * A click remembered for a screen (an R8-merged lambda class, [kind] its selector): the event of [kind] goes to
     * [onEvent]; 16 is the favourites' retry, 21 a playlist's load-more, 23 and 24 my profile's sign-out, 25 to 27 its invalid-session dialog's OK.
     */
    @JvmStatic fun o(kind: Int, onEvent: Function1<Any?, Any?>?, composer: Composer): Function0<Unit> {
        val click = { onEvent?.invoke(clickEvent(kind)); Unit }
        composer.updateRememberedValue(click)
        return click
    }

    private fun clickEvent(kind: Int): Any = when (kind) {
        16 -> app.favorites.OnRetryClick.instance
        21 -> app.playlist.video.OnLoadMore.INSTANCE
        23, 24 -> app.profile2.LogoutClicked.instance
        25, 26, 27 -> app.profile2.InvalidDialogClicked.instance
        else -> error("no click of kind $kind")
    }

    /** [updater] wraps [composer]; the real boxed SkippableUpdater is built from [composer]. */
    @JvmStatic fun s(changed: Int, content: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(composer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** innerTextField(composer, changed); then two end(isNode) calls */
    @JvmStatic fun t(changed: Int, content: Function2<*, *, *>, composer: Composer, first: Boolean, second: Boolean) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
        end(composer, first); end(composer, second)
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun u(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(nodeComposer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun w(nodeComposer: Composer, content: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun x(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first); end(composer, second); end(composer, third); end(composer, fourth)
    }

    /** ComposerImpl.end(isNode): endNode() closes a node group, endReplaceableGroup() a plain group. */
    private fun end(composer: Composer, isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()

    /** new app.player.ClickHandler(callback, variant), remembered (the player controls' clicks) */
    @JvmStatic fun h(callback: Function0<*>?, variant: Int, composer: Composer): app.player.ClickHandler =
        app.player.ClickHandler(callback, variant).also { composer.updateRememberedValue(it) }
}
