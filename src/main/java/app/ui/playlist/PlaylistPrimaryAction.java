/*
 * Turns a playlist menu choice into a no-argument function. When invoked, it wraps the stored
 * playlist in an edit, share or delete event chosen by selector, sends the event to the callback,
 * and then runs the completion function. The callback and the completion function may each be
 * null, and each is skipped independently. The event is always sent before onDone runs.
 */
package app.ui.playlist;

import app.playlists.OnDeletePlaylistClicked;
import app.playlists.OnEditPlaylistClicked;
import app.playlists.OnSharePlaylistClicked;

import com.cyvoro.vod.domain.models.PlaylistModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaylistPrimaryAction extends Lambda implements Function0 {
    /**
     * 0 builds an edit event and 1 a share event; any other value builds a delete event, so both 2
     * and -1 delete.
     */
    public final int selector;
    public final Function1 callback;
    public final PlaylistModel playlist;
    /**
     * Runs after the callback on every invocation, even when the callback is null.
     */
    public final Function0 onDone;

    public PlaylistPrimaryAction(Function1 function1Type, PlaylistModel playlistModel, Function0 factory, int selector) {
        super(0);
        this.selector = selector;
        this.callback = function1Type;
        this.playlist = playlistModel;
        this.onDone = factory;
    }

    /**
     * A new event object is created on each call, so repeated invocations send distinct events for
     * the same playlist.
     */
    public final void dispatchPlaylistAction() {
        int action = this.selector;
        Function0 factory = this.onDone;
        PlaylistModel playlistModel = this.playlist;
        Function1 function1Type = this.callback;
        switch (action) {
            case 0:
                if (function1Type != null) {
                    function1Type.invoke(new OnEditPlaylistClicked(playlistModel));
                }
                if (factory != null) {
                    factory.invoke();
                    return;
                }
                return;
            case 1:
                if (function1Type != null) {
                    function1Type.invoke(new OnSharePlaylistClicked(playlistModel));
                }
                if (factory != null) {
                    factory.invoke();
                    return;
                }
                return;
            default:
                if (function1Type != null) {
                    function1Type.invoke(new OnDeletePlaylistClicked(playlistModel));
                }
                if (factory != null) {
                    factory.invoke();
                    return;
                }
                return;
        }
    }

    @Override // functions.Factory
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        // Each branch runs the same dispatch, and the returned Unit carries no result.
        switch (this.selector) {
            case 0:
                dispatchPlaylistAction();
                return unitValue;
            case 1:
                dispatchPlaylistAction();
                return unitValue;
            default:
                dispatchPlaylistAction();
                return unitValue;
        }
    }
}
