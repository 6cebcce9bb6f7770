/*
 * Fetches the first address given on a background thread, then sets the decoded bitmap on the main
 * thread. A failed fetch or an undecodable image leaves the view as it was.
 */
package tv.galderel.vod.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image off the main thread and shows it in the image view; on failure the view
 * keeps what it shows.
 */
public class DownloadImageFromURL extends AsyncTask<String, Void, Bitmap> {
    private static final String TAG = DownloadImageFromURL.class.getSimpleName();
    private final ImageView imageView;

    public DownloadImageFromURL(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // The stream is closed when decoding ends, whether it succeeds or fails.
        try (InputStream in = new URL(urls[0]).openStream()) {
            // decodeStream gives null for data that is not an image, which ends up the same as a
            // failed fetch.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "can't download " + urls[0] + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Runs on the main thread, so touching the view here is allowed.
        if (result != null) {
            imageView.setImageBitmap(result);
        }
    }
}
