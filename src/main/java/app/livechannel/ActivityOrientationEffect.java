/*
 * Coroutine body that shows or hides the system bars of the hosting Activity. On a tablet the bars
 * follow the lock flag in UiState and are shown unless the screen is locked; on other devices they
 * follow $screenMode and are shown only for mode 1. A Context that is not an Activity leaves the
 * bars unchanged in both cases.
 */
package app.livechannel;

import android.app.Activity;
import android.content.Context;

import kotlin.ResultKt;
import app.coroutines.Continuation;
import app.coroutines.CoroutineScopeHolder;
import app.coroutines.CoroutineSingletons;
import app.coroutines.SuspendLambdaBase;
import app.functions.ComposableTwoArgContent;
import kotlin.Unit;
import app.userdata.UiState;
import app.util.DisplayUtils;

public final class ActivityOrientationEffect extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final Context $context;
    public final UiState $state;
    public final int $screenMode;

    public ActivityOrientationEffect(Context context, UiState uiState, int i, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair passed to invoke.
        super(2, continuation);
        this.$context = context;
        this.$state = uiState;
        this.$screenMode = i;
    }

    /**
     * Each run gets its own copy holding the same context, state and mode, bound to the new
     * continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityOrientationEffect(this.$context, this.$state, this.$screenMode, continuation);
    }

    /**
     * Runs the copy to completion at once and returns Unit, because the body never suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActivityOrientationEffect effect = (ActivityOrientationEffect) create((CoroutineScopeHolder) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the bars are touched.
        ResultKt.throwOnFailure(obj);
        if (DisplayUtils.isTablet()) {
            if (this.$context instanceof Activity) {
                UiState uiState = this.$state;
                boolean z = false;
                // A null state counts as unlocked. Example: a null state gives visible true, and
                // screenLocked true gives visible false.
                if (uiState == null || !uiState.screenLocked) {
                    z = true;
                }
                DisplayUtils.setSystemBarsVisible((Activity) this.$context, z);
            }
        } else if (this.$context instanceof Activity) {
            // Any mode other than 1, for example 2, hides the bars.
            if (this.$screenMode == 1) {
                DisplayUtils.setSystemBarsVisible((Activity) this.$context, true);
            } else {
                DisplayUtils.setSystemBarsVisible((Activity) this.$context, false);
            }
        }
        return Unit.INSTANCE;
    }
}
