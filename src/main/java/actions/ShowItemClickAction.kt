/*
 * Handles a tap on a show tile: it records the show in the selected state, then launches
 * DataAwaitContinuation with the sheet state in the given scope. The write happens before the
 * coroutine starts, so anything the launched block reads from selected is already this show.
 */
package actions

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import app.favorites.DataAwaitContinuation
import com.cyvoro.vod.domain.models.ShowModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A favourite show's tile clicked (own lambda class): the show becomes the screen's chosen one and the sheet of its options opens ([DataAwaitContinuation]). */
@OptIn(ExperimentalMaterial3Api::class)
class ShowItemClickAction(
    private val show: ShowModel,
    private val scope: CoroutineScope,
    private val selected: MutableState<Any?>,
    private val sheetState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        selected.value = show
        scope.launch(block = DataAwaitContinuation(sheetState))
    }
}
