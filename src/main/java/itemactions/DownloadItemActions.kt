/*
 * Handles the options button on a downloaded video: it marks that download as chosen, then opens
 * the options sheet.
 */
package itemactions

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import app.playlists.TriggerLoadCoroutine
import com.cyvoro.vod.domain.models.DownloadModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A downloaded video's options button (own lambda class R8 merged with others, [kind] its selector): the download
 * becomes the screen's chosen one and the sheet of its options opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DownloadItemActions(
    private val download: DownloadModel,
    private val scope: CoroutineScope,
    private val selected: MutableState<Any?>,
    private val sheetState: BottomSheetScaffoldState,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The choice is set before the sheet opens, so the sheet shows this download's options
        // when it appears.
        selected.value = download
        // Opening the sheet is a suspending animation, so it runs in a coroutine on the given
        // scope; kind does not take part.
        scope.launch { TriggerLoadCoroutine(sheetState, null).invoke(this) }
    }
}
