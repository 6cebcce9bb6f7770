/*
 * Compares and formats TextUnit values held as packed Longs, and lists the three unit types.
 */
@file:JvmName("n_2")

package s2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

@JvmField
val b: Array<TextUnitType> = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)

/**
 * The low 32 bits hold the float value and bits 32 to 39 hold the unit type.
 */
private fun unpack(packed: Long): TextUnit = TextUnit(Float.fromBits(packed.toInt()), TextUnitType(packed and 0xFF00000000L))

fun a(x: Long, y: Long): Boolean = unpack(x) == unpack(y)

fun d(packed: Long): String = unpack(packed).toString()
