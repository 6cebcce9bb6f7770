package tv.galderel.vod.data;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.galderel.vod.utilities.Helper;

/**
 * Holds one lazily built YouTube Data API client shared by the whole app.
 */
public class YouTubeApiClient {

    private static String baseUrl = "https://www.googleapis.com/youtube/v3/";
    private static YouTubeApiInterface instance = null;

    @NonNull
    static public YouTubeApiInterface getInstance() {
        // Not synchronized, so two threads calling at once may each build a client; either one
        // works.
        if (instance == null) {
            initInstance();
        }
        return instance;
    }

    /**
     * A failure here is only printed, leaving instance null, so getInstance can return null
     * despite its annotation and will retry on the next call.
     */
    static private void initInstance() {
        try {
            Retrofit retrofit = createRetrofit(baseUrl);
            instance = retrofit.create(YouTubeApiInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new client with the timeout and logging settings of this API.
     * @return a new instance of `OkHttpClient`
     */
    @NonNull
    public static OkHttpClient createHttpClient() {
        // HTTP logging is BASIC in debug builds and off in release builds, so request lines never
        // reach release logs.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(Helper.isEnabled() ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BASIC))
                .build();
    }

    /**
     * Creates a `Retrofit` instance with our fixed settings.
     * @param baseUrl - the base url endpoint for the RESTful API
     * @return the retrofit instance for this API
     */
    @NonNull
    public static Retrofit createRetrofit(@NonNull String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient())
                .addConverterFactory(createGsonConverterFactory())
                .addCallAdapterFactory(createRxJavaCallAdapterFactory())
                .build();
    }

    /**
     * Creates the JSON to object converter (backed by the Gson lib.)
     * @return a new instance of `GsonConverterFactory`
     */
    @NonNull
    public static GsonConverterFactory createGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    /**
     * Creates an RxJava call adapter.
     * @return a new instance of `RxJavaCallAdapterFactory`
     */
    @NonNull
    public static RxJavaCallAdapterFactory createRxJavaCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }
}
