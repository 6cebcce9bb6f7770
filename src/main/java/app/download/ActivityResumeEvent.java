/*
 * Marks an activity resume as a UI event; DownloadShowPageViewModel.onEvent launches a
 * ResumeDownloadCoroutine when it receives one equal to INSTANCE.
 */
package app.download;

public final class ActivityResumeEvent extends UiEvent {
   public static final ActivityResumeEvent INSTANCE = new ActivityResumeEvent();

   @Override
   public boolean equals(Object other) {
      // Any two instances of this type are equal, and the constant hash code matches that rule.
      if(this == other) {
         return true;
      } else if(!(other instanceof ActivityResumeEvent)) {
         return false;
      } else {
         ActivityResumeEvent event = (ActivityResumeEvent)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 86246907;
   }

   @Override
   public String toString() {
      return "OnActivityResume";
   }
}
