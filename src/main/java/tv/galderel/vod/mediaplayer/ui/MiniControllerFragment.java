/*
 * The view is a single TextView built in code. After its media browser connects, the activity
 * calls onControllerConnected, which registers the callback and shows the current title. Later
 * metadata changes update the title until onDestroyView unregisters the callback.
 */
package tv.galderel.vod.mediaplayer.ui;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The bar at the bottom of the main screen that names what is playing while the player screen is
 * closed. It follows the activity's media controller once that is connected.
 */
public class MiniControllerFragment extends Fragment {

    private TextView titleView;
    private MediaControllerCompat controller;

    private final MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            showMetadata(metadata);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = new TextView(inflater.getContext());
        return titleView;
    }

    /**
     * Called by the activity when its media browser has connected.
     */
    public void onControllerConnected() {
        // A second connection first unregisters the old controller, so the callback is never
        // registered twice.
        if (controller != null) {
            controller.unregisterCallback(callback);
        }
        // Null when the activity has no controller set yet; then nothing is registered or shown.
        controller = MediaControllerCompat.getMediaController(requireActivity());
        if (controller != null) {
            controller.registerCallback(callback);
            // The callback fires only on changes, so the current metadata is shown at once.
            showMetadata(controller.getMetadata());
        }
    }

    @Override
    public void onDestroyView() {
        if (controller != null) {
            controller.unregisterCallback(callback);
        }
        super.onDestroyView();
    }

    private void showMetadata(MediaMetadataCompat metadata) {
        // titleView is null before onCreateView runs, and the metadata is null when nothing is
        // loaded.
        if (titleView != null && metadata != null) {
            titleView.setText(metadata.getDescription().getTitle());
        }
    }
}
