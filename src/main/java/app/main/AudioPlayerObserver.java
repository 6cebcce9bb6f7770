/*
 * Effect body that, when the activity's audio controller reports its player as prepared, forwards
 * the current track metadata to AnalyticsViewModel as an OnPreparedAudioPlayer event.
 * MainScreenContent assigns activity.audioController before creating this object, and it passes
 * the prepared flag alongside it to ComposerUtils.launchedEffect. create ignores its scope
 * argument and copies the activity and view model into a new instance. invoke creates one and runs
 * its body at once, and that body never suspends.
 */
package app.main;

import app.player2.AudioModel;

import kotlin.Unit;

import channel.ChannelViewModel;

import com.cyvoro.vod.presentation.screens.mainActivity.MainActivity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import util.ComposeUtilsKt;

public final class AudioPlayerObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final AnalyticsViewModel viewModel;

    public AudioPlayerObserver(MainActivity activity, AnalyticsViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AudioPlayerObserver(activity, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((AudioPlayerObserver)this.create((CoroutineScope)value1, (Continuation)value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(result);
        // Every link from controller to flag to metadata can be null. Any null, or a false flag,
        // ends the body without sending an event.
        if (activity.audioController != null) {
            MutableState isPlayerPrepared = activity.audioController.isPlayerPrepared;
            if(isPlayerPrepared != null && (Boolean) isPlayerPrepared.getValue()){
                // The controller is read again from the activity, so a controller cleared since
                // the first check is caught by the next null test.
                ChannelViewModel audioController = activity.audioController;
                if (audioController != null) {
                    MutableState playerMetaData = audioController.playerMetaData;
                    if (playerMetaData != null) {
                        AudioModel audioModel = (AudioModel) playerMetaData.getValue();
                        // Prepare playing
                        if (audioModel != null) {
                            // The event carries the metadata object read at this moment, not a
                            // later value of the state.
                            OnPreparedAudioPlayer onPlayerPrepared = new OnPreparedAudioPlayer(audioModel);
                            viewModel.handleEvent(onPlayerPrepared);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

}
