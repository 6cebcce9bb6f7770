/*
 * Effect body that requests the notification permission through the launcher that
 * MainScreenContent remembers for a RequestPermission contract. create copies the launcher into a
 * new instance and ignores the scope. invoke creates one and runs the body, which never suspends
 * and returns Unit.
 */
package app.main;

import androidx.activity.result.ActivityResultLauncher;

import android.os.Build;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import util.ComposeUtilsKt;

public final class NotificationPermissionRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResultLauncher permissionLauncher;

    public NotificationPermissionRequest(ActivityResultLauncher permissionLauncher, Continuation continuation) {
        super(2, continuation);
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotificationPermissionRequest(this.permissionLauncher, continuation);
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((NotificationPermissionRequest)this.create((CoroutineScope)value1, (Continuation)value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result){
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(result);

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU, API 33). On
        // older versions nothing is launched and no dialog appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        return Unit.INSTANCE;
    }
}
