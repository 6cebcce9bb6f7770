package app.player3;

import fi.SuspendLambdaBase;

import di.Continuation;

import sk.CoroutineScopeHolder;

import androidx.compose.runtime.MutableState;

import v4.PlayerImpl;
import v4.Player;

import x7.ComposeUtilsKt;

import ei.CoroutineSingletons;

import li.ComposableTwoArgContent;

import zh.UnitValue;

/**
 * One-shot coroutine that sets the player volume to 1 when the flag is true and 0 otherwise. It
 * runs each time the effect restarts.
 */
public final class VolumeSyncCoroutine extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final MutableState $autoplayEnabled$delegate;
    public final Player $player;

    public VolumeSyncCoroutine(Player player, MutableState mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.$player = player;
        this.$autoplayEnabled$delegate = mutableStateHolder;
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeSyncCoroutine) create((CoroutineScopeHolder) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VolumeSyncCoroutine(this.$player, this.$autoplayEnabled$delegate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the volume is touched.
        ComposeUtilsKt.throwOnFailure(obj);
        PlayerImpl playerImpl = (PlayerImpl) this.$player;
        // The volume is fully on or fully off, with no level in between.
        playerImpl.setVolume(((Boolean) this.$autoplayEnabled$delegate.getValue()).booleanValue() ? 1.0f : 0.0f);
        return UnitValue.INSTANCE;
    }
}
