/*
 * Runs once per launch, without suspending, to prepare the window for the sign-in screen when its
 * Context is an Activity. It passes true to DisplayUtils.setSystemBarsVisible, then requests a
 * free orientation on tablets and portrait otherwise. Any other kind of Context is left untouched.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import app.util.DisplayUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

public final class OrientationLockEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public OrientationLockEffect(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the Context is carried into the new instance; the scope argument is unused.
        return new OrientationLockEffect(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrientationLockEffect orientationLockEffect = (OrientationLockEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        orientationLockEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        // This check guards both casts below; a non-Activity context skips both the system-bar
        // call and the orientation request.
        if (context instanceof Activity) {
            DisplayUtils.setSystemBarsVisible((Activity) context, true);
            // -1 leaves the orientation unspecified, 1 locks it to portrait
            ((Activity) this.$context).setRequestedOrientation(DisplayUtils.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return Unit.INSTANCE;
    }
}
