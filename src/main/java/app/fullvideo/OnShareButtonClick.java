/*
 * ShowEvent carrying the socialPackage string; equality and hash follow that string, and toString
 * embeds it.
 */
package app.fullvideo;

import kotlin.jvm.internal.Intrinsics;
import text.BuilderUtils;

public final class OnShareButtonClick extends ShowEvent {
   public final String socialPackage;

   public OnShareButtonClick(String socialPackage) {
      super();
      // Null is refused here, so hashCode can call socialPackage.hashCode() without a guard.
      Intrinsics.checkNotNullParameter(socialPackage, "socialPackage");
      this.socialPackage = socialPackage;
   }

   public String toString() {
      return BuilderUtils.appendToString(new StringBuilder("OnShareButtonClick(socialPackage="), this.socialPackage, ")");
   }

   public int hashCode() {
      return this.socialPackage.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnShareButtonClick)) {
         return false;
      } else {
         OnShareButtonClick event = (OnShareButtonClick)other;
         return Intrinsics.areEqual(this.socialPackage, event.socialPackage);
      }
   }
}
