/*
 * ShowEvent with no fields; equality is decided by type only and the hash is fixed, so every
 * instance equals INSTANCE.
 */
package app.fullvideo;

public final class OnRetryClick extends ShowEvent {
   public static final OnRetryClick INSTANCE = new OnRetryClick();

   public OnRetryClick() {
      super();
   }

   public String toString() {
      return "OnRetryClick";
   }

   public int hashCode() {
      return -1661416715;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnRetryClick) ? false : true;
      }
   }
}
