package privimex.abdelbasset.mangolibrary.Interceptors;

import android.util.Log;

import at.favre.lib.crypto.bcrypt.BCrypt;

import cg.c_2;
import cg.f0_2;
import cg.g0_2;
import cg.k0_2;
import cg.m0_2;
import cg.q_2;
import cg.u_2;
import cg.v_2;
import cg.w_2;
import cg.x_2;

import hg.f_2;

import privimex.abdelbasset.mangolibrary.Global.ConstantsMangoLibrary;

import java.security.MessageDigest;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Adds the shared client query parameters to every request and, for POST requests, appends an
 * m_sig signature built from all query and form parameters.
 */
public class GeneralApiInterceptor implements x_2 {
    private final String key;
    private final String user_id;
    private final String os;
    private final String app_id;
    private final String app_id_Authentication;
    private final boolean authentication;
    private final String device_id;
    private final String device_type;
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

    /**
     * Any failure while signing is printed and swallowed, so the request still proceeds, without
     * m_sig.
     */
    @Override
    public m0_2 intercept(w_2 chain) {
        // Assumes the chain is always an f_2; any other chain type throws ClassCastException
        // before the request is sent.
        f_2 real_chain = (f_2) chain;
        g0_2 request = real_chain.e;
        v_2 url;
        // the authentication client sends its own app id
        if (authentication) {
            u_2 urlBuilder = request.a.f();
            urlBuilder.a("key", key);
            urlBuilder.a("user_id", user_id);
            urlBuilder.a("os", os);
            urlBuilder.a("app_id", app_id_Authentication);
            urlBuilder.a("device_id", device_id);
            urlBuilder.a("device_type", device_type);
            // device_name deliberately carries the device_type value, not a separate field.
            urlBuilder.a("device_name", device_type);
            urlBuilder.a("kids_mode", ConstantsMangoLibrary.kids_mode);
            url = urlBuilder.b();
        } else {
            u_2 urlBuilder = request.a.f();
            urlBuilder.a("key", key);
            urlBuilder.a("user_id", user_id);
            urlBuilder.a("os", os);
            urlBuilder.a("app_id", app_id);
            urlBuilder.a("device_id", device_id);
            urlBuilder.a("device_type", device_type);
            urlBuilder.a("device_name", device_type);
            urlBuilder.a("kids_mode", ConstantsMangoLibrary.kids_mode);
            url = urlBuilder.b();
        }

        // The query-extended URL must be placed on a rebuilt request first, so the signature
        // covers the parameters added above.
        f0_2 requestBuilder = request.b();
        requestBuilder.a = url;
        g0_2 newRequest = requestBuilder.a();

        v_2 currentUrl = newRequest.a;//get paras on url

        try {
            //add m_sig on all post request
            if (newRequest.b.equalsIgnoreCase("POST")) {
                JSONObject allParams = new JSONObject();

                // For a repeated query name only the first value is signed, since the inner loop
                // breaks on the first match.
                for (String name : (Set<String>) currentUrl.h()) {
                    // query names and values are stored alternately
                    List namesAndValues = currentUrl.g;
                    String value = null;
                    if (namesAndValues != null) {
                        for (int i = 0; i < namesAndValues.size(); i += 2) {
                            if (name.equals(namesAndValues.get(i))) {
                                value = (String) namesAndValues.get(i + 1);
                                break;
                            }
                        }
                    }
                    allParams.put(name, value);
                }

                k0_2 requestBody = newRequest.d;
                // Only form bodies contribute to the signature; any other POST body type is left
                // out of it.
                if (requestBody instanceof q_2) {
                    q_2 formBody = (q_2) requestBody;
                    int size = formBody.a.size();
                    for (int i = 0; i < size; i++) {
                        // form names and values are percent-decoded
                        allParams.put(c_2.u((String) formBody.a.get(i), 0, 0, true, 3),
                                c_2.u((String) formBody.b.get(i), 0, 0, true, 3));
                    }
                }

                Log.e("allParams", String.valueOf(allParams.names()));

                // The input is the JSONObject text followed by the salt, so key order in that text
                // affects the digest.
                String md5 = md5(allParams + salt);
                // BCrypt salts randomly, so the same parameters give a different m_sig on every
                // call.
                String hashPassword = hashPassword(md5);
                u_2 myUrlBuilder = currentUrl.f();
                // m_sig goes on the URL, not into the body, so the form body is sent unchanged.
                myUrlBuilder.a("m_sig", hashPassword);
                v_2 myUrl = myUrlBuilder.b();

                f0_2 myRequestBuilder = newRequest.b();
                myRequestBuilder.a = myUrl;
                g0_2 myNewRequest = myRequestBuilder.a();
                newRequest = myNewRequest;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return real_chain.b(newRequest);
    }

    public static String hashPassword(String password) {
        // Cost factor 12 means 2^12 rounds; this runs for every POST and is deliberately slow.
        return BCrypt.withDefaults().hashToString(12, password.toCharArray());
    }

    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Uses the platform default charset; on Android this is UTF-8.
            byte[] messageDigest = digest.digest(s.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte digestByte : messageDigest) {
                // Each byte becomes two lowercase hex digits, giving a 32-character string for the
                // 16-byte digest.
                hexString.append(String.format("%02x", digestByte));

            }
            return hexString.toString();

        } catch (Exception e) {
            // MD5 is always present on the platform, so this rethrow is not expected in practice.
            throw new RuntimeException(e);
        }
    }

}
