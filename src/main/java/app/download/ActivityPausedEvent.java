/*
 * Marks an activity pause as a UI event; DownloadShowPageViewModel.onEvent compares what it
 * receives against INSTANCE and starts nothing for it.
 */
package app.download;

public final class ActivityPausedEvent extends UiEvent {
   public static final ActivityPausedEvent INSTANCE = new ActivityPausedEvent();

   @Override
   public boolean equals(Object other) {
      // Equality rests on type alone, so any instance equals INSTANCE, which the constant hash
      // below keeps consistent.
      if(this == other) {
         return true;
      } else if(!(other instanceof ActivityPausedEvent)) {
         return false;
      } else {
         ActivityPausedEvent event = (ActivityPausedEvent)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 25351932;
   }

   @Override
   public String toString() {
      return "OnActivityPaused";
   }
}
