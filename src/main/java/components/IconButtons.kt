/*
 * Draws a clickable labelled box for a player control. It resolves descriptionRes to text, then
 * uses that text both as the accessibility description and as the visible word on a rounded
 * background. iconRes is accepted but never drawn.
 */
@file:JvmName("IconButtonsKt")

package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A player control (no file of the tree holds it): its description ([descriptionRes]) as its word
 * on a plain placeholder shape (the drawable [iconRes] names art the tree lacks), and [onClick].
 */
@Composable
fun PlayerIconButton(modifier: Modifier?, iconRes: Int, descriptionRes: Int, onClick: (() -> Unit)? = null) {
    // The string is resolved once, so the spoken description and the visible text can never
    // differ.
    val description = stringResource(descriptionRes)
    Box(
        (modifier ?: Modifier).background(Color(0x66000000), RoundedCornerShape(4.dp)).semantics { contentDescription = description }
            .clickable { onClick?.invoke() },
        contentAlignment = Alignment.Center,
    ) {
        Text(description, Modifier.padding(2.dp), color = Color.White)
    }
}
