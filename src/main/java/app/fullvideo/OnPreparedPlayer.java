/*
 * ShowEvent holding one PlayerMetaData; equals, hashCode and toString all defer to that object.
 */
package app.fullvideo;

import kotlin.jvm.internal.Intrinsics;
import app.player.model.PlayerMetaData;

public final class OnPreparedPlayer extends ShowEvent {
   public final PlayerMetaData playerMetaData;

   public OnPreparedPlayer(PlayerMetaData playerMetaData) {
      super();
      // Rejects null up front, so hashCode can call playerMetaData.hashCode() directly.
      Intrinsics.checkNotNullParameter(playerMetaData, "playerMetaData");
      this.playerMetaData = playerMetaData;
   }

   public String toString() {
      return "OnPreparedPlayer(playerMetaData=" + this.playerMetaData + ")";
   }

   public int hashCode() {
      return this.playerMetaData.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnPreparedPlayer)) {
         return false;
      } else {
         OnPreparedPlayer event = (OnPreparedPlayer)other;
         return Intrinsics.areEqual(this.playerMetaData, event.playerMetaData);
      }
   }
}
