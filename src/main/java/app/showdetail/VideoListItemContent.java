package app.showdetail;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutModifiers;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.LayoutKt;

import app.channels.Intrinsics;
import app.history.ui.VideoSelectionHandler;
import app.navigation.NavigatorHolder;
import app.tv.ui.StringLabelUpdater;
import app.ui.layout.VideoDetailsState;
import arrangement.ArrangementType;
import arrangement.Arrangements;
import arrangement.ColumnMeasurePolicies;
import com.android.manifmerger.ShowDetailSections;
import composables.ComposableLambda;
import coroutines.CoroutineScopeHolder;
import functions.Function1Type;
import functions.Function3Type;
import handles.DisposableHandle;
import lambdas.ComposeErrors;
import lambdas.Lambda;
import measure.MeasurePolicy;
import modifiers.AlignmentConstants;
import modifiers.HorizontalAlignment;
import modifiers.Modifier;
import modifiers.ModifierCompanion;
import app.media.util.LayoutNodeConstructor;
import app.media.util.LayoutNodeRefs;
import app.media.util.NodeSetter;
import runtime.ComposeNodeType;
import runtime.Composer;
import runtime.ComposerBlock;
import runtime.ComposerProvider;
import runtime.ComposerUtils;
import runtime.CompositionContext;
import runtime.HashUtils;
import runtime.MutableStateHolder;
import toggles.SwitchComposables;
import ui.theme.Dimens;
import units.UnitValue;

/**
 * Item body for the lazy list: an outer column with header, spacer, toggle, spacer, then an inner
 * column showing one of two video lists. All fields are passed straight through from
 * VideoListContent.
 */
public final class VideoListItemContent extends Lambda implements Function3Type {
    public final NavigatorHolder screenState;
    public final ShowDetailPageState callbacks;
    public final Function1Type onItemAction;
    public final DisposableHandle primaryHandle;
    public final DisposableHandle secondaryHandle;
    public final Dimens dimens;
    public final boolean useWideLayout;
    public final MutableStateHolder expandedState;
    public final Context context;
    public final CoroutineScopeHolder scope;
    public final MutableStateHolder listState;
    public final VideoDetailsState itemState;

    public VideoListItemContent(NavigatorHolder navigatorHolder, ShowDetailPageState showDetailPageState, Function1Type function1Type, DisposableHandle disposableHandle, DisposableHandle disposableHandle2, Dimens dimens, boolean z, MutableStateHolder mutableStateHolder, Context context, CoroutineScopeHolder coroutineScopeHolder, MutableStateHolder mutableStateHolder2, VideoDetailsState videoDetailsState) {
        super(3);
        this.screenState = navigatorHolder;
        this.callbacks = showDetailPageState;
        this.onItemAction = function1Type;
        this.primaryHandle = disposableHandle;
        this.secondaryHandle = disposableHandle2;
        this.dimens = dimens;
        this.useWideLayout = z;
        this.expandedState = mutableStateHolder;
        this.context = context;
        this.scope = coroutineScopeHolder;
        this.listState = mutableStateHolder2;
        this.itemState = videoDetailsState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((LazyItemScope) obj, (ComposerProvider) obj2, ((Number) obj3).intValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, ComposerProvider composerProvider, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skips the whole item only when the changed bits (mask 81) equal 16 and the composer
        // reports it may skip; otherwise it recomposes.
        if ((i & 81) == 16) {
            Composer composer = (Composer) composerProvider;
            if (composer.isSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
        HorizontalAlignment outerAlignment = AlignmentConstants.CenterHorizontally;
        Composer composer2 = (Composer) composerProvider;

        // Outer column holding the header, the toggle and the video list
        composer2.startReplaceGroup(-483455358);
        ArrangementType top = Arrangements.Top;
        MeasurePolicy measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, outerAlignment, composer2);
        composer2.startReplaceGroup(-1323940314);
        int currentCompoundKeyHash = composer2.compoundKeyHash;
        CompositionContext compositionContext = composer2.currentCompositionContext();
        LayoutNodeConstructor constructor = LayoutNodeRefs.Constructor;
        ComposableLambda materialized = LayoutKt.materializerOf(fillMaxSize);
        // Computed once and reused for the inner column, since both nodes go through the same
        // composer.
        boolean z = composer2.applier instanceof ComposeNodeType;
        if (!z) {
            ComposeErrors.throwApplierError();
            // Unreachable after throwApplierError; it only tells the compiler this path ends.
            throw null;
        }
        composer2.validateNodeExpected();
        // A new layout node is created while inserting; on recomposition the existing node is
        // reused instead.
        if (composer2.inserting) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        NodeSetter setMeasurePolicy = LayoutNodeRefs.SetMeasurePolicy;
        ComposerUtils.set(composer2, measurePolicy, setMeasurePolicy);
        NodeSetter setCompositionContext = LayoutNodeRefs.SetCompositionContext;
        ComposerUtils.set(composer2, compositionContext, setCompositionContext);
        NodeSetter setCompositeKeyHash = LayoutNodeRefs.SetCompositeKeyHash;
        // The key hash is written on first insert and rewritten only when it differs from the
        // remembered value.
        if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), currentCompoundKeyHash)) {
            HashUtils.updateCompositeKeyHash(currentCompoundKeyHash, composer2, currentCompoundKeyHash, setCompositeKeyHash);
        }
        HashUtils.invokeComposable(0, materialized, new ComposerBlock(composer2), composer2, 2058660585);
        ShowDetailSections.ShowDetailHeader(this.screenState, this.callbacks, this.onItemAction, this.primaryHandle, this.secondaryHandle, composer2, 27720, 0);
        Dimens dimens = this.dimens;
        LayoutModifiers.Spacer(SizeKt.height(companion, dimens.spacerSix), composer2);
        boolean useWideLayout = this.useWideLayout;
        float horizontalPadding = dimens.zeroDP;
        // Wide layouts take a fixed content width, others fill the width; only horizontal padding
        // is set, vertical stays 0.
        Modifier switchModifier = LayoutModifiers.padding(useWideLayout ? SizeKt.width(companion, dimens.wideContentWidth) : SizeKt.FillWholeMaxWidth, horizontalPadding, 0.0f, 2);
        MutableStateHolder expandedState = this.expandedState;
        // Read again at the branch below rather than reused, so both reads see the state at that
        // point.
        boolean booleanValue = (Boolean) expandedState.getValue();
        SwitchComposables.ToggleSwitch(switchModifier, new StringLabelUpdater(this.context, expandedState, 1), booleanValue, composer2, 0, 0);
        LayoutModifiers.Spacer(SizeKt.height(companion, dimens.spacerNine), composer2);
        Modifier listModifier = LayoutModifiers.padding(SizeKt.FillWholeMaxWidth, dimens.spacerSix, 0.0f, 2);

        // Inner column holding the video list
        composer2.startReplaceGroup(-483455358);
        MeasurePolicy listMeasurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, AlignmentConstants.Start, composer2);
        composer2.startReplaceGroup(-1323940314);
        int listCompoundKeyHash = composer2.compoundKeyHash;
        CompositionContext listCompositionContext = composer2.currentCompositionContext();
        ComposableLambda listMaterialized = LayoutKt.materializerOf(listModifier);
        if (!z) {
            ComposeErrors.throwApplierError();
            throw null;
        }
        composer2.validateNodeExpected();
        if (composer2.inserting) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        ComposerUtils.set(composer2, listMeasurePolicy, setMeasurePolicy);
        ComposerUtils.set(composer2, listCompositionContext, setCompositionContext);
        if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), listCompoundKeyHash)) {
            HashUtils.updateCompositeKeyHash(listCompoundKeyHash, composer2, listCompoundKeyHash, setCompositeKeyHash);
        }
        HashUtils.invokeComposable(0, listMaterialized, new ComposerBlock(composer2), composer2, 2058660585);
        // The two branches use distinct group keys so switching the toggle replaces one list with
        // the other instead of reusing its slots.
        if ((Boolean) expandedState.getValue()) {
            composer2.startReplaceGroup(648608218);
            ShowDetailSections.ToggledVideoList(this.screenState, this.callbacks, this.onItemAction, composer2, 72, 0);
        } else {
            composer2.startReplaceGroup(648608534);
            Intrinsics.VideoList(this.screenState, this.callbacks, this.onItemAction, new VideoSelectionHandler(this.scope, this.listState, this.itemState, 4), composer2, 72, 0);
        }
        // Closes whichever branch group was opened above; both branches must open exactly one
        // group.
        composer2.endReplaceGroup(false);
        HashUtils.endComposableGroup(composer2, false, true, false, false);
        // Closes the outer column; the first call above closes the inner column.
        HashUtils.endComposableGroup(composer2, false, true, false, false);
    }
}
