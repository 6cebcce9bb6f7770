/*
 * Coroutine body that asks an Activity to switch to portrait orientation. create and invoke both
 * build a fresh instance bound to the same context and the given continuation; invoke then runs
 * invokeSuspend at once with Unit. The body contains no suspending call, so it finishes in that
 * single step and returns Unit.
 */
package app.channels;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.cyvoro.vod.MyApplication;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import x7.ComposeUtilsKt;
import kotlin.Unit;
import ui.dialog.confirm.ConfigurationProvider;

public final class OrientationLockAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public OrientationLockAction(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    public final Continuation create(Object value, Continuation lambda) {
        return new OrientationLockAction(this.context, lambda);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value1, Object value2) {
        Continuation lambda = (Continuation) value2;
        OrientationLockAction action = new OrientationLockAction(this.context, lambda);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object raw) {
        CoroutineSingletons future = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(raw);
        Context ctx = this.context;
        // Only an Activity can set a requested orientation; for any other Context, such as an
        // application context, the coroutine completes without effect.
        if (ctx instanceof Activity) {
            int width = ConfigurationProvider.get(MyApplication.instance).smallestScreenWidthDp;
            ((Activity) ctx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return Unit.INSTANCE;
    }
}
