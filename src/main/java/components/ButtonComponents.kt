/*
 * Wraps Material 3's Button for callers that pass a nullable modifier and text style. It resolves
 * the container colour from ExoColors.defaults and always draws the label in the palette's white.
 */
@file:JvmName("ButtonComponents")

package components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.ExoColors
import androidx.compose.material3.Button as M3Button

/**
 * The program's button, as its callers use it (app/ui2/ButtonWrapper is the decompiled restart
 * lambda of the same composable): [text] on a filled button that calls [onClick]. A primary
 * button takes the accent colour, another one the dark button colour; a specified [color]
 * overrides both. Java callers pass placeholders for the defaulted parameters (mask 91: all but
 * [text] and [onClick]).
 */
@Composable
@JvmName("Button")
fun Button(
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    text: String,
    primary: Boolean = true,
    color: Color = Color.Unspecified,
    onClick: () -> Unit,
    textStyle: TextStyle? = null,
) {
    val palette = ExoColors.defaults
    // An explicit colour wins over everything. Otherwise primary chooses between primaryColor and
    // buttonBackgroundColor, so passing primary as false with no colour gives the dark button
    // colour.
    val container = when {
        color != Color.Unspecified -> color
        primary -> Color(palette.primaryColor)
        else -> Color(palette.buttonBackgroundColor)
    }
    M3Button(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = container, contentColor = Color(palette.white)),
    ) {
        // A null textStyle uses the ambient LocalTextStyle, so the text matches its surroundings.
        Text(text, style = textStyle ?: LocalTextStyle.current)
    }
}
