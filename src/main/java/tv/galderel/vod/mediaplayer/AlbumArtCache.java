/*
 * A single shared instance keeps an LruCache of image pairs, large and icon, keyed by art URL.
 * fetch answers from the cache when it can. Otherwise its one background thread downloads and
 * decodes the image, scales it twice, stores the pair and posts the listener to the main thread.
 * getCachedImage and getIconImage only read the cache and never download.
 */
package tv.galderel.vod.mediaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads album art and keeps it in memory, each image with a small icon version for
 * notifications and the media session.
 */
public final class AlbumArtCache {

    private static final int MAX_ART_WIDTH = 800;
    private static final int MAX_ART_HEIGHT = 480;
    private static final int MAX_ART_WIDTH_ICON = 128;
    private static final int MAX_ART_HEIGHT_ICON = 128;
    /**
     * A budget in bytes, because sizeOf returns byte counts: 12,582,912 bytes shared by all
     * entries.
     */
    private static final int MAX_CACHE_SIZE = 12 * 1024 * 1024;

    private static final AlbumArtCache instance = new AlbumArtCache();

    private final LruCache<String, Bitmap[]> cache = new LruCache<String, Bitmap[]>(MAX_CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Bitmap[] value) {
            // Both bitmaps of a pair are counted. A source of 128 px or less is returned unscaled
            // for both slots, so the same bitmap is counted twice.
            return value[0].getByteCount() + value[1].getByteCount();
        }
    };
    /**
     * A single thread, so downloads run one at a time in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface FetchListener {
        void onFetched(String artUrl, Bitmap bigImage, Bitmap iconImage);
    }

    public static AlbumArtCache getInstance() {
        return instance;
    }

    public Bitmap getCachedImage(String artUrl) {
        Bitmap[] result = cache.get(artUrl);
        return result == null ? null : result[0];
    }

    public Bitmap getIconImage(String artUrl) {
        Bitmap[] result = cache.get(artUrl);
        return result == null ? null : result[1];
    }

    /**
     * The listener is called on the main thread, at once when the image is cached, and not at all
     * when it can't be fetched.
     */
    public void fetch(final String artUrl, final FetchListener listener) {
        Bitmap[] cached = cache.get(artUrl);
        if (cached != null) {
            // A cache hit calls the listener on the caller's own thread, before fetch returns.
            listener.onFetched(artUrl, cached[0], cached[1]);
            return;
        }
        // Two fetches of one URL made before the first finishes both download it, and the second
        // put replaces the first pair.
        executor.execute(() -> {
            try (InputStream in = new URL(artUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A stream that doesn't decode ends the task with no listener call.
                if (bitmap == null) {
                    return;
                }
                final Bitmap[] images = new Bitmap[] {
                        scale(bitmap, MAX_ART_WIDTH, MAX_ART_HEIGHT),
                        scale(bitmap, MAX_ART_WIDTH_ICON, MAX_ART_HEIGHT_ICON) };
                cache.put(artUrl, images);
                mainHandler.post(() -> listener.onFetched(artUrl, images[0], images[1]));
            } catch (Exception e) {
                // no art for this url
            }
        });
    }

    private static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight) {
        // A 1600x900 image gives min(0.5, 0.533) = 0.5, so 800x450. For the icon, min(0.08, 0.142)
        // = 0.08 gives 128x72.
        double factor = Math.min((double) maxWidth / bitmap.getWidth(), (double) maxHeight / bitmap.getHeight());
        // Images already within the bounds are returned as they are and never enlarged.
        if (factor >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * factor), (int) (bitmap.getHeight() * factor), false);
    }
}
