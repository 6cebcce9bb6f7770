/*
 * Maps the names screen code uses onto members that exist under other names or types, so each
 * property here is a one-line read with at most a unit conversion. Dimension fields become Dp or
 * TextUnit, colour longs become Color, and state classes get shorter property names. Nothing is
 * cached, so every read goes back to the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.download.ui.FullDownloadedVideoPageState
import app.factory.NavHostLambda
import app.fullvideo.FullVideoPageState
import app.livechannel.LivePageState
import app.theme.ExoColor
import app.theme.ExoDimens
import com.cyvoro.vod.domain.models.LiveEpgModel
import ui.theme.Dimens

/*
 * The members ScreenContentLambda reads under other names than its classes give them (its types 3 to
 * 7 were written against Kotlin forms of the theme's dimensions and colours, whose Java classes hold
 * packed values): each name here is the real member it stands for.
 */

/** The font weight R8 kept as FontWeight's field K (tools/renamed-names.txt, l2.d0_2: SemiBold). */
internal val FontWeight.Companion.K: FontWeight get() = FontWeight.SemiBold

/**
 * Dp takes the float as is, so a spacer of 16f reads as 16.dp.
 */
internal val ExoDimens.spacing: Dp get() = Dp(spacer)
/**
 * Stays a raw Float, with no Dp unit attached.
 */
internal val ExoDimens.menuWidth: Float get() = castDialogWidth
/**
 * TextUnit is built from the raw long, so its bits must already carry both the unit and the size.
 */
internal val ExoDimens.titleSize: TextUnit get() = TextUnit(titleMediumTextSize)
/**
 * The long's bits become Color's packed value unchanged.
 */
internal val ExoColor.backgroundColor: Color get() = Color(popupBackgroundColor.toULong())
internal val ExoColor.titleColor: Color get() = Color(mainTextColor.toULong())

/**
 * Applies the same conversions as on ExoDimens to the other dimension class: sizes as raw TextUnit
 * longs, and spacings as floats in dp.
 */
internal val Dimens.titleSize: TextUnit get() = TextUnit(titleMediumTextSize)
internal val Dimens.subtitleSize: TextUnit get() = TextUnit(bodySmallTextSize)
internal val Dimens.itemSpacing: Dp get() = Dp(spacer)
internal val Dimens.textSpacing: Dp get() = Dp(quarter)
internal val Dimens.smallSpacing: Dp get() = Dp(half)
internal val Dimens.topSpacing: Dp get() = Dp(spacerDouble)

internal val FullDownloadedVideoPageState.download get() = downloadModel
internal val FullVideoPageState.video get() = videoModel
internal val FullVideoPageState.season get() = selectedSeasonModel
internal val LivePageState.channel get() = selectedLiveModel
internal fun LiveEpgModel.getImageUrl(): String = thumbnail

/** A text style with a colour held as a packed long (the Java theme classes' form). */
internal fun TextStyle.copy(color: Long, fontSize: TextUnit, fontWeight: FontWeight? = null): TextStyle =
    copy(color = Color(color.toULong()), fontSize = fontSize, fontWeight = fontWeight)

/** NavController.navigate with NavHostLambda's options (its case 2), the decompiled Java lambda. */
@Suppress("UNCHECKED_CAST")
internal fun NavController.navigate(route: String, options: NavHostLambda) = navigate(route, options as NavOptionsBuilder.() -> Unit)
