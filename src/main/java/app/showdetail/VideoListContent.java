package app.showdetail;

import android.content.Context;

import app.actions.LazyListScope;
import app.channels.Intrinsics;
import app.navigation.NavigatorHolder;
import app.ui.layout.VideoDetailsState;
import composables.ComposableLambda;
import coroutines.CoroutineScopeHolder;
import functions.Function1Type;
import handles.DisposableHandle;
import lambdas.Lambda;
import runtime.MutableStateHolder;
import ui.theme.Dimens;
import units.UnitValue;

/**
 * Builds the LazyColumn content: a single item whose body is VideoListItemContent, so the header,
 * toggle and video list all scroll as one item.
 */
public final class VideoListContent extends Lambda implements Function1Type {
    public final NavigatorHolder screenState;
    public final ShowDetailPageState callbacks;
    public final Function1Type onItemAction;
    public final DisposableHandle primaryHandle;
    public final DisposableHandle secondaryHandle;
    public final Dimens dimens;
    public final boolean useWideLayout;
    public final MutableStateHolder expandedState;
    public final Context context;
    public final CoroutineScopeHolder scope;
    public final MutableStateHolder listState;
    public final VideoDetailsState itemState;

    public VideoListContent(NavigatorHolder navigatorHolder, ShowDetailPageState showDetailPageState, Function1Type function1Type, DisposableHandle disposableHandle, DisposableHandle disposableHandle2, Dimens dimens, boolean z, MutableStateHolder mutableStateHolder, Context context, CoroutineScopeHolder coroutineScopeHolder, MutableStateHolder mutableStateHolder2, VideoDetailsState videoDetailsState) {
        super(1);
        this.screenState = navigatorHolder;
        this.callbacks = showDetailPageState;
        this.onItemAction = function1Type;
        this.primaryHandle = disposableHandle;
        this.secondaryHandle = disposableHandle2;
        this.dimens = dimens;
        this.useWideLayout = z;
        this.expandedState = mutableStateHolder;
        this.context = context;
        this.scope = coroutineScopeHolder;
        this.listState = mutableStateHolder2;
        this.itemState = videoDetailsState;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((LazyListScope) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(LazyListScope lazyListScope) {
        // Throws when the LazyColumn scope is null.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        // The key passed to ComposableLambda must stay stable between compositions, or the item's
        // state is lost. All twelve captured values go through in constructor order, and that
        // order must match VideoListItemContent's parameters.
        LazyListScope.item(lazyListScope, new ComposableLambda(-379540669, new VideoListItemContent(this.screenState, this.callbacks, this.onItemAction, this.primaryHandle, this.secondaryHandle, this.dimens, this.useWideLayout, this.expandedState, this.context, this.scope, this.listState, this.itemState), true));
    }
}
