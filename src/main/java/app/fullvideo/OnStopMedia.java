/*
 * ShowEvent holding one PlayerMetaData; equality and hash are taken from that object alone.
 */
package app.fullvideo;

import kotlin.jvm.internal.Intrinsics;
import app.player.model.PlayerMetaData;

public final class OnStopMedia extends ShowEvent {
   public final PlayerMetaData playerMetaData;

   public OnStopMedia(PlayerMetaData playerMetaData) {
      super();
      // Rejects null at construction, so hashCode and equals always have a value to use.
      Intrinsics.checkNotNullParameter(playerMetaData, "playerMetaData");
      this.playerMetaData = playerMetaData;
   }

   public String toString() {
      return "OnStopMedia(playerMetaData=" + this.playerMetaData + ")";
   }

   public int hashCode() {
      return this.playerMetaData.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnStopMedia)) {
         return false;
      } else {
         OnStopMedia event = (OnStopMedia)other;
         return Intrinsics.areEqual(this.playerMetaData, event.playerMetaData);
      }
   }
}
