/*
 * Keeps one process-wide store of media metadata and named playlists, which playback code reads by
 * media id. Metadata sits in a map of MutableMediaMetadata wrappers keyed by the id inside each
 * metadata. Each playlist holds the MediaMetadataCompat values taken from those wrappers when
 * items were added. addMetadata keeps the first entry for an id, while updateMetadata and
 * updateAlbumArt replace it, so playlist entries can hold older values than the map. Writers lock
 * the instance, but getPlaylist and getMetadata read the concurrent maps without locking.
 */
package tv.galderel.vod.mediaplayer.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import tv.galderel.vod.mediaplayer.utils.LogHelper;
import tv.galderel.vod.mediaplayer.utils.MediaIdHelper;
import tv.cyvoro.vod.R;

/**
 * Process-wide store of media metadata keyed by media id, plus named playlists of that metadata.
 * initialize must run before getInstance.
 */
public class MediaProvider {
    private static final String TAG = LogHelper.makeLogTag(MediaProvider.class);
    /**
     * Wrapper values let updateAlbumArt swap the metadata inside an existing entry, so anyone
     * holding that wrapper sees the new value.
     */
    private final ConcurrentMap<String, MutableMediaMetadata> metadataById =
            new ConcurrentHashMap<>();
    /**
     * Keys are playlist names, and ConcurrentHashMap rejects null keys, so a null name throws
     * NullPointerException.
     */
    private ConcurrentMap<String, List<MediaMetadataCompat>> playlists =
            new ConcurrentHashMap<>();

    private static MediaProvider instance;

    private MediaProvider(Context context) {
    }

    /**
     * Not synchronized. It throws NullPointerException until initialize has created the instance.
     */
    public static MediaProvider getInstance() {
        if (null == instance) {
            throw new NullPointerException("Please call initialize() before getting the instance.");
        }
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Provided application context is null");
        }
        // Later calls keep the first instance and ignore their context.
        if (instance == null) {
            instance = new MediaProvider(context);
        }
    }

    private MediaBrowserCompat.MediaItem createRootItem(Resources res) {
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId("__ROOT__")
                .setTitle(res.getString(R.string.app_name))
                .build();
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    public synchronized void addMetadata(MutableMediaMetadata metadata) {
        String mediaId = metadata.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // The first entry for an id wins, so adding metadata whose id is already present does
        // nothing; updateMetadata replaces it.
        if (metadataById.containsKey(mediaId)) {
            return;
        }
        metadataById.put(mediaId, metadata);
    }

    public synchronized void updatePlaylist(String playlistName, ArrayList<MutableMediaMetadata> mediaList) {
        List<MediaMetadataCompat> playlist = playlists.get(playlistName);
        // The existing list object is cleared rather than replaced, so a list returned earlier by
        // getPlaylist shows the new contents.
        if (playlist == null) {
            playlist = new ArrayList<>();
            playlists.put(playlistName, playlist);
        } else {
            playlist.clear();
        }
        for (int i = 0; i < mediaList.size(); i++) {
            MutableMediaMetadata item = mediaList.get(i);
            // addMetadata skips ids already stored, so for a repeated id the playlist gets
            // item.metadata while the map keeps its older entry.
            addMetadata(item);
            playlist.add(item.metadata);
        }
        for (String key : playlists.keySet()) {
            LogHelper.debug(TAG, "playlistkey: " + key);
            List<MediaMetadataCompat> list = playlists.get(key);
            int listIndex = 0;
            while (listIndex < list.size()) {
                // The pre-increment makes the printed number 1-based and advances the loop, and
                // listIndex - 1 then addresses the same item, so a two-item list prints 1 and 2.
                LogHelper.debug(TAG, "playlistitem : " + (++listIndex) + " " + list.get(listIndex - 1).getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
            }
        }
    }

    public synchronized void addToPlaylist(MutableMediaMetadata metadata) {
        addMetadata(metadata);
        String mediaId = metadata.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // The playlist name is read from the metadata's own "__PLAYLIST__" string. It must be
        // present, because the map cannot take a null key.
        String playlistName = metadata.metadata.getString("__PLAYLIST__");
        List<MediaMetadataCompat> playlist = playlists.get(playlistName);
        if (playlist == null) {
            playlist = new ArrayList<>();
            playlists.put(playlistName, playlist);
        }
        boolean skip = false;
        // A linear scan by media id keeps the playlist free of duplicates, so adding the same id a
        // second time leaves the list unchanged.
        for (MediaMetadataCompat item : playlist) {
            if (item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).equals(mediaId)) {
                skip = true;
                break;
            }
        }
        if (!skip) {
            playlist.add(metadata.metadata);
        }
    }


    public List<MediaBrowserCompat.MediaItem> getChildren(String mediaId, Resources resources) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        // Only category ids produce children. The root id yields one browsable item titled with
        // the app name, and any other id yields an empty list.
        if (!MediaIdHelper.isCategoryOnly(mediaId)) {
            return mediaItems;
        }
        if ("__ROOT__".equals(mediaId)) {
            mediaItems.add(createRootItem(resources));
        } else {
            LogHelper.warn(TAG, "Skipping unmatched mediaId: ", mediaId);
        }
        return mediaItems;
    }

    public List<MediaMetadataCompat> getPlaylist(String mediaId) {
        // Returns the stored list itself, which later updatePlaylist and addToPlaylist calls
        // change. An unknown name gives an immutable empty list.
        return playlists.containsKey(mediaId) ? playlists.get(mediaId) : Collections.<MediaMetadataCompat>emptyList();
    }

    public synchronized void updateMetadata(MutableMediaMetadata metadata) {
        String mediaId = metadata.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // Unlike addMetadata, this overwrites any existing entry for the id.
        metadataById.put(mediaId, metadata);
    }

    public synchronized void updateAlbumArt(String mediaId, Bitmap albumArt, Bitmap icon) {
        MediaMetadataCompat metadata = getMetadata(mediaId);
        // Both bitmaps go into a copy of the current metadata, and that copy is then placed in the
        // existing wrapper, so the map entry keeps its identity.
        metadata = new MediaMetadataCompat.Builder(metadata)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, icon)
                .build();
        MutableMediaMetadata mutableMetadata = metadataById.get(mediaId);
        if (mutableMetadata == null) {
            throw new IllegalStateException("Unexpected error: Inconsistent data structures in "
                    + "MusicProvider");
        }
        mutableMetadata.metadata = metadata;
    }

    public MediaMetadataCompat getMetadata(String mediaId) {
        // Returns null for an id that was never added.
        return metadataById.containsKey(mediaId) ? metadataById.get(mediaId).metadata : null;
    }
}
