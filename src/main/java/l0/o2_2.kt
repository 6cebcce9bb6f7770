package l0

import androidx.compose.runtime.Composer

/** The boxed SkippableUpdater (R8 name) that the TV app hands to a layout's content; p4.v_2.q unboxes it. */
class o2_2(@JvmField val a: Composer)
