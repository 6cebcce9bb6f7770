/*
 * Gives plain-function access to Compose effects, node updates, test tags, changed-flag updates,
 * composable lambda creation and sp units. Each effect helper casts a stored composable lambda to
 * ComposableLambda and invokes it with the caller's composer. The effect is therefore registered
 * in whatever group that composer has open, keyed as the wrapped effect keys it. The helpers
 * always pass 0 as changed flags, so no argument is treated as already known unchanged.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package s0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in for the R8-merged static facades (EffectsKt, Updater, ComposableLambdaKt, RecomposeScopeImplKt,
 * TestTagKt, TextUnitKt) that the decompiled callers name s0.u_2; each member calls the real library member.
 * The effects are @Composable: they run inside a composable lambda invoked with the caller's composer.
 */
object u_2 {
    /**
     * With one key, a change between compositions runs the previous effect's dispose before the
     * new effect starts.
     */
    private val disposable1: @Composable (Any?, (DisposableEffectScope) -> DisposableEffectResult) -> Unit = { k, e -> DisposableEffect(k, e) }
    /**
     * Two keys are compared together, and a change in either disposes the effect and runs it
     * again.
     */
    private val disposable2: @Composable (Any?, Any?, (DisposableEffectScope) -> DisposableEffectResult) -> Unit = { k1, k2, e -> DisposableEffect(k1, k2, e) }
    /**
     * The coroutine starts on entering composition and is cancelled and relaunched whenever its
     * key differs from the previous composition.
     */
    private val launched1: @Composable (Any?, suspend CoroutineScope.() -> Unit) -> Unit = { k, b -> LaunchedEffect(k, b) }
    private val launched2: @Composable (Any?, Any?, suspend CoroutineScope.() -> Unit) -> Unit = { k1, k2, b -> LaunchedEffect(k1, k2, b) }
    /**
     * With three keys, a change in any one of them restarts the block.
     */
    private val launched3: @Composable (Any?, Any?, Any?, suspend CoroutineScope.() -> Unit) -> Unit = { k1, k2, k3, b -> LaunchedEffect(k1, k2, k3, b) }
    /**
     * Runs its effect after each successful recomposition that reaches this call, with no keys.
     */
    private val sideEffect: @Composable (() -> Unit) -> Unit = { e -> SideEffect(e) }

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun C(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** Modifier.testTag(tag) */
    @JvmStatic fun F(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    /** RecomposeScopeImplKt.updateChangedFlags */
    @JvmStatic fun H(flags: Int): Int = updateChangedFlags(flags)

    /** ComposableLambdaKt.composableLambda(composer, key, true, block) */
    @JvmStatic fun n(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    /** DisposableEffect(key1, key2, effect) */
    @JvmStatic fun a(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) =
        (disposable2 as ComposableLambda).invoke(key1, key2, effect, composer, 0)

    /** DisposableEffect(key1, effect) */
    @JvmStatic fun b(key1: Any?, effect: Function1<*, *>, composer: Composer) =
        (disposable1 as ComposableLambda).invoke(key1, effect, composer, 0)

    /** LaunchedEffect(key1, key2, key3, block) */
    @JvmStatic fun c(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) =
        (launched3 as ComposableLambda).invoke(key1, key2, key3, block, composer, 0)

    /** LaunchedEffect(key1, key2, block) */
    @JvmStatic fun d(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        (launched2 as ComposableLambda).invoke(key1, key2, block, composer, 0)

    /** LaunchedEffect(key1, block) */
    @JvmStatic fun e(key1: Any?, block: Function2<*, *, *>, composer: Composer) =
        (launched1 as ComposableLambda).invoke(key1, block, composer, 0)

    /** SideEffect(effect) */
    @JvmStatic fun f(effect: Function0<*>, composer: Composer) =
        (sideEffect as ComposableLambda).invoke(effect, composer, 0)

    /** TextUnitKt.getSp(double), as the packed long the callers store */
    @JvmStatic @JvmName("t") fun t(value: Double): TextUnit = value.sp

    /** TextUnitKt.getSp(int), as the packed long the callers store */
    @JvmStatic @JvmName("u") fun u(value: Int): TextUnit = value.sp
}
