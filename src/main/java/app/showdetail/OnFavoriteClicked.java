/*
 * Action carrying the ShowDetailModel whose favorite control was used; instances are equal when
 * their models are equal by Intrinsics.areEqual.
 */
package app.showdetail;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.ShowDetailModel;

public final class OnFavoriteClicked extends ShowDetailAction {

    public final ShowDetailModel showDetailModel;

    public OnFavoriteClicked(ShowDetailModel showDetailModel) {
        this.showDetailModel = showDetailModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OnFavoriteClicked)) {
                return false;
            }
            OnFavoriteClicked onFavoriteClicked = (OnFavoriteClicked) obj;
            if (!Intrinsics.areEqual(this.showDetailModel, onFavoriteClicked.showDetailModel)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash comes straight from the model, so actions holding equal models hash alike, as
        // equals requires.
        return this.showDetailModel.hashCode();
    }

    @Override
    public String toString() {
        return "OnFavoriteClicked(showDetailModel=" + this.showDetailModel + ")";
    }
}
