/*
 * One single-argument function whose work is picked by kind, while first, second and third hold
 * captured values that each kind casts to its own types. Kinds 0 and 4 fill a lazy grid, 1
 * launches a show-save coroutine, 2 fills a lazy list, 3 sends a profile event, 5 tests an
 * annotation, and 6 or any other kind treats the argument as a cancellation cause. A captured
 * value that doesn't match its kind fails at its cast. Kind 5 returns a Boolean; every other kind
 * returns Unit.
 */
package app.download

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavController
import app.cast.ui.ListItemsLambda
import app.favorites.ShowSaveContinuation
import app.playlists.PlaylistLazyRowContent
import app.selectprofile.OnProfileClicked
import app.selectprofile.OnProfileEditButtonClicked
import app.selectprofile.SelectProfileEvent
import app.selectprofile.SelectSubProfileState
import app.ui.ItemContentLambda
import androidx.compose.material3.BottomSheetScaffoldState
import channels.ChannelCore
import channels.ChannelSymbols
import checks.ElementChecks
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.ShowModel
import errors.CoroutineErrors
import handlers.UndeliveredElements
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileDownloadFunction(val kind: Int, val first: Any?, val second: Any?, val third: Any?) :
    Lambda<Any?>(
            1
        ), Function1<Any?, Any?> {

    /**
     * The result is Unit for every kind except 5, whose Boolean comes back from matchesAnnotation.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Kinds 0 and 4 share populateGrid, which tells them apart by kind again.
                populateGrid(p1 as LazyGridScope)
            }
            1 -> {
                val showModel = p1 as ShowModel
                val scope = first as CoroutineScope
                // launch returns right away, so invoke does not wait for the show to be saved.
                scope.launch(
                    block = ShowSaveContinuation(second as MutableState<*>, third as NavController, showModel, null)
                )
            }
            2 -> {
                val lazyListScope = p1 as LazyListScope
                val list = first as List<*>
                val videoDetailsState = second as BottomSheetScaffoldState
                val onItemClick = third as Function1<*, *>
                // The row count is the list size, and with no keys the rows are identified by
                // their position.
                lazyListScope.items(
                    list.size,
                    null,
                    PlaylistLazyRowContent(2,
                        list,
                    ),
                    composableLambdaInstance(-1091073711,
                        true,
                        ItemContentLambda(6,
                            videoDetailsState,
                            onItemClick,
                            list,
                        ),
                    ),
                )
            }
            3 -> {
                // The argument is only cast here; the event carries the profile held in third, not
                // p1.
                p1 as ProfileModel
                val isEditMode = (first as SelectSubProfileState).isEditMode
                val onEvent = second as ((SelectProfileEvent) -> Unit)?
                val event: SelectProfileEvent
                // Both branches differ only in the event type: edit mode yields
                // OnProfileEditButtonClicked, otherwise OnProfileClicked. Either way a null
                // callback ends the call with Unit and sends nothing.
                if (isEditMode) {
                    if (onEvent == null) {
                        return Unit
                    }
                    event = OnProfileEditButtonClicked(third as ProfileModel)
                } else {
                    if (onEvent == null) {
                        return Unit
                    }
                    event = OnProfileClicked(third as ProfileModel)
                }
                onEvent.invoke(event)
            }
            4 -> {
                // Kind 4 reaches the else branch of populateGrid, which builds the profile grid
                // from a List rather than a Set.
                populateGrid(p1 as LazyGridScope)
            }
            5 -> {
                return matchesAnnotation(p1)
            }
            6 -> {
                onCancellation(p1 as Throwable)
            }
            else -> {
                onCancellation(p1 as Throwable)
            }
        }
        return Unit
    }

    /**
     * Only kind 0 builds the downloads grid; any other kind, in practice 4, builds the sub-profile
     * grid.
     */
    fun populateGrid(lazyGridScope: LazyGridScope) {
        when (kind) {
            0 -> {
                // A Set gives no index access, so it is copied to a list; its iteration order
                // becomes the grid order.
                val list = (first as Set<*>).toList()
                val downloadShowPageState = second as DownloadShowPageState
                val navController = third as NavController
                // Each cell is found by index in the same list that sets the count, so both always
                // agree.
                lazyGridScope.items(
                    list.size,
                    null,
                    null,
                    ListItemsLambda(26,
                        list,
                    ),
                    composableLambdaInstance(1229287273,
                        true,
                        ItemContentLambda(5,
                            downloadShowPageState,
                            navController,
                            list,
                        ),
                    ),
                )
            }
            else -> {
                // Here first must already be a List; passing a Set as kind 0 does would fail this
                // cast.
                val list2 = first as List<*>
                val subProfileState = second as SelectSubProfileState
                val onEvent = third as Function1<*, *>
                lazyGridScope.items(
                    list2.size,
                    null,
                    null,
                    PlaylistLazyRowContent(6,
                        list2,
                    ),
                    composableLambdaInstance(1229287273,
                        true,
                        ItemContentLambda(7,
                            subProfileState,
                            onEvent,
                            list2,
                        ),
                    ),
                )
            }
        }
    }

    fun onCancellation(cause: Throwable) {
        when (kind) {
            6 -> {
                if (first !== ChannelSymbols.SENTINEL) {
                    val handler = (second as ChannelCore).elementHandler
                    ElementChecks.check(third)
                    throw NullPointerException()
                }
            }
            else -> {
                // The handler receives the element held in second.
                val handler = first as Function1<*, *>
                val context = third as CoroutineContext
                val exception = UndeliveredElements.callCatching(handler, second, null)
                // A null result from callCatching ends the call; otherwise the exception is passed
                // with the context from third to CoroutineErrors.handle.
                if (exception != null) {
                    CoroutineErrors.handle(context, exception)
                }
            }
        }
    }

    // True when the value is an annotation of the expected class whose member values
    // all equal the expected ones; arrays are compared by content.
    fun matchesAnnotation(other: Any?): Boolean {
        // A null or non-annotation argument becomes null here, which never equals a Class, so the
        // result is false.
        val annotation = other as? Annotation
        if (annotation?.annotationClass?.java != first as Class<*>) {
            return false
        }
        // With an empty method list, all returns true, so a matching annotation class alone is
        // enough.
        return (second as List<Method>).all { method ->
            val expected = (third as Map<String, Any?>)[method.name]
            // Each member is read by calling its accessor method on the annotation.
            val actual = method.invoke(other)
            // Arrays use content equality because equals on arrays compares identity; for example,
            // two separate IntArrays holding 1 and 2 match only through contentEquals.
            when (expected) {
                is BooleanArray -> expected.contentEquals(actual as BooleanArray)
                is CharArray -> expected.contentEquals(actual as CharArray)
                is ByteArray -> expected.contentEquals(actual as ByteArray)
                is ShortArray -> expected.contentEquals(actual as ShortArray)
                is IntArray -> expected.contentEquals(actual as IntArray)
                is FloatArray -> expected.contentEquals(actual as FloatArray)
                is LongArray -> expected.contentEquals(actual as LongArray)
                is DoubleArray -> expected.contentEquals(actual as DoubleArray)
                is Array<*> -> expected.contentEquals(actual as Array<*>)
                else -> expected == actual
            }
        }
    }
}
