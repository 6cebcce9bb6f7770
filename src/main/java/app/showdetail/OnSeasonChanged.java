/*
 * Action that carries one selected SeasonModel; equality, hash and text all come from that season,
 * which may be null.
 */
package app.showdetail;

import com.cyvoro.vod.domain.models.SeasonModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnSeasonChanged extends ShowDetailAction {
    public final SeasonModel season;

    public OnSeasonChanged(SeasonModel season) {
        this.season = season;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSeasonChanged)) {
            return false;
        }
        OnSeasonChanged onSeasonChanged = (OnSeasonChanged) obj;
        // areEqual accepts null, so two actions with null seasons are equal, which matches the 0
        // hash below.
        return Intrinsics.areEqual(this.season, onSeasonChanged.season);
    }

    @Override
    public final int hashCode() {
        SeasonModel seasonModel = this.season;
        if (seasonModel == null) {
            return 0;
        }
        return seasonModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnSeasonChanged(seasonModel=" + this.season + ")";
    }
}
