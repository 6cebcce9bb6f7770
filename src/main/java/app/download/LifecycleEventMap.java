/*
 * Maps each lifecycle event's ordinal to a branch number from 1 to 4, for switches over pause,
 * start, resume and destroy; any other event reads 0, the array's default value.
 */
package app.download;

import androidx.lifecycle.Lifecycle;

// Switch table from lifecycle events to branch numbers.
public abstract class LifecycleEventMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      int[] branches = new int[Lifecycle.Event.values().length];
      try {
         // Each entry is guarded on its own, so a constant that is absent at run time leaves only
         // its own slot at 0.
         branches[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         branches[Lifecycle.Event.ON_START.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         branches[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         branches[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = branches;
   }
}
