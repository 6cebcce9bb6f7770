/*
 * Builds a "complete your profile" prompt in Compose: a rounded surface holding a centered column
 * with a close icon, a title and an Update button. kind selects the layer. Any value other than 0
 * draws the surface and supplies, as its content, a new instance of this same class with kind 0,
 * and that instance builds the column. The close icon runs a cached action derived from onDismiss.
 * The Update button runs a NavigationTracker of kind 0 that calls onUpdate and then navigates to
 * the account screen. The same Dimens and ChannelListColors values feed both layers.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.FoundationKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import f8.SwitchComposables;
import androidx.compose.ui.text.TextStyle;
import j0.ShapeDefaults;
import ui.dialog.confirm.ConfigurationProvider;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.Lambda;
import mi.ComposeErrors;
import ob.ResourceStrings;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.SurfaceKt;
import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import s0.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import s0.HashUtils;
import tv.cyvoro.vod.R;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import androidx.compose.ui.layout.MeasurePolicy;
import x7.ComposeUtilsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import g2.c0_2;

public final class CompleteProfileContent extends Lambda implements Function2 {
    public final int kind;
    public final Dimens dimens;
    public final ChannelListColors theme;
    public final Function0 onDismiss;
    public final Function0 onUpdate;
    public final NavController navigator;

    public CompleteProfileContent(Dimens dimens, ChannelListColors channelListColors, Function0 factory, Function0 factory2, NavController navigatorHolder, int n) {
        super(2);
        this.kind = n;
        this.dimens = dimens;
        this.theme = channelListColors;
        this.onDismiss = factory;
        this.onUpdate = factory2;
        this.navigator = navigatorHolder;
    }

    /**
     * n is the caller's changed mask and is used only for the skip checks; all other inputs come
     * from the fields.
     */
    public final void composeContent(Composer composerProvider, int n) {
        Integer zero = 0;
        int n3 = this.kind;
        ChannelListColors channelListColors = this.theme;
        Dimens dimens = this.dimens;
        switch (n3) {
            default: {
                // Masking keeps bits 0, 1 and 3, and the result is 2 only when nothing changed and
                // no recomposition is forced (for example n = 2, or n = 6 since 6 & 0xB = 2); only
                // then may a skipping composer jump to the group end.
                if ((n & 0xB) == 2) {
                    Composer composer = composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // The surface uses a rounded shape sized by dimens.horizontalPadding and the
                // theme's containerColor, and its content is a fresh kind-0 instance remembered
                // under key 304453346 that carries the same dimens, colors, callbacks and
                // navigator.
                SurfaceKt.Surface(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c), ShapeDefaults.roundedShape(dimens.horizontalPadding), channelListColors.containerColor, 0L, 0.0f, 0.0f, ComposerUtils.rememberComposableLambda(composerProvider, 304453346, new CompleteProfileContent(this.dimens, channelListColors, this.onDismiss, this.onUpdate, this.navigator, 0)), composerProvider, 12582918, 120);
                return;
            }
            // Kind 0 falls out of the switch into the column-building code below.
            case 0: 
        }
        // Same skip rule as the surface branch, applied here to the column layer.
        if ((n & 0xB) == 2) {
            Composer composer = composerProvider;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier columnModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(companion, dimens.horizontalPadding, 0.0f, 2), 0.0f, 0.0f, 0.0f, dimens.horizontalPadding, 7);
        Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
        Composer composer = composerProvider;
        // Column holding the close button, the title and the update button.
        composer.startReplaceGroup(-483455358);
        // Children stack from the top and are centered horizontally.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
        composer.startReplaceGroup(-1323940314);
        // The compound key hash and current composition locals are read before the node starts, so
        // they can be written into the node below.
        int columnKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
        // The applier check runs once, and its result is reused for the box and row nodes because
        // all three nodes are emitted through the same composer.
        boolean validApplier = composer.getApplier() instanceof Applier;
        if (!validApplier) {
            // If throwIllegalState returns, throw null still ends this path with a
            // NullPointerException, so no node is built without a valid applier.
            ComposeErrors.throwIllegalState();
            throw null;
        }
        composer.startNode();
        // On first composition a new layout node is created from constructor; on later passes the
        // node already in the tree is reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        // The measure policy and the locals are written on every pass, each through its own setter
        // from ComposeUiNode.
        ComposerUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy);
        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposerUtils.setNodeValue(composer, columnLocals, setLocalMap);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only for a new node or when the remembered hash differs, so an
        // unchanged hash costs no write.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            HashUtils.updateNodeKey(columnKeyHash, composer, columnKeyHash, setKeyHash);
        }
        // Passes the column's modifier-derived content and group key 2058660585 before the
        // children below are emitted.
        HashUtils.materializeNode(composer, columnContent, composer, zero, 2058660585);
        // This one height is used for the gap above the close icon, after the icon, after the
        // title and after the Update button inside the row.
        float spacerHeight = dimens.spacerFour;
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, spacerHeight), composer);
        Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
        Modifier boxModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, dimens.triple, 0.0f, 2);
        // The close-icon box spans the full width and centers its child.
        Alignment boxAlignment = Alignment.Companion.getCenter();
        composer.startReplaceGroup(733328855);
        // The false argument means the box does not pass its minimum constraints on to its child.
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
        composer.startReplaceGroup(-1323940314);
        int boxKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
        ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
        // Reuses the applier result computed for the column.
        if (!validApplier) {
            ComposeErrors.throwIllegalState();
            throw null;
        }
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposerUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy);
        ComposerUtils.setNodeValue(composer, boxLocals, setLocalMap);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
            HashUtils.updateNodeKey(boxKeyHash, composer, boxKeyHash, setKeyHash);
        }
        HashUtils.materializeNode(composer, boxContent, composer, zero, 2058660585);
        composer.startReplaceGroup(26419133);
        Function0 onDismiss = this.onDismiss;
        // A value built from onDismiss by ConfigurationProvider.rememberLambda is used only when
        // onDismiss changed or nothing is remembered yet; otherwise the remembered value is
        // reused, so a stable onDismiss keeps the same click action across recompositions.
        boolean dismissChanged = composer.changed(onDismiss);
        Object remembered = composer.rememberedValue();
        Function0 dismissAction = (Function0)(dismissChanged || remembered == Composer.Companion.getEmpty() ? ConfigurationProvider.rememberLambda(onDismiss, 6, composer) : remembered);
        composer.endReplaceGroup();
        Modifier closeModifier = com.android.manifmerger.b_2.B0(companion, dismissAction);
        // Loads the ic_cross painter and the cancel content description as resources and passes
        // them with closeModifier, which carries the dismiss action.
        androidx.compose.foundation.a_2.c(SwitchComposables.painterResource(R.drawable.ic_cross, composer), ResourceStrings.stringResource(R.string.content_description_cancel, composer), closeModifier, null, null, 0.0f, null, composer, 8, 120);
        // Ends the box, so the spacer and title that follow are emitted into the column rather
        // than inside the box.
        HashUtils.endNodeGroup(composer, false, true, false, false);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, spacerHeight), composer);
        Modifier titleModifier = androidx.compose.foundation.layout.a_2.p(companion, dimens.spacerSix, 0.0f, 2);
        String string = ResourceStrings.stringResource(R.string.str_complete_your_profile, composer);
        TextStyle bodyMedium = ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
        long l = dimens.bodyLargeTextSize;
        FontWeight textOverflow = FontWeight.Companion.getSemiBold();
        // The title's color, text size, line height and semi-bold weight come from
        // channelListColors and dimens, together with the bodyMedium style read from the current
        // Typography.
        TextKt.Text(string, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(3, 0, 16613368, channelListColors.titleColor, l, 0L, dimens.titleMediumLineHeight, null, bodyMedium, null, textOverflow, null), composer, 0, 0, 65532);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, spacerHeight), composer);
        // The row spans the full width and centers the Update button both horizontally and
        // vertically.
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getCenter();
        composer.startReplaceGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.getCenterVertically(), composer, 0);
        composer.startReplaceGroup(-1323940314);
        int rowKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillWidth);
        if (!validApplier) {
            ComposeErrors.throwIllegalState();
            throw null;
        }
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposerUtils.setNodeValue(composer, rowPolicy, setMeasurePolicy);
        ComposerUtils.setNodeValue(composer, rowLocals, setLocalMap);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
            HashUtils.updateNodeKey(rowKeyHash, composer, rowKeyHash, setKeyHash);
        }
        HashUtils.materializeNode(composer, rowContent, composer, zero, 2058660585);
        // NavigationTracker kind 0 calls onUpdate when it is set, then navigates to
        // MyAccountScreen when navigator is not null.
        ComposeUtilsKt.Button(null, false, ResourceStrings.stringResource(R.string.str_update, composer), false, 0L, new NavigationTracker(this.onUpdate, this.navigator, 0), null, composer, 0, 91);
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, spacerHeight), composer);
        // These closing calls mirror the opening ones in reverse: first the row's group and node,
        // then the column's remaining groups. An unbalanced start or end breaks composition.
        composer.endReplaceGroup();
        composer.endNode();
        HashUtils.endNodeGroup(composer, false, false, false, true);
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        return;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            default: {
                this.composeContent((Composer)object, ((Number)object2).intValue());
                return unitValue;
            }
            case 0: 
        }
        this.composeContent((Composer)object, ((Number)object2).intValue());
        return unitValue;
    }
}
