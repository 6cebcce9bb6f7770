/*
 * Turns API asset models into MutableMediaMetadata tracks for the media player. buildMetadata
 * derives a thumbnail, media id, playlist identifier, genre text, share URL and live and audio
 * flags, then writes them into a MediaMetadataCompat using both standard keys and custom "__…__"
 * keys. cacheAssets picks a playable video for each asset and hands the resulting tracks to the
 * MediaProvider singleton under one category. cacheAssetTree repeats this for a node's children
 * and then recurses into each child.
 */
package tv.galderel.vod.mediaplayer.utils;

import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import java.util.ArrayList;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.mediaplayer.model.MediaProvider;
import tv.galderel.vod.mediaplayer.model.MutableMediaMetadata;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;

public class AssetHelper {
    private static final String TAG = LogHelper.makeLogTag(AssetHelper.class);

    /**
     * Returns null when Helper treats sourceVideo as null or empty; otherwise asset, its type,
     * images and genres are dereferenced without checks.
     */
    public static MutableMediaMetadata buildMetadata(AssetVideo sourceVideo, String category, Integer position, Integer totalTracks, Long downloadId) {
        if (Helper.isNullOrEmpty(sourceVideo)) {
            return null;
        }

        String thumbnailUrl;
        // Channels use the channel thumbnail size; every other type asks for a poster and then a
        // landscape poster from the current display dimension.
        if (sourceVideo.asset.type.equals("channel")) {
            thumbnailUrl = Helper.findImageUrl(sourceVideo.asset.images, DisplayMgr.getInstance().getCurrentDimension().channelThumbnail);
        } else {
            thumbnailUrl = Helper.findImageUrl(sourceVideo.asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
        }

        // The media id is chosen in this order: download id, then EPG event id, then asset id. For
        // example, role "main" with asset 42 gives "main-42", and with downloadId 7 it gives
        // "download-7".
        String _mediaId = String.format("%s-%s", sourceVideo.videoRole, sourceVideo.asset.id);
        if (downloadId != null) {
            _mediaId = String.format("download-%s", downloadId);
        } else if (sourceVideo.asset.epgEvent != null) {
            _mediaId = String.format("%s-%s", sourceVideo.videoRole, sourceVideo.asset.epgEvent.id);
        }
        final String mediaId = _mediaId;

        // The identifier follows MediaIdHelper's "categories|leaf" layout. Without a category the
        // media id also serves as the playlist name, giving "__BY_PLAYLIST__/main-42|main-42".
        String playlistName = category != null ? category : mediaId;
        String identifier = String.format("__BY_PLAYLIST__/%s|%s", playlistName, mediaId);
        // Genre names are joined with a comma and a space, for example "Drama, Comedy".
        String genres = TextUtils.join(", ", StreamSupport.stream(sourceVideo.asset.genres).map(AssetHelper::getGenreName).collect(Collectors.toList()));
        // The flags are stored as longs (1 or 0) because the metadata builder has no boolean
        // setter, and a channel counts as live.
        long isLive = sourceVideo.asset.type.equals("channel") ? 1 : 0;
        long isAudio = sourceVideo.isAudio ? 1 : 0;
        // The share URL is the API base URL, then the language, then "/search/" with the asset id
        // and slug.
        String shareUrl = String.format("%s%s/search/%s/%s", DeodApiClient.getBaseUrl(), DeodApiClient.getLanguage(), sourceVideo.asset.id, sourceVideo.asset.slug);

        // Adding the metadata
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, sourceVideo.asset.duration * 1000)
            .putString(MediaMetadataCompat.METADATA_KEY_GENRE, genres)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, sourceVideo.asset.title)
            .putString("__PLAYLIST__", playlistName)
            .putString("__SOURCE__", sourceVideo.streamUrl)
            .putLong("__ASSET_ID__", sourceVideo.id)
            .putString("__ASSET_TYPE__", sourceVideo.asset.type)
            .putString("__VIDEO_ROLE__", sourceVideo.videoRole)
            .putLong("__IS_LIVE__", isLive)
            .putLong("__IS_AUDIO__", isAudio)
            .putString("__MIME_TYPE__", sourceVideo.mediaType)
            .putString("__SHARE_URL__", shareUrl)
            .putLong("__DOWNLOAD_ID__", downloadId != null ? downloadId : -1)
            .putLong("__CASTING_ENABLED__", 0);

        // Event id, artwork, track number and track count are only written when a value exists, so
        // those keys are absent otherwise.
        if (sourceVideo.asset.epgEvent != null) {
            metadata.putLong("__EVENT_ID__", sourceVideo.asset.epgEvent.id);
        }
        if (!Helper.isNullOrEmpty(thumbnailUrl)) {
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnailUrl);
        }
        if (position != null) {
            metadata.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, position);
        }
        if (totalTracks != null) {
            metadata.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, totalTracks);
        }

        return new MutableMediaMetadata(identifier, metadata.build());
    }

    /**
     * Each asset first tries the "main" stream with true and then the "freeview" stream with
     * false; an asset with neither is skipped. Each track takes its playlist name and track number
     * from its own video rather than from the category argument. updatePlaylist is not called when
     * no track was built.
     */
    public static void cacheAssets(String category, ArrayList<Asset> assets) {
        ComponentFactory componentFactory = ComponentFactory.getInstance();
        ArrayList<MutableMediaMetadata> tracks = new ArrayList<>();
        for (int i = 0; i < assets.size(); i++) {
            Asset asset = assets.get(i);
            AssetVideo sourceVideo = componentFactory.getStreamVideo(true, asset, "main");
            if (sourceVideo == null) {
                sourceVideo = componentFactory.getStreamVideo(false, asset, "freeview");
            }
            if (sourceVideo == null) {
                continue;
            }

            String trackCategory = sourceVideo.getTrackCategoryValue();
            Integer position = sourceVideo.getTrackNumber();
            tracks.add(toMetadata(sourceVideo, trackCategory, position));
        }

        if (!tracks.isEmpty()) {
            MediaProvider.getInstance().updatePlaylist(category, tracks);
        }
    }

    public static void cacheAssetTree(Asset asset) {
        // Builds the category key from the type and id, with "playlist" renamed to "playlists":
        // playlist 12 gives "playlists-12" and series 5 gives "series-5".
        String category = (asset.type.equals("playlist") ? "playlists" : asset.type) + '-' + asset.id;
        cacheAssets(category, asset.childs);

        // Recursion is depth-first, and childs must be non-null at every level because cacheAssets
        // calls size on it.
        for (Asset child : asset.childs) {
            cacheAssetTree(child);
        }
    }

    /**
     * No total count and no download id are passed, so the media id never takes the "download-"
     * form here.
     */
    public static MutableMediaMetadata toMetadata(AssetVideo sourceVideo, String category, Integer trackNumber) {
        return buildMetadata(sourceVideo, category, trackNumber, null, null);
    }

    private static String getGenreName(Genre genre) {
        return genre.name;
    }
}
