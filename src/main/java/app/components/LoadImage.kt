/*
 * Loads a bitmap with Glide off the main thread and shows it as a Compose image. Until the bitmap
 * arrives, or if loading fails, an empty box with the same modifier and description holds its
 * place.
 */
package app.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An image loaded from [imageUrl] with Glide (ScreenContentLambda type 6); the box keeps its place until it has come. */
@Composable
fun LoadImage(modifier: Modifier, imageUrl: String, contentDescription: String, contentScale: ContentScale) {
    val context = LocalContext.current
    // Keyed on the address, so a new address drops the old bitmap and shows the empty box again.
    var bitmap by remember(imageUrl) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(imageUrl) {
        // get() blocks, so it runs on the IO dispatcher. Any failure becomes null and leaves the
        // box shown. A new address cancels the old effect.
        bitmap = withContext(Dispatchers.IO) { runCatching { Glide.with(context).asBitmap().load(imageUrl).submit().get() }.getOrNull() }
    }
    // Copied to a local so the non-null smart cast holds for the draw.
    val loaded = bitmap
    if (loaded != null) {
        Image(loaded.asImageBitmap(), contentDescription, modifier, contentScale = contentScale)
    } else {
        Box(modifier.semantics { this.contentDescription = contentDescription })
    }
}
