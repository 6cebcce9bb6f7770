package app.playlist.video

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the item sheet of a playlist's videos once VideoSelectionHandler has set the chosen item (no file of the tree holds it). */
@OptIn(ExperimentalMaterial3Api::class)
class PlaylistVideoLoadCoroutine(private val sheet: BottomSheetScaffoldState, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = app.showdetail.sheetExpand(sheet, continuation)
}
