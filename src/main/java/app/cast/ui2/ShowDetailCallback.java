package app.cast.ui2;

import com.cyvoro.vod.domain.models.ShowDetailModel;

import app.showdetail.OnFavoriteClicked;
import app.showdetail.OnShowShareClicked;
import app.showdetail.ShowDetailPageState;

import mi.k_2;

import zh.q_2;

public final class ShowDetailCallback extends k_2 implements li.a_2 {
    public final int $primaryConstructorMarker;
    public final li.k_2 onEvent;
    public final ShowDetailPageState pageState;

    /**
     * Only parameter order picks the action: (onEvent, pageState) sends OnShowShareClicked,
     * (pageState, onEvent) sends OnFavoriteClicked. Swapping the arguments swaps the behavior.
     */
    public ShowDetailCallback(li.k_2 onEvent, ShowDetailPageState pageState) {
        super(0);
        this.$primaryConstructorMarker = 0;
        this.onEvent = onEvent;
        this.pageState = pageState;
    }

    public ShowDetailCallback(ShowDetailPageState pageState, li.k_2 onEvent) {
        super(0);
        this.$primaryConstructorMarker = 1;
        this.pageState = pageState;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch ($primaryConstructorMarker) {
            case 0:
        if (onEvent == null) return q_2.a;
        onEvent.invoke(new OnShowShareClicked(pageState.showModel));
        return q_2.a;
            default:
        ShowDetailModel showModel = pageState.showModel;
        // The favorite event needs a non-null showModel and a non-null onEvent; otherwise nothing
        // is sent.
        if (showModel != null) {
            if (onEvent != null) {
                onEvent.invoke(new OnFavoriteClicked(showModel));
            }
        }
        return q_2.a;
            }
    }
}
