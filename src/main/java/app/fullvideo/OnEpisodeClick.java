/*
 * ShowEvent wrapping one VideoModel; equals and hashCode delegate to that model's own equals and
 * hashCode.
 */
package app.fullvideo;

import com.cyvoro.vod.domain.models.VideoModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnEpisodeClick extends ShowEvent {
   public final VideoModel model;

   public OnEpisodeClick(VideoModel model) {
      super();
      // A null model is rejected here, so hashCode and toString never see null.
      Intrinsics.checkNotNullParameter(model, "model");
      this.model = model;
   }

   public String toString() {
      return "OnEpisodeClick(model=" + this.model + ")";
   }

   public int hashCode() {
      return this.model.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnEpisodeClick)) {
         return false;
      } else {
         OnEpisodeClick event = (OnEpisodeClick)other;
         return Intrinsics.areEqual(this.model, event.model);
      }
   }
}
