@file:JvmName("AppTheme")

package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.ExoColors
import app.theme.PoppinsTypography
import channel.ChannelViewModel

/**
 * The program's theme, as app/main/MainScreenContent calls it (`AppTheme.theme(false, false,
 * content, composer, 384, 3)`): Material 3 with the program's one palette (app.theme.ExoColor, a
 * dark scheme; the program has no light one and no dynamic colours, so [darkTheme] and
 * [dynamicColor] choose nothing) and its Poppins typography.
 */
@Composable
fun theme(darkTheme: Boolean = true, dynamicColor: Boolean = false, content: @Composable () -> Unit) {
    val palette = ExoColors.defaults
    val colors = darkColorScheme(
        primary = Color(palette.primaryColor),
        onPrimary = Color(palette.white),
        secondary = Color(palette.accentColor),
        background = Color(palette.appBg),
        onBackground = Color(palette.mainTextColor),
        surface = Color(palette.popupBackgroundColor),
        onSurface = Color(palette.mainTextColor),
        surfaceVariant = Color(palette.bottomSheetBackgroundColor),
        onSurfaceVariant = Color(palette.labelColor),
        outline = Color(palette.commonDividerColor),
    )
    MaterialTheme(colorScheme = colors, typography = PoppinsTypography.createPoppinsStyle(currentComposer), content = content)
}

/**
 * The activity's audio controller (MainActivity.audioController) as the screens read it; the main
 * screen provides it (app/main/MainScreenContent: `AppTheme.localAudioController.provides(...)`).
 */
@JvmField
val localAudioController: ProvidableCompositionLocal<ChannelViewModel?> = staticCompositionLocalOf { null }
