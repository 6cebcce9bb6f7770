/*
 * Builds and caches three Retrofit services in static fields, one each for general, authentication
 * and beacon calls. Each getter creates its service on first use through setupRetrofitClient,
 * which assembles an OkHttp client with 60-second timeouts and a GeneralApiInterceptor, picks a
 * base URL and creates only the service its flags ask for. In demo mode the base URL points at a
 * shared MockWebServer whose dispatcher answers known paths with JSON read from the app's assets
 * through the Context saved during setup. Services, Context and mock server are static state
 * shared by every caller.
 */
package privimex.abdelbasset.mangolibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import privimex.abdelbasset.mangolibrary.Global.ConstantsMangoLibrary;
import privimex.abdelbasset.mangolibrary.Global.UtilsMangoLibrary;
import privimex.abdelbasset.mangolibrary.Interceptors.GeneralApiInterceptor;
import privimex.abdelbasset.mangolibrary.Interfaces.APIAuth;
import privimex.abdelbasset.mangolibrary.Interfaces.APIBeacon;
import privimex.abdelbasset.mangolibrary.Interfaces.APIGeneral;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Overwritten by every setup call and read by the dispatcher at request time, so demo answers
     * use the Context from the most recent setup.
     */
    private static Context mContext;

    private static APIGeneral apiService;
    private static APIAuth apiServiceAuthentication;
    private static APIBeacon apiServiceBeacon;

    /**
     * One server shared by all three services; it is created when the class loads and started only
     * by demo setups.
     */
    private static MockWebServer mockWebServer = new MockWebServer();

    public static void setupRetrofitClient(String key, String user_id, String os, String app_id, String app_id_Authentication, boolean isAuthentication, boolean isBeacon, Context context, boolean isDemo, String device_id, String device_type, String salt) {
        Retrofit retrofit;
        OkHttpClient.Builder httpBuilder;
        mContext = context;

        if (isDemo) {
            try {
                // Each demo setup starts this same server again; any exception from starting it or
                // setting the dispatcher is only printed, and setup goes on to build the client.
                mockWebServer.start();
                mockWebServer.setDispatcher(dispatcher);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        httpBuilder = new OkHttpClient.Builder();
        // Timeouts, given in seconds.
        TimeUnit unit = TimeUnit.SECONDS;
        // Applies the same seconds-based value to the three builder timeouts.
        httpBuilder.connectTimeout(60, unit);
        httpBuilder.writeTimeout(60, unit);
        httpBuilder.readTimeout(60, unit);

        // Every request through this client passes the interceptor, which receives all the
        // identity values; general and beacon setups give it a null app_id_Authentication,
        // authentication setups a null app_id.
        httpBuilder.addInterceptor(new GeneralApiInterceptor(key, user_id, os, app_id, app_id_Authentication, isAuthentication, device_id, device_type, salt));
        Retrofit.Builder builder;
        // Answers reach the callers on the main thread, as Retrofit hands them on Android; the
        // carousel follow-ups started from them need that thread's Looper.
        Executor mainThread = new Handler(Looper.getMainLooper())::post;
        // Base URL choice: demo wins over everything, then beacon over the general index URL;
        // non-demo authentication setups get the general index URL, because the getters never pass
        // isBeacon true together with isAuthentication.
        if (isDemo) {
            builder = new Retrofit.Builder().baseUrl(mockWebServer.url("/"));
            retrofit = builder.client(httpBuilder.build()).callbackExecutor(mainThread).addConverterFactory(GsonConverterFactory.create()).build();
        } else {
            if (isBeacon) {
                retrofit = new Retrofit.Builder().baseUrl(ConstantsMangoLibrary.indexBeacon).client(httpBuilder.build()).callbackExecutor(mainThread).addConverterFactory(GsonConverterFactory.create()).build();
            } else {
                retrofit = new Retrofit.Builder().baseUrl(ConstantsMangoLibrary.indexURL).client(httpBuilder.build()).callbackExecutor(mainThread).addConverterFactory(GsonConverterFactory.create()).build();
            }
        }

        // Only one service is created per call; authentication is checked first, so a non-demo
        // call with both flags true would create APIAuth on the beacon base URL.
        if (isAuthentication) {
            apiServiceAuthentication = retrofit.create(APIAuth.class);
        } else if (isBeacon) {
            apiServiceBeacon = retrofit.create(APIBeacon.class);
        } else {
            apiService = retrofit.create(APIGeneral.class);
        }
    }

    public static APIGeneral getApiService(String key, String user_id, String os, String app_id, Context context, boolean isDemo, String device_id, String device_type, String salt) {
        // Lazy and unsynchronized: the arguments only matter on the first call that finds the
        // field null. For example, calling with user_id "a" and then "b" returns the same service
        // both times, whose interceptor still holds "a".
        if (apiService == null) {
            // The general service is set up with no authentication app id.
            setupRetrofitClient(key, user_id, os, app_id, null, false, false, context, isDemo, device_id, device_type, salt);
        }
        return apiService;
    }

    public static APIAuth getApiServiceAuthentication(String key, String user_id, String os, String app_id_Authentication, Context context, boolean isDemo, String device_id, String device_type, String salt) {
        if (apiServiceAuthentication == null) {
            // The authentication service is set up with no general app id, but with the
            // authentication one.
            setupRetrofitClient(key, user_id, os, null, app_id_Authentication, true, false, context, isDemo, device_id, device_type, salt);
        }
        return apiServiceAuthentication;
    }

    public static APIBeacon getApiServiceBeacon(String key, String user_id, String os, String app_id, Context context, boolean isDemo, String device_id, String device_type, String salt) {
        if (apiServiceBeacon == null) {
            setupRetrofitClient(key, user_id, os, app_id, null, false, true, context, isDemo, device_id, device_type, salt);
        }
        return apiServiceBeacon;
    }


    /**
     * Checks run top to bottom and the first match wins; anything unmatched, or a null path, gets
     * a 404.
     */
    static final Dispatcher dispatcher = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            UtilsMangoLibrary.log("RecordedRequest", request.getPath());
            final String path = request.getPath();

            if (path == null) {
                return new MockResponse().setResponseCode(404);
            }

            if (path.startsWith("/plus/settings")) {
                // Each match reads its asset file on every request; a missing or unreadable file
                // makes getStringFromFile return null, and requireNonNull then throws
                // NullPointerException inside dispatch.
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("plusSettings.json", mContext)));
            }

            if (path.startsWith("/endpoint/blocks/list_blocks")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("listBlocks.json", mContext)));
            }

            if (path.startsWith("/endpoint/dynamic_content/home_banner")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("homeBanner.json", mContext)));
            }

            if (path.startsWith("/api/contact")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("apiContactUs.json", mContext)));
            }

            if (path.startsWith("/plus/live_channels")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("liveChannels.json", mContext)));
            }

            if (path.startsWith("/endpoint/search/search_catchup")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("searchCatchup.json", mContext)));
            }

            if (path.startsWith("/plus/getchanneldetails")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("getChannelDetails.json", mContext)));
            }

            // Both /nand branches need the exact, case-sensitive action value:
            // "action=channel_catchup" gives radioCatchup.json and "action=ChannelCatchup" gives
            // tvCatchup.json.
            if (path.startsWith("/nand") && path.contains("action=channel_catchup")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("radioCatchup.json", mContext)));
            } else if (path.startsWith("/nand") && path.contains("action=ChannelCatchup")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("tvCatchup.json", mContext)));
            }

            if (path.startsWith("/plus/GetSchedule")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("tvSchedule.json", mContext)));
            } else if (path.startsWith("/nand") && path.contains("action=get_schedule")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("radioSchedule.json", mContext)));
            }
            if (path.startsWith("/crosssitestats/UpdateOnline")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("updateOnline.json", mContext)));
            }
            // Reached only when no earlier rule matched, so a completion-rate path that also
            // contained action=channel_catchup would get radioCatchup.json instead.
            if (path.startsWith("/nand/?scope=player&action=completionrate")) {
                return new MockResponse().setResponseCode(200).setBody(Objects.requireNonNull(getStringFromFile("completionRate.json", mContext)));
            }
            return new MockResponse().setResponseCode(404);
        }
    };

    /**
     * Returns the asset as UTF-8 text, or null after printing the stack trace when opening or
     * reading throws IOException.
     */
    public static String getStringFromFile(String filePath, Context context) {
        try {
            InputStream ins = context.getAssets().open(filePath);
            // The buffer is sized from available() and filled by a single read call.
            int size = ins.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            ins.read(buffer);
            ins.close();
            // Convert the buffer into a string.
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * An instance method acting on the static server shared by every service; an IOException from
     * shutdown is rethrown unchecked as RuntimeException.
     */
    public void teardown() {
        try {
            mockWebServer.shutdown();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }
}
