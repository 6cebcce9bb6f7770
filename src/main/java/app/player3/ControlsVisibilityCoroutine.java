package app.player3;

import fi.SuspendLambdaBase;

import di.Continuation;

import sk.CoroutineScopeHolder;

import androidx.compose.runtime.MutableState;

import x7.ComposeUtilsKt;

import ei.CoroutineSingletons;

import li.ComposableTwoArgContent;

import xe.CastSessionHelper;

import zh.UnitValue;

/**
 * One-shot coroutine that shows the cast controls, but only while a cast session is connected.
 * Otherwise it leaves the state unchanged.
 */
public final class ControlsVisibilityCoroutine extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final MutableState $castControlsVisible$delegate;

    public ControlsVisibilityCoroutine(MutableState mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.$castControlsVisible$delegate = mutableStateHolder;
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object obj, Object obj2) {
        return ((ControlsVisibilityCoroutine) create((CoroutineScopeHolder) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ControlsVisibilityCoroutine(this.$castControlsVisible$delegate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any state is touched.
        ComposeUtilsKt.throwOnFailure(obj);
        if (CastSessionHelper.isConnected()) {
            ScreenContent.setFlag(this.$castControlsVisible$delegate, true);
        }
        return UnitValue.INSTANCE;
    }
}
