package app.player3;

import com.google.android.gms.internal.pal.a9_2;

import fi.SuspendLambdaBase;

import di.Continuation;

import sk.CoroutineScopeHolder;

import androidx.compose.runtime.MutableState;

import v4.Player;

import x7.ComposeUtilsKt;

import ei.CoroutineSingletons;

import li.ComposableTwoArgContent;

import zh.UnitValue;

/**
 * One-shot coroutine that pauses the player or calls e() on it, depending on shouldPause. It then
 * stores the opposite of shouldPause as the playing state.
 */
public final class PauseToggleCoroutine extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final boolean $shouldPause;
    public final MutableState $playingState;
    public final Player $player;

    public PauseToggleCoroutine(boolean shouldPause, Player player, MutableState mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.$shouldPause = shouldPause;
        this.$player = player;
        this.$playingState = mutableStateHolder;
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation creates a fresh instance, so the captured values are reused without
        // shared suspension state.
        return ((PauseToggleCoroutine) create((CoroutineScopeHolder) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PauseToggleCoroutine(this.$shouldPause, this.$player, this.$playingState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value holds a failure, before any player call is made.
        ComposeUtilsKt.throwOnFailure(obj);
        if (this.$shouldPause) {
            ((a9_2) this.$player).pause();
        } else {
            ((a9_2) this.$player).e();
        }
        // The state is written from the request, not read back from the player.
        this.$playingState.setValue(Boolean.valueOf(!this.$shouldPause));
        return UnitValue.INSTANCE;
    }
}
