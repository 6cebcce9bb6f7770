/*
 * Converts a Velocity to and from its packed Long and subtracts two packed velocities.
 */
package s2

import androidx.compose.ui.unit.Velocity

/** Velocity as its packed Long (x in the high 32 bits, y in the low): box, unbox and minus-AH228Gc. */
object p_2 {
    /**
     * Masking the low half stops the sign extension of a negative y from overwriting x.
     */
    @JvmStatic fun a(velocity: Any?): Long =
        (velocity as Velocity).let { (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL) }

    @JvmStatic operator fun invoke(packed: Long): Velocity =
        Velocity(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

    /**
     * Both operands are unpacked, subtracted per axis and packed again.
     */
    @JvmStatic fun d(a: Long, b: Long): Long = a(invoke(a) - invoke(b))
}
