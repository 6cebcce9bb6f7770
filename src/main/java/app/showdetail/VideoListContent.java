/*
 * Content block for a LazyColumn: when applied to the LazyListScope, it adds exactly one item
 * whose body is a VideoListItemContent built from the twelve values this object holds. The header,
 * switch and video lists therefore all live inside that single lazy item, not one item per video.
 * Navigation, page callbacks, the item action, the focus requesters, the dimensions, the layout
 * flag, the expanded and selected-video states, the coroutine scope and the bottom sheet state are
 * passed through unchanged.
 */
package app.showdetail;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;
import ui.theme.Dimens;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class VideoListContent extends Lambda implements Function1 {
    public final NavController navController;
    public final ShowDetailPageState callbacks;
    public final Function1 onItemAction;
    public final FocusRequester primaryHandle;
    public final FocusRequester secondaryHandle;
    public final Dimens dimens;
    public final boolean useWideLayout;
    public final MutableState expandedState;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState selectedVideo;
    public final BottomSheetScaffoldState sheetState;

    public VideoListContent(NavController navigatorHolder, ShowDetailPageState showDetailPageState, Function1 function1Type, FocusRequester disposableHandle, FocusRequester disposableHandle2, Dimens dimens, boolean z, MutableState mutableStateHolder, Context context, CoroutineScope coroutineScopeHolder, MutableState mutableStateHolder2, BottomSheetScaffoldState videoDetailsState) {
        super(1);
        this.navController = navigatorHolder;
        this.callbacks = showDetailPageState;
        this.onItemAction = function1Type;
        this.primaryHandle = disposableHandle;
        this.secondaryHandle = disposableHandle2;
        this.dimens = dimens;
        this.useWideLayout = z;
        this.expandedState = mutableStateHolder;
        this.context = context;
        this.scope = coroutineScopeHolder;
        this.selectedVideo = mutableStateHolder2;
        this.sheetState = videoDetailsState;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic Function1 entry casts its argument to LazyListScope and returns Unit; an
        // argument of another type fails with ClassCastException.
        invoke((LazyListScope) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(LazyListScope lazyListScope) {
        // The LazyColumn receiver must be non-null, or this check throws before any item is added.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        // Key and content type are both null. Each call wraps a new VideoListItemContent in a
        // composable lambda, so the item sees the values this object held at the time invoke ran.
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-379540669, true, new VideoListItemContent(this.navController, this.callbacks, this.onItemAction, this.primaryHandle, this.secondaryHandle, this.dimens, this.useWideLayout, this.expandedState, this.context, this.scope, this.selectedVideo, this.sheetState)));
    }
}
