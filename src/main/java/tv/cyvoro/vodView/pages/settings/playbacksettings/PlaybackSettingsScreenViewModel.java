/*
 * Holds playback preferences as state: four Boolean toggles, the chosen quality value and its
 * label, and fixed lists of quality choices. The constructor ends by launching
 * LoadPlaybackSettingsCoroutine with itself in the view model's scope, so loading starts right
 * after creation.
 */
package tv.cyvoro.vodView.pages.settings.playbacksettings;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import java.util.List;

import compose.MutableState;
import compose.NeverEqualPolicy;

import playbacktasks.LoadPlaybackSettingsCoroutine;

import coroutines.CoroutineLauncher;

public final class PlaybackSettingsScreenViewModel extends ViewModel {
    public final Application application;
    public final MutableState isAutoPlayEnabled$delegate;
    public final MutableState isSubtitlesEnabled$delegate;
    public final MutableState isWifiOnly$delegate;
    public final MutableState isDataSaverEnabled$delegate;
    public final MutableState selectedQuality$delegate;
    public final MutableState selectedQualityLabel$delegate;
    public final List qualityLabels;
    public final List qualityValues;
    
    public PlaybackSettingsScreenViewModel(Application application) {
        super();
        Boolean initialValue = Boolean.FALSE;
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        isAutoPlayEnabled$delegate = c_2.n0(initialValue, policy);
        isSubtitlesEnabled$delegate = c_2.n0(initialValue, policy);
        isWifiOnly$delegate = c_2.n0(initialValue, policy);
        isDataSaverEnabled$delegate = c_2.n0(initialValue, policy);
        selectedQuality$delegate = c_2.n0("", policy);
        selectedQualityLabel$delegate = c_2.n0("", policy);
        // The two lists are parallel and must keep the same order and length, six each: index 3
        // pairs the label HD (720p) with the value 720, and index 5 pairs Auto with auto.
        qualityLabels = c_2.k0(new String[]{"Very Low (240p)", "Low (360p)", "SD (480p)", "HD (720p)", "Full HD (1080p)", "Auto"});
        qualityValues = c_2.k0(new String[]{"240", "360", "480", "720", "1080", "auto"});
        this.application = application;
        // Kept last since the coroutine gets this and may start before the constructor returns, so
        // all fields above must already be assigned.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadPlaybackSettingsCoroutine(this, null), 3);
    }
}
