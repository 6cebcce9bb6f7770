/*
 * ShowEvent holding a position and a duration as longs; two events are equal only when both values
 * match.
 */
package app.fullvideo;

import text.BuilderUtils;

public final class OnPlayerPositionUpdate extends ShowEvent {
   public final long currentPosition;
   public final long duration;

   public OnPlayerPositionUpdate(long currentPosition, long duration) {
      super();
      this.currentPosition = currentPosition;
      this.duration = duration;
   }

   public String toString() {
      return BuilderUtils.appendLongToString(new StringBuilder("OnPlayerPositionUpdate(currentPosition=").append(this.currentPosition).append(", duration="), this.duration, ")");
   }

   public int hashCode() {
      // Position hash times 31 plus duration hash: for position 5 and duration 10, Long.hashCode
      // gives 5 and 10, so the result is 5 * 31 + 10 = 165.
      int result = Long.hashCode(this.currentPosition);
      result = result * 31 + Long.hashCode(this.duration);
      return result;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnPlayerPositionUpdate)) {
         return false;
      } else {
         OnPlayerPositionUpdate event = (OnPlayerPositionUpdate)other;
         if (this.currentPosition != event.currentPosition) {
            return false;
         } else {
            return this.duration == event.duration;
         }
      }
   }
}
