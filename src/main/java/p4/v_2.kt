/*
 * Static helpers that replay fixed sequences of Composer calls for layout code. Groups that h and
 * q open stay open until a later w closes them, so calls must pair up in order.
 */
@file:Suppress("UNCHECKED_CAST")
package p4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.focus.FocusState

/** R8 outlines of the TV app's composables (p4.v_2); each member runs the real Composer calls. */
object v_2 {
    /** Two startReplaceableGroup calls, then the remembered value of the inner one. */
    @JvmStatic fun h(composer: Composer, outerKey: Int, innerKey: Int): Any? {
        // Both groups are still open on return; a later w with false in these positions must close
        // them, inner group first.
        composer.startReplaceableGroup(outerKey)
        composer.startReplaceableGroup(innerKey)
        return composer.rememberedValue()
    }

    /** Remembers the focus-changed handler that sets [focused] (one of the variants 1, 2, 3 of the same lambda). */
    @JvmStatic fun n(variant: Int, focused: MutableState<Boolean>, composer: Composer): Function1<FocusState, Unit> {
        // Builds a new lambda on every call; updateRememberedValue keeps it in the current slot so
        // the next composition can read it back.
        val handler: Function1<FocusState, Unit> = { focused.value = it.isFocused }
        composer.updateRememberedValue(handler)
        return handler
    }

    /** Updater.set(compoundKeyHash): updateRememberedValue + apply(SetCompositeKeyHash) */
    @JvmStatic fun p(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        // The hash is remembered first; then apply queues setter to run against the current node
        // with value.
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** modifierMaterializerOf(...)(SkippableUpdater(composer), composer, changed); startReplaceableGroup(key) */
    @JvmStatic fun q(changed: Int, content: Function3<*, *, *, *>, updater: l0.o2_2, composer: Composer, key: Int) {
        (content as ComposableLambda).invoke(SkippableUpdater<Any?>(updater.a), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** four ComposerImpl.end(isNode) calls: endNode() for true, endReplaceableGroup() for false */
    @JvmStatic fun w(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        // Groups close in argument order, first to fourth, so pass the innermost group first. For
        // example, false then true ends a replaceable group and then a node.
        for (isNode in booleanArrayOf(first, second, third, fourth)) if (isNode) composer.endNode() else composer.endReplaceableGroup()
    }
}
