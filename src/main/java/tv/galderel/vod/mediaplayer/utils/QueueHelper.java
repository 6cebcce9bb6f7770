/*
 * Static helpers for the playing queue. getPlayingQueue copies each playlist track under a
 * hierarchy-aware media id and gives queue ids 0, 1, 2 in playlist order. The lookups walk the
 * queue in order and return the first match.
 */
package tv.galderel.vod.mediaplayer.utils;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

import tv.galderel.vod.mediaplayer.model.MediaProvider;

/**
 * Builds the playing queue from a playlist and finds items in it.
 */
public class QueueHelper {

    /**
     * The queue of the playlist that the media id's category names; each item's media id keeps
     * that category so the queue can be rebuilt from it.
     */
    public static List<MediaSessionCompat.QueueItem> getPlayingQueue(String mediaId, MediaProvider mediaProvider) {
        String[] categories = MediaIdHelper.getCategories(mediaId);
        // With exactly two categories the second names the playlist; otherwise
        // MediaIdHelper.getCategoryLeaf names it. A null name gives an empty queue.
        String playlist = categories.length == 2 ? categories[1] : MediaIdHelper.getCategoryLeaf(mediaId);
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        if (playlist == null) {
            return queue;
        }
        long count = 0;
        for (MediaMetadataCompat track : mediaProvider.getPlaylist(playlist)) {
            String hierarchyAwareMediaId = MediaIdHelper.createMediaId(
                    track.getDescription().getMediaId(), categories);
            // A copy is built so that the provider's track keeps its own media id.
            MediaMetadataCompat trackCopy = new MediaMetadataCompat.Builder(track)
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, hierarchyAwareMediaId)
                    .build();
            // On a fresh queue the queue id equals the index, so getIndexByQueueId(queue, 3)
            // returns 3.
            queue.add(new MediaSessionCompat.QueueItem(trackCopy.getDescription(), count++));
        }
        return queue;
    }

    /**
     * The index of the item with the media id, -1 when it is not in the queue.
     */
    public static int getIndexByMediaId(Iterable<MediaSessionCompat.QueueItem> queue, String mediaId) {
        int index = 0;
        for (MediaSessionCompat.QueueItem item : queue) {
            // mediaId must not be null, because equals is called on it.
            if (mediaId.equals(item.getDescription().getMediaId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * The index of the item with the queue id, -1 when it is not in the queue.
     */
    public static int getIndexByQueueId(Iterable<MediaSessionCompat.QueueItem> queue, long queueId) {
        int index = 0;
        for (MediaSessionCompat.QueueItem item : queue) {
            if (queueId == item.getQueueId()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static boolean isIndexPlayable(int index, List<MediaSessionCompat.QueueItem> queue) {
        // A null queue or an index outside it is never playable.
        return queue != null && index >= 0 && index < queue.size();
    }
}
