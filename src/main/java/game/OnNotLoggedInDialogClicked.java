/*
 * Singleton game event for a click on the not-logged-in dialog. equals matches by type, so any
 * instance equals INSTANCE, and all instances share one fixed hash code.
 */
package game;

public final class OnNotLoggedInDialogClicked extends GameEvent {
   /**
    * The shared instance that CallbackRunner variants 0 to 3 pass to their callback.
    */
   public static final OnNotLoggedInDialogClicked INSTANCE = new OnNotLoggedInDialogClicked();

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof OnNotLoggedInDialogClicked)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 1214356466;
   }

   @Override
   public final String toString() {
      return "OnNotLoggedInDialogClicked";
   }
}
