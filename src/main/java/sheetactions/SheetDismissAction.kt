package sheetactions

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Closes a screen's bottom sheet (own lambda class R8 merged with others, [kind] its selector). */
@OptIn(ExperimentalMaterial3Api::class)
class SheetDismissAction(private val scope: CoroutineScope, private val sheet: BottomSheetScaffoldState, @Suppress("unused") private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        scope.launch { sheet.bottomSheetState.hide() }
    }
}
