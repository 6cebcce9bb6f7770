package app.player3;

import com.google.android.gms.internal.pal.a9_2;

import v4.t_2;

import x7.g0_2;

/**
 * Coroutine body that flips playback once. A true flag means playback is currently on, so it
 * pauses, and false resumes.
 */
public final class TogglePlaybackJob extends fi.i_2 implements li.n_2 {
    public final boolean playWhenReady;
    public final t_2 player;

    public TogglePlaybackJob(boolean z, t_2 player, di.e_2 continuation) {
        super(2, continuation);
        this.playWhenReady = z;
        this.player = player;
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new TogglePlaybackJob(this.playWhenReady, this.player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh instance per call and runs it synchronously. It never suspends.
        TogglePlaybackJob togglePlaybackJob = (TogglePlaybackJob) create((sk.a0_2) obj, (di.e_2) obj2);
        zh.q_2 unitValue = zh.q_2.a;
        togglePlaybackJob.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        // The flag is inverted by design: it holds the current state, not the desired one.
        if (this.playWhenReady) {
            ((a9_2) this.player).pause();
        } else {
            ((a9_2) this.player).e();
        }
        return zh.q_2.a;
    }
}
