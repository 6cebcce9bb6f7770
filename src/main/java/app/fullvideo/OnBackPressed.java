/*
 * Back-press event with no data; equals accepts any OnBackPressed and hashCode is constant, so new
 * instances match INSTANCE.
 */
package app.fullvideo;

public final class OnBackPressed extends ShowEvent {
   public static final OnBackPressed INSTANCE = new OnBackPressed();

   public OnBackPressed() {
      super();
   }

   public String toString() {
      return "OnBackPressed";
   }

   public int hashCode() {
      return 166884518;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnBackPressed) ? false : true;
      }
   }
}
