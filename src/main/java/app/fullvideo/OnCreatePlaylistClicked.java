/*
 * ShowEvent carrying a title string; equality and hash follow the title, compared with ordinary
 * String equality.
 */
package app.fullvideo;

import kotlin.jvm.internal.Intrinsics;
import text.BuilderUtils;

public final class OnCreatePlaylistClicked extends ShowEvent {
   public final String title;

   public OnCreatePlaylistClicked(String title) {
      super();
      // Rejects a null title at construction, which lets hashCode call title.hashCode() without
      // its own null check.
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
   }

   public String toString() {
      return BuilderUtils.appendToString(new StringBuilder("OnCreatePlaylistClicked(title="), this.title, ")");
   }

   public int hashCode() {
      return this.title.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnCreatePlaylistClicked)) {
         return false;
      } else {
         OnCreatePlaylistClicked event = (OnCreatePlaylistClicked)other;
         return Intrinsics.areEqual(this.title, event.title);
      }
   }
}
