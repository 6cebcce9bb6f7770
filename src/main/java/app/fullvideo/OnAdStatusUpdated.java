/*
 * Event reporting whether ads are playing; equals and hashCode depend only on that flag, so two
 * events with the same flag are interchangeable.
 */
package app.fullvideo;

public final class OnAdStatusUpdated extends ShowEvent {
   public final boolean isAdsPlaying;

   public OnAdStatusUpdated(boolean isAdsPlaying) {
      super();
      this.isAdsPlaying = isAdsPlaying;
   }

   public String toString() {
      return "OnAdStatusUpdated(isAdsPlaying=" + this.isAdsPlaying + ')';
   }

   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      return Boolean.hashCode(this.isAdsPlaying);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnAdStatusUpdated)) {
         return false;
      } else {
         OnAdStatusUpdated event = (OnAdStatusUpdated)other;
         return this.isAdsPlaying == event.isAdsPlaying;
      }
   }
}
