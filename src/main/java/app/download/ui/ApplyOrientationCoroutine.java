/*
 * Runs once as a coroutine body that leaves the downloaded-video screen. When the given page state
 * asks to exit, it shows the system bars, requests portrait on phones or an unspecified
 * orientation on tablets, and then pops the navigation back stack. invoke calls create to build a
 * fresh instance bound to the supplied continuation, then runs invokeSuspend with Unit, which
 * finishes without suspending.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import androidx.navigation.NavController;

import app.util.DisplayUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

public final class ApplyOrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FullDownloadedVideoPageState state;
    public final Context context;
    public final NavController navController;

    public ApplyOrientationCoroutine(FullDownloadedVideoPageState fullDownloadedVideoPageState, Context context, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.state = fullDownloadedVideoPageState;
        this.context = context;
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyOrientationCoroutine(this.state, this.context, this.navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyOrientationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the value resumed into this body is a failure, so a failed start never
        // reaches the screen changes.
        ResultKt.throwOnFailure(obj);
        FullDownloadedVideoPageState fullDownloadedVideoPageState = this.state;
        // A null state, or one whose shouldExitScreen is false, makes the whole body a no-op that
        // only returns Unit.
        if (fullDownloadedVideoPageState != null && fullDownloadedVideoPageState.shouldExitScreen) {
            Context context = this.context;
            // Bars and orientation change only through an Activity. Any other Context skips them,
            // but the back stack is still popped below.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                DisplayUtils.setSystemBarsVisible(activity, true);
                if (DisplayUtils.isTablet()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // The back stack is popped after the orientation request, and a null controller leaves
            // navigation untouched.
            if (navController != null) {
                navController.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }
}
