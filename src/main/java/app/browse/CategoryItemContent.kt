/*
 * Draws one entry of a lazy list from a mixed item list, choosing the layout by an integer kind.
 * Kinds 0 and 2 read the entry as a CategoryModel and pass its titleAr to a_2.k. Every other kind
 * reads the entry as a LabelModel and fills the slot with its remote image, aligned bottom-start.
 */
package app.browse

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.RemoteImage
import com.cyvoro.vod.domain.models.CategoryModel
import com.cyvoro.vod.domain.models.LabelModel

import androidx.compose.ui.Alignment
class CategoryItemContent(
    private val kind: Int,
    private val items: List<Any>,
) {

    @Composable
    fun drawItem(scope: LazyItemScope, index: Int) {
        // index must be within items, and the element's type must match the kind, or the cast
        // throws a ClassCastException.
        when (kind) {
            0, 2 -> com.android.manifmerger.a_2.k((items[index] as CategoryModel).titleAr)
            1, 3 -> {
                val label = items[index] as LabelModel
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomStart,
                ) {
                    // A null image URL becomes an empty string, and the label name is used as the
                    // content description.
                    RemoteImage(
                        modifier = Modifier.fillMaxSize(),
                        imageUrl = label.getImageUrl() ?: "",
                        contentDescription = label.name,
                        contentScale = x1.k_2.c,
                        enabled = false,
                    )
                }
            }
            else -> {
                val label = items[index] as LabelModel
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomStart,
                ) {
                    RemoteImage(
                        modifier = Modifier.fillMaxSize(),
                        imageUrl = label.getImageUrl() ?: "",
                        contentDescription = label.name,
                        contentScale = x1.k_2.c,
                        enabled = false,
                    )
                }
            }
        }
    }
}
