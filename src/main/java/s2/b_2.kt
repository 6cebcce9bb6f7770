@file:JvmName("b_2")

package s2

import androidx.compose.ui.unit.Density

/** Density.toDp(Int) (toDp-u2uoSUM) as a Float. */
fun K(density: Density, value: Int): Float = with(density) { value.toDp().value }
