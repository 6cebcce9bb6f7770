/*
 * Embeds a view-based media route button in Compose and gives it an accessibility description
 * taken from a string resource.
 */
@file:JvmName("CastButtonKt")

package cast

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

/**
 * The Cast button (no file of the tree holds it): the media router's button, set up for the Cast
 * receiver application by CastButtonFactory, which lists the devices found; [onClick] is told too.
 */
@Composable
fun CastButton(modifier: Modifier?, descriptionRes: Int, onClick: (() -> Unit)? = null) {
    // Resolved during composition, so the semantics block gets the text for the current
    // configuration.
    val description = stringResource(descriptionRes)
    // The factory runs only when the view is first created, so the listener keeps the onClick from
    // that first composition.
    AndroidView(
        modifier = (modifier ?: Modifier).semantics { contentDescription = description },
        factory = { context ->
            MediaRouteButton(context).also { button ->
                CastButtonFactory.setUpMediaRouteButton(context, button)
                // onClick runs first, then the button is asked to show its device dialog.
                button.setOnClickListener { onClick?.invoke(); button.showDialog() }
            }
        },
    )
}
