/*
 * Builds the Retrofit service used for content refresh calls, and rebuilds it whenever the base
 * URI changes. setApiBaseUri or setTenantUri stores the URI in shared static state.
 * initApiInterface then passes that URI to buildRetrofit, which wires an OkHttp client that adds
 * app, language, bearer and device headers, plus Gson parsing and RxJava call adaptation. All
 * state is static, so every caller shares one service.
 */
package tv.galderel.vod.data;

import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.utilities.Helper;

public class ContentRefreshApiClient {

    private static final String logTag = "ContentRefreshApiClient";
    private static DeodApiInterface apiInterface;
    private static String apiKey = "YOUR_APP_KEY";
    private static String baseUrl = "";


    public static String apiBaseUri = "";
    private static String language = "en";

    /**
     * A failed build, such as an empty URI or one Retrofit rejects for lacking a trailing slash,
     * is only printed, and apiInterface keeps its previous value.
     */
    private static void initApiInterface() {
        try {
            apiInterface = buildRetrofit(apiBaseUri).create(DeodApiInterface.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @NonNull
    public static OkHttpClient createHttpClient() {

        // Interceptors run in the order added, so the logging one sees each request before the
        // header interceptor below adds its headers.
        return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(Helper.isEnabled() ?
                                HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder()
                                .addHeader("x-app-key", getApiKey())
                                .addHeader("x-app-version", "1.0.6")
                                .addHeader("Accept-Language", getLanguage());

                        // The Authorization header is sent only when an access token exists, and
                        // the device token header likewise only when one is present.
                        if (AuthMgr.getToken().accessToken != null)
                            builder.addHeader("Authorization", "Bearer " + AuthMgr.getToken().accessToken);

                        if (AuthMgr.getDeviceToken() != null)
                            builder.addHeader("x-device-token", AuthMgr.getDeviceToken());

                        try {
                            return chain.proceed(builder.build());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Any failure in proceeding is printed and then passed on to the caller.
                            throw ex;
                        }
                    }
                }).build();
    }

    @NonNull
    public static Retrofit buildRetrofit(@NonNull String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(createHttpClient())
                .addConverterFactory(createGsonConverterFactory())
                .addCallAdapterFactory(createRxJavaCallAdapterFactory())
                .build();
    }

    public static void setApiBaseUri(String url) {
        apiBaseUri = url;
        if (URLUtil.isValidUrl(apiBaseUri)) {
            Uri uri = Uri.parse(apiBaseUri);
            baseUrl = uri.getScheme() + "://" + uri.getAuthority() + "/";
        }
        Log.d(logTag, "setApiBaseUri: " + apiBaseUri);
        initApiInterface();

    }

    /**
     * Unlike setApiBaseUri, this replaces the URI without recomputing baseUrl.
     */
    public static void setTenantUri(String url) {
        Log.d(logTag, "setTenantUri: " + url);
        apiBaseUri = url;
        initApiInterface();

    }

    /**
     * The interceptor calls these on every request, so header values are read at send time rather
     * than captured when the client is built.
     */
    static String getApiKey() {
        return apiKey;
    }

    static String getLanguage() {
        return language;
    }

    @NonNull
    public static GsonConverterFactory createGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @NonNull
    public static RxJavaCallAdapterFactory createRxJavaCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }
}
