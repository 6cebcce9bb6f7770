/*
 * Coroutine body that requests the RECORD_AUDIO runtime permission through an
 * ActivityResultLauncher, gated on a Boolean held in Compose state. create copies both captured
 * values into a fresh instance for each run, and invoke builds one and runs invokeSuspend straight
 * away, since the body never suspends.
 */
package search.state;

import android.Manifest;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

public final class RecordAudioPermissionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $hasRecordAudioPermission$delegate;
    public final ActivityResultLauncher $permissionLauncher;

    public RecordAudioPermissionEffect(ActivityResultLauncher permissionLauncher, MutableState hasRecordAudioPermission, Continuation continuation) {
        super(2, continuation);
        this.$permissionLauncher = permissionLauncher;
        this.$hasRecordAudioPermission$delegate = hasRecordAudioPermission;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordAudioPermissionEffect(this.$permissionLauncher, this.$hasRecordAudioPermission$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RecordAudioPermissionEffect effect = (RecordAudioPermissionEffect) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, which is the standard first step of a
        // coroutine body.
        ResultKt.throwOnFailure(obj);
        // Reading the state gives a boxed Boolean that is unboxed here, so a null value would
        // throw and false skips the request.
        if ((Boolean) this.$hasRecordAudioPermission$delegate.getValue()) {
            this.$permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
        return Unit.INSTANCE;
    }
}
