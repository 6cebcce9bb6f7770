/*
 * Fetches a text resource on a background thread with AsyncTask and reports a DownloadResult to a
 * TenantMgr.OnTaskCompleted listener on the main thread. doInBackground first opens and connects
 * to the URL so that connection failures surface early. downloadContent then reads the body into
 * memory, capped at about 1 MB, and the text is stored through DataStore's setUserToken. Any
 * failure becomes a result with success false and one of four fixed message codes, chosen by
 * exception type.
 */
package tv.galderel.vod.data;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import tv.galderel.vod.data.models.tenant.DownloadResult;

public class DownloadFileFromURL extends AsyncTask<String, String, DownloadResult> {

    private static final String TAG = DownloadFileFromURL.class.getSimpleName();
    private String content = null;
    private TenantMgr.OnTaskCompleted listener;

    public DownloadFileFromURL(TenantMgr.OnTaskCompleted listener) {
        this.listener = listener;
    }

    /**
     * Download file contents from URL without saving to storage
     *
     * @param urlString address of the file to download
     * @return String
     **/
    private String downloadContent(String urlString) throws IOException {
        if (urlString == null || urlString.isEmpty())
            new IllegalArgumentException("url is empty/null");

        final int MAX_BYTES = 1024 * 1024; /* because we are reading into string we limit the bytes we are reading from stream :  1MB */

        try {

            byte[] buffer = new byte[8192];
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int hasReadSize = 0;

            String sanitizedUrl = sanitizeUrl(urlString);

            URLConnection connection = new URL(sanitizedUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream inputStream = connection.getInputStream();

            while (true) {
                int retrievedSize = inputStream.read(buffer);
                if (retrievedSize == -1) {
                    break;
                }

                // The cap is checked before each chunk is added. A body that ends at or just past
                // 1 MB is returned whole, but any chunk that arrives after 1048576 bytes have been
                // read makes the method return an empty string.
                if (hasReadSize >= MAX_BYTES) {
                    return "";
                }
                hasReadSize += retrievedSize;
                sb.write(buffer, 0, retrievedSize);
            }
            inputStream.close();

            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            return sb.toString();

        } catch (Exception e) {
            throw e;
        }
    }

    private String sanitizeUrl(String url) {

        if (url == null)
            return null;

        // Removes square brackets and turns spaces into %20, so a b[1] becomes a%20b1; replaceAll
        // treats the single space as a literal pattern.
        return url.replace("[", "")
                .replace("]", "")
                .replaceAll(" ", "%20");
    }

    /**
     * Downloads tenants.json and hands its content to the data store
     **/
    @Override
    protected DownloadResult doInBackground(String... urls) {
        DownloadResult result = new DownloadResult();

        try {

            // urls[0] is required: calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException here, which the catch below reports as 40100.
            URL url = new URL(urls[0]);
            Log.d(TAG, "Trying to download tenants.json...");

            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();

            content = "";

            content = downloadContent(urls[0]);
            Log.d(TAG, "tenants.json downloaded successfully.");

            DataStore.getInstance().setUserToken(content);
            result.success = true;
            result.message = "tenants.json downloaded successfully.";

            // Clears the field once the text has been handed to DataStore; on failure it keeps
            // whatever it held.
            content = null;
            return result;

        } catch (Exception e) {
            e.printStackTrace();

            // The exception type picks the message. Bad arguments or URLs, timeouts or refused
            // connections, and missing files each get their own code, and every other exception
            // gets the general one.
            if (e instanceof IllegalArgumentException || e instanceof MalformedURLException) {
                result.message = "Connection error (40001)";
            } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                result.message = "Connection error (40000)";
            } else if (e instanceof FileNotFoundException) {
                result.message = "Connection error (40002)";
            } else {
                result.message = "Connection error (40100)";
            }

            Log.e(TAG, e.getMessage());

            result.success = false;
            return result;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(String... progress) {
    }

    /**
     * After completing background task
     **/
    @Override
    protected void onPostExecute(DownloadResult result) {
        super.onPreExecute();
        // AsyncTask runs this on the main thread. The listener is called without a null check, so
        // it must be set.
        listener.onResult(result);
    }

}
