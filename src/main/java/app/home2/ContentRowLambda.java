/*
 * Stores the arguments of one content-row call so the call can be repeated with whatever Composer
 * is passed in. The constructor chosen fixes kind and what onLoadMore holds: the Modifier
 * constructor sets kind 0, the Factory constructor kind 1. invoke unboxes its arguments and calls
 * render, which casts onLoadMore back and forwards the stored ints and longs to
 * ComposableHelpers.contentRow or SharedUtils.contentRowWithFactory. The changed value given to
 * render is not read; the stored $changed2 and $changed1 masks are used instead.
 */
package app.home2;

import app.channels.SharedUtils;

import com.android.manifmerger.ComposableHelpers;

import androidx.compose.ui.Modifier;

import functions.Factory;
import functions.ComposableTwoArgContent;

import lambdas.Lambda;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import core.UnitValue;

// Recomposition lambda that re-invokes one of two content row composables.

public final class ContentRowLambda extends Lambda implements ComposableTwoArgContent {

    /**
     * Pairs with the type held in onLoadMore: 0 means Modifier, 1 means Factory.
     */
    private final int kind;

    public ContentRowLambda(int resId, int primary, long iconCount, long trailingCount,
                     Factory callback, int loadMoreId, int itemRes) {
        super(2);
        this.kind = 1;
        this.showResId = resId;
        this.loadMoreResId = primary;
        this.showBackground = iconCount;
        this.useDarkText = trailingCount;
        this.onLoadMore = callback;
        this.$changed2 = loadMoreId;
        this.$changed1 = itemRes;
    }

    private final int showResId;
    private final int loadMoreResId;
    private final long showBackground;
    private final long useDarkText;
    /**
     * Typed Object so both constructors can share the field; render casts it to Modifier or
     * Factory according to kind.
     */
    private final Object onLoadMore;


    private final int $changed2;

    private final int $changed1;

    public ContentRowLambda(Modifier source,
                     int duration,
                     int changed1,
                     long intSize,
                     long mediaId,
                     int columnState,
                     int $dirty) {
        super(2);
        this.kind = 0;
        this.onLoadMore = source;
        this.showResId = duration;
        this.loadMoreResId = changed1;
        this.showBackground = intSize;
        this.useDarkText = mediaId;
        this.$changed2 = columnState;
        this.$changed1 = $dirty;
    }

    public final void render(Composer composer, int changed) {
        int changedFlags;
        switch (kind) {
            case 0:
                // Sets bit 0 of the stored mask, e.g. 4 | 1 = 5, before updateChangedFlags adjusts
                // it for the call.
                changedFlags = $changed2 | 1;
                Modifier modifier = (Modifier) onLoadMore;
                ComposableHelpers.contentRow(modifier, showResId, loadMoreResId, showBackground, useDarkText, composer, ComposerUtils.updateChangedFlags(changedFlags), $changed1);
                return;
            default:
                changedFlags = $changed2 | 1;
                SharedUtils.contentRowWithFactory(showResId, loadMoreResId, showBackground, useDarkText, (Factory) onLoadMore, composer, ComposerUtils.updateChangedFlags(changedFlags), $changed1);
                return;
        }

    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                // A changed value that is not a Number throws ClassCastException here.
                render((Composer) composer, ((Number) changed).intValue());
            break;
                default:
                    render((Composer) composer, ((Number) changed).intValue());
                break;
        }
        return unit;

    }
}
