/*
 * Groups, as nested interfaces of a class with no state, the callbacks a player view makes to its
 * host, so one import reaches all four.
 */
package com.cytavex.hss.views;

import com.cytavex.hss.data.HSSPlaylistItem;

/**
 * What a player view tells its host: an item opening, full screen entered or left, a track
 * button pressed, the close button pressed.
 */
public final class HSSPlayerViewListeners {

    /**
     * Private and never called here, so the class serves only as a namespace.
     */
    private HSSPlayerViewListeners() {
    }

    public interface OnOpenItemListener {
        void onOpenItem(HSSPlaylistItem item);
    }

    public interface OnFullscreenListener {
        void onEnterFullscreen();

        void onExitFullscreen();
    }

    /**
     * @return true when the host shows its own track selection instead of the view's popup
     */
    public interface OnTrackSelectionListener {
        boolean onTrackSelection();
    }

    public interface OnCloseEventListener {
        void onCloseEvent();
    }
}
