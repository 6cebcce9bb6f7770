/*
 * Event carrying the banner now selected on the home page. equals compares the models through
 * Intrinsics.areEqual, and hashCode uses the model's own hashCode, so equal banners give equal
 * events with equal hashes.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.HomeBannerModel;

public final class OnSelectedBannerChanged extends HomePageEvent {
    public final HomeBannerModel homeBannerModel;

    public OnSelectedBannerChanged(HomeBannerModel homeBannerModel) {
        this.homeBannerModel = homeBannerModel;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnSelectedBannerChanged)) {
            return false;
        }
        OnSelectedBannerChanged onSelectedBannerChanged = (OnSelectedBannerChanged) other;
        return Intrinsics.areEqual(this.homeBannerModel, onSelectedBannerChanged.homeBannerModel);
    }

    public final int hashCode() {
        return this.homeBannerModel.hashCode();
    }

    public final String toString() {
        return "OnSelectedBannerChanged(homeBannerModel=" + this.homeBannerModel + ")";
    }
}
