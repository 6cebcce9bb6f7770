/*
 * Singleton game event for a click on the invalid-profile dialog. equals matches by type, so any
 * instance equals INSTANCE, and all instances return the same fixed hash code.
 */
package game;

public final class OnInvalidProfileDialogClicked extends GameEvent {
   /**
    * The shared instance that CallbackRunner variants 4 to 6 pass to their callback.
    */
   public static final OnInvalidProfileDialogClicked INSTANCE = new OnInvalidProfileDialogClicked();

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof OnInvalidProfileDialogClicked)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 360560096;
   }

   @Override
   public final String toString() {
      return "OnInvalidProfileDialogCLicked";
   }
}
