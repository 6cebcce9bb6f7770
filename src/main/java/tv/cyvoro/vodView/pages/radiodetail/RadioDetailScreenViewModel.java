/*
 * Holds the radio detail screen's state: the station carousel, items, playback flags, progress,
 * mute, a snackbar message and favorite status. Building it marks MainActivity's radio detail as
 * active, cancels the shared countdown timer, resets the player state to NOT_INITIALIZED and, if
 * an id is given, starts RadioDetailLoadJob with RadioDetailCompletion attached. toggleFavorite
 * edits the is_radio value of the current carousel, and updatePlayback starts a PlaybackUpdateJob
 * for each call.
 */
package tv.cyvoro.vodView.pages.radiodetail;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;

import coroutines.CoroutineLauncher;

import itemlists.CarouselItemList;

import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;

import java.util.ArrayList;
import java.util.UUID;

import liststate.StateFactory;

import playback.PlaybackSource;

import player.PlayerState;

import radiodetail.PlaybackUpdateJob;
import radiodetail.RadioDetailCompletion;
import radiodetail.RadioDetailLoadJob;

import runtime.FloatStateValue;
import runtime.MutableStateValue;
import runtime.StatePolicy;

import text.StringExtensions;

import tv.cyvoro.vodView.MainActivity;

public final class RadioDetailScreenViewModel extends ViewModel {
    public final Application application;
    public final CarouselItemList requestLock;

    public final MutableStateValue items;

    public final MutableStateValue carousel;

    public final MutableStateValue isLoading;

    public final MutableStateValue isFavorite;

    public final MutableStateValue hasError;

    public final MutableStateValue isRefreshing;

    public final MutableStateValue isPlaying;

    public final PlaybackSource playbackSource;

    public final FloatStateValue progress;

    public final MutableStateValue snackbarMessage;

    public final MutableStateValue isMuted;

    public String currentStation;

    public String sessionId;

    public int currentIndex;

    public RadioDetailScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        this.currentStation = "";
        f_2.F(0);
        this.isLoading = c_2.n0(false, StatePolicy.DEFAULT);
        this.isFavorite = c_2.n0(false, StatePolicy.DEFAULT);
        this.hasError = c_2.n0(false, StatePolicy.DEFAULT);
        this.isRefreshing = c_2.n0(false, StatePolicy.DEFAULT);
        this.isPlaying = c_2.n0(false, StatePolicy.DEFAULT);
        this.playbackSource = new PlaybackSource();
        this.progress = c_2.l0(0.0f);
        this.snackbarMessage = c_2.n0("", StatePolicy.DEFAULT);
        this.isMuted = c_2.n0(false, StatePolicy.DEFAULT);
        // Each new model gets a new random session id, made before the load job is started.
        this.sessionId = generateSessionId(this);
        this.requestLock = new CarouselItemList();
        this.items = StateFactory.emptyListState(StatePolicy.DEFAULT);
        this.application = application;
        this.carousel = c_2.n0(null, StatePolicy.DEFAULT);
        MainActivity.radioDetailActive = true;
        // the timer is stopped while this screen is open
        CountDownTimer countDownTimer = MainActivity.countDownTimer;
        // countDownTimer is dereferenced without a null check, so it must already exist on
        // MainActivity when this screen is opened.
        countDownTimer.cancel();
        MainActivity.playerState = PlayerState.NOT_INITIALIZED;
        String id = (String) savedStateHandle.b("id");
        // Without an id nothing is loaded and the carousel state stays as it was created.
        if (id != null) {
            CoroutineLauncher.launch(t0_2.h(this), null, 0, new RadioDetailLoadJob(this, id, null), 3).invokeOnCompletion(false, true, RadioDetailCompletion.INSTANCE);
        }
    }

    // A set is_radio other than "null" or "-1" becomes "-1" with a message; anything else becomes "0".
    public static final void toggleFavorite(RadioDetailScreenViewModel model) {
        String is_radio;
        ItemCarousel carousel = model.getCarousel();
        // Worked cases: a carousel with is_radio "5" shows "Added to favorites" and becomes "-1";
        // "-1" or "null" clears the message and becomes "0"; a null is_radio also becomes "0";
        // with no carousel only the message is cleared.
        String currentValue = carousel != null ? carousel.getIs_radio() : null;
        MutableStateValue message = model.snackbarMessage;
        if (currentValue != null) {
            ItemCarousel carousel2 = model.getCarousel();
            if (!StringExtensions.textEquals(carousel2 != null ? carousel2.getIs_radio() : null, "null", true)) {
                ItemCarousel carousel3 = model.getCarousel();
                if (!StringExtensions.textEquals(carousel3 != null ? carousel3.getIs_radio() : null, "-1", true)) {
                    message.setValue("Added to favorites");
                    is_radio = "-1";
                    ItemCarousel carousel4 = model.getCarousel();
                    if (carousel4 != null) {
                        // The ItemCarousel is changed in place; the carousel state is never given
                        // a new object here.
                        carousel4.setIs_radio(is_radio);
                        return;
                    }
                    return;
                }
            }
        }
        message.setValue("");
        is_radio = "0";
        ItemCarousel carousel42 = model.getCarousel();
        if (carousel42 != null) {
            carousel42.setIs_radio(is_radio);
        }
    }

    public static String generateSessionId(RadioDetailScreenViewModel model) {
        // UUID.toString always yields 36 characters, five hex groups joined by hyphens, so
        // substring(0, 36) returns the whole string.
        String uuid = UUID.randomUUID().toString();
        String substring = uuid.substring(0, 36);
        return substring;
    }

    public final void updatePlayback(double value, String titles, String is_radio, String hlsUrl) {
        // The job takes is_radio, titles, value, hlsUrl in a different order from this method's
        // parameters, so keep the two in step when editing.
        CoroutineLauncher.launch(t0_2.h(this), null, 0, new PlaybackUpdateJob(this, is_radio, titles, value, hlsUrl, null), 3);
    }

    /**
     * Both getters cast the state values unchecked; getCarousel returns null whenever the carousel
     * state holds null.
     */
    public final ArrayList getItems() {
        return (ArrayList) this.items.getValue();
    }

    public final ItemCarousel getCarousel() {
        return (ItemCarousel) this.carousel.getValue();
    }
}
