/*
 * ShowEvent wrapping a PlaylistModel; equality and hash come from that model, so two events for
 * equal playlists match even when they are different objects.
 */
package app.fullvideo;

import com.cyvoro.vod.domain.models.PlaylistModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnPlaylistItemClicked extends ShowEvent {
   public final PlaylistModel playlistModel;

   public OnPlaylistItemClicked(PlaylistModel playlistModel) {
      super();
      // Null is rejected at construction, keeping hashCode free of null handling.
      Intrinsics.checkNotNullParameter(playlistModel, "playlistModel");
      this.playlistModel = playlistModel;
   }

   public String toString() {
      return "OnPlaylistItemClicked(playlistModel=" + this.playlistModel + ")";
   }

   public int hashCode() {
      return this.playlistModel.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnPlaylistItemClicked)) {
         return false;
      } else {
         OnPlaylistItemClicked event = (OnPlaylistItemClicked)other;
         return Intrinsics.areEqual(this.playlistModel, event.playlistModel);
      }
   }
}
