/*
 * Event carrying the banner whose favorite control was clicked. The constructor rejects a null
 * model, which lets hashCode call the model's hashCode directly. Equality and hashing delegate
 * entirely to HomeBannerModel, so events for equal banners are interchangeable.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.HomeBannerModel;

public final class OnFavoriteClicked extends HomePageEvent {
    public final HomeBannerModel homeBannerModel;

    public OnFavoriteClicked(HomeBannerModel homeBannerModel) {
        Intrinsics.checkNotNull(homeBannerModel, "homeBannerModel");
        this.homeBannerModel = homeBannerModel;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnFavoriteClicked)) {
            return false;
        }
        OnFavoriteClicked onFavoriteClicked = (OnFavoriteClicked) other;
        return Intrinsics.areEqual(this.homeBannerModel, onFavoriteClicked.homeBannerModel);
    }

    public final int hashCode() {
        return this.homeBannerModel.hashCode();
    }

    public final String toString() {
        return "OnFavoriteClicked(homeBannerModel=" + this.homeBannerModel + ")";
    }
}
