/*
 * Black, white and transparent as packed Long colour values; Color(value.toULong()) turns each
 * back into a Color.
 */
package d1

import androidx.compose.ui.graphics.Color

/** R8 name of Color.Companion's colours (packed), as the TV app names them. */
object r_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val d: Long = Color.White.value.toLong()
    @JvmField val g: Long = Color.Transparent.value.toLong()
}
