/*
 * Empty ShowEvent; equals tests only the class and hashCode returns one constant, so separately
 * constructed instances behave like INSTANCE.
 */
package app.fullvideo;

public final class OnPlaylistClicked extends ShowEvent {
   public static final OnPlaylistClicked INSTANCE = new OnPlaylistClicked();

   public OnPlaylistClicked() {
      super();
   }

   public String toString() {
      return "OnPlaylistClicked";
   }

   public int hashCode() {
      return -1321345056;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnPlaylistClicked) ? false : true;
      }
   }
}
