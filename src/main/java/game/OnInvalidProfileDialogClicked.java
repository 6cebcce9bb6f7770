package game;

/**
 * Stateless singleton: all instances are equal and share one hash code, so comparing with INSTANCE
 * is enough.
 */
public final class OnInvalidProfileDialogClicked extends GameEvent {
   public static final OnInvalidProfileDialogClicked INSTANCE = new OnInvalidProfileDialogClicked();

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof OnInvalidProfileDialogClicked)) {
         return false;
      } else {
         OnInvalidProfileDialogClicked var2 = (OnInvalidProfileDialogClicked)var1;
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 360560096;
   }

   @Override
   public final String toString() {
      // The string's spelling differs from the class name; anything matching on toString must use
      // it as written.
      return "OnInvalidProfileDialogCLicked";
   }
}
