package app.main;

import activityresult.ResultLauncher;

import android.os.Build;

import base.UnitValue;

import continuations.CoroutineContinuation;

import core.CoroutineScopeHolder;

import functions.ComposableTwoArgContent;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import suspension.CoroutineState;

import util.ComposeUtilsKt;

/**
 * Launched effect that asks for the notification permission through the supplied launcher.
 */
public final class NotificationPermissionRequest extends SuspendLambda implements ComposableTwoArgContent {
    public final ResultLauncher permissionLauncher;

    public NotificationPermissionRequest(ResultLauncher permissionLauncher, CoroutineContinuation continuation) {
        super(2, continuation);
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation continuation) {
        return new NotificationPermissionRequest(this.permissionLauncher, continuation);
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((NotificationPermissionRequest)this.create((CoroutineScopeHolder)value1, (CoroutineContinuation)value2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result){
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(result);

        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions the
        // request is skipped, since notifications are allowed there without it.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        return UnitValue.INSTANCE;
    }
}
