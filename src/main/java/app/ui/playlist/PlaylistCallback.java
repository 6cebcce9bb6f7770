/*
 * Wraps an optional one-argument callback and a playlist into a no-argument Kotlin function, so
 * code that holds only a Function0 can later hand the playlist to that callback. The mode is fixed
 * at construction, and both invoke and dispatchPlaylistCallback switch on it. Every branch does
 * the same thing: if a callback was given, it receives the stored playlist.
 */
package app.ui.playlist;

import com.cyvoro.vod.domain.models.PlaylistModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaylistCallback extends Lambda implements Function0 {
    /**
     * Selects a branch in both switch statements. Every value, including any outside 0 to 2, ends
     * in the same behaviour.
     */
    public final int mode;
    /**
     * May be null, in which case invoking this object has no effect.
     */
    public final Function1 callback;
    public final PlaylistModel playlist;

    public PlaylistCallback(Function1 function1Type, PlaylistModel playlistModel, int mode) {
        // Arity 0 passed to Lambda matches the Function0 interface this class implements.
        super(0);
        this.mode = mode;
        this.callback = function1Type;
        this.playlist = playlistModel;
    }

    /**
     * Hands the stored playlist to the callback once. With a null callback it returns without
     * effect, and a null playlist is passed on unchanged.
     */
    public final void dispatchPlaylistCallback() {
        int currentMode = this.mode;
        PlaylistModel playlistModel = this.playlist;
        Function1 function1Type = this.callback;
        switch (currentMode) {
            case 0:
                if (function1Type != null) {
                    function1Type.invoke(playlistModel);
                    return;
                }
                return;
            case 1:
                if (function1Type != null) {
                    function1Type.invoke(playlistModel);
                    return;
                }
                return;
            case 2:
                if (function1Type != null) {
                    function1Type.invoke(playlistModel);
                    return;
                }
                return;
            default:
                if (function1Type != null) {
                    function1Type.invoke(playlistModel);
                    return;
                }
                return;
        }
    }

    @Override // functions.Factory
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        // Every mode delegates to the same dispatch and returns UnitValue, so the Function0 result
        // carries no information.
        switch (this.mode) {
            case 0:
                dispatchPlaylistCallback();
                return unitValue;
            case 1:
                dispatchPlaylistCallback();
                return unitValue;
            case 2:
                dispatchPlaylistCallback();
                return unitValue;
            default:
                dispatchPlaylistCallback();
                return unitValue;
        }
    }
}
