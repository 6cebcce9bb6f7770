package app.playlists;

import android.content.Context;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.ShareModel;

import sk.a0_2;

import ui.SwitchComposables;

import x7.g0_2;

/**
 * One-shot coroutine body that opens the system share sheet for the state's share link. It returns
 * immediately and never suspends.
 */
public final class ShareLinkJob extends fi.i_2 implements li.n_2 {
    public final Context $context;
    public final MyPlaylistPageState $state;

    public ShareLinkJob(MyPlaylistPageState myPlaylistPageState, Context context, di.e_2 continuation) {
        super(2, continuation);
        this.$state = myPlaylistPageState;
        this.$context = context;
    }

    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new ShareLinkJob(this.$state, this.$context, continuation);
    }

    public final Object invoke(Object obj, Object continuation) {
        return ((ShareLinkJob) create((a0_2) obj, (di.e_2) continuation)).invokeSuspend(zh.q_2.a);
    }

    /**
     * If the state or its shareModel is null, nothing is shared and the job still completes
     * normally. Otherwise the shared text is the extra text, a newline, then the full shortened
     * link.
     */
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        MyPlaylistPageState myPlaylistPageState = this.$state;
        if (myPlaylistPageState != null) {
            ShareModel shareModel = myPlaylistPageState.shareModel;
            if (shareModel != null) {
                SwitchComposables.shareText(this.$context, e2_2.m(shareModel.getExtraText(), "\n", shareModel.getFullShortenLink()), null);
            }
        }
        return zh.q_2.a;
    }
}
