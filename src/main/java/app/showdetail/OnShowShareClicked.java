/*
 * Action that carries a whole ShowDetailModel for sharing the show rather than a single video; two
 * actions are equal when their models are equal, null included.
 */
package app.showdetail;

import com.cyvoro.vod.domain.models.ShowDetailModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnShowShareClicked extends ShowDetailAction {
    public final ShowDetailModel showModel;

    public OnShowShareClicked(ShowDetailModel showDetailModel) {
        this.showModel = showDetailModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnShowShareClicked)) {
            return false;
        }
        OnShowShareClicked onShowShareClicked = (OnShowShareClicked) obj;
        return Intrinsics.areEqual(this.showModel, onShowShareClicked.showModel);
    }

    @Override
    public final int hashCode() {
        ShowDetailModel showDetailModel = this.showModel;
        // A null model gives 0, consistent with areEqual treating two nulls as equal.
        return showDetailModel == null ? 0 : showDetailModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnShowShareClicked(showModel=" + this.showModel + ")";
    }
}
