/*
 * Declares the items of a lazy list from the lists held in ShowTVPageState, adding one item per
 * non-empty section in a fixed order: groups, channels, the category grid, then a title header
 * followed by the content items. A local sentinel records whether the content items were added; if
 * they were not, a no-data item takes their place. A footer item follows when showFooter is set.
 * Each item wraps a separate lambda object built from the fields captured here.
 */
package app.ui.livechannels;

import androidx.navigation.NavController;

import androidx.compose.foundation.lazy.LazyListScope;

import app.tv.ui.ShowTVPageState;

import dispatch.GroupListLambda;

import app.settings.QualitySheetLambda;

import cast.CastHeaderLambda;

import androidx.compose.runtime.internal.ComposableLambda;

import functions.Function1;

import lambdas.Lambda;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.layout.Arrangement;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import unit.UnitValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Function1 over LazyListScope that returns UnitValue; it only declares items, and their bodies
 * run when the list composes them.
 */
public final class CategoryListBuilder extends Lambda implements Function1 {
    public final ShowTVPageState state;
    public final Dimens theme;
    /**
     * Passed as $reversed to the category grid and also handed to GroupListLambda.
     */
    public final boolean expanded;
    public final Function1 onCategoryClick;
    public final ChannelListColors colors;
    public final MutableState listState;
    /**
     * Column count for CategoryGridContent, which needs it to be positive.
     */
    public final int columns;
    /**
     * Key given to the content-items item, the only item here with a non-null key.
     */
    public final int key;
    /**
     * Column count for the content items, separate from the columns used by the category grid.
     */
    public final int columnCount;
    public final Arrangement.Vertical verticalArrangement;
    public final int itemSpacing;
    public final float spacingDp;
    /**
     * Handed on only to AudioPlayerViewModel.
     */
    public final NavController contentPadding;

    public CategoryListBuilder(
            final ShowTVPageState tVPageState,
            final Dimens dimens,
            final boolean z11,
            final Function1 function1,
            final ChannelListColors channelListColors,
            final MutableState holder,
            final int i,
            final int i7,
            final int i11,
            final Arrangement.Vertical gridArrangement,
            final int i12,
            final float n,
            final NavController navigatorHolder
    ) {
        super(1);
        this.state = tVPageState;
        this.theme = dimens;
        this.expanded = z11;
        this.onCategoryClick = function1;
        this.colors = channelListColors;
        this.listState = holder;
        this.columns = i;
        this.key = i7;
        this.columnCount = i11;
        this.verticalArrangement = gridArrangement;
        this.itemSpacing = i12;
        this.spacingDp = n;
        this.contentPadding = navigatorHolder;
    }

    @Override
    public final Object invoke(Object t) {
        final LazyListScope lazyColumn = (LazyListScope) t;
        Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
        // Stays null unless the content items were added; it is checked afterwards to decide on
        // the no-data item.
        UnitValue contentAdded = null;
        final ShowTVPageState c = this.state;
        if (c != null) {
            List groups = c.groups;
            if (groups != null) {
                // An empty list is turned into null, so one null check skips both missing and
                // empty sections; the same pattern repeats for each list below.
                if (((Collection) groups).isEmpty()) {
                    groups = null;
                }
                if (groups != null) {
                    lazyColumn.item(
                        null, null,
                        ComposableLambdaKt.composableLambdaInstance(611179035, true, new GroupListLambda(
                                1,
                                this.theme,
                                groups,
                                this.state,
                                this.onCategoryClick,
                                this.expanded
                            ))
                    );
                }
            }
        }
        if (c != null) {
            List channels = c.channels;
            if (channels != null) {
                if (((Collection) channels).isEmpty()) {
                    channels = null;
                }
                if (channels != null) {
                    lazyColumn.item(
                        null, null,
                        ComposableLambdaKt.composableLambdaInstance(25474354, true, new QualitySheetLambda(
                                this.theme,
                                this.colors,
                                this.listState,
                                this.state,
                                channels,
                                this.onCategoryClick
                            ))
                    );
                }
            }
        }
        if (c != null) {
            List categories = c.categories;
            if (categories != null) {
                if (((Collection) categories).isEmpty()) {
                    categories = null;
                }
                if (categories != null) {
                    // The category grid is added only when there is at least one category.
                    lazyColumn.item(
                        null, null,
                        ComposableLambdaKt.composableLambdaInstance(-942486575, true, new CategoryGridContent(
                                this.theme,
                                this.colors,
                                categories,
                                this.columns,
                                this.expanded,
                                this.state,
                                this.onCategoryClick
                            ))
                    );
                }
            }
        }
        final UnitValue unit = UnitValue.INSTANCE;
        final ChannelListColors colors = this.colors;
        if (c != null) {
            List contentItems = c.contentItems;
            if (contentItems != null) {
                if (((Collection) contentItems).isEmpty()) {
                    contentItems = null;
                }
                if (contentItems != null) {
                    // A kind-0 header shows the selected category title directly above the content
                    // items.
                    lazyColumn.item(
                        null, null,
                        ComposableLambdaKt.composableLambdaInstance(-618601702, true, new CategoryHeader(this.theme, c, colors))
                    );
                    // Keyed with key, so the list can keep this item's identity when items before
                    // it appear or disappear.
                    lazyColumn.item(
                        this.key,
                        null,
                        ComposableLambdaKt.composableLambdaInstance(623818289, true, new AudioPlayerViewModel(
                                this.theme,
                                this.columnCount,
                                contentItems,
                                this.verticalArrangement,
                                this.itemSpacing,
                                this.spacingDp,
                                this.contentPadding
                            ))
                    );
                    contentAdded = unit;
                }
            }
        }
        // Without content items the empty-state message is shown instead
        if (contentAdded == null) {
            // With a null state this still adds the item, but its message branch draws nothing
            // because it checks the state for null first.
            lazyColumn.item(
                null, null,
                ComposableLambdaKt.composableLambdaInstance(1766026477, true, new CategoryHeader(c, this.theme, colors))
            );
        }
        // The footer comes last; with a null state it is skipped along with every list section.
        if (c != null && c.showFooter) {
            lazyColumn.item(
                null, null,
                ComposableLambdaKt.composableLambdaInstance(-120747347, true, new CastHeaderLambda(this.theme, 8))
            );
        }
        return unit;
    }
}
