package app.register;

import android.app.Activity;
import android.content.Context;

import functions.ComposableTwoArgContent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import core.UnitValue;

import app.util.DisplayUtils;

import continuations.SuspendContinuation;

import lambdas.SuspendLambdaBase;

import suspension.SuspensionState;

/**
 * Shows the system bars and sets orientation on start. The call does nothing unless the context is
 * an Activity.
 */
public final class ScreenOrientationLock extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final Context $context;

    public ScreenOrientationLock(Context context, SuspendContinuation continuation) {
        this.$context = context;
        super(2, continuation);
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new ScreenOrientationLock(this.$context, continuation);
    }

    @Override // functions.ComposableTwoArgContent
    public final Object invoke(Object obj, Object continuation) {
        return ((ScreenOrientationLock) create((CoroutineScope) obj, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspensionState suspensionState = SuspensionState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayUtils.setSystemBarsVisible(activity, true);
            // On tablets this uses -1 (unspecified), leaving rotation free. Other devices use 1,
            // which locks the screen to portrait.
            activity.setRequestedOrientation(DisplayUtils.isTablet() ? -1 : 1);
        }
        return UnitValue.INSTANCE;
    }
}
