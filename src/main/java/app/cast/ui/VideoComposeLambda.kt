/*
 * Runs several unrelated Compose content lambdas through one class, selecting the behaviour by
 * caseIndex and casting the four captured values to whatever that case needs. invoke is the single
 * entry point and dispatches on caseIndex. Indices 3 and anything outside 0..7 go to
 * renderSearchField, 5 and 6 go to renderBottomSheet, and the rest are handled inline. Each case
 * follows the Composer protocol: it reads dirty flags, may skip, and opens and closes replaceable
 * groups in matching order. It stores values in the composition with rememberedValue and
 * updateRememberedValue, where Composer.Empty marks a slot that has not yet been written.
 */
package app.cast.ui

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibilityScopeImpl
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemReusePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetcher
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.OmnyClipModel
import com.cyvoro.vod.domain.models.VideoModel
import favorites.FavoriteSetupState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import player.FullVideoState
import screens.ClipBottomSheetContent
import screens.FavoriteSetupScreen
import screens.NextVideoItem
import screens.VideoBottomSheetContent
import theme.AppColors
import ui.theme.Dimens
import viewmodel.VideoViewModel

/**
 * The meaning of captured0 to captured3 depends entirely on caseIndex. Each case casts them to
 * different types, so a caseIndex paired with values of the wrong types fails with a
 * ClassCastException when invoke runs. The three parameters of invoke also change meaning per
 * case, but p2 is always the Composer and p3, where it is read, is always the changed-flags
 * number.
 */
class VideoComposeLambda(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Dispatches on caseIndex. Most cases return Unit after emitting UI, but case 2 returns the
     * Modifier it builds, so callers must use the return value only for that index.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                var dirtyFlags = (p3 as Number).toInt()
                // When none of the 0xe bits are set, the caller gave no change information for
                // scope, so the composer is asked. It adds 4 if scope changed and 2 if it did not.
                // For example, p3 = 16 with an unchanged scope becomes 18.
                if (dirtyFlags and 0xe == 0) dirtyFlags = dirtyFlags or if (composer.changed(scope)) 4 else 2
                // The body is skipped only when the masked flags equal exactly 18 and the composer
                // is skipping. Tracing p3 = 16 with an unchanged scope gives 18 & 0x5b = 18, so it
                // skips. With a changed scope it gives 20 & 0x5b = 16, so it recomposes.
                if (dirtyFlags and 0x5b == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val rootScope = captured0 as AnimatedContentTransitionScopeImpl<Any?>
                // DisposableEffect is keyed on scope, so its setup and disposal run again only
                // when a different AnimatedVisibilityScope arrives, not on every recomposition.
                DisposableEffect(scope, d.f_2(1, captured2 as SnapshotStateList<*>, captured1, rootScope), composer)
                // Writes the current targetSize into rootScope.targetSizeMap under captured1 on
                // every composition, replacing any earlier entry for the same key.
                rootScope.targetSizeMap[captured1] = (scope as AnimatedVisibilityScopeImpl).targetSize
                composer.startReplaceableGroup(-492369756)
                var contentScope = composer.rememberedValue()
                // The AnimatedContentScopeImpl is created only on first composition. Later
                // compositions reuse the same instance, so content that reads it sees a stable
                // object.
                if (contentScope === Composer.Empty) {
                    contentScope = AnimatedContentScopeImpl()
                    composer.updateRememberedValue(contentScope)
                }
                // After the group closes, captured3 is invoked with the remembered content scope,
                // captured1 and a changed-flag value of 0.
                composer.endReplaceableGroup()
                (captured3 as Function4<Any?, Any?, Any?, Any?, Any?>)
                    .invoke(contentScope as AnimatedContentScopeImpl, captured1, composer, 0)
                return Unit
            }
            1 -> {
                val saveableStateHolder = p1 as SaveableStateHolder
                val composer = p2 as Composer
                val itemProviderState = captured3 as State<*>
                composer.startReplaceableGroup(-492369756)
                var factory = composer.rememberedValue()
                if (factory === Composer.Empty) {
                    // Built once from the holder passed as p1 and itemProviderState. No key is
                    // checked, so a later composition with a different saveableStateHolder still
                    // reuses this first factory.
                    factory = LazyLayoutItemContentFactory(saveableStateHolder, d0.p_2(itemProviderState, 2))
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceableGroup()
                val itemContentFactory = factory as LazyLayoutItemContentFactory
                composer.startReplaceableGroup(-492369756)
                var layoutState = composer.rememberedValue()
                if (layoutState === Composer.Empty) {
                    // The layout state is created once around a reuse policy built from the same
                    // factory instance. This keeps item reuse and item content tied to one factory
                    // for the life of this slot.
                    layoutState = SubcomposeLayoutState(LazyLayoutItemReusePolicy(itemContentFactory))
                    composer.updateRememberedValue(layoutState)
                }
                composer.endReplaceableGroup()
                val subcomposeLayoutState = layoutState as SubcomposeLayoutState
                val prefetchState = captured0 as LazyLayoutPrefetchState?
                composer.startReplaceableGroup(-1523807258)
                // The prefetcher is composed only for a non-null prefetchState. The enclosing
                // group keeps the slot structure consistent whether or not it is emitted.
                if (prefetchState != null) {
                    LazyLayoutPrefetcher(prefetchState, itemContentFactory, subcomposeLayoutState, composer, 576)
                }
                composer.endReplaceableGroup()
                val modifier = captured1 as Modifier
                val measurePolicy = captured2 as Function2<*, *, *>
                composer.startReplaceableGroup(511388516)
                // `or` is used rather than `||` so that both changed calls always run and each
                // records its value in the slot table, even when the first one already reports a
                // change.
                val policyInvalid = composer.changed(itemContentFactory) or composer.changed(measurePolicy)
                var policy = composer.rememberedValue()
                if (policyInvalid || policy === Composer.Empty) {
                    // The measure policy is rebuilt whenever the factory or the captured
                    // measurePolicy changes; otherwise the stored one is reused.
                    policy = z.n0(2, itemContentFactory, measurePolicy)
                    composer.updateRememberedValue(policy)
                }
                composer.endReplaceableGroup()
                // Connects the remembered layout state, the captured modifier and the remembered
                // policy into a single SubcomposeLayout.
                SubcomposeLayout(subcomposeLayoutState, modifier, policy as Function2<*, *, *>, composer, 8, 0)
                return Unit
            }
            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var result: Modifier = Modifier
                composer.startReplaceableGroup(1634330012)
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    // The cursor alpha starts fully opaque at 1.0 and survives recompositions
                    // because it is remembered.
                    remembered = Animatable(1.0f)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val cursorAlpha = remembered as Animatable<Float, AnimationVector1D>
                val cursorBrush = captured0 as Brush
                // A brush counts as unspecified only when it is a SolidColor whose color is
                // Color.Unspecified. Any other brush, including every non-solid brush, counts as
                // specified.
                val isBrushSpecified = !(cursorBrush is SolidColor && cursorBrush.value == Color.Unspecified)
                val textFieldState = captured1 as k0.i2_2
                // Cursor drawing is set up only when b() on the captured state returns true. In
                // every other path the result stays the bare Modifier.
                if (textFieldState.b()) {
                    val value = captured2 as TextFieldValue
                    // A caret is drawn only for a collapsed selection, meaning start equals end. A
                    // selection of 3..3 qualifies, but 2..5 does not. The brush must also be
                    // specified.
                    if (value.selection.collapsed && isBrushSpecified) {
                        // The effect is keyed on the text and the selection, so typing or moving
                        // the caret cancels the running coroutine and starts a new one on the same
                        // cursorAlpha.
                        LaunchedEffect(
                            value.annotatedString,
                            value.selection,
                            k0.t1_2(cursorAlpha, null) as suspend CoroutineScope.() -> Unit,
                            composer,
                        )
                        // The draw block receives the shared cursorAlpha, the offset mapping, the
                        // current value, the state and the brush. This means the caret drawn here
                        // follows the alpha animated by the effect above.
                        result = modifier.drawWithContent(
                            d.c_2(cursorAlpha, captured3 as OffsetMapping, value, textFieldState, cursorBrush, 1)
                                as ContentDrawScope.() -> Unit
                        )
                    }
                }
                composer.endReplaceableGroup()
                // Case 2 is the only branch whose return value is a Modifier rather than Unit.
                return result
            }
            3 -> {
                // Case 3 uses the first branch of renderSearchField.
                this.renderSearchField(p1 as (Composer, Int) -> Unit, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            4 -> {
                // bottomPad is an Int, so changed(bottomPad) compares by value when the flags are
                // computed below.
                val bottomPad: Int = (p1 as Number).toInt()
                val composer = p2 as Composer
                var dirtyFlags: Int = (p3 as Number).toInt()
                // The same flag derivation as case 0, but applied to bottomPad: with p3 = 16 and
                // an unchanged bottomPad the result is 18.
                if (dirtyFlags and 0xe == 0) dirtyFlags = dirtyFlags or (if (composer.changed(bottomPad)) 4 else 2)
                if (dirtyFlags and 0x5b == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val isVisible = captured1 as MutableState<Boolean>
                // Reading isVisible.value during composition makes this lambda recompose when it
                // changes. When the value is false, nothing is emitted.
                if (isVisible.value) {
                    val videoData = captured0 as FullVideoState?
                    val currentVideoM: FullVideoModel? = videoData?.videoModel
                    // takeIf turns an empty list into null, so a missing video, a missing list and
                    // an empty list all result in no item being shown.
                    val nextVideos: List<VideoModel>? = currentVideoM?.nextVideoList?.takeIf { it.isNotEmpty() }
                    if (nextVideos != null) {
                        val onVideoClick = captured2 as (Any?) -> Unit
                        val linkedState = captured3 as MutableState<*>
                        // Only the first entry of the next-video list is displayed.
                        val first = nextVideos[0]
                        composer.startReplaceableGroup(1155322217)
                        // The non-short-circuit `or` ensures all three inputs record their current
                        // values in the slot table on every pass.
                        val clickInvalid = composer.changed(onVideoClick) or composer.changed(isVisible) or
                            composer.changed(linkedState)
                        var onClick = composer.rememberedValue()
                        if (clickInvalid || onClick === Composer.Empty) {
                            // The click handler is rebuilt when the callback or either state
                            // object changes. Otherwise the previously remembered handler is
                            // reused.
                            onClick = k0.i_2(onVideoClick, isVisible, linkedState, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(1155322541)
                        val dismissInvalid = composer.changed(isVisible) or composer.changed(linkedState)
                        var onDismiss = composer.rememberedValue()
                        if (dismissInvalid || onDismiss === Composer.Empty) {
                            // The dismiss handler depends only on the two state objects and is
                            // rebuilt when either of them changes.
                            onDismiss = ze.k_2(isVisible, linkedState, 1)
                            composer.updateRememberedValue(onDismiss)
                        }
                        composer.endReplaceableGroup()
                        // Only bottomPad's flag bits (0xe) are passed on, combined with 0x40. For
                        // example, dirtyFlags 20 gives 4 | 0x40 = 68, and dirtyFlags 18 gives 2 |
                        // 0x40 = 66.
                        NextVideoItem(
                            bottomPad,
                            first,
                            onClick as (Any?) -> Unit,
                            onDismiss as () -> Unit,
                            composer,
                            dirtyFlags and 0xe or 0x40,
                            0,
                        )
                    }
                }
                return Unit
            }
            5 -> {
                // Case 5 selects the video-sheet branch of renderBottomSheet.
                this.renderBottomSheet(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            6 -> {
                // Case 6 reaches the clip-sheet branch of renderBottomSheet, because that method
                // treats every index other than 5 as a clip sheet.
                this.renderBottomSheet(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            7 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skipping requires the masked flags to be exactly 16. p3 = 16 skips while the
                // composer is skipping, whereas p3 = 17 or 80 always recomposes.
                if (flags and 0x51 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val items = captured0 as List<*>
                // selectedIndex is read from the FavoriteSetupState each time this branch
                // composes.
                val selectedIndex = (captured1 as FavoriteSetupState).selectedIndex
                composer.startReplaceableGroup(1445668799)
                val onSelect = captured2 as (Any?) -> Unit
                val onSelectChanged = composer.changed(onSelect)
                val remembered = composer.rememberedValue()
                // A new selection callback is produced when onSelect has changed or the slot is
                // empty. Otherwise whatever value the slot holds is used.
                val onItemSelected = (if (onSelectChanged || remembered === Composer.Empty) {
                    s0.o_2.p(22, onSelect, composer)
                } else {
                    remembered
                }) as (Any?) -> Unit
                composer.endReplaceableGroup()
                // The screen receives the captured items, the current selectedIndex and the
                // selection callback.
                FavoriteSetupScreen(null, null, items, selectedIndex, onItemSelected, composer, 512, 3)
                // The spacer below the screen uses the spacerHeight taken from the captured
                // Dimens.
                Spacer(Modifier.height((captured3 as Dimens).spacerHeight), composer)
                return Unit
            }
            else -> {
                // Catches every caseIndex outside 0..7, including negative values, and sends it to
                // the second branch of renderSearchField.
                this.renderSearchField(p1 as (Composer, Int) -> Unit, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
        }
    }

    /**
     * Renders one of two layouts that wrap innerTextField, depending on caseIndex. Index 3
     * produces an animated layer with semantics, and every other index produces a padded node that
     * shows a hint while the query is empty. In both layouts innerTextField is composed as the
     * last child of a layout node that this method creates or reuses.
     */
    fun renderSearchField(innerTextField: (Composer, Int) -> Unit, parent: Composer, flags: Int) {
        when (caseIndex) {
            3 -> {
                var dirtyFlags = flags
                // This branch checks the 6 bits and skips only when the flags masked by 0x13 are
                // exactly 18. For example, flags 16 with an unchanged innerTextField become 18,
                // which skips while the composer is skipping.
                if (dirtyFlags and 6 == 0) dirtyFlags = dirtyFlags or (if (parent.changedInstance(innerTextField)) 4 else 2)
                if (dirtyFlags and 0x13 == 18 && parent.skipping) {
                    parent.skipToGroupEnd()
                    return
                }
                a3.f_2.r(captured0)
                a3.f_2.r(captured1)
                // `null == null` evaluates to true, so isVisible is true here. That makes
                // durationMillis 150 and selects the first delay branch.
                val isVisible = null == null
                val durationMillis = if (isVisible) 150 else 75
                val delayMillis = if (isVisible) {
                    // The delay is 0 only when captured2 has exactly one non-null element, and 75
                    // otherwise. For example, [a, null] gives 0, while [a, b] or [] gives 75.
                    if ((captured2 as List<*>).filterNotNull().size != 1) 75 else 0
                } else {
                    0
                }
                // Alpha fades linearly over the chosen duration and delay, for example 150 ms
                // after a 75 ms delay.
                val alphaSpec = TweenSpec<Float>(durationMillis, delayMillis, LinearEasing)
                parent.startReplaceableGroup(870026295)
                a3.f_2.r(captured0)
                val nullChanged = parent.changed(null)
                val tooltipState = captured3 as q0.b5_2
                // `or` evaluates both checks so that both slots stay recorded. The hide callback
                // is rebuilt when the tooltipState instance differs.
                val onHideInvalid = parent.changedInstance(tooltipState) or nullChanged
                a3.f_2.r(captured0)
                var onHide = parent.rememberedValue()
                if (onHideInvalid || onHide === Composer.Empty) {
                    onHide = q0.b0_2(2, null, tooltipState)
                    parent.updateRememberedValue(onHide)
                }
                val onAnimationEnd = onHide as () -> Unit
                parent.endReplaceableGroup()

                // Alpha animation
                parent.startReplaceableGroup(1431889134)
                parent.startReplaceableGroup(1730440772)
                var alphaValue = parent.rememberedValue()
                if (alphaValue === Composer.Empty) {
                    // Because isVisible is true, alpha starts at 0 and is expected to be driven
                    // upward by the effect below.
                    alphaValue = Animatable(if (!isVisible) 1.0f else 0.0f)
                    parent.updateRememberedValue(alphaValue)
                }
                val alpha = alphaValue as Animatable<Float, AnimationVector1D>
                parent.endReplaceableGroup()
                parent.startReplaceableGroup(1730440850)
                // changedInstance compares by identity. Since alphaSpec is a new TweenSpec on each
                // composition, this check reports a change every time and the effect block is
                // rebuilt every time.
                val alphaInvalid = parent.changedInstance(alpha) or parent.changed(isVisible) or
                    parent.changedInstance(alphaSpec) or parent.changed(onAnimationEnd)
                var alphaEffect = parent.rememberedValue()
                if (alphaInvalid || alphaEffect === Composer.Empty) {
                    alphaEffect = q0.w7_2(alpha, isVisible, alphaSpec, onAnimationEnd, null)
                    parent.updateRememberedValue(alphaEffect)
                }
                parent.endReplaceableGroup()
                // The effect is keyed only on isVisible, so it starts once and restarts only when
                // isVisible changes. A rebuilt alphaEffect does not interrupt an animation that is
                // already running.
                LaunchedEffect(isVisible, alphaEffect as suspend CoroutineScope.() -> Unit, parent)
                parent.endReplaceableGroup()

                // Scale animation
                val scaleSpec = TweenSpec<Float>(durationMillis, delayMillis, FastOutSlowInEasing)
                parent.startReplaceableGroup(1966809761)
                parent.startReplaceableGroup(-92311588)
                var scaleValue = parent.rememberedValue()
                if (scaleValue === Composer.Empty) {
                    // Scale starts at 0.8 because isVisible is true. It uses the same duration and
                    // delay as alpha but eases with FastOutSlowInEasing.
                    scaleValue = Animatable(if (!isVisible) 1.0f else 0.8f)
                    parent.updateRememberedValue(scaleValue)
                }
                val scale = scaleValue as Animatable<Float, AnimationVector1D>
                parent.endReplaceableGroup()
                parent.startReplaceableGroup(-92311508)
                val scaleInvalid = parent.changedInstance(scale) or parent.changed(isVisible) or
                    parent.changedInstance(scaleSpec)
                var scaleEffect = parent.rememberedValue()
                if (scaleInvalid || scaleEffect === Composer.Empty) {
                    scaleEffect = q0.x7_2(scale, isVisible, scaleSpec, null)
                    parent.updateRememberedValue(scaleEffect)
                }
                parent.endReplaceableGroup()
                LaunchedEffect(isVisible, scaleEffect as suspend CoroutineScope.() -> Unit, parent)
                parent.endReplaceableGroup()

                // scale.value and alpha.value are read during composition, so every animation
                // frame recomposes this branch with updated layer values.
                val layerModifier = Modifier.graphicsLayer(
                    scaleX = scale.value,
                    scaleY = scale.value,
                    alpha = alpha.value,
                )
                parent.startReplaceableGroup(870027225)
                a3.f_2.r(captured0)
                val semanticsInvalid = parent.changed(null)
                a3.f_2.r(captured0)
                var semanticsBlock = parent.rememberedValue()
                if (semanticsInvalid || semanticsBlock === Composer.Empty) {
                    semanticsBlock = q0.u7_2(0)
                    parent.updateRememberedValue(semanticsBlock)
                }
                parent.endReplaceableGroup()
                // The semantics block is applied with mergeDescendants false on top of the scaled
                // and faded layer.
                val boxModifier = layerModifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)

                // Box layout node holding the content
                parent.startReplaceableGroup(733328855)
                val measurePolicy = c0.r_2.c(Alignment.TopStart, false, parent)
                parent.startReplaceableGroup(-1323940314)
                val compositeKeyHash = parent.compoundKeyHash
                val localMap = parent.currentCompositionLocalMap
                val materialized = modifierMaterializerOf(boxModifier)
                // invalidApplier throws when the composer's applier is not an Applier, before any
                // node is created.
                if (parent.applier !is Applier<*>) {
                    invalidApplier()
                }
                // A new ComposeUiNode is created only while inserting. During recomposition the
                // existing node is reused, and its policy and locals are set again.
                parent.startReusableNode()
                if (parent.inserting) {
                    parent.createNode(ComposeUiNode.Constructor)
                } else {
                    parent.useNode()
                }
                Updater<ComposeUiNode>(parent).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(parent).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // The compound key hash is written to the slot and the node only when inserting or
                // when the stored hash differs, which avoids a redundant apply.
                if (parent.inserting || parent.rememberedValue() != compositeKeyHash) {
                    parent.updateRememberedValue(compositeKeyHash)
                    parent.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                // The materialized modifier is applied to the node before its children are
                // composed.
                materialized(SkippableUpdater(parent), parent, 0)
                parent.startReplaceableGroup(2058660585)
                // innerTextField becomes the node's only child and receives just the 0xe bits of
                // dirtyFlags. For example, 18 becomes 2.
                innerTextField(parent, dirtyFlags and 0xe)
                parent.endReplaceableGroup()
                // The node and the groups close in the reverse order of opening. An unbalanced
                // start or end here would break the composer's group structure.
                parent.endNode()
                parent.endReplaceableGroup()
                parent.endReplaceableGroup()
            }
            else -> {
                var dirtyFlags = flags
                // The same flag handling as case 0, but the value checked is the innerTextField
                // instance.
                if (dirtyFlags and 0xe == 0) dirtyFlags = dirtyFlags or (if (parent.changedInstance(innerTextField)) 4 else 2)
                if (dirtyFlags and 0x5b == 18 && parent.skipping) {
                    parent.skipToGroupEnd()
                    return
                }
                // The node gets 20 dp of horizontal padding and is not otherwise sized here.
                val modifier = Modifier.padding(horizontal = 20.dp)
                val hint = captured0 as String
                val dimens = captured1 as Dimens
                val colors = captured2 as AppColors
                val searchQueryState = captured3 as State<String>

                // Box layout node holding the hint and the text field
                parent.startReplaceableGroup(733328855)
                val measurePolicy = c0.r_2.c(Alignment.CenterStart, false, parent)
                parent.startReplaceableGroup(-1323940314)
                val compositeKeyHash = parent.compoundKeyHash
                val localMap = parent.currentCompositionLocalMap
                val materialized = modifierMaterializerOf(modifier)
                if (parent.applier !is Applier<*>) {
                    invalidApplier()
                }
                parent.startReusableNode()
                if (parent.inserting) {
                    parent.createNode(ComposeUiNode.Constructor)
                } else {
                    parent.useNode()
                }
                Updater<ComposeUiNode>(parent).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(parent).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (parent.inserting || parent.rememberedValue() != compositeKeyHash) {
                    parent.updateRememberedValue(compositeKeyHash)
                    parent.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                materialized(SkippableUpdater(parent), parent, 0)
                parent.startReplaceableGroup(2058660585)
                parent.startReplaceableGroup(101788535)
                // Hint is shown only while the query is empty
                if (searchQueryState.value.length == 0) {
                    // The hint's style starts from a value consumed from the composition, then
                    // takes textColor at 30% alpha and the hintFontSize from Dimens.
                    val baseStyle = (parent.consume(q0.ja_2.a) as q0.ia_2).l
                    val fontSize = dimens.hintFontSize
                    Text(
                        hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        baseStyle.copy(color = colors.textColor.copy(alpha = 0.3f), fontSize = fontSize),
                        parent, 0, 0, 65534,
                    )
                }
                parent.endReplaceableGroup()
                // innerTextField is composed after the optional hint, inside the same node, so
                // both share the CenterStart-aligned layout.
                innerTextField(parent, dirtyFlags and 0xe)
                parent.endReplaceableGroup()
                parent.endNode()
                parent.endReplaceableGroup()
                parent.endReplaceableGroup()
            }
        }
    }

    /**
     * Emits one of two bottom-sheet bodies inside a ColumnScope. Index 5 emits the video sheet and
     * every other index emits the clip sheet. Both skip when the masked flags are exactly 16, and
     * both use a full-width modifier with sheetPadding applied horizontally and at the bottom.
     */
    fun renderBottomSheet(scope: ColumnScope, parent: Composer, flags: Int) {
        when (caseIndex) {
            5 -> {
                // p3 = 16 skips while the composer is skipping. Any value with bit 1 or bit 64 set
                // recomposes.
                if (flags and 0x51 == 16 && parent.skipping) {
                    parent.skipToGroupEnd()
                    return
                }
                val dimens = captured0 as Dimens
                // The video sheet receives the padded modifier, the navigation controller, the
                // VideoViewModel and the captured callback.
                VideoBottomSheetContent(
                    Modifier.fillMaxWidth()
                        .padding(horizontal = dimens.sheetPadding)
                        .padding(bottom = dimens.sheetPadding),
                    captured1 as androidx.navigation.NavHostController,
                    captured2 as VideoViewModel,
                    captured3 as (Any?) -> Unit,
                    parent,
                    576,
                    0,
                )
            }
            else -> {
                if (flags and 0x51 == 16 && parent.skipping) {
                    parent.skipToGroupEnd()
                    return
                }
                val dimens = captured0 as Dimens
                val sheetModifier = Modifier.fillMaxWidth()
                    .padding(horizontal = dimens.sheetPadding)
                    .padding(bottom = dimens.sheetPadding)
                // Reading the state value in composition recomposes this sheet when the clip
                // changes. A null value or a value of another type makes the cast throw.
                val clip = (captured3 as MutableState<*>).value as OmnyClipModel
                // The clip sheet receives the same padded modifier and controller, plus the clip
                // read above and the callback from captured2.
                ClipBottomSheetContent(
                    sheetModifier,
                    captured1 as androidx.navigation.NavHostController,
                    clip,
                    captured2 as (Any?) -> Unit,
                    parent,
                    64,
                    0,
                )
            }
        }
    }
}
