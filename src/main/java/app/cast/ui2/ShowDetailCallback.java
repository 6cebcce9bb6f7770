/*
 * Turns a no-argument call into a show detail event for the onEvent callback. The event is a share
 * or a favorite event, depending on which constructor built the instance. Both events carry the
 * showModel read from the page state at the moment of the call, not at construction.
 */
package app.cast.ui2;

import com.cyvoro.vod.domain.models.ShowDetailModel;

import app.showdetail.OnFavoriteClicked;
import app.showdetail.OnShowShareClicked;
import app.showdetail.ShowDetailPageState;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowDetailCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int $primaryConstructorMarker;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final ShowDetailPageState pageState;

    /**
     * Parameter order selects the behavior: (onEvent, pageState) sets marker 0, the share event.
     */
    public ShowDetailCallback(kotlin.jvm.functions.Function1 onEvent, ShowDetailPageState pageState) {
        super(0);
        this.$primaryConstructorMarker = 0;
        this.onEvent = onEvent;
        this.pageState = pageState;
    }

    /**
     * (pageState, onEvent) sets marker 1, the favorite event.
     */
    public ShowDetailCallback(ShowDetailPageState pageState, kotlin.jvm.functions.Function1 onEvent) {
        super(0);
        this.$primaryConstructorMarker = 1;
        this.pageState = pageState;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch ($primaryConstructorMarker) {
            case 0:
        if (onEvent == null) return Unit.INSTANCE;
        // The share event is built even when showModel is null; only a null onEvent skips it.
        onEvent.invoke(new OnShowShareClicked(pageState.showModel));
        return Unit.INSTANCE;
            default:
        ShowDetailModel showModel = pageState.showModel;
        // The favorite event is sent only when both showModel and onEvent are non-null.
        if (showModel != null) {
            if (onEvent != null) {
                onEvent.invoke(new OnFavoriteClicked(showModel));
            }
        }
        return Unit.INSTANCE;
            }
    }
}
