/*
 * Coroutine body that drives an ExoPlayer to a requested paused or playing state and mirrors the
 * result into a Compose boolean state. The flag, player and state are captured at construction.
 * invoke clones them via create with the new continuation and runs invokeSuspend at once, which
 * finishes without suspending.
 */
package app.player3;

import androidx.media3.common.Player;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import androidx.media3.exoplayer.ExoPlayer;

import x7.ComposeUtilsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PauseToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $shouldPause;
    public final MutableState $playingState;
    public final ExoPlayer $player;

    public PauseToggleCoroutine(boolean shouldPause, ExoPlayer player, MutableState mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.$shouldPause = shouldPause;
        this.$player = player;
        this.$playingState = mutableStateHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PauseToggleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PauseToggleCoroutine(this.$shouldPause, this.$player, this.$playingState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the resume value before touching the player.
        ComposeUtilsKt.throwOnFailure(obj);
        if (this.$shouldPause) {
            this.$player.pause();
        } else {
            this.$player.play();
        }
        // Stores the opposite of shouldPause, so true means playing: shouldPause true pauses the
        // player and writes false. The value comes from the flag, not from reading the player
        // back.
        this.$playingState.setValue(Boolean.valueOf(!this.$shouldPause));
        return Unit.INSTANCE;
    }
}
