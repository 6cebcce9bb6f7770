/*
 * Draws one lazy-list item: the str_choose_your_category title, followed by the categories laid
 * out as a grid of equal cells. invoke builds a full-width padded column node, then one row node
 * per grid row. Each row is filled with category items or, past the end of the list, weighted
 * spacers. A cell is highlighted when its id equals the id of the selected category in the shared
 * ShowTVPageState, and clicks go through a remembered wrapper around the supplied callback. The
 * grid shape depends on $columnCount, which must be positive because the row count divides by it.
 */
package app.ui.livechannels;

import androidx.compose.foundation.layout.LayoutHelpers;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.LayoutKt;

import layout.Arrangements;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import layout.RowScopeInstance;
import layout.RowScopeWeight;
import layout.SpacerKt;

import app.tv.ui.ShowTVPageState;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import components.SwitchComposables;

import text.TextStyleSpec;

import androidx.compose.ui.text.font.FontWeight;

import lambdas.ComposeErrors;
import lambdas.Lambda;

import functions.Function1;
import functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import material.TextComposables;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import com.cyvoro.vod.domain.models.CategoryModel;

import java.util.List;
import java.util.Objects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Applier;
import composition.ComposerBlock;
import androidx.compose.runtime.CompositionLocalMap;
import composition.ComposerUtils;
import composition.HashUtils;

import strings.StringResources;

import androidx.compose.ui.semantics.SemanticsModifierKt;

import tv.cyvoro.vod.R;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.layout.MeasurePolicy;

import unit.UnitValue;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.Arrangement;
/**
 * Compose item lambda of arity three, taking the scope, composer and change flags that a lazy list
 * passes to item content. All inputs are captured once in final fields, so a new instance is
 * needed when any of them change.
 */
public final class CategoryGridContent extends Lambda implements Function3 {
    /**
     * Read by index only; category n lands in row n / $columnCount and column n % $columnCount.
     */
    public final List $categories;
    /**
     * Cells per row; zero would make the row-count division throw ArithmeticException.
     */
    public final int $columnCount;
    public final ChannelListColors $colors;
    /**
     * Not called directly here; it is wrapped by HashUtils.rememberLambda and the result is passed
     * to every category item.
     */
    public final Function1 $onCategoryClick;
    /**
     * True aligns row contents to the end edge, false to the start edge.
     */
    public final boolean $reversed;
    /**
     * Only selectedCategory is read, to decide which cell is highlighted.
     */
    public final ShowTVPageState $state;
    public final Dimens $theme;

    public CategoryGridContent(
        final Dimens dimens,
        final ChannelListColors channelListColors,
        final List<CategoryModel> list,
        final int i,
        final boolean z,
        final ShowTVPageState showTVPageState,
        final Function1 function1
    ) {
        super(3);
        this.$theme = dimens;
        this.$colors = channelListColors;
        this.$categories = list;
        this.$columnCount = i;
        this.$reversed = z;
        this.$state = showTVPageState;
        this.$onCategoryClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope itemScope =
                (LazyItemScope) obj;
        Composer composerProvider = (Composer) obj2;
        // Change flags from the caller, used only to decide whether this item can skip.
        int i = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        // The body is skipped only when the flags test passes and the composer reports skipping;
        // otherwise every node below is emitted or updated.
        if ((i & 81) == 16 && ((Composer) composerProvider).getSkipping()) {
            ((Composer) composerProvider).skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // The top gap is emitted as its own spacer before the column, so the column's
            // horizontal padding does not affect it.
            Modifier topSpacer = SizeKt.height(modifier, this.$theme.spacerSeven);
            Composer composer = (Composer) composerProvider;
            LayoutHelpers.spacer(topSpacer, composerProvider);
            // Full width with spacerTwo padding on both sides; the same spacerTwo later separates
            // cells and rows.
            Modifier paddedModifier = LayoutHelpers.paddingSymmetric(SizeKt.FillWholeMaxWidth, this.$theme.spacerTwo, 0.0f, 2);
            composer.startReplaceableGroup(-483455358);
            // Column children stack from the top and align to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(),
                composer, 0
            );
            composer.startReplaceableGroup(-1323940314);
            // Hash and composition locals are captured before the node starts, so they can be
            // written into the node below.
            int compoundKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion layoutNodeRefs = ComposeUiNode.Companion;
            Objects.requireNonNull(layoutNodeRefs);
            Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
            ComposableLambda composableLambda = LayoutKt.modifierMaterializerOf(paddedModifier);
            // Layout nodes can only be emitted through an Applier; any other composer ends in
            // ComposeErrors.unreachable.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposeErrors.unreachable();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a fresh layout node is created; on recomposition the existing
            // node is reused.
            if (composer.getInserting()) {
                composer.createNode(layoutNodeConstructor);
            } else {
                composer.useNode();
            }
            // Measure policy and locals are written through ComposerUtils.set against the node
            // just started.
            ComposerUtils.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerUtils.set(composer, localScope, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompoundKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                HashUtils.updateNode(
                    compoundKeyHash,
                    composer,
                    compoundKeyHash,
                    setCompoundKeyHash
                );
            }
            // Applies the materialized padded modifier to the column before its children are
            // emitted.
            HashUtils.invokeComposable(
                0,
                composableLambda,
                new ComposerBlock(composer),
                composer,
                2058660585
            );
            // Semantics come from SemanticsBlock.CHOOSE_CATEGORY_SEMANTICS without merging
            // descendants.
            final Modifier titleModifier = SemanticsModifierKt.semantics(modifier, false, SemanticsBlock.CHOOSE_CATEGORY_SEMANTICS);
            final String title = StringResources.stringResource(
                R.string.str_choose_your_category,
                composerProvider
            );
            final long t = this.$theme.textSizeTitle;
            // Combines the bodyMedium of the current LocalTypography with the textPrimary color,
            // the textSizeTitle size and semi-bold weight.
            final TextStyle titleStyle = TextStyleSpec.build(
                5,
                0,
                16744440,
                this.$colors.textPrimary,
                t,
                0L, 0L,
                null,
                ((Typography) composer.consume(
                    TypographyKt.getLocalTypography()
                )).getBodyMedium(),
                null,
                FontWeight.Companion.getSemiBold(),
                null
            );
            TextComposables.text(
                title,
                titleModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composerProvider,
                0,
                0,
                65532
            );
            // Gap of spacerFour between the title and the first row, inside the padded column.
            LayoutHelpers.spacer(SizeKt.height(modifier, this.$theme.spacerFour), composerProvider);
            // Rows needed to hold every category; a partly filled last row counts as one
            final int rowCount =
                    this.$categories.size() / this.$columnCount +
                    (this.$categories.size() % this.$columnCount > 0 ? 1 : 0);
            // With 7 categories and 3 columns the row count is 2 + 1 = 3; with 6 it is 2 + 0 = 2,
            // so no empty row is drawn. An empty list gives 0 rows and only the title.
            composer.startReplaceableGroup(1481020682);
            for (int i2 = 0; i2 < rowCount; i2++) {
                // Each row spans the full width and gets spacerTwo as bottom padding, which forms
                // the gap to the next row.
                final Modifier rowModifier = LayoutHelpers.padding(
                    SizeKt.FillWholeMaxWidth,
                    0.0f,
                    0.0f,
                    0.0f,
                    this.$theme.spacerTwo,
                    7
                );
                // Cells are separated by spacerTwo; $reversed moves the packing to the end edge
                // instead of the start.
                final Arrangement.Horizontal spacedBy = Arrangements.spacedBy(
                    this.$theme.spacerTwo,
                    this.$reversed
                        ? Alignment.Companion.getEnd()
                        : Alignment.Companion.getStart()
                );
                composer.startReplaceableGroup(693286680);
                // Cells align to the top of the row.
                final MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                    spacedBy,
                    Alignment.Companion.getTop(),
                    composer, 0
                );
                // Same node setup as for the column: capture hash and locals, create or reuse the
                // node, then set policy, locals and hash.
                composer.startReplaceableGroup(-1323940314);
                final int compoundKeyHash2 = composer.getCompoundKeyHash();
                final CompositionLocalMap rowLocalScope = composer.getCurrentCompositionLocalMap();
                final ComposeUiNode.Companion layoutNodeRefs3 = ComposeUiNode.Companion;
                Objects.requireNonNull(layoutNodeRefs3);
                final Function0 layoutNodeConstructor2 = ComposeUiNode.Companion.getConstructor();
                final ComposableLambda composableLambda2 = LayoutKt.modifierMaterializerOf(rowModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposeErrors.unreachable();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(layoutNodeConstructor2);
                } else {
                    composer.useNode();
                }
                ComposerUtils.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposerUtils.set(composer, rowLocalScope, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                final Function2 setCompoundKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash2)) {
                    HashUtils.updateNode(
                        compoundKeyHash2,
                        composer,
                        compoundKeyHash2,
                        setCompoundKeyHash2
                    );
                }
                HashUtils.invokeComposable(
                    0,
                    composableLambda2,
                    new ComposerBlock(composer),
                    composer,
                    2058660585
                );
                final RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composer.startReplaceableGroup(-1391613027);
                // Every row emits exactly $columnCount cells, either items or fillers, so all rows
                // hold the same number of cells.
                for (int i3 = 0; i3 < this.$columnCount; i3++) {
                    // Flat index of this cell; in row 2 of a 3-column grid the cells are 6, 7 and
                    // 8, and with 7 categories only index 6 is an item.
                    final int n = i2 * this.$columnCount + i3;
                    if (n < this.$categories.size()) {
                        // The item branch and the filler branch open groups with different keys,
                        // and the shared end call after the if closes whichever one was opened.
                        composer.startReplaceableGroup(-919120185);
                        // Items and filler spacers use the same weight modifier from the row
                        // scope.
                        final Modifier weightModifier = RowScopeWeight.weight(rowScope);
                        final CategoryModel category = (CategoryModel) this.$categories.get(n);
                        final String id = ((CategoryModel) this.$categories.get(n)).getId();
                        // A null selection yields a null id, and the comparison below uses
                        // Intrinsics.areEqual, so no exception is thrown.
                        final CategoryModel selected = this.$state.selectedCategory;
                        String selectedId;
                        if (selected != null) {
                            selectedId = selected.getId();
                        } else {
                            selectedId = null;
                        }
                        final boolean equal = Intrinsics.areEqual(id, selectedId);
                        composer.startReplaceableGroup(-919119828);
                        // The click wrapper is rebuilt only when $onCategoryClick has changed or
                        // nothing was remembered yet. Otherwise the remembered value is reused,
                        // which keeps the item's callback the same across recompositions.
                        final boolean changed = composer.changed(this.$onCategoryClick);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = HashUtils.rememberLambda(
                                23,
                                this.$onCategoryClick,
                                composer
                            );
                        }
                        final Function1 onClick = (Function1) remembered;
                        composer.endReplaceableGroup();
                        // Draws one category cell from its weight, model, selection flag and the
                        // remembered click callback.
                        SwitchComposables.categoryItem(
                            weightModifier,
                            category,
                            equal,
                            onClick,
                            composer,
                            0,
                            0
                        );
                    }
                    else {
                        // Fill the rest of the last row so the items keep their width
                        composer.startReplaceableGroup(-919119329);
                        SpacerKt.spacer(RowScopeWeight.weight(rowScope), composer, 0);
                    }
                    composer.endReplaceableGroup();
                }
                HashUtils.endNode(composer, false, false, true, false);
                composer.endReplaceableGroup();
            }
            HashUtils.endNode(composer, false, false, true, false);
            composer.endReplaceableGroup();
        }
        return UnitValue.INSTANCE;
    }
}
