/*
 * Coroutine body that starts sharing a live page's link text. When $state and its shareModel are
 * both non-null, it passes the model's extra text, a newline and the full shortened link to
 * e2_2.m, then hands the result and $context to SwitchComposables.shareText; otherwise it does
 * nothing.
 */
package app.livechannel;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import switches.SwitchComposables;
import kotlin.Unit;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.ShareModel;

public final class ShareContentEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LivePageState $state;
    public final Context $context;

    public ShareContentEffect(LivePageState livePageState, Context context, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair given to invoke.
        super(2, continuation);
        this.$state = livePageState;
        this.$context = context;
    }

    /**
     * Each run gets its own copy holding the same state and context, bound to the new
     * continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareContentEffect(this.$state, this.$context, continuation);
    }

    /**
     * Runs the copy to completion and returns Unit; nothing in the body suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShareContentEffect effect = (ShareContentEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any sharing is attempted.
        ResultKt.throwOnFailure(obj);
        LivePageState livePageState = this.$state;
        if (livePageState != null) {
            ShareModel shareModel = livePageState.shareModel;
            if (shareModel != null) {
                // Only the string returned here reaches shareText, and the third argument to
                // shareText is null.
                String text = e2_2.m(shareModel.getExtraText(), "\n", shareModel.getFullShortenLink());
                SwitchComposables.shareText(this.$context, text, null);
            }
        }
        return Unit.INSTANCE;
    }
}
