package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import app.navigation.NavigatorHolder;
import app.navigation.NavController;

import app.util.DisplayUtils;

import coroutinebase.SuspendLambdaBase;

import continuations.Continuation;

import functions.ComposableTwoArgContent;

import coroutineintrinsics.CoroutineSingletons;

import coroutinescope.CoroutineScopeHolder;

import results.ComposeUtilsKt;

import units.UnitValue;

/**
 * Once the state asks to exit, restores the system bars and orientation, then navigates back.
 */
public final class ApplyOrientationCoroutine extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final FullDownloadedVideoPageState state;
    public final Context context;
    public final NavigatorHolder player;

    public ApplyOrientationCoroutine(FullDownloadedVideoPageState fullDownloadedVideoPageState, Context context, NavigatorHolder player, Continuation continuation) {
        super(2, continuation);
        this.state = fullDownloadedVideoPageState;
        this.context = context;
        this.player = player;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyOrientationCoroutine(this.state, this.context, this.player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyOrientationCoroutine) create((CoroutineScopeHolder) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ComposeUtilsKt.throwOnFailure(obj);
        FullDownloadedVideoPageState fullDownloadedVideoPageState = this.state;
        // A null state or shouldExitScreen false leaves everything unchanged.
        if (fullDownloadedVideoPageState != null && fullDownloadedVideoPageState.shouldExitScreen) {
            Context context = this.context;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Bars are shown and orientation reset before leaving, so the previous screen does
                // not inherit landscape or fullscreen.
                DisplayUtils.setSystemBarsVisible(activity, true);
                if (DisplayUtils.isTablet()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            NavController navController = this.player;
            // With no navigator, orientation is still restored but the screen is not left.
            if (navController != null) {
                navController.navigateBack();
            }
        }
        return UnitValue.INSTANCE;
    }
}
