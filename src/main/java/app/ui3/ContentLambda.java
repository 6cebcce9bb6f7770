/*
 * A single function object whose behaviour is picked by kind, a number fixed at construction, with
 * up to four captured values in slots. invoke switches on kind and sends each call to animation
 * frame updates, disposable effects, lazy list building, navigation, WebView creation or click
 * handlers; the helper methods switch on the same kind. The meaning of each slot therefore depends
 * on kind: slot 1 is a Context in kind 8 but a LivePageState in kind 9. The typed constructors fix
 * kinds 4, 8 and 11 and place arguments in their own slot order, while the general constructor
 * takes the kind last. A kind paired with the wrong slot types fails with a ClassCastException
 * when invoked.
 */
package app.ui3;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import base.Unit;

import app.ui.livechannels.BlockIdSelector;

import builders.CoroutineBuilders;

import callbacks.EditCommandCallback;

import app.ui.CatchupPageState;
import app.ui.ItemContentLambda;

import collections.EmptyList;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.models.HomeAnnouncementModel;
import com.cyvoro.vod.domain.models.LiveChannelModel;
import com.cyvoro.vod.domain.models.LiveEpgModel;

import kotlin.jvm.internal.Intrinsics;
import common.ScrollStateCoroutine;

import androidx.compose.runtime.internal.ComposableLambda;

import coroutines.CoroutineScope;

import app.download3.FlowCollectOnceCoroutine;

import functions.Function1;

import game.GameJsBridge;
import game.GameTokenPageState;
import game.GameWebViewClient;

import gestures.ScrollConsumer;

import app.home.HomePageState;
import app.home.IndexedElementFunction;
import app.home.OnHomePageDialogCloseClicked;
import app.home.ShowLoggedInDialog;

import androidx.compose.ui.text.input.TextInputServiceAndroid;
import input.InputCommand;
import androidx.compose.ui.text.input.TextInputSession;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextInputService;
import androidx.compose.ui.text.input.TextFieldValue;

import app.player.PlaylistItemContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import androidx.compose.foundation.lazy.LazyListScope;

import lists.IndexedItemLambda;
import app.cast.ui.VideoComposeLambda;

import app.livechannel.LivePageState;
import app.livechannel.OnLiveChannelClick;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;

import app.player3.ObserverRemovalTask;
import app.player3.PlayerLifecycleObserver;

import app.playlists.PlaylistLazyRowContent;

import refs.BooleanRef;
import refs.FloatRef;
import refs.Lambda;
import refs.ObjectRef;

import scroll.ListScrollState;
import scroll.TrailingItemLambda;

import androidx.compose.material3.BottomSheetScaffoldState;

import app.tv.ui.ShowRadioPageState;

import app.ui.action.ComposableSlotLambda;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import app.ui.runtime.FloatState;
import app.ui.runtime.MutableStateHolder;
import app.ui.runtime.ObservedState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.State;

import text.StringUtils;

import app.presentation.dispatch.EmptyRememberObserver;
import androidx.compose.foundation.text.LegacyTextFieldState;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import v4.PlaybackHandle;

import vectors.MutableVector;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ContentLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke and in each helper; any value invoke does not list, such as 13
     * or a negative number, falls to the date-formatting branch of updateAnimation.
     */
    public final int kind;
    /**
     * The slots are read back with casts only when invoked, so nothing checks their types at
     * construction.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;

    /**
     * Kind 8, the announcement click handler; the callback function goes to slot 3 and the page
     * state to slot 4, not in argument order.
     */
    public ContentLambda(Context context, NavController navigatorHolder, HomePageState homePageState, Function1 function) {
        super(1);
        this.kind = 8;
        this.captured1 = context;
        this.captured2 = navigatorHolder;
        this.captured4 = homePageState;
        this.captured3 = function;
    }

    /**
     * Reached from invoke for kinds 3 and 5; kind 3 opens a text input session, and any other kind
     * attaches a lifecycle observer to the owner in slot 1.
     */
    public final DisposableEffectResult disposableEffect(DisposableEffectScope scope) {
        switch (this.kind) {
            case 3:
                TextInputService textLayoutInput = (TextInputService) this.captured1;
                // With no input service, or a field that is not focused, no session starts and a
                // no-op result is returned.
                if (textLayoutInput != null) {
                    LegacyTextFieldState textFieldState = (LegacyTextFieldState) this.captured2;
                    if (textFieldState.isFocused()) {
                        TextFieldValue textLayoutResult = (TextFieldValue) this.captured3;
                        ImeOptions selectionDrawer = (ImeOptions) this.captured4;
                        // The edit callback is given this ref before the session exists; the ref
                        // is filled once the session is created below, so the callback can reach
                        // it later.
                        ObjectRef sessionRef = new ObjectRef();
                        EditCommandCallback editCommandCallback = new EditCommandCallback(12, textFieldState.editProcessor, textFieldState.onValueChange, sessionRef);
                        PlatformTextInputService platformService = textLayoutInput.platformService;
                        TextInputServiceAndroid inputService = (TextInputServiceAndroid) platformService;
                        // These fields are all assigned before StartInput is sent, so the start
                        // command goes out with this value, these options and these callbacks
                        // already in place.
                        inputService.active = true;
                        inputService.value = textLayoutResult;
                        inputService.options = selectionDrawer;
                        inputService.editCallback = editCommandCallback;
                        inputService.actionCallback = textFieldState.onImeAction;
                        inputService.send(InputCommand.StartInput);
                        TextInputSession inputSession = new TextInputSession(textLayoutInput, platformService);
                        // The same new session is stored on the service, in the ref the edit
                        // callback holds, and on the field state.
                        textLayoutInput.currentSession.set(inputSession);
                        sessionRef.element = inputSession;
                        textFieldState.inputSession = inputSession;
                    }
                }
                return new EmptyRememberObserver();
            default:
                // Slot 1 is the lifecycle owner, and slots 2 to 4 give the observer its playback
                // handle and two state holders.
                Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
                PlayerLifecycleObserver playerLifecycleObserver = new PlayerLifecycleObserver((PlaybackHandle) this.captured2, (MutableStateHolder) this.captured3, (MutableStateHolder) this.captured4);
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.captured1;
                lifecycleOwner.getLifecycle().addObserver(playerLifecycleObserver);
                // The result is built with the same owner and observer that were just attached.
                return new ObserverRemovalTask(lifecycleOwner, playerLifecycleObserver, 0);
        }
    }

    /**
     * Frame callback; kind 1 treats the argument as a frame time in nanoseconds and drives every
     * animation of an infinite transition, while other kinds treat it as epoch milliseconds, store
     * it and publish it as a formatted date.
     */
    public final void updateAnimation(long j) {
        switch (this.kind) {
            case 1:
                // When slot 1's holder carries an observed state, its number replaces j as the
                // current time; when it is null, j itself is used.
                ObservedState observedState = (ObservedState) ((MutableStateHolder) this.captured1).getValue();
                long frameTimeNanos = observedState != null ? ((Number) observedState.getValue()).longValue() : j;
                InfiniteTransition transition = (InfiniteTransition) this.captured2;
                FloatRef scaleRef = (FloatRef) this.captured3;
                // Restarts the transition on its first frame, while the start time is still
                // Long.MIN_VALUE, or when the context's duration scale differs from the one cached
                // in the ref; the start time takes j, every animation is flagged to restart, and
                // the scale is cached again.
                if (transition.startTimeNanos == Long.MIN_VALUE || scaleRef.element != AnimationSupport.durationScale(((CoroutineScope) this.captured4).getCoroutineContext())) {
                    transition.startTimeNanos = j;
                    MutableVector animations = transition.animations;
                    int i = animations.size;
                    if (i > 0) {
                        Object[] objArr = animations.content;
                        int i2 = 0;
                        do {
                            ((TransitionAnimationState) objArr[i2]).restart = true;
                            i2++;
                        } while (i2 < i);
                    }
                    scaleRef.element = AnimationSupport.durationScale(((CoroutineScope) this.captured4).getCoroutineContext());
                }
                float f = scaleRef.element;
                // A zero scale makes each value jump straight to its target and stay flagged for
                // restart, and this branch leaves the running flag unchanged.
                if (f == 0.0f) {
                    MutableVector animations2 = transition.animations;
                    int i3 = animations2.size;
                    if (i3 > 0) {
                        Object[] objArr2 = animations2.content;
                        int i4 = 0;
                        do {
                            TransitionAnimationState animationState = (TransitionAnimationState) objArr2[i4];
                            animationState.value.setValue(animationState.animation.targetValue);
                            animationState.restart = true;
                            i4++;
                        } while (i4 < i3);
                    }
                } else {
                    // Elapsed time is divided by the scale: start 1,000,000 ns, current time
                    // 3,000,000 ns and scale 2 give a play time of 1,000,000 ns; the cast
                    // truncates toward zero.
                    long j2 = (long) ((frameTimeNanos - transition.startTimeNanos) / f);
                    MutableVector animations3 = transition.animations;
                    int i5 = animations3.size;
                    boolean z = true;
                    if (i5 > 0) {
                        Object[] objArr3 = animations3.content;
                        int i6 = 0;
                        do {
                            TransitionAnimationState animationState2 = (TransitionAnimationState) objArr3[i6];
                            // Finished animations are not sampled again but still count in the
                            // all-finished check below.
                            if (!animationState2.finished) {
                                animationState2.owner.refreshNeeded.setValue(Boolean.FALSE);
                                // A restarted animation takes the current play time as its zero
                                // point: restarting at 500 makes a later play time of 800 sample
                                // the animation at 300.
                                if (animationState2.restart) {
                                    animationState2.restart = false;
                                    animationState2.offsetNanos = j2;
                                }
                                long j3 = j2 - animationState2.offsetNanos;
                                animationState2.value.setValue(animationState2.animation.valueAt(j3));
                                animationState2.finished = animationState2.animation.isFinishedAt(j3);
                            }
                            if (!animationState2.finished) {
                                z = false;
                            }
                            i6++;
                        } while (i6 < i5);
                    }
                    // Running stays true while any animation is unfinished; with no animations z
                    // stays true, so running becomes false.
                    transition.isRunning.setValue(Boolean.valueOf(z ^ true));
                }
                return;
            // Clears the flag in slot 3, stores the time in slot 4 and publishes the formatted
            // text to slot 1.
            default:
                ((MutableStateHolder) this.captured3).setValue(Boolean.FALSE);
                // Slot 4 is declared as a float state but must be a mutable long state at run
                // time, or this cast throws.
                MutableLongState longState = (MutableLongState) ((FloatState) this.captured4);
                longState.setLongValue(j);
                // The stored value is read back as a Date in milliseconds and formatted with the
                // pattern in slot 2.
                String formatted = ((SimpleDateFormat) this.captured2).format(new Date(longState.getLongValue()));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                ((MutableStateHolder) this.captured1).setValue(formatted);
                return;
        }
    }

    /**
     * Fills a lazy column: kind 6 lists entries followed by one trailing item, kind 11 adds an
     * optional featured row and then one item per block, and any other kind, reached from kind 12,
     * adds one row per list entry.
     */
    public final void buildLazyList(LazyListScope lazyListScope) {
        Object obj = this.captured3;
        Object obj2 = this.captured2;
        Object obj3 = this.captured1;
        Object obj4 = this.captured4;
        switch (this.kind) {
            case 6:
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
                List list = (List) obj3;
                NavController navigatorHolder = (NavController) obj2;
                int size = list.size();
                // No key is given, so items are identified by position; content types are computed
                // from the same list.
                IndexedItemLambda contentTypes = new IndexedItemLambda(11, list);
                ItemContentLambda itemContentLambda = new ItemContentLambda(1, list, navigatorHolder, list);
                ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, itemContentLambda);
                ((androidx.compose.foundation.lazy.LazyListScope) lazyListScope).items(size, null, contentTypes, composableLambda);
                // The trailing item is added after the entries even when the list is empty.
                TrailingItemLambda trailingItemLambda = new TrailingItemLambda(4, (CatchupPageState) obj, (Dimens) obj4);
                lazyListScope.item(null, null, ComposableLambdaKt.composableLambdaInstance(-850151158, true, trailingItemLambda));
                return;
            case 11:
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
                ShowRadioPageState showRadioPageState = (ShowRadioPageState) obj3;
                // Each section is skipped when the page state is null or its list is null or
                // empty; the featured row is a single item placed before the blocks.
                if (showRadioPageState != null) {
                    List list2 = showRadioPageState.featuredItems;
                    if (list2 != null) {
                        // A non-empty list passes through, and an empty one becomes null so the
                        // section is skipped.
                        List list3 = ((!list2.isEmpty()) && (list2.isEmpty() ^ true)) ? list2 : null;
                        if (list3 != null) {
                            Function1 function1Type2 = (Function1) obj;
                            Dimens dimens = (Dimens) obj2;
                            VideoComposeLambda videoComposeLambda = new VideoComposeLambda(list3, showRadioPageState, function1Type2, dimens, 7);
                            ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(415909888, true, videoComposeLambda);
                            lazyListScope.item(null, null, composableLambda2);
                        }
                    }
                }
                if (showRadioPageState != null) {
                    List list4 = showRadioPageState.blocks;
                    if (list4 != null) {
                        List list5 = ((!list4.isEmpty()) && (list4.isEmpty() ^ true)) ? list4 : null;
                        if (list5 != null) {
                            NavController navigatorHolder2 = (NavController) obj4;
                            // Unlike the other two lists, block items get a key function built
                            // from the list and the shared id selector.
                            BlockIdSelector blockIdSelector = BlockIdSelector.ID_SELECTOR;
                            int size2 = list5.size();
                            IndexedElementFunction indexedElementFunction = new IndexedElementFunction(1, list5, blockIdSelector);
                            PlaylistLazyRowContent rowContent = new PlaylistLazyRowContent(7, list5);
                            ComposableSlotLambda composableSlotLambda = new ComposableSlotLambda(5, list5, navigatorHolder2);
                            ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, composableSlotLambda);
                            ((androidx.compose.foundation.lazy.LazyListScope) lazyListScope).items(size2, indexedElementFunction, rowContent, composableLambda3);
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
                // Slots here hold the list, the dimensions, the click function and the colours;
                // items are added without keys.
                List list6 = (List) obj3;
                Dimens dimens2 = (Dimens) obj2;
                Function1 function1Type3 = (Function1) obj;
                ChannelListColors channelListColors = (ChannelListColors) obj4;
                int size3 = list6.size();
                PlaylistLazyRowContent playlistLazyRowContent = new PlaylistLazyRowContent(13, list6);
                PlaylistItemContent playlistItemContent = new PlaylistItemContent(list6, dimens2, function1Type3, channelListColors, 1);
                ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, playlistItemContent);
                ((androidx.compose.foundation.lazy.LazyListScope) lazyListScope).items(size3, null, playlistLazyRowContent, composableLambda4);
                return;
        }
    }

    /**
     * Per-frame callback for an animation; kind 0 keeps an animatable within its bounds and stops
     * the run when clamping changes the value, while any other kind, reached from kind 2, turns
     * value changes into scrolling.
     */
    public final void updateValue(AnimationScope animationScope) {
        switch (this.kind) {
            case 0:
                AnimatableValue animatable = (AnimatableValue) this.captured1;
                // Copies the scope's current frame into the animatable's state before the bounds
                // are checked.
                AnimationSupport.updateState(animationScope, animatable.state);
                State valueState = animationScope.valueState;
                Object clamped = animatable.clamp(valueState.getValue());
                // When clamping moved the value, both the animatable and the state in slot 2 take
                // the clamped value, the update callback still runs, the animation is cancelled
                // and the flag in slot 4 records that a bound was hit.
                if (!Intrinsics.areEqual(clamped, valueState.getValue())) {
                    animatable.state.valueState.setValue(clamped);
                    ((AnimationState) this.captured2).valueState.setValue(clamped);
                    Function1 onUpdate = (Function1) this.captured3;
                    if (onUpdate != null) {
                        onUpdate.invoke(animatable);
                    }
                    animationScope.cancel();
                    ((BooleanRef) this.captured4).element = true;
                } else {
                    Function1 onUpdate2 = (Function1) this.captured3;
                    if (onUpdate2 != null) {
                        onUpdate2.invoke(animatable);
                    }
                }
                return;
            default:
                float floatValue = ((Number) animationScope.valueState.getValue()).floatValue();
                FloatRef previousValue = (FloatRef) this.captured1;
                // Scrolls by the change since the previous frame: a value going from 10 to 25
                // gives a delta of 15.
                float delta = floatValue - previousValue.element;
                float consumed = ((ScrollConsumer) this.captured2).scrollBy(delta);
                // Saved so the next frame's delta starts here; slot 3 then receives the current
                // velocity, converted to a float.
                previousValue.element = ((Number) animationScope.valueState.getValue()).floatValue();
                ((FloatRef) this.captured3).element = ((Number) animationScope.converter.fromVector.invoke(animationScope.velocityVector)).floatValue();
                // stop once the scroll no longer consumes the animated delta
                if (Math.abs(delta - consumed) > 0.5f) {
                    // A delta of 15 with only 14 consumed leaves 1, above the 0.5 tolerance, so
                    // the run ends.
                    animationScope.cancel();
                }
                return;
        }
    }

    /**
     * Switches on kind; kinds 3 and 5 return the effect result, kind 7 returns the new WebView,
     * and every other kind returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.kind;
        Object obj2 = this.captured1;
        switch (i) {
            case 0:
                updateValue((AnimationScope) obj);
                return unitValue;
            case 1:
                updateAnimation(((Number) obj).longValue());
                return unitValue;
            case 2:
                updateValue((AnimationScope) obj);
                return unitValue;
            case 3:
                return disposableEffect((DisposableEffectScope) obj);
            case 4:
                NavBackStackEntry screenState = (NavBackStackEntry) obj;
                Intrinsics.checkNotNullParameter(screenState, "it");
                // The flag in slot 4 is set before navigating to slot 2's destination with slot
                // 3's arguments and the received back stack entry.
                Object obj3 = this.captured4;
                ((BooleanRef) obj3).element = true;
                Object obj4 = this.captured2;
                ((NavController) obj2).navigate((NavDestination) obj4, (Bundle) this.captured3, screenState, EmptyList.INSTANCE);
                return unitValue;
            case 5:
                return disposableEffect((DisposableEffectScope) obj);
            case 6:
                buildLazyList((LazyListScope) obj);
                return unitValue;
            case 7:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                WebView webView = new WebView(context);
                GameTokenPageState gameTokenPageState = (GameTokenPageState) obj2;
                Object obj5 = this.captured3;
                Object obj6 = this.captured2;
                // -1 is MATCH_PARENT, so the view fills its parent in both directions.
                webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                // -1 is the default cache mode.
                webView.getSettings().setCacheMode(-1);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setAllowContentAccess(true);
                webView.setWebViewClient(new GameWebViewClient(gameTokenPageState, 0));
                webView.setWebChromeClient(new WebChromeClient());
                // Scripts in the page reach the bridge as AndroidAppBridge; it receives the
                // Context from slot 2, the navigation controller from slot 3 and the state holder
                // from slot 4.
                webView.addJavascriptInterface(new GameJsBridge((Context) obj6, (NavController) obj5, (MutableStateHolder) this.captured4), "AndroidAppBridge");
                // Without a page state or a URL, an empty string is passed to loadUrl.
                String str = gameTokenPageState != null ? gameTokenPageState.url : null;
                if (str == null) {
                    str = "";
                }
                webView.loadUrl(str);
                return webView;
            case 8:
                HomeAnnouncementModel homeAnnouncementModel = (HomeAnnouncementModel) obj;
                Object obj7 = this.captured2;
                Object obj8 = this.captured3;
                Object obj9 = this.captured4;
                Context context2 = (Context) obj2;
                Intrinsics.checkNotNullParameter(context2, "mContext");
                // A null model goes straight to the close event below.
                if (homeAnnouncementModel != null) {
                    // An announcement marked "1" for login, seen with no logged-in user on the
                    // page state (or no page state), requests the login dialog instead of
                    // navigating.
                    if (Intrinsics.areEqual(homeAnnouncementModel.isLogin(), "1") && (((HomePageState) obj9) != null ? ((HomePageState) obj9).loggedInUser : null) == null) {
                        Function1 function1Type = (Function1) obj8;
                        if (function1Type != null) {
                            function1Type.invoke(ShowLoggedInDialog.INSTANCE);
                        }
                    } else {
                        String type = homeAnnouncementModel.getType();
                        // Switching on hashCode and then checking equals matches the type string
                        // exactly; unknown types, or a null navigation controller, lead to no
                        // navigation.
                        switch (type.hashCode()) {
                            case -4084754:
                                if (type.equals("external_link")) {
                                    if (((NavController) obj7) != null) {
                                        String itemId = homeAnnouncementModel.getItemId();
                                        Intrinsics.checkNotNullParameter(itemId, "url");
                                        ((NavController) obj7).navigate("WebViewScreen/".concat(StringUtils.replace(itemId, "/", "%2F")));
                                        break;
                                    }
                                }
                                break;
                            case 3322092:
                                if (type.equals("live")) {
                                    if (((NavController) obj7) != null) {
                                        String itemId2 = homeAnnouncementModel.getItemId();
                                        ((NavController) obj7).navigate("LiveScreen/" + Intrinsics.areEqual(homeAnnouncementModel.isRadio(), "1") + "/" + itemId2);
                                        break;
                                    }
                                }
                                break;
                            case 3529469:
                                if (type.equals("show")) {
                                    if (((NavController) obj7) != null) {
                                        String itemId3 = homeAnnouncementModel.getItemId();
                                        Intrinsics.checkNotNullParameter(itemId3, "showID");
                                        ((NavController) obj7).navigate("ShowDetailScreen/" + itemId3 + "/null");
                                        break;
                                    }
                                }
                                break;
                            case 112202875:
                                if (type.equals("video")) {
                                    if (((NavController) obj7) != null) {
                                        ((NavController) obj7).navigate("FullVideoScreen/" + homeAnnouncementModel.getItemId());
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                }
                // Reached on every path, including a null model, a login request and any
                // navigation, so the close event is sent whenever the function is present.
                Function1 function1Type2 = (Function1) obj8;
                if (function1Type2 != null) {
                    function1Type2.invoke(OnHomePageDialogCloseClicked.INSTANCE);
                }
                return unitValue;
            case 9:
                LiveEpgModel liveEpgModel = (LiveEpgModel) obj;
                List list = ((LivePageState) obj2).channels;
                // Without a channel list nothing happens, not even the scroll.
                if (list != null) {
                    Function1 function1Type3 = (Function1) this.captured3;
                    ListScrollState scrollState = (ListScrollState) this.captured4;
                    // The scroll coroutine is launched on slot 2's scope and not awaited, so the
                    // search below runs right away.
                    CoroutineBuilders.launch((CoroutineScope) this.captured2, null, 0, new ScrollStateCoroutine(scrollState, null), 3);
                    // Finds the first channel whose id equals the EPG item's id; when nothing
                    // matches the index is -1, and it is still passed to the click handler. A null
                    // item matches a channel with a null id.
                    int i4 = 0;
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            i4 = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((LiveChannelModel) it.next()).getId(), liveEpgModel != null ? liveEpgModel.getId() : null)) {
                            break;
                        }
                        i4++;
                    }
                    if (function1Type3 != null) {
                        function1Type3.invoke(new OnLiveChannelClick(i4));
                    }
                    return unitValue;
                }
                return unitValue;
            // Publishes the download model from slot 1 to slot 3's holder, then launches a
            // coroutine with the sheet state from slot 4 on slot 2's scope; the argument is
            // ignored.
            case 10:
                ((MutableStateHolder) this.captured3).setValue((DownloadModel) obj2);
                CoroutineBuilders.launch((CoroutineScope) this.captured2, null, 0, new FlowCollectOnceCoroutine((BottomSheetScaffoldState) this.captured4, null), 3);
                return unitValue;
            case 11:
                buildLazyList((LazyListScope) obj);
                return unitValue;
            // Kind 12 uses the default branch of buildLazyList.
            case 12:
                buildLazyList((LazyListScope) obj);
                return unitValue;
            // Any kind not listed above ends here, so its argument must be a Number, used as epoch
            // milliseconds.
            default:
                updateAnimation(((Number) obj).longValue());
                return unitValue;
        }
    }

    /**
     * Kind 11, the radio page list; the dimensions go to slot 2 and the click function to slot 3,
     * which is where buildLazyList reads them.
     */
    public ContentLambda(ShowRadioPageState showRadioPageState, Function1 function1Type, Dimens dimens, NavController navigatorHolder) {
        super(1);
        this.kind = 11;
        this.captured1 = showRadioPageState;
        this.captured3 = function1Type;
        this.captured2 = dimens;
        this.captured4 = navigatorHolder;
    }

    /**
     * General constructor; the kind comes last and must match the types placed in the four slots.
     */
    public ContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(1);
        this.kind = i;
        this.captured1 = obj;
        this.captured2 = obj2;
        this.captured3 = obj3;
        this.captured4 = obj4;
    }

    /**
     * Kind 4, the navigation callback; the flag goes to slot 4 and the controller to slot 1.
     */
    public ContentLambda(BooleanRef booleanRef, NavController navigationController, NavDestination destination, Bundle bundle) {
        super(1);
        this.kind = 4;
        this.captured4 = booleanRef;
        this.captured1 = navigationController;
        this.captured2 = destination;
        this.captured3 = bundle;
    }
}
