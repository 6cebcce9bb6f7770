/*
 * ShowEvent with no payload; equality depends only on the class and the hash never changes, so a
 * newly constructed one equals INSTANCE.
 */
package app.fullvideo;

public final class OnNotLoggedInDialogClicked extends ShowEvent {
   public static final OnNotLoggedInDialogClicked INSTANCE = new OnNotLoggedInDialogClicked();

   public OnNotLoggedInDialogClicked() {
      super();
   }

   public String toString() {
      return "OnNotLoggedInDialogClicked";
   }

   public int hashCode() {
      return 821330970;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnNotLoggedInDialogClicked) ? false : true;
      }
   }
}
