/*
 * Coroutine body that puts the activity into full-screen landscape. It hides the system bars and
 * requests SCREEN_ORIENTATION_SENSOR_LANDSCAPE, letting the sensor choose between the two
 * landscape directions. It reverses what ApplyOrientationCoroutine sets, since that body shows the
 * bars again and restores portrait or unspecified orientation. invoke builds a fresh instance for
 * the continuation and runs invokeSuspend, which never suspends.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import app.util.DisplayUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

public final class UnlockOrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public UnlockOrientationCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnlockOrientationCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockOrientationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the value resumed into this body is a failure, so a failed start changes
        // nothing on screen.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // Nothing happens for a Context that is not an Activity; the body still returns Unit.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayUtils.setSystemBarsVisible(activity, false);

            // Tablets and phones both receive sensor landscape here, so the isTablet result does
            // not change the request.
            if (DisplayUtils.isTablet()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
        return Unit.INSTANCE;
    }
}
