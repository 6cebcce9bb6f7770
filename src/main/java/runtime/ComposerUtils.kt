/*
 * Static bridges from plain Java-style calls to Compose runtime functions. Several aliases build a
 * tracked composable lambda from a composer, key and block, with the tracking flag always true.
 * Several others apply a value to the current node through Updater.set, so each alias behaves the
 * same whatever its name. One runs LaunchedEffect through a stored function value with the
 * caller's composer and a changed value of 0. The rest adjust changed flags or add a test tag to a
 * modifier. None keeps state of its own; each acts on the composer it is passed at the moment of
 * the call.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.CoroutineScope

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name runtime.ComposerUtils; each member calls the real Compose runtime. */
object ComposerUtils {
    /**
     * LaunchedEffect is kept as a composable function value so that launchedEffect can invoke it
     * with an explicit composer argument.
     */
    private val launched1: @Composable (Any?, suspend CoroutineScope.() -> Unit) -> Unit = { k, b -> LaunchedEffect(k, b) }

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun applySetter(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** ComposableLambdaKt.composableLambda(composer, key, true, block) */
    @JvmStatic fun composableBlock(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    /** ComposableLambdaKt.composableLambda(composer, key, true, block) */
    @JvmStatic fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    /** LaunchedEffect(key1, block), run with the caller's composer */
    @JvmStatic fun launchedEffect(key1: Any?, block: Function2<*, *, *>, composer: Composer) =
        (launched1 as ComposableLambda).invoke(key1, block, composer, 0)

    /** ComposableLambdaKt.composableLambda(composer, key, true, block) */
    @JvmStatic fun rememberComposableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun setNode(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun setNodeValue(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun setValue(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun update(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** RecomposeScopeImplKt.updateChangedFlags */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun updateNode(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** Modifier.testTag */
    @JvmStatic fun withTestTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    /** ComposableLambdaKt.composableLambda(composer, key, true, block) */
    @JvmStatic fun wrapComposable(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
