package game;

/**
 * Stateless singleton: any two instances compare equal and hash alike.
 */
public final class OnRetryClick extends GameEvent {
   public static final OnRetryClick INSTANCE = new OnRetryClick();

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof OnRetryClick)) {
         return false;
      } else {
         OnRetryClick var2 = (OnRetryClick)var1;
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 78511309;
   }

   @Override
   public final String toString() {
      return "OnRetryClick";
   }
}
