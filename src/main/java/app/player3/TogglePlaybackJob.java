/*
 * Coroutine body that toggles playback once, using a flag captured at creation. If the flag is
 * true it pauses the player, otherwise it plays; it never suspends and returns Unit.
 */
package app.player3;

import androidx.media3.common.Player;

import androidx.media3.exoplayer.ExoPlayer;

import x7.g0_2;

public final class TogglePlaybackJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Read as the playing state when the job was built, so true leads to pause() and false to
     * play().
     */
    public final boolean playWhenReady;
    public final ExoPlayer player;

    public TogglePlaybackJob(boolean z, ExoPlayer player, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.playWhenReady = z;
        this.player = player;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each copy carries the same flag and player, so every run makes the same choice.
        return new TogglePlaybackJob(this.playWhenReady, this.player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs straight through inside invoke, so the player has been told to pause or
        // play before invoke returns Unit.
        TogglePlaybackJob togglePlaybackJob = (TogglePlaybackJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        togglePlaybackJob.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        // The choice uses only the captured flag and does not query the player's current state.
        if (this.playWhenReady) {
            ((Player) this.player).pause();
        } else {
            ((Player) this.player).play();
        }
        return kotlin.Unit.INSTANCE;
    }
}
