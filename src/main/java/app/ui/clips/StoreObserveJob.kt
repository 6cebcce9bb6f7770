package app.ui.clips

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
/**
 * Suspends until store.a's observation call returns.
 */
@OptIn(ExperimentalMaterial3Api::class)
class StoreObserveJob(private val store: BottomSheetScaffoldState) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    suspend operator fun invoke(){
        store.bottomSheetState.expand()
    }

    /** As VideoSelectionHandler launches it: a coroutine lambda (its continuation is unused). */
    constructor(store: BottomSheetScaffoldState, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(store)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = app.showdetail.sheetExpand(store, continuation)
}
