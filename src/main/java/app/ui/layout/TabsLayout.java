/*
 * Lays out a tab strip and its pages, with the role chosen by kind. Kind 0 composes a column
 * holding tabSelector and then a horizontally centred box. That box provides a text style and
 * colour to a TabSlotContent built from tabLabel and pageContent. Any kind other than 0 and 1
 * remembers a kind 1 instance and passes it to subcomposeLayout. Kind 1 is that measure policy: it
 * measures the tab labels, gives each an equal share of the width, and hands the placeables,
 * bounds and page content to TabPlacement.
 */
package app.ui.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.HorizontalAlignElement;

import core.UnitValue;
import functions.ComposableTwoArgContent;
import functions.Function3Type;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import support.IntHolder;
import support.LambdaBase;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.ui.Alignment;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
public final class TabsLayout extends LambdaBase implements ComposableTwoArgContent {
    public final int kind;
    public final ComposableTwoArgContent tabLabel;
    public final ComposableTwoArgContent pageContent;
    public final Function3Type tabSelector;

    public TabsLayout(ComposableTwoArgContent composableTwoArgContent, ComposableTwoArgContent composableTwoArgContent2, Function3Type function3Type, int i) {
        super(2);
        this.kind = i;
        this.tabLabel = composableTwoArgContent;
        this.pageContent = composableTwoArgContent2;
        this.tabSelector = function3Type;
    }

    public final void composeContent(androidx.compose.runtime.Composer composerProvider, int changed) {
        // This boxed 0 is the changed argument when materializing the modifier content of both the
        // column and the box.
        Integer num = 0;
        int kind = this.kind;
        final Function3Type tabSelector = this.tabSelector;
        final ComposableTwoArgContent pageContent = this.pageContent;
        final ComposableTwoArgContent tabLabel = this.tabLabel;
        switch (kind) {
            case 0:
                // Low bits equal to 2 with a skipping composer mean the whole column is skipped
                // for this pass.
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                foundation.VerticalArrangement arrangement = Arrangement.INSTANCE.getTop();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerProvider;
                composer2.startReplaceableGroup(-483455358);
                Modifier.Companion modifier = Modifier.Companion;
                // The column stacks children from the top and aligns them to its start edge.
                final MeasurePolicy columnRule = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer2, 0);
                composer2.startReplaceableGroup(-1323940314);
                int keyHash = composer2.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                // The same node constructor is used for both the column node and the inner box
                // node.
                Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
                lambdas.ContentLambda modifierContent = androidx.compose.ui.layout.a_2.i(modifier);
                if (!(composer2.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    support.ComposeErrors.invalidApplier();
                    throw null;
                }
                composer2.startNode();
                if (composer2.getInserting()) {
                    composer2.createNode(layoutNodeConstructor);
                } else {
                    composer2.useNode();
                }
                // These three setters are reused for the inner box, so both nodes receive measure
                // policy, locals and key hash the same way.
                Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                runtime.ComposerUtils.set(composer2, columnRule, nodeSetter);
                Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                runtime.ComposerUtils.set(composer2, localMap, nodeSetter2);
                Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insertion or when the remembered value differs
                // from the current hash.
                if (composer2.getInserting() || !checks.ObjectChecks.areEqual(composer2.rememberedValue(), Integer.valueOf(keyHash))) {
                    runtime.HashUtils.updateCompoundKeyHash(keyHash, composer2, keyHash, nodeSetter3);
                }
                runtime.HashUtils.materializeContent(composer2, modifierContent, composer2, num, 2058660585);
                // tabSelector is invoked in the column scope before the box, so it sits above the
                // tab content.
                tabSelector.invoke(foundation.ColumnScopeValue.INSTANCE, composer2, 6);
                // The box is centred horizontally within the column and padded by
                // TabContentPadding.VALUE.
                Modifier alignedModifier = androidx.compose.foundation.layout.a_2.m(new HorizontalAlignElement(Alignment.Companion.getCenterHorizontally()), TabContentPadding.VALUE);
                composer2.startReplaceableGroup(733328855);
                // Box children are placed at top start, and false keeps minimum constraints from
                // being passed to them.
                final MeasurePolicy boxRule = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer2, 0);
                composer2.startReplaceableGroup(-1323940314);
                int keyHash2 = composer2.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap localMap2 = composer2.getCurrentCompositionLocalMap();
                lambdas.ContentLambda modifierContent2 = androidx.compose.ui.layout.a_2.i(alignedModifier);
                if (!(composer2.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    support.ComposeErrors.invalidApplier();
                    throw null;
                }
                composer2.startNode();
                if (composer2.getInserting()) {
                    composer2.createNode(layoutNodeConstructor);
                } else {
                    composer2.useNode();
                }
                runtime.ComposerUtils.set(composer2, boxRule, nodeSetter);
                runtime.ComposerUtils.set(composer2, localMap2, nodeSetter2);
                if (composer2.getInserting() || !checks.ObjectChecks.areEqual(composer2.rememberedValue(), Integer.valueOf(keyHash2))) {
                    runtime.HashUtils.updateCompoundKeyHash(keyHash2, composer2, keyHash2, nodeSetter3);
                }
                runtime.HashUtils.materializeContent(composer2, modifierContent2, composer2, num, 2058660585);
                int token = tokens.TokenValues.DEFAULT;
                // Content inside the slot gets a style from TypographyLookup and a colour taken
                // from the scheme read through ColorTokens.LOCAL_SCHEME.
                text.ContentStyleProvider.provide(TypographyLookup.textStyle(26, composer2), ColorTokens.colorFor((ColorPalette) composer2.consume(ColorTokens.LOCAL_SCHEME), 10),
                        runtime.ComposerUtils.composableLambda(composer2, 1174914401, new TabSlotContent(tabLabel, pageContent, 1)), composer2, 384);
                // The two endGroups calls close the box and then the column, the reverse of the
                // order they were opened.
                runtime.HashUtils.endGroups(composer2, false, true, false, false);
                runtime.HashUtils.endGroups(composer2, false, true, false, false);
                return;
            default:
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerProvider;
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return;
                    }
                }
                Modifier fillElement = androidx.compose.foundation.layout.c_2.a;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerProvider;
                composer4.startReplaceableGroup(-1028159188);
                // The kind 1 measure policy is rebuilt only when one of the three lambdas changed
                // or nothing is remembered yet, so recompositions with the same lambdas reuse one
                // instance.
                boolean changedAny = composer4.changed(tabLabel) | composer4.changed(pageContent) | composer4.changed(tabSelector);
                Object remembered = composer4.rememberedValue();
                if (changedAny || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    remembered = new TabsLayout(tabLabel, pageContent, tabSelector, 1);
                    composer4.updateRememberedValue(remembered);
                }
                final ComposableTwoArgContent composableTwoArgContent = (ComposableTwoArgContent) remembered;
                composer4.endReplaceableGroup();
                // subcomposeLayout invokes the remembered policy with a SubcomposeScope and
                // constraints, which reaches the kind 1 branch of invoke.
                measure.SubcomposeLayouts.subcomposeLayout(fillElement, composableTwoArgContent, composer4, 6, 0);
                return;
        }
    }

    @Override // ComposableTwoArgContent
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                composeContent((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
                return unitValue;
            case 1:
                measure.SubcomposeScope scope = (measure.SubcomposeScope) obj;
                // Constraints arrive wrapped in ConstraintsValue and are unpacked to the raw long.
                long constraints = ((unit.ConstraintsValue) obj2).packed;
                int maxWidth = unit.ConstraintsValue.maxWidth(constraints);
                List measurables = scope.subcompose(TabSlot.Tabs, this.tabLabel);
                int size = measurables.size();
                // Tabs share the available width equally
                IntHolder tabWidth = new IntHolder();
                if (size > 0) {
                    // Integer division drops the remainder: 1080 px over 3 tabs gives 360 each,
                    // while 1000 over 3 gives 333 and leaves 1 px unused. With no tabs the
                    // division is skipped.
                    tabWidth.value = maxWidth / size;
                }
                int index = 0;
                Number tabRowHeight = 0;
                for (int i3 = 0; i3 < measurables.size(); i3++) {
                    // The row height is the tallest label's max intrinsic height at the tab width,
                    // so every tab gets one shared height; with no tabs it stays 0.
                    tabRowHeight = Integer.valueOf(Math.max(tabRowHeight.intValue(), ((measure.MeasurableItem) measurables.get(i3)).maxIntrinsicHeight(tabWidth.value)));
                }
                int height = tabRowHeight.intValue();
                ArrayList placeables = new ArrayList(measurables.size());
                int size2 = measurables.size();
                for (int i4 = 0; i4 < size2; i4++) {
                    measure.MeasurableItem measurable = (measure.MeasurableItem) measurables.get(i4);
                    int i5 = tabWidth.value;
                    // Minimum and maximum are equal, so each tab is measured at exactly the tab
                    // width and row height.
                    placeables.add(measurable.measure(unit.ConstraintsValue.create(i5, i5, height, height)));
                }
                ArrayList tabPositions = new ArrayList(size);
                while (index < size) {
                    // The content width is the label's intrinsic width capped at the tab width,
                    // converted to dp, minus the horizontal padding on both sides.
                    float contentWidth = scope.toDp(Math.min(((measure.MeasurableItem) measurables.get(index)).maxIntrinsicWidth(height), tabWidth.value)) - TabMetrics.HORIZONTAL_PADDING * 2;
                    unit.DpUtils dpUtils = new unit.DpUtils(contentWidth);
                    unit.DpUtils other = new unit.DpUtils(24);
                    // A result below 24 dp is raised to 24 dp, so even a very narrow label keeps
                    // that minimum.
                    unit.DpUtils dpUtils2 = dpUtils.compareTo(other) < 0 ? other : new unit.DpUtils(contentWidth);
                    // Each TabBounds holds the left edge (index times tab width), the tab width
                    // and the content width, all in dp. With 120 dp tabs, index 2 starts at 240
                    // dp.
                    tabPositions.add(new TabBounds(scope.toDp(tabWidth.value) * index, scope.toDp(tabWidth.value), dpUtils2.value));
                    index++;
                }
                TabPlacement placement = new TabPlacement(placeables, scope, this.pageContent, tabWidth, constraints, height, this.tabSelector, tabPositions, maxWidth);
                // The layout takes the full max width and the row height with no alignment lines,
                // and TabPlacement places the measured tabs and page content.
                return scope.layout(maxWidth, height, collections.EmptyCollections.EMPTY_MAP, placement);
            default:
                composeContent((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
                return unitValue;
        }
    }

    /**
     * This constructor always sets kind 0, the column form.
     */
    public TabsLayout(Function3Type function3Type, ComposableTwoArgContent composableTwoArgContent, ComposableTwoArgContent composableTwoArgContent2) {
        super(2);
        this.kind = 0;
        this.tabSelector = function3Type;
        this.tabLabel = composableTwoArgContent;
        this.pageContent = composableTwoArgContent2;
    }
}
