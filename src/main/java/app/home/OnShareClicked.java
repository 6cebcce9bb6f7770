/*
 * Event carrying the banner to share, which may be null. hashCode returns 0 for a null model.
 * equals goes through Intrinsics.areEqual, which treats two nulls as equal, so every null-banner
 * event matches every other.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.HomeBannerModel;

public final class OnShareClicked extends HomePageEvent {
    public final HomeBannerModel homeBannerModel;

    public OnShareClicked(HomeBannerModel homeBannerModel) {
        this.homeBannerModel = homeBannerModel;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnShareClicked)) {
            return false;
        }
        OnShareClicked onShareClicked = (OnShareClicked) other;
        return Intrinsics.areEqual(this.homeBannerModel, onShareClicked.homeBannerModel);
    }

    public final int hashCode() {
        HomeBannerModel homeBannerModel = this.homeBannerModel;
        if (homeBannerModel == null) {
            return 0;
        }
        return homeBannerModel.hashCode();
    }

    public final String toString() {
        return "OnShareClicked(homeBannerModel=" + this.homeBannerModel + ")";
    }
}
