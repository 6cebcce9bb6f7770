/*
 * Coroutine body that sets the player's volume from a Compose boolean state: 1.0 when the state is
 * true and 0.0, muted, when false. invoke clones the task with the same player and state through
 * create and runs it at once. The body never suspends.
 */
package app.player3;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import androidx.media3.common.Player;

import x7.ComposeUtilsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class VolumeSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $autoplayEnabled$delegate;
    public final Player $player;

    public VolumeSyncCoroutine(Player player, MutableState mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.$player = player;
        this.$autoplayEnabled$delegate = mutableStateHolder;
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VolumeSyncCoroutine(this.$player, this.$autoplayEnabled$delegate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value.
        ComposeUtilsKt.throwOnFailure(obj);
        Player playerImpl = this.$player;
        // The state is read when the coroutine runs, not when it is created, so the latest value
        // applies.
        playerImpl.setVolume(((Boolean) this.$autoplayEnabled$delegate.getValue()).booleanValue() ? 1.0f : 0.0f);
        return Unit.INSTANCE;
    }
}
