/*
 * Renders one of two lazy-list items, chosen when the object is built: the title of the selected
 * category, or a no-data message. The constructor that is called sets mKind, and content branches
 * on it; invoke only unpacks the scope, composer and flags and forwards them. The title branch
 * builds a padded full-width column node around a semantic text element and closes that node
 * itself. The message branch emits a single text, and only when the page state reports no data.
 */
package app.ui.livechannels;

import androidx.compose.foundation.layout.LayoutHelpers;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.ColumnKt;

import com.cyvoro.vod.domain.models.CategoryModel;

import text.TextStyleSpec;

import app.tv.ui.ShowTVPageState;

import material.TextComposables;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Applier;
import composition.ComposerBlock;
import androidx.compose.runtime.CompositionLocalMap;
import composition.ComposerUtils;
import composition.HashUtils;
import androidx.compose.runtime.ProvidableCompositionLocal;

import functions.Function3;

import lambdas.ComposeErrors;
import lambdas.Lambda;

import strings.StringResources;

import androidx.compose.ui.semantics.SemanticsModifierKt;

import tv.cyvoro.vod.R;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.layout.MeasurePolicy;

import unit.UnitValue;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.foundation.layout.Arrangement;

import java.util.Objects;
import androidx.compose.ui.text.TextStyle;

/**
 * Function3 of arity three taking item scope, composer and change flags and returning UnitValue.
 * One class serves both item kinds, so callers pick the behaviour by argument order.
 */
public final class CategoryHeader extends Lambda implements Function3 {
    // 0 shows the selected category title, otherwise the empty-state message
    public final int mKind;
    /**
     * Read for selectedCategory in the title kind and for showNoData in the message kind; it may
     * be null in the message kind.
     */
    public final ShowTVPageState state;
    public final Dimens theme;
    public final ChannelListColors colors;

    /**
     * Dimens-first argument order sets mKind 0; CategoryListBuilder uses this form for the header
     * above the content items.
     */
    public CategoryHeader(Dimens dimens, ShowTVPageState showTVPageState, ChannelListColors channelListColors) {
        super(3);
        this.mKind = 0;
        this.theme = dimens;
        this.state = showTVPageState;
        this.colors = channelListColors;
    }

    /**
     * State-first argument order sets mKind 1; CategoryListBuilder uses this form when no content
     * items were added, possibly with a null state.
     */
    public CategoryHeader(ShowTVPageState showTVPageState, Dimens dimens, ChannelListColors channelListColors) {
        super(3);
        this.mKind = 1;
        this.state = showTVPageState;
        this.theme = dimens;
        this.colors = channelListColors;
    }

    /**
     * Holds the body for both kinds; each case repeats the skip check because each one returns on
     * its own.
     */
    public final void content(LazyItemScope itemScope, Composer composerProvider, int i11) {
        switch (this.mKind) {
            case 0:
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // Skipping happens only when the flags test passes and the composer is skipping;
                // the composer then jumps to the end of the group without emitting anything.
                if ((i11 & 81) == 16) {
                    Composer composer = (Composer) composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                Modifier.Companion modifier = Modifier.Companion;
                // Top gap of spacerSix, emitted before the column so the column's horizontal
                // padding does not affect it.
                LayoutHelpers.spacer(SizeKt.height(modifier, this.theme.spacerSix), composerProvider);
                Modifier paddedModifier = LayoutHelpers.paddingSymmetric(SizeKt.FillWholeMaxWidth, this.theme.spacerTwo, 0.0f, 2);
                Composer composer2 = (Composer) composerProvider;
                // Column setup: top-start arrangement, then hash and locals captured, the node
                // created on first composition or reused, and policy, locals and hash written
                // before the padded modifier is applied.
                composer2.startReplaceableGroup(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(),
                    composer2, 0
                );
                composer2.startReplaceableGroup(-1323940314);
                int compoundKeyHash = composer2.getCompoundKeyHash();
                CompositionLocalMap localScope = composer2.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion layoutNodeRefs = ComposeUiNode.Companion;
                Objects.requireNonNull(layoutNodeRefs);
                Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda composableLambda = LayoutKt.modifierMaterializerOf(paddedModifier);
                if (!(composer2.getApplier() instanceof Applier)) {
                    ComposeErrors.unreachable();
                    throw null;
                }
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(layoutNodeConstructor);
                } else {
                    composer2.useNode();
                }
                ComposerUtils.set(composer2, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposerUtils.set(composer2, localScope, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setCompoundKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The hash is written only when inserting or when the remembered value differs.
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), compoundKeyHash)) {
                    HashUtils.updateNode(compoundKeyHash, composer2, compoundKeyHash, setCompoundKeyHash);
                }
                HashUtils.invokeComposable(
                    0,
                    composableLambda,
                    new ComposerBlock(composer2),
                    composer2,
                    2058660585
                );
                Modifier titleModifier = SemanticsModifierKt.semantics(modifier, false, SemanticsBlock.CATEGORY_TITLE_SEMANTICS);
                // With no selection, or a selection whose getTitleAr is null, the title falls back
                // to an empty string, so the text element is still emitted.
                CategoryModel selectedCategory = this.state.selectedCategory;
                String titleAr = selectedCategory != null ? selectedCategory.getTitleAr() : null;
                if (titleAr == null) {
                    titleAr = "";
                }
                // The base style is the bodyMedium of the current LocalTypography, combined below
                // with textPrimary and textSizeTitle; unlike the grid title, no font weight is
                // passed.
                TextStyle bodyStyle = ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                TextComposables.text(
                    titleAr,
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
                    TextStyleSpec.build(
                        5,
                        0,
                        16744444,
                        this.colors.textPrimary,
                        this.theme.textSizeTitle,
                        0L, 0L,
                        null,
                        bodyStyle,
                        null, null,
                        null
                    ),
                    composer2,
                    0,
                    0,
                    65532
                );
                // Gap of spacerFour under the title, still inside the column.
                LayoutHelpers.spacer(SizeKt.height(modifier, this.theme.spacerFour), composerProvider);
                // These end calls close the column's groups and node; their order and count must
                // match the starts made for the column to keep the group structure balanced.
                composer2.endReplaceableGroup();
                composer2.endNode();
                composer2.endReplaceableGroup();
                composer2.endReplaceableGroup();
                return;
            default:
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((i11 & 81) == 16) {
                    Composer composer3 = (Composer) composerProvider;
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return;
                    }
                }
                // The item draws nothing when the state is null or showNoData is false.
                if (this.state != null && this.state.showNoData) {
                    // The message spans the full width with spacerSix padding, with no column or
                    // spacer around it.
                    Modifier messageModifier = LayoutHelpers.paddingSymmetric(SizeKt.FillWholeMaxWidth, 0.0f, this.theme.spacerSix, 1);
                    // The text comes from the str_no_data_found resource and is styled from
                    // bodyMedium with textPrimary and textSizeTitle.
                    String message = StringResources.stringResource(R.string.str_no_data_found, composerProvider);
                    ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    TextStyle messageStyle = ((Typography) ((Composer) composerProvider).consume(typographyLocal)).getBodyMedium();
                    TextComposables.text(
                        message,
                        messageModifier,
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
                        TextStyleSpec.build(
                            3,
                            0,
                            16744444,
                            this.colors.textPrimary,
                            this.theme.textSizeTitle,
                            0L, 0L,
                            null,
                            messageStyle,
                            null, null,
                            null
                        ),
                        composerProvider,
                        0,
                        0,
                        65532
                    );
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Both cases forward the same unpacked arguments to content, where mKind picks the branch;
        // the result is always UnitValue.INSTANCE.
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.mKind) {
            case 0:
                content((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return unit;
            default:
                content((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return unit;
        }
    }
}
