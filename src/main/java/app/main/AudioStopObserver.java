/*
 * Effect body that, when the activity's audio controller reports its media as stopped, sends the
 * current track metadata to AnalyticsViewModel as an OnStopAudioMedia event. MainScreenContent
 * creates it after storing the controller in activity.audioController and passes the stopped flag,
 * or null, alongside it to ComposerUtils.launchedEffect. create and invoke only rebuild the
 * instance with the same activity and view model and run the body. The body never suspends.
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

public final class AudioStopObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final AnalyticsViewModel viewModel;

    public AudioStopObserver(MainActivity activity, AnalyticsViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AudioStopObserver(activity, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((AudioStopObserver) this.create((CoroutineScope)value1, (Continuation)value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(result);
        // A null controller, stop state or metadata, or a false stop flag, ends the body without
        // any event.
        if (activity.audioController != null) {
            MutableState isMediaStopped = activity.audioController.isMediaStopped;
            if (isMediaStopped != null && (Boolean) isMediaStopped.getValue()) {
                // The controller is fetched again from the activity rather than reused, so the
                // null check below covers a controller that was replaced in between.
                ChannelViewModel audioController = activity.audioController;
                if (audioController != null) {
                    MutableState playerMetaData = audioController.playerMetaData;
                    if (playerMetaData != null) {
                        AudioModel audioModel = (AudioModel) playerMetaData.getValue();
                        if (audioModel != null) {
                            OnStopAudioMedia onStopAudioMedia = new OnStopAudioMedia(audioModel);
                            this.viewModel.handleEvent(onStopAudioMedia);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
