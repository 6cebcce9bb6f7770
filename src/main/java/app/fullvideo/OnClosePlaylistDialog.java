/*
 * Data-free ShowEvent; any two instances compare equal and share one fixed hash, so the public
 * constructor and INSTANCE are interchangeable.
 */
package app.fullvideo;

public final class OnClosePlaylistDialog extends ShowEvent {
   public static final OnClosePlaylistDialog INSTANCE = new OnClosePlaylistDialog();

   public OnClosePlaylistDialog() {
      super();
   }

   public String toString() {
      return "OnClosePlaylistDialog";
   }

   public int hashCode() {
      return -1159546307;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnClosePlaylistDialog) ? false : true;
      }
   }
}
