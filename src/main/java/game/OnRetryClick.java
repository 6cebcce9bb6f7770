/*
 * Singleton game event for a retry click. equals matches by type, so any instance equals INSTANCE,
 * and all instances share one fixed hash code.
 */
package game;

public final class OnRetryClick extends GameEvent {
   public static final OnRetryClick INSTANCE = new OnRetryClick();

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof OnRetryClick)) {
         return false;
      } else {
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
