/*
 * When the live page state reports its EPG as loading, this coroutine body replaces the player
 * metadata held in endMessage with a copy that carries the localized channel-end string. create
 * rebuilds the body from the same three captured values for each new continuation. invoke chains
 * create into invokeSuspend, so every launch reads the state again from the captured fields. The
 * body never suspends and always returns Unit.
 */
package app.channels;

import android.content.Context;

import app.livechannel.LivePageState;
import app.player.model.PlayerMetaData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

public final class ChannelEndMessageEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LivePageState state;

    public final MutableState endMessage;

    public final Context context;

    public ChannelEndMessageEffect(LivePageState livePageState, MutableState mutableState, Context context, Continuation continuation) {
        super(2, continuation);
        this.state = livePageState;
        this.endMessage = mutableState;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelEndMessageEffect(this.state, this.endMessage, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelEndMessageEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        LivePageState state = this.state;
        // The body acts only when a state is present and its isEpgLoading flag is set. A null
        // state or a false flag leaves the holder untouched.
        if (state != null && state.isEpgLoading) {
            MutableState endMessage = this.endMessage;
            PlayerMetaData meta = (PlayerMetaData) endMessage.getValue();
            // A null current value is written back as null, so no metadata is created from
            // nothing. The string is resolved from the captured context on every run, so it
            // follows the current locale.
            endMessage.setValue(meta != null ? PlayerMetaData.copy(meta, null, this.context.getString(R.string.str_channel_end), 8372223) : null);
        }
        return Unit.INSTANCE;
    }
}
