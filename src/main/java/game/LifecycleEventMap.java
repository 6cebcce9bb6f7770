/*
 * Builds a lookup table from each Lifecycle.Event ordinal to a small case number: ON_STOP 1,
 * ON_START 2, ON_RESUME 3, ON_PAUSE 4, ON_DESTROY 5. Every other event maps to 0. Each assignment
 * is guarded, so a constant missing at run time leaves its slot at 0 instead of failing class
 * initialisation.
 */
package game;

import androidx.lifecycle.Lifecycle;

/** Maps lifecycle events to the case numbers used when switching over them. */
public abstract class LifecycleEventMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      // Sized from the enum present at run time, so every ordinal is a valid index.
      int[] cases = new int[Lifecycle.Event.values().length];
      try {
         cases[Lifecycle.Event.ON_STOP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[Lifecycle.Event.ON_START.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = cases;
   }
}
