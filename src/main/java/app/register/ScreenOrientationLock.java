/*
 * Coroutine body that prepares the host activity for this screen. When the captured Context is an
 * Activity, it shows the system bars and locks the orientation to portrait on phones, leaving it
 * unspecified on tablets. create ignores the CoroutineScope argument and copies only the Context,
 * and invoke runs that fresh copy at once.
 */
package app.register;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import app.util.DisplayUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScreenOrientationLock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public ScreenOrientationLock(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenOrientationLock(this.$context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ScreenOrientationLock) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspensionState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before touching the window.
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        // Any Context other than an Activity leaves the window untouched.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayUtils.setSystemBarsVisible(activity, true);
            // The tablet check runs each time the body runs.
            activity.setRequestedOrientation(DisplayUtils.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return Unit.INSTANCE;
    }
}
