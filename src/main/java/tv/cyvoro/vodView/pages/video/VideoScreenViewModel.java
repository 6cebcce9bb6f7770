/*
 * Holds the state behind the video playback screen: flags, positions, track choices, stream
 * metadata and one-shot event lists that the UI reads and writes, plus plain fields for values
 * that are not wrapped in state objects. Construction restores bitrate and watermark preferences,
 * ends the splash flow kept in MainActivity's static fields, and starts fetch tasks from the
 * navigation arguments "video_id" and "live_id". Later work such as seeking, loading another
 * video, saving progress and refreshing related items or the subscription is handed to task
 * objects that each receive this instance. Every task is launched in viewModelScope, so pending
 * work is cancelled when the ViewModel is cleared.
 */
package tv.cyvoro.vodView.pages.video;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import appstate.SplashState;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;

import common.Constants;
import common.Utils;

import composition.CompositionKey;

import config.FeatureFlags;

import coroutines.CoroutineLauncher;

import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;

import models.StreamInfo;

import runtime.FloatState;
import runtime.MutableFloatState;
import runtime.MutableIntState;
import runtime.MutableLongState;
import runtime.MutableState;
import runtime.NeverEqualPolicy;
import runtime.ReadOnlyState;

import snapshots.CarouselItemList;
import snapshots.SnapshotManager;

import states.LongStateFactory;

import tv.cyvoro.vodView.MainActivity;

import videotasks.FetchLiveTask;
import videotasks.FetchVideoInfoTask;
import videotasks.FetchVideoTask;
import videotasks.LoadVideoTask;
import videotasks.RefreshRelatedTask;
import videotasks.RefreshSubscriptionTask;
import videotasks.SeekTask;
import videotasks.UpdateProgressTask;
import videotasks.VideoCompletionHandler;

public final class VideoScreenViewModel extends ViewModel {
    public int currentPage = 0;
    /**
     * These flags are plain fields rather than state objects; markStarted is the only method here
     * that sets one of them, and nothing here resets it.
     */
    public boolean isPrepared;
    public CountDownTimer controlsTimer;
    public boolean started;
    public boolean paused;

    public final MutableState playing;
    public final MutableState isSplashShown;
    public final MutableState liked;
    public final MutableState subtitlesOn;
    public final MutableState muted;
    public final MutableState castConnected;
    public final MutableState isFullscreen;
    public final MutableState controlsVisible;
    public final MutableState title;
    public final MutableState watermarkPosition;
    public final MutableState watermarkLogo;
    public final MutableState autoplay;
    public final MutableState pendingVideo;
    public final MutableFloatState zoomLevel;
    public final MutableLongState positionMs;
    public final MutableLongState durationMs;
    public final MutableIntState selectedTrack;
    public final MutableIntState selectedAudio;
    public final MutableIntState rotation;
    public final MutableIntState skipSeconds;
    public String qualityLabel;
    public String language;
    /**
     * Kept as text, starting at "0", so callers of getStartPosition must parse it before using it
     * as a number.
     */
    public String startPosition;
    public String subtitleUrl;
    public int repeatMode;
    public final MutableState thumbnail;
    public final MutableState streamInfo;
    public final MutableState carousel;
    public final MutableState selectedSeason;
    public final MutableState relatedItems;
    public final MutableState errorMessage;
    public final MutableState userProfile;
    /**
     * Both bitrate choices start empty but are replaced in the constructor by the stored
     * preference, or "auto" when none is stored.
     */
    public final MutableState subProfileBitrate;
    public final MutableState subProfileLiveBitrate;
    public String videoTitle;
    public String videoDescription;
    public String liveId;
    public String videoId;
    /**
     * Fixed at 1000 ms, while skipSeconds counts seconds, so combining the two needs a factor of
     * 1000: the default 5 seconds equals 5000 ms, or five steps.
     */
    public final long seekStepMs;
    /**
     * A separate state from positionMs; both start at 0. The getter hands out the mutable state
     * itself, so callers can write it.
     */
    public final MutableLongState playheadMs;
    /**
     * Each action gets its own list instance, so events posted for one action never appear in
     * another's list.
     */
    public final CarouselItemList shareEvent;
    public final CarouselItemList castEvent;
    public final CarouselItemList closeEvent;
    public final CarouselItemList seekEvent;
    public final CarouselItemList subtitleEvent;
    public final CarouselItemList nextEpisodeEvent;
    public final CarouselItemList backEvent;
    public final MutableState searchQuery;
    public final MutableState liveStatusMessage;
    public final Application application;

    public VideoScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        Boolean valueOf = Boolean.FALSE;
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        // Every boolean flag starts FALSE, built from the same Boolean and policy objects; only
        // controlsVisible starts TRUE.
        this.playing = c_2.n0(valueOf, policy);
        this.isSplashShown = c_2.n0(valueOf, policy);
        this.liked = c_2.n0(valueOf, policy);
        this.subtitlesOn = c_2.n0(valueOf, policy);
        this.muted = c_2.n0(valueOf, policy);
        this.castConnected = c_2.n0(valueOf, policy);
        this.isFullscreen = c_2.n0(valueOf, policy);
        this.controlsVisible = c_2.n0(Boolean.TRUE, policy);
        this.title = c_2.n0("", policy);
        this.watermarkPosition = c_2.n0("", policy);
        this.watermarkLogo = c_2.n0("", policy);
        this.autoplay = c_2.n0(valueOf, policy);
        this.pendingVideo = c_2.n0(null, policy);
        this.zoomLevel = c_2.l0(0.0f);
        this.positionMs = LongStateFactory.create(0L);
        this.durationMs = LongStateFactory.create(0L);
        this.selectedTrack = f_2.F(0);
        this.selectedAudio = f_2.F(0);
        this.rotation = f_2.F(90);
        // Created but not kept
        f_2.F(-1);

        this.skipSeconds = f_2.F(5);
        this.qualityLabel = "";
        this.language = "";
        this.startPosition = "0";
        this.subtitleUrl = "";
        this.repeatMode = 1;
        this.thumbnail = c_2.n0(null, policy);
        this.streamInfo = c_2.n0(null, policy);
        this.carousel = c_2.n0(null, policy);
        this.selectedSeason = c_2.n0(null, policy);
        this.relatedItems = c_2.n0(null, policy);
        this.errorMessage = c_2.n0(null, policy);
        this.userProfile = c_2.n0(null, policy);
        this.subProfileBitrate = c_2.n0("", policy);
        this.subProfileLiveBitrate = c_2.n0("", policy);
        this.videoTitle = "";
        this.videoDescription = "";
        this.liveId = "";
        this.videoId = "";
        this.seekStepMs = 1000L;
        this.playheadMs = LongStateFactory.create(0L);
        this.shareEvent = new CarouselItemList();
        this.castEvent = new CarouselItemList();
        this.closeEvent = new CarouselItemList();
        this.seekEvent = new CarouselItemList();
        this.subtitleEvent = new CarouselItemList();
        this.nextEpisodeEvent = new CarouselItemList();
        this.backEvent = new CarouselItemList();
        CompositionKey entry = CompositionKey.DEFAULT;
        // The current snapshot is applied once, and a second time only when the feature flag is
        // on; searchQuery and liveStatusMessage are created after these calls.
        SnapshotManager.current().apply();
        if (FeatureFlags.isEnabled()) {
            SnapshotManager.current().apply();
        }
        this.searchQuery = c_2.n0("", policy);
        this.liveStatusMessage = c_2.n0(null, policy);
        this.application = application;

        // Restore stored bitrate and watermark settings
        String q = Utils.getPreference(application, "user_sub_profile_bitrate");
        MutableState mutableState = subProfileBitrate;
        String str2 = "auto";
        // A missing bitrate preference falls back to "auto"; the same fallback string is used for
        // the live bitrate below.
        if (q == null) {
            q = str2;
        }
        mutableState.setValue(q);

        String q3 = Utils.getPreference(application, "user_sub_profile_live_bitrate");
        MutableState mutableState3 = subProfileLiveBitrate;
        if (q3 == null) {
            q3 = str2;
        }
        mutableState3.setValue(q3);

        String q5 = Utils.getPreference(application, "watermark_position");
        // Unlike the bitrates, no default is substituted for the watermark values; whatever the
        // preference lookup returns goes straight through String.valueOf.
        watermarkPosition.setValue(String.valueOf(q5));
        String q6 = Utils.getPreference(application, "watermark_logo");

        watermarkLogo.setValue(String.valueOf(q6));

        // Opening this screen ends the splash: the static flag is set, the shared countdown timer
        // is cancelled and the splash state is reset, in that order, before any fetch is launched.
        MainActivity.splashShown = true;

        MainActivity.countDownTimer.cancel();
        MainActivity.splashState = SplashState.NOT_INITIALIZED;

        String videoIdArg = (String) savedStateHandle.get("video_id");
        // The id is stored in the field before either task is built, so both fetches use the same
        // id. The two launches follow one another, and nothing here waits on them or sets which
        // finishes first.
        if (videoIdArg != null) {
            boolean loggingEnabled = Constants.isLoggingEnabled;
            this.videoId = videoIdArg;

            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                    null,
                    0,
                    new FetchVideoTask(videoIdArg, null, this),
                    3);
            String currentVideoId = this.videoId;

            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                    null,
                    0,
                    new FetchVideoInfoTask(currentVideoId, null, this),
                    3);
        }
        String liveIdArg = (String) savedStateHandle.get("live_id");
        // This branch is independent of the video one: when both arguments are present, all three
        // tasks start.
        if (liveIdArg != null) {
            boolean loggingEnabled = Constants.isLoggingEnabled;

            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                    null,
                    0,
                    new FetchLiveTask(liveIdArg, null, this),
                    3);
        }
    }

    /**
     * Returns the launched job's result to no one and does not wait, so the caller continues
     * before the refresh has finished.
     */
    public final void refreshSubscription(  ){
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null,
                0,
                new RefreshSubscriptionTask(this, null),
                3);

    }

    /**
     * SeekTask takes the duration before the target, the reverse of this method's order. For
     * example, seekTo(30000, 120000) builds SeekTask(this, 120000, 30000, null); keep that order
     * when changing either signature.
     */
    public final void seekTo(long ms, long durationMs) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null,
                0,
                new SeekTask(this, durationMs, ms, null),
                3);
    }

    public final MutableLongState getPlayheadMs(
    ) {
        return playheadMs;
    }

    public final ReadOnlyState getCastConnected(
    ) {
        return castConnected;
    }

    /**
     * Returns null until setCarousel stores a value, because the state starts null. The cast
     * throws ClassCastException if the public field ever holds another type.
     */
    public final ItemCarousel getCarousel(
    ) {
        return ((ItemCarousel) carousel.getValue());
    }

    public final CarouselItemList getSubtitleEvent() {
        return subtitleEvent;
    }

    public final void refreshRelated(  ){
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null,
                0,
                new RefreshRelatedTask(this, null),
                3);
    }

    public final CarouselItemList getCloseEvent() {
        return closeEvent;
    }

    public final MutableState getMuted(  ) {
        return muted;
    }

    public final FloatState getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Returns null until setThumbnail is called, since the state starts null; getStreamInfo below
     * behaves the same way.
     */
    public final Bitmap getThumbnail() {
        return ((Bitmap) thumbnail.getValue());
    }

    public final StreamInfo getStreamInfo() {
        return ((StreamInfo) streamInfo.getValue());
    }

    public final String getStartPosition() {
        return startPosition;
    }

    /**
     * Unlike the other launches, this one attaches a completion handler. With onCancelling false,
     * VideoCompletionHandler runs once the job has fully finished, whether it succeeded, failed or
     * was cancelled; with invokeImmediately true, it runs at once if the job has already
     * completed.
     */
    public final void loadVideo(String videoId) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null,
                0,
                new LoadVideoTask(videoId, null, this),
                3).invokeOnCompletion(false, true, VideoCompletionHandler.INSTANCE);

    }

    /**
     * Returns the mutable state itself, so callers can set the pending video directly.
     */
    public final MutableState getPendingVideo(  ) {
        return pendingVideo;
    }

    public final CarouselItemList getShareEvent() {
        return shareEvent;
    }

    public final MutableState getLiked( ) {
        return liked;
    }

    /**
     * Exposes the same state through a read-only type; writers must go through the public field,
     * since no setter exists here.
     */
    public final ReadOnlyState getSubtitlesOn(
    ) {
        return subtitlesOn;
    }

    public void setCarousel(ItemCarousel carousel){
        this.carousel.setValue((carousel));
    }

    /**
     * Each call launches a new task, so rapid calls are neither merged nor cancelled here; every
     * progress value gets its own job.
     */
    public void updateProgress(long progressMs) {

        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null,
                0,
                new UpdateProgressTask(progressMs, this, null),
                3);

    }

    public void markStarted(  ){
        started = true;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.thumbnail.setValue(bitmap);
    }

    public void setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo.setValue(streamInfo);
    }

}
