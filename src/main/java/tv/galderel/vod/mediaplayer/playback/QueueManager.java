/*
 * Holds the now-playing queue of media session items and a current index into it, and publishes
 * changes to one MetadataUpdateListener. setQueueFromMusic builds a queue from a media id through
 * QueueHelper, makes that item current and pushes its metadata. The skip methods move the index.
 * updateMetadata resolves the current item's metadata from MediaProvider and fetches album art
 * when only its URI is known. initialize must run before getInstance, and
 * setMetadataUpdateListener before any call that notifies the listener.
 */
package tv.galderel.vod.mediaplayer.playback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.galderel.vod.mediaplayer.AlbumArtCache;
import tv.galderel.vod.mediaplayer.model.MediaProvider;
import tv.galderel.vod.mediaplayer.utils.LogHelper;
import tv.galderel.vod.mediaplayer.utils.MediaIdHelper;
import tv.galderel.vod.mediaplayer.utils.QueueHelper;
import tv.cyvoro.vod.R;

/**
 * Singleton shared with PlaybackManager, which reads the current item and moves the index through
 * this class.
 */
public class QueueManager {

    private static final String TAG = LogHelper.makeLogTag(QueueManager.class);

    // Provides the metadata for the queued media items.
    private MediaProvider mediaProvider;

    // "Now playing" queue:
    private List<MediaSessionCompat.QueueItem> queue;
    /**
     * Index into queue; setQueue and skipQueuePosition never leave it negative.
     */
    private int currentIndex;

    private Resources resources;

    private MetadataUpdateListener listener;

    public interface MetadataUpdateListener {
        void onMetadataChanged(MediaMetadataCompat metadata);

        void onCurrentIndexChanged(int currentIndex);

        void onQueueChanged(String title, List<MediaSessionCompat.QueueItem> queue);

        void onQueueEmpty();
    }

    private static QueueManager instance;

    /**
     * The queue starts as an empty synchronized list; setQueue later replaces it with whatever
     * list is passed in.
     */
    private QueueManager(Context context) {
        this.mediaProvider = MediaProvider.getInstance();
        this.resources = context.getResources();
        this.queue = Collections.synchronizedList(new ArrayList<MediaSessionCompat.QueueItem>());
        this.currentIndex = 0;
    }

    public static QueueManager getInstance() {
        QueueManager manager = instance;
        if (manager == null) {
            throw new NullPointerException("Please call initialize() before getting the instance.");
        }
        return manager;
    }

    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Provided application context is null");
        }
        if (instance == null) {
            instance = new QueueManager(context);
        }
    }

    /**
     * Out-of-range indexes are ignored without notifying the listener; for example, -1 leaves the
     * index unchanged.
     */
    private void setCurrentIndex(int index) {
        if ((index >= 0) && (index < queue.size())) {
            this.currentIndex = index;
            listener.onCurrentIndexChanged(this.currentIndex);
        }
    }

    public MediaSessionCompat.QueueItem getCurrentItem() {
        // Returns null instead of throwing when QueueHelper rejects the index.
        if (!QueueHelper.isIndexPlayable(currentIndex, queue)) {
            return null;
        }
        return queue.get(currentIndex);
    }

    public MediaSessionCompat.QueueItem getNextItem() {
        if (!QueueHelper.isIndexPlayable(currentIndex + 1, queue)) {
            return null;
        }

        return queue.get(currentIndex + 1);
    }

    /**
     * A negative index from the lookup becomes 0, which selects the first item. The listener is
     * told about the new queue but not about the index.
     */
    protected void setQueue(String title, List<MediaSessionCompat.QueueItem> newQueue, String mediaId) {
        queue = newQueue;
        int index = 0;
        if (mediaId != null) {
            index = QueueHelper.getIndexByMediaId(queue, mediaId);
        }
        currentIndex = Math.max(index, 0);
        listener.onQueueChanged(title, newQueue);
    }

    /**
     * Returns true for any non-negative index found; the index moves only when that index is also
     * within the queue.
     */
    public boolean skipToQueueItem(long queueId) {
        int index = QueueHelper.getIndexByQueueId(queue, queueId);
        setCurrentIndex(index);
        return index >= 0;
    }

    public void setQueueFromMusic(String mediaId) {
        LogHelper.debug(TAG, "setQueueFromMusic() mediaId: ", mediaId);

        // The category part of the id fills the queue title string resource.
        String categoryLeaf = MediaIdHelper.getCategoryLeaf(mediaId);
        List<MediaSessionCompat.QueueItem> newQueue =
                QueueHelper.getPlayingQueue(mediaId, mediaProvider);

        this.setQueue(
                resources.getString(
                        R.string.browse_musics_by_genre_subtitle,
                        categoryLeaf),
                newQueue,
                mediaId);

        this.updateMetadata();
    }

    /**
     * A negative target is clamped to 0, so skipping back from the first item succeeds and stays
     * at 0. Overshooting the end returns false and leaves the index unchanged. The listener is not
     * told about the new index.
     */
    public boolean skipQueuePosition(int amount) {
        int index = this.currentIndex;

        index += amount;

        if (index < 0) {
            index = 0;
        }

        if (!QueueHelper.isIndexPlayable(index, queue)) {
            LogHelper.error(TAG, "skipQueuePosition() cannot increment queue index by ", amount,
                    ". current index: ", currentIndex, " queue length:", queue.size());
            return false;
        }

        this.currentIndex = index;
        return true;
    }

    /**
     * With no current item, the listener gets onQueueEmpty. A current item whose leaf id has no
     * metadata throws IllegalArgumentException.
     */
    public void updateMetadata() {
        MediaSessionCompat.QueueItem queueItem = getCurrentItem();
        if (queueItem == null) {
            // Notify the listener that the queue is empty.
            listener.onQueueEmpty();
            return;
        }

        final String mediaId = queueItem.getDescription().getMediaId();
        final String leafId = MediaIdHelper.getLeafId(mediaId);

        MediaMetadataCompat original = mediaProvider.getMetadata(leafId);
        if (original == null) {
            throw new IllegalArgumentException("Invalid musicId " + leafId);
        }

        listener.onMetadataChanged(original);

        // Fetch the album artwork when only its URI is known.
        if (original.getDescription().getIconBitmap() == null &&
                original.getDescription().getIconUri() != null) {

            String albumUri = original.getDescription().getIconUri().toString();
            // When the fetch completes, the art is stored and the listener is notified again only
            // if the same leaf id is still current, so art for an item already skipped past does
            // not replace the newer item's metadata.
            AlbumArtCache.getInstance().fetch(albumUri,
                    new AlbumArtCache.FetchListener() {
                        @Override
                        public void onFetched(String artUrl, Bitmap bitmap, Bitmap icon) {
                            mediaProvider.updateAlbumArt(
                                    leafId, bitmap, icon);

                            // If we are still playing the same music
                            MediaSessionCompat.QueueItem currentMusic = getCurrentItem();
                            String currentPlayingId = null;
                            if (currentMusic != null) {
                                currentPlayingId = MediaIdHelper.getLeafId(
                                        currentMusic.getDescription().getMediaId());
                            }

                            if (leafId.equals(currentPlayingId)) {
                                listener.onMetadataChanged(mediaProvider.getMetadata(leafId));
                            }
                        }
                    });
        }
    }

    /**
     * hasNext and hasPrevious only check whether the neighbouring index is playable; they do not
     * move the index.
     */
    public boolean hasNext() {
        return QueueHelper.isIndexPlayable(currentIndex + 1, queue);
    }

    public boolean hasPrevious() {
        return QueueHelper.isIndexPlayable(currentIndex - 1, queue);
    }

    public void setMetadataUpdateListener(MetadataUpdateListener listener) {
        this.listener = listener;
    }
}
