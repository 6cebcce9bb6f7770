/*
 * Lets a caller that holds a Velocity as its packed Long read x and y, or get a boxed Velocity,
 * each by wrapping the Long again.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unit

import androidx.compose.ui.unit.Velocity

/**
 * androidx.compose.ui.unit.Velocity members for a caller that holds the packed Long:
 * x/y = Velocity.getX-impl/getY-impl, ZERO = Velocity.Zero packed, box = Velocity.box-impl.
 */
class VelocityValue private constructor() {
    /**
     * The private constructor leaves the companion as the only entry, and its members are static
     * to Java.
     */
    companion object {
        /** Velocity.Zero: both components 0f pack to 0L. */
        @JvmField val ZERO: Long = 0L

        @JvmStatic fun x(packed: Long): Float = Velocity(packed).x

        @JvmStatic fun y(packed: Long): Float = Velocity(packed).y

        /** The boxed Velocity the suspend callers return. */
        @JvmStatic fun box(packed: Long): Any = Velocity(packed)
    }
}
