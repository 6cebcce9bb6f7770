/*
 * Composable body of the single lazy item: it lays out an outer column holding the show header, a
 * spacer, a toggle switch, another spacer and an inner column with a video list. The expandedState
 * flag drives both the switch's checked value and the choice of list: ToggledVideoList when true,
 * VideoList with a VideoSelectionHandler when false. Each column is built by the same composer
 * sequence: open groups, create or reuse a node, set its measure policy, composition locals and
 * key hash, run its modifier content, emit children, then close.
 */
package app.showdetail;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutModifiers;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.internal.Intrinsics;
import app.history.ui.VideoSelectionHandler;
import androidx.navigation.NavController;
import app.tv.ui.StringLabelUpdater;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import com.android.manifmerger.ShowDetailSections;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.focus.FocusRequester;
import lambdas.ComposeErrors;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerBlock;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.HashUtils;
import androidx.compose.runtime.MutableState;
import toggles.SwitchComposables;
import ui.theme.Dimens;
import kotlin.Unit;

public final class VideoListItemContent extends Lambda implements Function3 {
    public final NavController navController;
    public final ShowDetailPageState callbacks;
    public final Function1 onItemAction;
    public final FocusRequester primaryHandle;
    public final FocusRequester secondaryHandle;
    public final Dimens dimens;
    /**
     * Only chooses the base modifier that the switch is padded from.
     */
    public final boolean useWideLayout;
    public final MutableState expandedState;
    public final Context context;
    /**
     * scope, selectedVideo and sheetState are used only to build the VideoSelectionHandler for the
     * non-expanded list.
     */
    public final CoroutineScope scope;
    public final MutableState selectedVideo;
    public final BottomSheetScaffoldState sheetState;

    public VideoListItemContent(NavController navigatorHolder, ShowDetailPageState showDetailPageState, Function1 function1Type, FocusRequester disposableHandle, FocusRequester disposableHandle2, Dimens dimens, boolean z, MutableState mutableStateHolder, Context context, CoroutineScope coroutineScopeHolder, MutableState mutableStateHolder2, BottomSheetScaffoldState videoDetailsState) {
        super(3);
        this.navController = navigatorHolder;
        this.callbacks = showDetailPageState;
        this.onItemAction = function1Type;
        this.primaryHandle = disposableHandle;
        this.secondaryHandle = disposableHandle2;
        this.dimens = dimens;
        this.useWideLayout = z;
        this.expandedState = mutableStateHolder;
        this.context = context;
        this.scope = coroutineScopeHolder;
        this.selectedVideo = mutableStateHolder2;
        this.sheetState = videoDetailsState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Compose calls this with the item scope, the composer and an int of change flags, and the
     * item receiver must not be null.
     */
    public final void invoke(LazyItemScope lazyItemScope, Composer composerProvider, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // When the bits of i under mask 81 equal 16 and the composer reports that it may skip, the
        // earlier output is kept by jumping to the group end, and nothing below runs.
        if ((i & 81) == 16) {
            Composer composer = composerProvider;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        Alignment.Horizontal outerAlignment = Alignment.Companion.getCenterHorizontally();
        Composer composer2 = composerProvider;

        // Outer column holding the header, the toggle and the video list
        composer2.startReplaceGroup(-483455358);
        Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
        // The outer column stacks its children from the top and centers them horizontally; the
        // inner column further down keeps the top arrangement but aligns to the start.
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(top, outerAlignment, composer2, 0);
        composer2.startReplaceGroup(-1323940314);
        // The key hash and composition locals are read before the node is opened, so they belong
        // to this position in the composition.
        int currentCompoundKeyHash = composer2.getCompoundKeyHash();
        CompositionLocalMap compositionContext = composer2.getCurrentCompositionLocalMap();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        ComposableLambda materialized = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        // The applier check runs once, and its result is reused for the inner column, since both
        // nodes go through the same composer.
        boolean z = composer2.getApplier() instanceof Applier;
        if (!z) {
            ComposeErrors.throwApplierError();
            throw null;
        }
        composer2.startReusableNode();
        // A new node is made with the UI node constructor only while inserting; on recomposition
        // the existing node is reused.
        if (composer2.getInserting()) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposerUtils.set(composer2, measurePolicy, setMeasurePolicy);
        Function2 setCompositionContext = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposerUtils.set(composer2, compositionContext, setCompositionContext);
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only for a new node or when the remembered value differs from
        // the current hash, so an unchanged node is not updated again.
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), currentCompoundKeyHash)) {
            HashUtils.updateCompositeKeyHash(currentCompoundKeyHash, composer2, currentCompoundKeyHash, setCompositeKeyHash);
        }
        // Runs the lambda that a_2.i returned for the outer modifier before the header and the
        // other children are emitted.
        HashUtils.invokeComposable(0, materialized, new ComposerBlock(composer2), composer2, 2058660585);
        // The header gets navigation, the page callbacks, the item action and both focus
        // requesters.
        ShowDetailSections.ShowDetailHeader(this.navController, this.callbacks, this.onItemAction, this.primaryHandle, this.secondaryHandle, composer2, 27720, 0);
        Dimens dimens = this.dimens;
        LayoutModifiers.Spacer(androidx.compose.foundation.layout.c_2.f(companion, dimens.spacerSix), composer2);
        boolean useWideLayout = this.useWideLayout;
        float horizontalPadding = dimens.zeroDP;
        // In the wide layout the switch modifier comes from c_2.r with
        // dimens.fullPageShowDetailWidth, otherwise from c_2.a; either way dimens.zeroDP is then
        // applied as padding.
        Modifier switchModifier = LayoutModifiers.padding(useWideLayout ? androidx.compose.foundation.layout.c_2.r(companion, dimens.fullPageShowDetailWidth) : androidx.compose.foundation.layout.c_2.a, horizontalPadding, 0.0f, 2);
        MutableState expandedState = this.expandedState;
        // The state is read during composition, so a change to expandedState recomposes this item
        // and updates both the switch and the list choice.
        boolean booleanValue = (Boolean) expandedState.getValue();
        // StringLabelUpdater holds the context and this same expandedState, which ties the switch
        // to the state that picks the list below.
        SwitchComposables.ToggleSwitch(switchModifier, new StringLabelUpdater(this.context, expandedState, 1), booleanValue, composer2, 0, 0);
        LayoutModifiers.Spacer(androidx.compose.foundation.layout.c_2.f(companion, dimens.spacerNine), composer2);
        // The inner column starts from c_2.a, padded by dimens.spacerSix.
        Modifier listModifier = LayoutModifiers.padding(androidx.compose.foundation.layout.c_2.a, dimens.spacerSix, 0.0f, 2);

        // Inner column holding the video list
        composer2.startReplaceGroup(-483455358);
        // The inner column reuses the node constructor, the setters and the applier result from
        // the outer column, so only its measure policy, locals, hash and modifier content differ.
        MeasurePolicy listMeasurePolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), composer2, 0);
        composer2.startReplaceGroup(-1323940314);
        int listCompoundKeyHash = composer2.getCompoundKeyHash();
        CompositionLocalMap listCompositionContext = composer2.getCurrentCompositionLocalMap();
        ComposableLambda listMaterialized = androidx.compose.ui.layout.a_2.i(listModifier);
        if (!z) {
            ComposeErrors.throwApplierError();
            throw null;
        }
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.set(composer2, listMeasurePolicy, setMeasurePolicy);
        ComposerUtils.set(composer2, listCompositionContext, setCompositionContext);
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), listCompoundKeyHash)) {
            HashUtils.updateCompositeKeyHash(listCompoundKeyHash, composer2, listCompoundKeyHash, setCompositeKeyHash);
        }
        HashUtils.invokeComposable(0, listMaterialized, new ComposerBlock(composer2), composer2, 2058660585);
        // Each branch opens a group with its own key, and the single endReplaceGroup closes
        // whichever one opened, so switching lists replaces the content instead of reusing the
        // other branch's groups.
        if ((Boolean) expandedState.getValue()) {
            composer2.startReplaceGroup(648608218);
            ShowDetailSections.ToggledVideoList(this.navController, this.callbacks, this.onItemAction, composer2, 72, 0);
        } else {
            composer2.startReplaceGroup(648608534);
            // Only this list gets a VideoSelectionHandler, built from scope, selectedVideo and
            // sheetState; ToggledVideoList above gets only navigation, callbacks and the item
            // action.
            ShowDetailSections.VideoList(this.navController, this.callbacks, this.onItemAction, new VideoSelectionHandler(this.scope, this.selectedVideo, this.sheetState, 4), composer2, 72, 0);
        }
        composer2.endReplaceGroup();
        // Called twice, once for each column started above: the first call comes after the inner
        // column's children and the second after the outer column's.
        HashUtils.endComposableGroup(composer2, false, true, false, false);
        HashUtils.endComposableGroup(composer2, false, true, false, false);
    }
}
