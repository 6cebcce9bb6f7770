/*
 * Selection callback taking one model. invoke casts the argument according to switchId, stores it
 * in selectedVideo and then launches a TriggerLoadCoroutine on sheetState within scope. Cases 0
 * and 2 and the default route through onVideoSelected, while cases 1 and 3 do the same two steps
 * inline for their own model types. The store always happens before the launch, so the new
 * selection is already set when the coroutine starts.
 */
package app.history.ui;

import app.playlists.TriggerLoadCoroutine;
import androidx.compose.material3.BottomSheetScaffoldState;

import com.cyvoro.vod.domain.models.OmnyClipModel;
import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.VideoModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import launcher.CoroutineBuilders;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * One class serves several screens. switchId picks which model type is stored in selectedVideo and
 * which load coroutine runs on sheetState: 0 is history videos, 1 playlists, 2 playlist videos, 3
 * clips, and any other value is show detail.
 */
public final class VideoSelectionHandler extends Lambda implements Function1 {
    public final int switchId;
    public final CoroutineScope scope;
    public final MutableState selectedVideo;
    public final BottomSheetScaffoldState sheetState;

    public VideoSelectionHandler(CoroutineScope coroutineScopeHolder, MutableState mutableStateHolder, BottomSheetScaffoldState videoDetailsState, int switchId) {
        super(1);
        this.switchId = switchId;
        this.scope = coroutineScopeHolder;
        this.selectedVideo = mutableStateHolder;
        this.sheetState = videoDetailsState;
    }

    /**
     * All branches perform the same two steps. Each call launches a fresh coroutine, so repeated
     * selections start one coroutine per call.
     */
    public final void onVideoSelected(VideoModel videoModel) {
        switch (this.switchId) {
            case 0:
                selectedVideo.setValue(videoModel);
                CoroutineBuilders.launch(scope, null, 0, new TriggerLoadCoroutine(sheetState, null), 3);
                return;
            case 2:
                selectedVideo.setValue(videoModel);
                CoroutineBuilders.launch(scope, null, 0, new TriggerLoadCoroutine(sheetState, null), 3);
                return;
            default:
                selectedVideo.setValue(videoModel);
                CoroutineBuilders.launch(scope, null, 0, new TriggerLoadCoroutine(sheetState, null), 3);
                return;
        }
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.switchId) {
            case 0:
                onVideoSelected((VideoModel) argument);
                return unitValue;
            case 1:
                selectedVideo.setValue((PlaylistModel) argument);
                CoroutineBuilders.launch(scope, null, 0, new TriggerLoadCoroutine(sheetState, null), 3);
                return unitValue;
            case 2:
                onVideoSelected((VideoModel) argument);
                return unitValue;
            case 3:
                selectedVideo.setValue((OmnyClipModel) argument);
                CoroutineBuilders.launch(scope, null, 0, new TriggerLoadCoroutine(sheetState, null), 3);
                return unitValue;
            default:
                onVideoSelected((VideoModel) argument);
                return unitValue;
        }
    }
}
