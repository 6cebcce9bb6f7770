/*
 * ShowEvent carrying a SeasonModel that, unlike the other model-carrying events, may be null,
 * since the constructor does not check it.
 */
package app.fullvideo;

import com.cyvoro.vod.domain.models.SeasonModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnSeasonChanged extends ShowEvent {
   public final SeasonModel seasonModel;

   public OnSeasonChanged(SeasonModel seasonModel) {
      super();
      this.seasonModel = seasonModel;
   }

   public String toString() {
      return "OnSeasonChanged(seasonModel=" + this.seasonModel + ")";
   }

   public int hashCode() {
      // A null season hashes to 0, and areEqual treats two nulls as equal, so two null-season
      // events match.
      return this.seasonModel == null ? 0 : this.seasonModel.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnSeasonChanged)) {
         return false;
      } else {
         OnSeasonChanged event = (OnSeasonChanged)other;
         return Intrinsics.areEqual(this.seasonModel, event.seasonModel);
      }
   }
}
