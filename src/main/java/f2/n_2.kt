/*
 * Shows a remotely loaded image, drawing a placeholder painter until a bitmap arrives and again
 * after the load is cleared. A plain entry point takes the caller's composer and runs the
 * composable content with it. The content keeps the loaded painter in state remembered per URL. A
 * DisposableEffect starts the load and clears it when the URL changes or the image leaves
 * composition.
 */
package f2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The TV app's image loader composable (R8 name f2.n_2.b): shows [placeholder] and, for a non-empty [model] URL, the
 * image that Glide loads from it. The Java call passes the composer and three flag words, which it doesn't need.
 */
object n_2 {
    @JvmStatic fun b(
        model: String, modifier: Modifier, contentDescription: String?, placeholder: Painter, contentScale: ContentScale?,
        alpha: Float, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // A null contentScale becomes ContentScale.Fit.
        val image: @Composable () -> Unit = { RemoteImage(model, modifier, contentDescription, placeholder, contentScale ?: ContentScale.Fit) }
        // The cast relies on the composable lambda's runtime shape, a function of a Composer and
        // changed flags; 0 passes no flags.
        @Suppress("UNCHECKED_CAST")
        (image as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable private fun RemoteImage(model: String, modifier: Modifier, contentDescription: String?, placeholder: Painter, contentScale: ContentScale) {
        val context = LocalContext.current
        // Keyed by model, so a new URL drops the old bitmap and shows the placeholder until the
        // new load finishes.
        var loaded by remember(model) { mutableStateOf<Painter?>(null) }
        // Also keyed by model: a new URL disposes the old request before the next one starts.
        DisposableEffect(model) {
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Writing the state recomposes Image with the new bitmap.
                    loaded = BitmapPainter(resource.asImageBitmap())
                }

                override fun onLoadCleared(drawable: Drawable?) {
                    // Glide calls this when the request is cleared, and the bitmap must not be
                    // drawn after that, so the painter is dropped.
                    loaded = null
                }
            }
            // The application context ties the request to the app rather than an activity; an
            // empty URL starts nothing and leaves the placeholder in place.
            if (model.isNotEmpty()) Glide.with(context.applicationContext).asBitmap().load(model).into(target)
            // Clears only when a request was started, matching the condition above.
            onDispose { if (model.isNotEmpty()) Glide.with(context.applicationContext).clear(target) }
        }
        Image(loaded ?: placeholder, contentDescription, modifier, contentScale = contentScale)
    }
}
