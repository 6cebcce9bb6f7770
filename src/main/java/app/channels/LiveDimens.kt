/*
 * Maps the live screen's size names onto fields of Dimens. Float fields are wrapped as Dp, and
 * long fields are unpacked into TextUnits.
 */
package app.channels

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import ui.theme.Dimens

/*
 * The live screen's tile and card sizes under the names that the first commit's Kotlin composables
 * (LiveChannelItem, LiveEventCard) read from ui.theme.Dimens, which holds the program's sizes as
 * Java fields (dp as floats, sp packed in longs) under its own names.
 */

val Dimens.channelItemWidth: Dp get() = Dp(landscapeLiveChannelItemWidth)
val Dimens.eventCardWidth: Dp get() = Dp(landscapeLiveChannelListBackgroundWidth)
/**
 * Corner radius and small padding read the same field, so changing half changes both.
 */
val Dimens.cornerRadius: Dp get() = Dp(half)
val Dimens.paddingSmall: Dp get() = Dp(half)
val Dimens.paddingMedium: Dp get() = Dp(one)
val Dimens.spacingMedium: Dp get() = Dp(one)
val Dimens.spacingLarge: Dp get() = Dp(two)
val Dimens.iconButtonSize: Dp get() = Dp(four)
val Dimens.titleFontSize: TextUnit get() = sp(titleSmallTextSize)
val Dimens.titleLineHeight: TextUnit get() = sp(titleSmallLineHeight)
val Dimens.bodyFontSize: TextUnit get() = sp(bodySmallTextSize)
val Dimens.bodyLineHeight: TextUnit get() = sp(bodySmallLineHeight)

/**
 * The low 32 bits hold the float's bit pattern and bits 32 to 39 hold the unit type. For example,
 * low bits 0x41600000 give a size of 14.
 */
private fun sp(packed: Long): TextUnit = TextUnit(Float.fromBits(packed.toInt()), TextUnitType(packed and 0xFF00000000L))
