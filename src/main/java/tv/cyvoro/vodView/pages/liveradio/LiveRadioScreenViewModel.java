/*
 * Backs the live radio screen. Its observable state sits in MutableState fields, while a
 * MediaPlayer, the stream URL and the playing and muted flags are plain public fields. The
 * constructor reads the station id from the SavedStateHandle. When an id is present, it derives
 * displayId from it and starts LoadProgramCoroutine in the ViewModel's scope. startPlayback later
 * starts StartPlaybackCoroutine the same way. Both coroutines receive this ViewModel, so they can
 * reach every public field shown here.
 */
package tv.cyvoro.vodView.pages.liveradio;

import android.app.Application;
import android.media.MediaPlayer;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import radio.ExceptionHandler;
import radio.LoadProgramCoroutine;
import radio.StartPlaybackCoroutine;

import com.bumptech.glide.c_2;

import runtime.MutableState;
import runtime.NeverEqualPolicy;

import common.Utils;

import state.StateFactory;

import coroutines.CoroutineLauncher;

public final class LiveRadioScreenViewModel extends ViewModel {
    public final Application application;
    public final MutableState isLoading;
    public final MutableState isBuffering;
    public final MutableState isFavorite;
    public final MutableState title;
    public final MutableState showPlayer;
    public String displayId;
    public String mediaId;
    /**
     * One MediaPlayer is created per ViewModel in the constructor, before any stream or program is
     * known.
     */
    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    public boolean isMuted;
    public String streamUrl;
    public final MutableState currentProgram;
    public final MutableState recentItems;
    public final MutableState errorMessage;

    public LiveRadioScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        this.application = application;
        this.isLoading = c_2.n0(false, NeverEqualPolicy.INSTANCE);
        this.isBuffering = c_2.n0(false, NeverEqualPolicy.INSTANCE);
        this.isFavorite = c_2.n0(false, NeverEqualPolicy.INSTANCE);
        this.title = c_2.n0("", NeverEqualPolicy.INSTANCE);
        this.showPlayer = c_2.n0(false, NeverEqualPolicy.INSTANCE);
        this.displayId = "";
        this.mediaPlayer = new MediaPlayer();
        // Read once at construction; the field does not follow later results of
        // Utils.getStreamUrl.
        this.streamUrl = Utils.getStreamUrl();
        this.currentProgram = c_2.n0(null, NeverEqualPolicy.INSTANCE);
        this.recentItems = StateFactory.createState(NeverEqualPolicy.INSTANCE);
        this.errorMessage = c_2.n0(null, NeverEqualPolicy.INSTANCE);
        this.mediaId = "";
        // The station id comes from the navigation arguments
        String str = (String) savedStateHandle.get("id");
        // Without an id, mediaId and displayId stay empty strings and no program load is started.
        if (str != null) {
            this.mediaId = str;
            this.displayId = "" + Utils.getDisplayId(this.mediaId);
            // ExceptionHandler.DEFAULT is attached to the returned job as its completion handler.
            CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(this), null, 0, new LoadProgramCoroutine(this, null), 3).invokeOnCompletion(false, true, ExceptionHandler.DEFAULT);
        }
    }

    public final MutableState getCurrentProgram() {
        return this.currentProgram;
    }

    /**
     * Each call launches a fresh coroutine. Nothing here cancels or waits for one started earlier,
     * so two calls run two coroutines.
     */
    public final void startPlayback() {
        CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(this), null, 0, new StartPlaybackCoroutine(this, null), 3);
    }

}
