package app.ui2;

import a1.ComposableLambda;
import androidx.compose.foundation.FoundationKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.layout.LayoutKt;
import app.channels.Intrinsics;
import app.navigation.NavigatorHolder;
import c0.ArrangementHorizontal;
import c0.Arrangements;
import c0.BoxMeasurePolicies;
import c0.ColumnMeasurePolicies;
import c0.RowMeasurePolicies;
import e1.AlignmentConstants;
import e1.BiasAlignment;
import e1.HorizontalBias;
import e1.Modifier;
import f8.SwitchComposables;
import g2.TextStyle;
import j0.ShapeDefaults;
import ui.dialog.confirm.ConfigurationProvider;
import l2.TextOverflow;
import li.ComposableTwoArgContent;
import li.Factory;
import mi.ComposeErrors;
import mi.Lambda;
import ob.ResourceStrings;
import app.ui.layout.LocalTypography;
import app.ui.layout.SurfaceKt;
import app.ui.layout.TextKt;
import app.ui.layout.Typography;
import s0.ComposeNodeType;
import s0.Composer;
import s0.ComposerProvider;
import s0.ComposerUtils;
import s0.CompositionContext;
import s0.EmptyMarker;
import s0.HashUtils;
import tv.cyvoro.vod.R;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import x1.MeasurePolicy;
import x7.ComposeUtilsKt;
import app.media.util.LayoutNodeConstructor;
import app.media.util.LayoutNodeFactories;
import app.media.util.LayoutNodeRefs;
import app.media.util.NodeSetter;
import zh.UnitValue;

/**
 * Kind 0 draws the dialog body. Any other kind wraps that same body in a full-size rounded
 * surface.
 */
public final class CompleteProfileContent extends Lambda implements ComposableTwoArgContent {
    public final int kind;
    public final Dimens dimens;
    public final ChannelListColors theme;
    public final Factory onDismiss;
    public final Factory onUpdate;
    public final NavigatorHolder navigator;

    public CompleteProfileContent(Dimens dimens, ChannelListColors channelListColors, Factory factory, Factory factory2, NavigatorHolder navigatorHolder, int n) {
        super(2);
        this.kind = n;
        this.dimens = dimens;
        this.theme = channelListColors;
        this.onDismiss = factory;
        this.onUpdate = factory2;
        this.navigator = navigatorHolder;
    }

    public final void composeContent(ComposerProvider composerProvider, int n) {
        Integer zero = 0;
        int n3 = this.kind;
        ChannelListColors channelListColors = this.theme;
        Dimens dimens = this.dimens;
        switch (n3) {
            default: {
                if ((n & 0xB) == 2) {
                    Composer composer = (Composer)composerProvider;
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // The nested instance is created with kind 0 so that the body is composed inside
                // the surface.
                SurfaceKt.Surface(SizeKt.fillMaxSize(SizeKt.FILL_MAX), ShapeDefaults.roundedShape(dimens.horizontalPadding), channelListColors.containerColor, 0L, 0.0f, 0.0f, ComposerUtils.rememberComposableLambda(composerProvider, 304453346, new CompleteProfileContent(this.dimens, channelListColors, this.onDismiss, this.onUpdate, this.navigator, 0)), composerProvider, 12582918, 120);
                return;
            }
            case 0: 
        }
        if ((n & 0xB) == 2) {
            Composer composer = (Composer)composerProvider;
            if (composer.isSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        Modifier.Companion companion = Modifier.Companion.$$INSTANCE;
        // Symmetric horizontal padding plus bottom padding of the same size; the 7 mask leaves
        // start, top and end at their defaults.
        Modifier columnModifier = PaddingKt.paddingFromValues(PaddingKt.paddingSymmetric(companion, dimens.horizontalPadding, 0.0f, 2), 0.0f, 0.0f, 0.0f, dimens.horizontalPadding, 7);
        HorizontalBias columnAlignment = AlignmentConstants.CenterHorizontally;
        Composer composer = (Composer)composerProvider;
        // Column holding the close button, the title and the update button.
        composer.startReplaceGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnMeasurePolicies.columnPolicy(Arrangements.Top, columnAlignment, composer);
        composer.startReplaceGroup(-1323940314);
        int columnKeyHash = composer.compositeKeyHash;
        CompositionContext columnLocals = composer.currentCompositionContext();
        LayoutNodeRefs.INSTANCE.getClass();
        LayoutNodeConstructor constructor = LayoutNodeFactories.CONSTRUCTOR;
        ComposableLambda columnContent = LayoutKt.materializerOf(columnModifier);
        // Nodes can only be emitted through a layout-node applier. Every node start below rechecks
        // this flag and fails fast otherwise.
        boolean validApplier = composer.applier instanceof ComposeNodeType;
        if (!validApplier) {
            ComposeErrors.throwIllegalState();
            throw null;
        }
        composer.startNode();
        // A new node is created on first insertion; on recomposition the existing node is reused.
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.reuseNode();
        }
        NodeSetter setMeasurePolicy = LayoutNodeFactories.SET_MEASURE_POLICY;
        ComposerUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy);
        NodeSetter setLocalMap = LayoutNodeFactories.SET_COMPOSITION_LOCAL_MAP;
        ComposerUtils.setNodeValue(composer, columnLocals, setLocalMap);
        NodeSetter setKeyHash = LayoutNodeFactories.SET_COMPOSITE_KEY_HASH;
        // The key hash is rewritten only when inserting or when it differs, which avoids redundant
        // updates.
        if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), columnKeyHash)) {
            HashUtils.updateNodeKey(columnKeyHash, composer, columnKeyHash, setKeyHash);
        }
        HashUtils.materializeNode(composer, columnContent, composer, zero, 2058660585);
        float spacerHeight = dimens.spacerFour;
        PaddingKt.Spacer(SizeKt.height(companion, spacerHeight), composer);
        FillElement fillWidth = SizeKt.FillWidth;
        Modifier boxModifier = PaddingKt.paddingSymmetric(fillWidth, dimens.triple, 0.0f, 2);
        BiasAlignment boxAlignment = AlignmentConstants.CenterVertically;
        composer.startReplaceGroup(733328855);
        MeasurePolicy boxPolicy = RowMeasurePolicies.rowPolicy(boxAlignment, false, composer);
        composer.startReplaceGroup(-1323940314);
        int boxKeyHash = composer.compositeKeyHash;
        CompositionContext boxLocals = composer.currentCompositionContext();
        ComposableLambda boxContent = LayoutKt.materializerOf(boxModifier);
        if (!validApplier) {
            ComposeErrors.throwIllegalState();
            throw null;
        }
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.reuseNode();
        }
        ComposerUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy);
        ComposerUtils.setNodeValue(composer, boxLocals, setLocalMap);
        if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), boxKeyHash)) {
            HashUtils.updateNodeKey(boxKeyHash, composer, boxKeyHash, setKeyHash);
        }
        HashUtils.materializeNode(composer, boxContent, composer, zero, 2058660585);
        // The dismiss lambda is remembered and rebuilt only when onDismiss changes or the slot is
        // still empty.
        composer.startReplaceGroup(26419133);
        Factory onDismiss = this.onDismiss;
        boolean dismissChanged = composer.changed(onDismiss);
        Object remembered = composer.nextSlot();
        Factory dismissAction = (Factory)(dismissChanged || remembered == EmptyMarker.INSTANCE ? ConfigurationProvider.rememberLambda(onDismiss, 6, composer) : remembered);
        composer.endReplaceGroup(false);
        Modifier closeModifier = com.android.manifmerger.ComposeFunctions.clickableModifier(companion, dismissAction);
        FoundationKt.Image(SwitchComposables.painterResource(R.drawable.ic_cross, composer), ResourceStrings.stringResource(R.string.content_description_cancel, composer), closeModifier, null, null, 0.0f, null, composer, 8, 120);
        // Closes the row that holds the close icon before the title is emitted.
        HashUtils.endNodeGroup(composer, false, true, false, false);
        PaddingKt.Spacer(SizeKt.height(companion, spacerHeight), composer);
        Modifier titleModifier = PaddingKt.paddingSymmetric(companion, dimens.spacerSix, 0.0f, 2);
        String string = ResourceStrings.stringResource(R.string.str_complete_your_profile, composer);
        TextStyle bodyMedium = ((Typography)composer.consume(LocalTypography.INSTANCE)).bodyMedium;
        long l = dimens.bodyLargeTextSize;
        TextOverflow textOverflow = TextOverflow.Clip;
        // The title uses bodyMedium, recoloured, resized and given a line height from the dimens,
        // and clips on overflow.
        TextKt.Text(string, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copyStyle$default(3, 0, 16613368, channelListColors.titleColor, l, 0L, dimens.titleMediumLineHeight, null, bodyMedium, null, textOverflow, null), composer, 0, 0, 65532);
        PaddingKt.Spacer(SizeKt.height(companion, spacerHeight), composer);
        ArrangementHorizontal rowArrangement = Arrangements.Center;
        composer.startReplaceGroup(693286680);
        MeasurePolicy rowPolicy = BoxMeasurePolicies.boxPolicy(rowArrangement, AlignmentConstants.Center, composer);
        composer.startReplaceGroup(-1323940314);
        int rowKeyHash = composer.compositeKeyHash;
        CompositionContext rowLocals = composer.currentCompositionContext();
        ComposableLambda rowContent = LayoutKt.materializerOf(fillWidth);
        if (!validApplier) {
            ComposeErrors.throwIllegalState();
            throw null;
        }
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.reuseNode();
        }
        ComposerUtils.setNodeValue(composer, rowPolicy, setMeasurePolicy);
        ComposerUtils.setNodeValue(composer, rowLocals, setLocalMap);
        if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), rowKeyHash)) {
            HashUtils.updateNodeKey(rowKeyHash, composer, rowKeyHash, setKeyHash);
        }
        HashUtils.materializeNode(composer, rowContent, composer, zero, 2058660585);
        // NavigationTracker kind 0 runs onUpdate and then opens the account screen.
        ComposeUtilsKt.Button(null, false, ResourceStrings.stringResource(R.string.str_update, composer), false, 0L, new NavigationTracker(this.onUpdate, this.navigator, 0), null, composer, 0, 91);
        PaddingKt.Spacer(SizeKt.height(companion, spacerHeight), composer);
        // Group ends must mirror the earlier starts in reverse order, otherwise the composer's
        // slot table is corrupted.
        composer.endReplaceGroup(false);
        composer.endReplaceGroup(true);
        HashUtils.endNodeGroup(composer, false, false, false, true);
        composer.endReplaceGroup(false);
        composer.endReplaceGroup(false);
        return;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            default: {
                this.composeContent((ComposerProvider)object, ((Number)object2).intValue());
                return unitValue;
            }
            case 0: 
        }
        this.composeContent((ComposerProvider)object, ((Number)object2).intValue());
        return unitValue;
    }
}
