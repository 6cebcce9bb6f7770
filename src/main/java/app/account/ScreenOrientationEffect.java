/*
 * A one-shot coroutine body that, when its context is an Activity, shows the system bars and sets
 * the requested orientation. Tablets are left unlocked and other devices are locked to portrait. A
 * context that is not an Activity is ignored. create copies only the captured context into a new
 * instance, and invoke runs the body at once because it has no suspension point.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.util.DisplayUtils;

public final class ScreenOrientationEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public ScreenOrientationEffect(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; the new instance needs only the context.
        return new ScreenOrientationEffect(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenOrientationEffect screenOrientationEffect = (ScreenOrientationEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        screenOrientationEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj2) {
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before the Activity is touched.
        ResultKt.throwOnFailure(obj2);
        Context context = this.context;
        // Orientation and system bars belong to an Activity, so any other Context, such as an
        // application context, makes this a no-op.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The bars are made visible before the orientation request, so both apply on the same
            // pass.
            DisplayUtils.setSystemBarsVisible(activity, true);
            // -1: unspecified orientation, 1: portrait
            activity.setRequestedOrientation(DisplayUtils.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return Unit.INSTANCE;
    }
}
