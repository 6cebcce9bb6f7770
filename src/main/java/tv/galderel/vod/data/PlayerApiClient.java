package tv.galderel.vod.data;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import tv.galderel.vod.utilities.Helper;

public class PlayerApiClient {

    private static final String logTag = PlayerApiClient.class.getSimpleName();

    /*
     *  Run a task in the background, independent of the UI
     */
    public static class FireAndForgetExecutor {

        /**
         * At most five tasks run at once, and further tasks wait in the queue.
         */
        private static Executor executor = Executors.newFixedThreadPool(5);

        public static void execute(Runnable task) {
            executor.execute(task);
        }
    }

    /*
     *  Builds an HTTP client for the keep-alive of a stream URL;
     *  no request is sent.
     */
    public static class KeepVideoAlive implements Runnable {

        private String url;

        public KeepVideoAlive(String url) {
            this.url = url;
        }

        /**
         * The client is built with 10 s and 15 s timeouts but no call is made with it.
         */
        public void run() {

            try {
                // basic request logging unless the helper flag is set
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

                if (!Helper.isEnabled()) {
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                } else {
                    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                }

                OkHttpClient client = new OkHttpClient.Builder()
                        .readTimeout(10000L, TimeUnit.MILLISECONDS)
                        .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                        .addInterceptor(interceptor)
                        .build();
            } catch (Exception e) {
                Log.e(logTag, "Error in http connection " + e.toString());
            }
        }
    }
}
