/*
 * Coroutine body that shares the link held in a playlist page state. create copies the state and
 * context into a fresh job for a new continuation, and invoke starts that job with Unit.
 * invokeSuspend finishes in one pass without suspending.
 */
package app.playlists;

import android.content.Context;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.ShareModel;

import kotlinx.coroutines.CoroutineScope;

import switches.SwitchComposables;

import x7.g0_2;

public final class ShareLinkJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    public final MyPlaylistPageState $state;

    public ShareLinkJob(MyPlaylistPageState myPlaylistPageState, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = myPlaylistPageState;
        this.$context = context;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShareLinkJob(this.$state, this.$context, continuation);
    }

    /**
     * The first argument is cast to CoroutineScope, so a non-null argument of any other type
     * throws ClassCastException; the scope itself is not used.
     */
    public final Object invoke(Object obj, Object continuation) {
        return ((ShareLinkJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        MyPlaylistPageState myPlaylistPageState = this.$state;
        // Nothing is shared when the state or its shareModel is null. Otherwise the context goes
        // to SwitchComposables.shareText together with the text that e2_2.m builds from the extra
        // text, a newline and the full short link.
        if (myPlaylistPageState != null) {
            ShareModel shareModel = myPlaylistPageState.shareModel;
            if (shareModel != null) {
                SwitchComposables.shareText(this.$context, e2_2.m(shareModel.getExtraText(), "\n", shareModel.getFullShortenLink()), null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
