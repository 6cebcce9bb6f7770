/*
 * Builds and caches one shared Retrofit service over an OkHttp client, and routes collection
 * requests to the right endpoint. The base URI is set by the setters, each of which rebuilds the
 * service at once, while getApi builds it lazily on first use. Every request passes through an
 * interceptor that adds the app key, version, language and any access or device token. HTTP
 * 400/401 bodies and thrown exceptions become localized or coded messages shown through
 * ErrorWarningDialogMgr. All state is static, so every caller shares the same service, language
 * and last error message.
 */
package tv.galderel.vod.data;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.MetaData;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;

public class DeodApiClient {

    private static final String TAG = "DeodApiClient";
    /**
     * Built lazily by getApi or rebuilt by initApi; callers that keep an old reference still use
     * the previous base URI.
     */
    private static DeodApiInterface api;
    private static String appKey = "YOUR_APP_KEY";
    private static String baseUrl = "";
    /**
     * Public and writable, but a direct assignment only takes effect at the next initApi call.
     */
    public static String apiBaseUri = "";
    /**
     * Read by the interceptor on every request, so setLanguage changes the Accept-Language header
     * without rebuilding the client.
     */
    private static String language = "en";
    /**
     * Holds the most recent message from handleError; branches that set nothing leave the earlier
     * text in place.
     */
    private static String errorMessage = "";


    public static OkHttpClient.Builder applyTls12Compat(OkHttpClient.Builder builder) {
        // Only devices below API 22 get the TLS 1.2 setup; newer ones get the builder back
        // untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                final TrustManager[] trustManagers = factory.getTrustManagers();
                // The platform default must be exactly one X509TrustManager; otherwise the
                // IllegalStateException lands in the catch below and no socket factory is
                // installed.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                SSLContext sc = SSLContext.getInstance("SSL");
                sc.init(null, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
                // The list order sets preference: the TLS 1.2-only spec first, then
                // COMPATIBLE_TLS, with CLEARTEXT allowing plain http URLs.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                builder.connectionSpecs(specs);
            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
                // A setup failure is logged and routed to handleError, and the builder is still
                // returned so client creation goes on.
                handleError(exc);
            }
        }

        return builder;
    }

    @NonNull
    public static DeodApiInterface getApi() {
        // The first caller triggers the build; if initApi fails, the exception is only printed and
        // api keeps its earlier value.
        if (api == null) {
            initApi();
        }

        return api;
    }

    public static Observable<ApiResponse<ArrayList<Asset>>> getCollectionAssets(Collection collection, Integer page, Integer pageSize, String country, Boolean trendingNow, String sortBy, String genre, Integer yearRange) {
        Observable<ApiResponse<ArrayList<Asset>>> assetsObservable;

        // collection.slug must not be null, because switching on a null String throws
        // NullPointerException.
        switch (collection.slug) {
            case "recommendation-tvod":
            case "recommendation-svod":
                // The recommendation slugs use the slug endpoint, which takes only page, pageSize
                // and country, so the trendingNow, sortBy, genre and yearRange filters are
                // dropped.
                assetsObservable = getApi().getCollectionAssetsBySlug(collection.slug, page, pageSize, country);

                break;
            case "recently-watched":
                // Signed-out users get this empty status-200 response with no network call, so
                // subscribers see an empty list rather than an error.
                ApiResponse<ArrayList<Asset>> response = new ApiResponse<>();
                response.status = 200;
                response.result = new ArrayList<>();
                response.metaData = new MetaData();

                assetsObservable = AuthMgr.isLoggedIn() ? getApi().getPlaylist(page, pageSize) : Observable.just(response);

                break;
            default:
                // Every other collection is fetched by id with all filters passed through.
                assetsObservable = getApi().getCollectionAssets(collection.id, page, pageSize, country, trendingNow, sortBy, genre, yearRange);
                break;
        }

        return assetsObservable;
    }

    private static void handleError(Exception e) {
        // Clears the pending-click state first, so the UI is released even when no dialog follows.
        ScreenMgr.getInstance().clearClickInProgress();

        try {
            if (e instanceof HttpException) {
                Response response = ((HttpException) e).response();

                // Only 400 and 401 are parsed; other HTTP codes leave errorMessage as it was, and
                // that text is still shown below.
                if (response.code() == 400 || response.code() == 401) {
                    Log.d(DeodApiClient.TAG, "onResponse - Status : " + response.code());

                    TypeAdapter<ApiResponse> errorAdapter = new Gson().getAdapter(ApiResponse.class);

                    ApiResponse errorResponse = null;
                    if (response.errorBody() != null) {
                        errorResponse = errorAdapter.fromJson(response.errorBody().string());
                        // A body without an error object causes a NullPointerException here, which
                        // the outer catch turns into the 40100 message.
                        errorMessage = DataStore.getInstance().getLocalizedString(errorResponse.error.key);
                    }
                }
            } else if (e instanceof SocketTimeoutException) {
                // SocketTimeoutException and SSLHandshakeException are IOExceptions, so they must
                // be tested before the general IOException branch.
                errorMessage = "Connection error (40000)";
            } else if (e instanceof SSLHandshakeException) {
                errorMessage = "Connection error (40004)";
            } else if (e instanceof NullPointerException) {
                errorMessage = "Connection error (40005)";
            } else if (e instanceof IOException) {
                errorMessage = "Connection error (40006)";

                Log.d(DeodApiClient.TAG, "ExceptionMsg: " + errorMessage);

                // A plain IOException is only logged and returns before the dialog, so these
                // failures stay silent.
                return;
            } else {
                errorMessage = "Connection error (40100)";
            }
        } catch (IOException ex) {
            errorMessage = "Connection error (40006)";
        } catch (Exception ex) {
            errorMessage = "Connection error (40100)";
        }

        Log.d(DeodApiClient.TAG, "ExceptionMsg: " + errorMessage);

        // Every path except the early IOException return reaches this point.
        ErrorWarningDialogMgr.getInstance().handleWarning(errorMessage);
    }

    private static void initApi() {
        try {
            // Construction failures are printed rather than thrown, so the setters never fail
            // because of a bad URI.
            api = createRetrofit(apiBaseUri).create(DeodApiInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public static OkHttpClient createClient() {
        // Redirects are followed, connection failures are not retried, nothing is cached, and each
        // phase may take up to 120 seconds.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(false)
                .cache(null)
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS);

        httpClientBuilder = applyTls12Compat(httpClientBuilder);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // BASIC logs only the request and response lines, and it applies only while
        // Helper.isEnabled() is false.
        logging.setLevel(!Helper.isEnabled() ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE);

        Interceptor interceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                // The headers are rebuilt for each request, so token, device-token and language
                // changes apply at once.
                Request request = chain.request().newBuilder()
                        .addHeader("x-app-key", appKey)
                        .addHeader("x-app-version", "1.0.6")
                        .addHeader("Accept-Language", language)
                        .build();

                // The Authorization header is added only when the access token is non-empty, so
                // signed-out calls go out without one.
                if (!Helper.isNullOrEmpty(AuthMgr.getToken().accessToken))
                    request = request.newBuilder().addHeader("Authorization", "Bearer " + AuthMgr.getToken().accessToken).build();

                if (!Helper.isNullOrEmpty(AuthMgr.getDeviceToken()))
                    request = request.newBuilder().addHeader("x-device-token", AuthMgr.getDeviceToken()).build();

                try {
                    okhttp3.Response response = chain.proceed(request);
                    // The dialog here covers HTTP 400/401 responses; the response is still
                    // returned to Retrofit, which reports it as a failed call.
                    if (response.code() == 400 || response.code() == 401) {
                        Log.d(DeodApiClient.TAG, "onResponse - Status : " + response.code());

                        TypeAdapter<ApiResponse> errorAdapter = new Gson().getAdapter(ApiResponse.class);

                        ApiResponse errorResponse = null;
                        if (response.body() != null) {
                            // The body is read from a peeked copy, so later code reading the same
                            // response still gets the error body.
                            try {
                                errorResponse = errorAdapter.fromJson(response.peekBody(Long.MAX_VALUE).string());

                                ErrorWarningDialogMgr.getInstance().handleWarning(DataStore.getInstance().getLocalizedString(errorResponse.error.key));
                            } catch (Exception parseException) {
                                Log.d(DeodApiClient.TAG, "Unreadable error body: " + parseException);
                            }
                        }
                    }

                    return response;
                } catch (Exception e) {
                    e.printStackTrace();

                    // Failures thrown from proceed, usually IOExceptions, go to handleError, where
                    // most plain IOExceptions stay silent.
                    DeodApiClient.handleError(e);

                    // Rethrow so it doesn't get swallowed.
                    throw e;
                }
            }
        };


        OkHttpClient client = httpClientBuilder
                .addInterceptor(logging)
                .addInterceptor(interceptor)
                .build();

        return client;
    }

    @NonNull
    public static Retrofit createRetrofit(@NonNull String baseUrl) {
        // Each call builds a new OkHttpClient, so clients are not shared between Retrofit
        // instances.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createClient())
                .addConverterFactory(createGsonConverterFactory())
                .addCallAdapterFactory(createRxAdapterFactory())
                .build();
    }

    public static void setApiBaseUriAndTenant(String baseUri) {
        // apiBaseUri is stored even when the URI is invalid, and Retrofit rejects such a value
        // when initApi runs.
        apiBaseUri = baseUri;

        if (URLUtil.isValidUrl(baseUri)) {
            Uri baseUriModel = Uri.parse(baseUri);

            DeodApiClient.baseUrl = baseUriModel.getScheme() + "://" + baseUriModel.getAuthority() + "/";
        }

        Log.d(DeodApiClient.TAG, "setApiBaseUri: " + apiBaseUri);

        // Persisting through TenantMgr is the only difference from setApiBaseUri.
        TenantMgr.getInstance().saveApiUri(apiBaseUri);

        initApi();
    }

    public static void setApiBaseUri(String baseUri) {
        apiBaseUri = baseUri;

        if (URLUtil.isValidUrl(baseUri)) {
            Uri baseUriModel = Uri.parse(baseUri);

            DeodApiClient.baseUrl = baseUriModel.getScheme() + "://" + baseUriModel.getAuthority() + "/";
        }

        Log.d(DeodApiClient.TAG, "setApiBaseUri: " + apiBaseUri);

        initApi();
    }

    public static void setTenantUri(String baseUri) {
        // This logs the previous apiBaseUri, since the log runs before the assignment.
        Log.d(DeodApiClient.TAG, "setTenantUri: " + apiBaseUri);

        // Unlike the other setters, baseUrl is not derived here, so getBaseUrl keeps its earlier
        // value.
        apiBaseUri = baseUri;

        initApi();
    }

    public static String getApiBaseUri() {
        return apiBaseUri;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    @NonNull
    public static GsonConverterFactory createGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @NonNull
    public static RxJavaCallAdapterFactory createRxAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }

    public static void setLanguage(String language) {
        DeodApiClient.language = language;
    }
}
