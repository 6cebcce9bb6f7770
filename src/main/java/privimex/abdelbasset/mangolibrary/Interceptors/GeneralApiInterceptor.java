/*
 * Adds a fixed set of client and device identity values as query parameters to each request
 * passing through this OkHttp interceptor, and adds an m_sig query parameter to POST requests. The
 * signature collects the query parameters and any form-body fields into a JSON object, takes the
 * MD5 hex of its text followed by the salt, then hashes that with BCrypt. The authentication flag,
 * fixed at construction, picks which of the two app ids is sent. Every other value except
 * kids_mode comes from the constructor.
 */
package privimex.abdelbasset.mangolibrary.Interceptors;

import android.util.Log;

import at.favre.lib.crypto.bcrypt.BCrypt;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import privimex.abdelbasset.mangolibrary.Global.ConstantsMangoLibrary;

import java.io.IOException;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * All fields are final, so one instance carries one user and device identity; a change of user or
 * device needs a new interceptor.
 */
public class GeneralApiInterceptor implements Interceptor {
    private final String key;
    private final String user_id;
    private final String os;
    private final String app_id;
    private final String app_id_Authentication;
    /**
     * True sends app_id_Authentication as the app_id parameter, false sends app_id.
     */
    private final boolean authentication;
    private final String device_id;
    private final String device_type;
    /**
     * Appended to the JSON text before hashing and never added to the request itself.
     */
    private final String salt;

    public GeneralApiInterceptor(String key, String user_id, String os, String app_id, String app_id_Authentication
            , boolean authentication,
                                 String device_id, String device_type, String salt) {
        this.key = key;
        this.user_id = user_id;
        this.os = os;
        this.app_id = app_id;
        this.app_id_Authentication = app_id_Authentication;
        this.authentication= authentication;
        this.device_id = device_id;
        this.device_type = device_type;
        this.salt = salt;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Assumes the chain is always a RealInterceptorChain; any other chain type throws
        // ClassCastException before the request is sent.
        RealInterceptorChain real_chain = (RealInterceptorChain) chain;
        Request request = real_chain.request();
        HttpUrl url;
        // the authentication client sends its own app id
        if (authentication) {
            // addQueryParameter appends rather than replaces, so a name already on the URL ends up
            // twice with the caller's value first, and that first value is the one signed below.
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            urlBuilder.addQueryParameter("key", key);
            urlBuilder.addQueryParameter("user_id", user_id);
            urlBuilder.addQueryParameter("os", os);
            urlBuilder.addQueryParameter("app_id", app_id_Authentication);
            urlBuilder.addQueryParameter("device_id", device_id);
            urlBuilder.addQueryParameter("device_type", device_type);
            // device_name carries the same value as device_type.
            urlBuilder.addQueryParameter("device_name", device_type);
            urlBuilder.addQueryParameter("kids_mode", ConstantsMangoLibrary.kids_mode);
            url = urlBuilder.build();
        } else {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            urlBuilder.addQueryParameter("key", key);
            urlBuilder.addQueryParameter("user_id", user_id);
            urlBuilder.addQueryParameter("os", os);
            urlBuilder.addQueryParameter("app_id", app_id);
            urlBuilder.addQueryParameter("device_id", device_id);
            urlBuilder.addQueryParameter("device_type", device_type);
            urlBuilder.addQueryParameter("device_name", device_type);
            urlBuilder.addQueryParameter("kids_mode", ConstantsMangoLibrary.kids_mode);
            url = urlBuilder.build();
        }

        // The rebuilt request keeps the original method, headers and body; only the URL changes.
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(url);
        Request newRequest = requestBuilder.build();

        HttpUrl currentUrl = newRequest.url();//get paras on url

        try {
            //add m_sig on all post request
            if (newRequest.method().equalsIgnoreCase("POST")) {
                // Built from the URL that already holds the identity parameters, so they are
                // covered by the signature too.
                JSONObject allParams = new JSONObject();

                // For a repeated query name only the first value is signed.
                for (String name : currentUrl.queryParameterNames()) {
                    String value = currentUrl.queryParameter(name);
                    allParams.put(name, value);
                }

                RequestBody requestBody = newRequest.body();
                // Only form bodies are signed; a JSON, multipart or empty body leaves the
                // signature covering the query parameters alone.
                if (requestBody instanceof FormBody) {
                    FormBody formBody = (FormBody) requestBody;
                    int size = formBody.size();
                    for (int i = 0; i < size; i++) {
                        // form names and values are percent-decoded
                        allParams.put(formBody.name(i),
                                formBody.value(i));
                    }
                }

                Log.e("allParams", String.valueOf(allParams.names()));

                // The JSON text, such as {"key":"k","os":"android"}, has the salt appended
                // straight after its closing brace, and md5 turns that into 32 lowercase hex
                // characters.
                String md5 = md5(allParams + salt);
                // BCrypt draws a new random salt per call, so the same input gives a different
                // m_sig each time; cost 12 means 4096 rounds on the calling thread for each POST.
                String hashPassword = hashPassword(md5);
                HttpUrl.Builder myUrlBuilder = currentUrl.newBuilder();
                // m_sig is added only after hashing, so it is not part of its own input.
                myUrlBuilder.addQueryParameter("m_sig", hashPassword);
                HttpUrl myUrl = myUrlBuilder.build();

                Request.Builder myRequestBuilder = newRequest.newBuilder();
                myRequestBuilder.url(myUrl);
                newRequest = myRequestBuilder.build();
            }
        } catch (Exception e) {
            // Any failure while signing is printed and swallowed, and the request goes on without
            // m_sig.
            e.printStackTrace();
        }

        // The rebuilt request, not the one the chain handed in, is what gets sent.
        return real_chain.proceed(newRequest);
    }

    public static String hashPassword(String password) {
        return BCrypt.withDefaults().hashToString(12, password.toCharArray());
    }

    /**
     * Returns the MD5 digest of the string's platform-default-charset bytes as lowercase hex.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(s.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte digestByte : messageDigest) {
                // %02x keeps the leading zero and treats the byte as unsigned: 0x0a gives "0a", -1
                // gives "ff", so 16 bytes always make 32 characters.
                hexString.append(String.format("%02x", digestByte));

            }
            return hexString.toString();

        } catch (Exception e) {
            // Wraps the checked lookup failure; inside intercept the broad catch absorbs it.
            throw new RuntimeException(e);
        }
    }

}
