/*
 * Marker ShowEvent with no fields; equality is by type alone and the hash is a fixed constant, so
 * fresh instances equal INSTANCE.
 */
package app.fullvideo;

public final class OnLoadMoreClicked extends ShowEvent {
   public static final OnLoadMoreClicked INSTANCE = new OnLoadMoreClicked();

   public OnLoadMoreClicked() {
      super();
   }

   public String toString() {
      return "OnLoadMoreCLiked";
   }

   public int hashCode() {
      return -1091702022;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnLoadMoreClicked) ? false : true;
      }
   }
}
