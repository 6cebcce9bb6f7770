package game;

/**
 * Stateless singleton: every instance is equal to INSTANCE and hashes the same.
 */
public final class OnNotLoggedInDialogClicked extends GameEvent {
   public static final OnNotLoggedInDialogClicked INSTANCE = new OnNotLoggedInDialogClicked();

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof OnNotLoggedInDialogClicked)) {
         return false;
      } else {
         OnNotLoggedInDialogClicked var2 = (OnNotLoggedInDialogClicked)var1;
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
