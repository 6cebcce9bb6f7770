/*
 * Field-less ShowEvent whose equals checks only the type, so every instance, not just INSTANCE, is
 * equal to every other.
 */
package app.fullvideo;

public final class OnNextMediaPlay extends ShowEvent {
   public static final OnNextMediaPlay INSTANCE = new OnNextMediaPlay();

   public OnNextMediaPlay() {
      super();
   }

   public String toString() {
      return "OnNextMediaPlay";
   }

   public int hashCode() {
      return 657464368;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnNextMediaPlay) ? false : true;
      }
   }
}
