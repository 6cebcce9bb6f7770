/*
 * Draws one content block as a titled vertical list of show titles, each of which opens that
 * show's detail route when tapped. The route prefix depends only on the block's type string, and
 * only ShowModel items are listed.
 */
package blocks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.ShowModel

/** The block list R8 put in this class (no file of the tree holds it): a titled row of shows. */
object ContextFactory {
    /**
     * [block]'s title and its shows; a show opens its page: a radio block's (type custom_carousel_radio)
     * the radio show's (RadioDetailScreen), another block's the show detail (ShowDetailScreen).
     */
    @Composable
    @JvmStatic
    fun showBlockList(modifier: Modifier?, navController: NavController?, block: BlockListModel, extra: Any? = null) {
        // An exact, case-sensitive match; any other type, an empty one included, takes the
        // show-detail route.
        val radio = block.type == "custom_carousel_radio"
        // A null modifier falls back to a plain Modifier; the 16 dp side padding is added either
        // way.
        Column((modifier ?: Modifier).padding(horizontal = 16.dp)) {
            Text(block.titleEn, style = MaterialTheme.typography.titleMedium)
            // Items of other types are skipped silently, so a block holding no shows displays only
            // its title.
            for (show in block.list.filterIsInstance<ShowModel>()) {
                Text(
                    show.titleEn,
                    Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                        // The route is the prefix, the show id and a literal "/null" segment, e.g.
                        // id 42 in a radio block gives "RadioDetailScreen/42/null"; with no
                        // NavController a tap does nothing.
                        navController?.navigate((if (radio) "RadioDetailScreen/" else "ShowDetailScreen/") + show.id + "/null")
                    },
                )
            }
        }
    }
}
