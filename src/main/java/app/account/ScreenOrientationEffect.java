package app.account;

import android.app.Activity;
import android.content.Context;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.core.UnitValue;
import app.coroutines.Continuation;
import app.lambdas.SuspendLambdaBase;
import app.suspension.CoroutineSingletons;
import app.ui.function.ComposableTwoArgContent;
import app.util.DisplayUtils;

/**
 * Side effect run when the account screen enters composition: it shows the system bars and locks
 * the screen orientation.
 */
public final class ScreenOrientationEffect extends SuspendLambdaBase implements ComposableTwoArgContent {

    public final Context context;

    public ScreenOrientationEffect(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenOrientationEffect(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenOrientationEffect screenOrientationEffect = (ScreenOrientationEffect) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        screenOrientationEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj2) {
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj2);
        Context context = this.context;
        // A context that is not an Activity, such as an application context, is left alone,
        // because orientation can only be requested on an Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayUtils.setSystemBarsVisible(activity, true);
            // -1: unspecified orientation, 1: portrait
            activity.setRequestedOrientation(DisplayUtils.isTablet() ? -1 : 1);
        }
        return UnitValue.INSTANCE;
    }
}
