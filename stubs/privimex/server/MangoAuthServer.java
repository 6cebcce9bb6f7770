/*
 * Stand-in for the backend of the privimex library's sign-in and profile calls (the real server
 * can't be had): a loopback HTTP server that serves the endpoint/auth/* paths of APIAuth. Users,
 * their passwords (BCrypt), sessions, sub-profiles and profile tokens are held in memory. Like the
 * client's interceptor, it signs every POST's parameters with the shared salt and refuses (403) a
 * POST whose m_sig does not match.
 */
package privimex.server;

import java.io.IOException;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import at.favre.lib.crypto.bcrypt.BCrypt;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import privimex.abdelbasset.mangolibrary.Interceptors.GeneralApiInterceptor;

public class MangoAuthServer extends Dispatcher {

    /** The path under which the library's base URL (ConstantsMangoLibrary.indexURL) points. */
    public static final String BASE_PATH = "/analytics/index.php/";

    private static final class Profile {
        String id, firstname, character_id, language, kids;
    }

    private static final class User {
        String id, email, username, mobile, firstname, lastname, country, gender, birthday, passwordHash;
        final List<Profile> profiles = new ArrayList<>();
    }

    private final String salt;
    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> userTokens = new LinkedHashMap<>();
    private final Map<String, Profile> profileTokens = new LinkedHashMap<>();
    private int lastId = 100;

    /** salt: the m_sig salt that the app's CommonMethods is built with. */
    public MangoAuthServer(String salt) {
        this.salt = salt;
    }

    /** Starts on the loopback address and returns the base URL to set as the library's indexURL. */
    public String start(int port) throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server.url(BASE_PATH).toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        if (!path.startsWith(BASE_PATH)) return new MockResponse().setResponseCode(404);
        path = path.substring(BASE_PATH.length());
        try {
            Map<String, String> params = new LinkedHashMap<>();
            for (String name : url.queryParameterNames()) {
                if (!name.equals("m_sig")) params.put(name, url.queryParameter(name));
            }
            if ("POST".equals(request.getMethod())) {
                HttpUrl form = HttpUrl.get("http://form.invalid/?" + request.getBody().readUtf8().replace("+", "%20"));
                for (int i = 0; i < form.querySize(); i++) params.put(form.queryParameterName(i), form.queryParameterValue(i));
                if (!signatureMatches(params, url.queryParameter("m_sig"))) {
                    return new MockResponse().setResponseCode(403).setBody("{\"status\":\"error\",\"message\":\"bad signature\"}");
                }
            }
            return json(route(path, params));
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private boolean signatureMatches(Map<String, String> params, String mSig) throws JSONException {
        if (mSig == null) return false;
        JSONObject allParams = new JSONObject();
        for (Map.Entry<String, String> param : params.entrySet()) allParams.put(param.getKey(), param.getValue());
        String md5 = GeneralApiInterceptor.md5(allParams + salt);
        return BCrypt.verifyer().verify(md5.toCharArray(), mSig.toCharArray()).verified;
    }

    private JSONObject route(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "endpoint/auth/register":
                return register(p);
            case "endpoint/auth/login":
                return login(find(p.get("email")), p.get("password"), false);
            case "endpoint/auth/login_via_username":
                return login(find(p.get("username")), p.get("password"), false);
            case "endpoint/auth/login_via_mobile":
                return login(find(p.get("mobile")), p.get("password"), false);
            case "endpoint/auth/login_via_identifier":
                return login(find(p.get("identifier")), p.get("password"), "yes".equals(p.get("need_profiles")));
            default:
                return withToken(path, p);
        }
    }

    /** The calls of a signed-in user: X-API-KEY holds a user token or a profile token. */
    private JSONObject withToken(String path, Map<String, String> p) throws JSONException {
        String token = p.get("X-API-KEY");
        Profile tokenProfile = profileTokens.get(token);
        User user = tokenProfile != null ? ownerOf(tokenProfile) : userTokens.get(token);
        if (user == null) return error("invalid token");
        switch (path) {
            case "endpoint/auth/profile": {
                JSONObject answer = ok().put("user", userJson(user));
                if ("yes".equals(p.get("need_profiles"))) answer.put("profiles", profilesJson(user));
                return answer;
            }
            case "endpoint/auth/profile_token": {
                Profile profile = profileOf(user, p.get("profile_id"));
                if (profile == null) return error("no such profile");
                String profileToken = newToken();
                profileTokens.put(profileToken, profile);
                return ok().put("profile_token", profileToken).put("profile", profileJson(profile));
            }
            case "endpoint/auth/create_profile": {
                if (blank(p.get("firstname"))) return error("firstname is required");
                Profile profile = new Profile();
                profile.id = String.valueOf(++lastId);
                setProfile(profile, p);
                user.profiles.add(profile);
                return ok().put("profile", profileJson(profile));
            }
            case "endpoint/auth/update_profile":
                if (tokenProfile != null) {
                    setProfile(tokenProfile, p);
                    return ok().put("profile", profileJson(tokenProfile));
                }
                if (p.containsKey("email") && !blank(p.get("email")) && find(p.get("email")) != null && find(p.get("email")) != user) {
                    return error("email already registered");
                }
                setUser(user, p);
                return ok().put("user", userJson(user));
            case "endpoint/auth/delete_sub_profile": {
                Profile profile = profileOf(user, p.get("profile_id"));
                if (profile == null) return error("no such profile");
                user.profiles.remove(profile);
                profileTokens.values().removeIf(held -> held == profile);
                return ok();
            }
            case "endpoint/auth/logout":
                userTokens.remove(token);
                if (p.get("profile_tokens") != null) {
                    for (String profileToken : p.get("profile_tokens").split(",")) profileTokens.remove(profileToken.trim());
                }
                return ok();
            default:
                return error("unknown call " + path);
        }
    }

    /** Registers a user as the register call does; for seeding the server. */
    public synchronized boolean addUser(String email, String username, String mobile, String password, String firstname) throws JSONException {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("email", email);
        p.put("username", username);
        p.put("mobile", mobile);
        p.put("password", password);
        p.put("firstname", firstname);
        return "success".equals(register(p).getString("status"));
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        if (blank(p.get("email")) || blank(p.get("password"))) return error("email and password are required");
        if (find(p.get("email")) != null || find(p.get("username")) != null || find(p.get("mobile")) != null) {
            return error("already registered");
        }
        User user = new User();
        user.id = String.valueOf(++lastId);
        user.passwordHash = BCrypt.withDefaults().hashToString(4, p.get("password").toCharArray());
        setUser(user, p);
        users.add(user);
        return ok().put("user", userJson(user));
    }

    private JSONObject login(User user, String password, boolean needProfiles) throws JSONException {
        if (user == null || password == null || !BCrypt.verifyer().verify(password.toCharArray(), user.passwordHash).verified) {
            return error("wrong credentials");
        }
        String token = newToken();
        userTokens.put(token, user);
        JSONObject answer = ok().put("user_token", token).put("user", userJson(user));
        if (needProfiles) answer.put("profiles", profilesJson(user));
        return answer;
    }

    /** A user by email, username or mobile; blank identifiers match nobody. */
    private User find(String identifier) {
        if (blank(identifier)) return null;
        for (User user : users) {
            if (identifier.equalsIgnoreCase(user.email) || identifier.equals(user.username) || identifier.equals(user.mobile)) return user;
        }
        return null;
    }

    private User ownerOf(Profile profile) {
        for (User user : users) {
            if (user.profiles.contains(profile)) return user;
        }
        return null;
    }

    private static Profile profileOf(User user, String profileId) {
        for (Profile profile : user.profiles) {
            if (profile.id.equals(profileId)) return profile;
        }
        return null;
    }

    /** Only the fields that the request carries change. */
    private static void setUser(User user, Map<String, String> p) {
        if (p.containsKey("email")) user.email = p.get("email");
        if (p.containsKey("username")) user.username = p.get("username");
        if (p.containsKey("mobile")) user.mobile = p.get("mobile");
        if (p.containsKey("firstname")) user.firstname = p.get("firstname");
        if (p.containsKey("lastname")) user.lastname = p.get("lastname");
        if (p.containsKey("country")) user.country = p.get("country");
        if (p.containsKey("gender")) user.gender = p.get("gender");
        if (p.containsKey("birthday_full")) user.birthday = p.get("birthday_full");
    }

    private static void setProfile(Profile profile, Map<String, String> p) {
        if (p.containsKey("firstname")) profile.firstname = p.get("firstname");
        if (p.containsKey("character_id")) profile.character_id = p.get("character_id");
        if (p.containsKey("language")) profile.language = p.get("language");
        if (p.containsKey("kids")) profile.kids = p.get("kids");
    }

    private static JSONObject userJson(User user) throws JSONException {
        return new JSONObject().put("id", user.id).put("email", user.email).put("username", user.username)
                .put("mobile", user.mobile).put("firstname", user.firstname).put("lastname", user.lastname)
                .put("country", user.country).put("gender", user.gender).put("birthday_full", user.birthday);
    }

    private static JSONArray profilesJson(User user) throws JSONException {
        JSONArray profiles = new JSONArray();
        for (Profile profile : user.profiles) profiles.put(profileJson(profile));
        return profiles;
    }

    private static JSONObject profileJson(Profile profile) throws JSONException {
        return new JSONObject().put("id", profile.id).put("firstname", profile.firstname)
                .put("character_id", profile.character_id).put("language", profile.language).put("kids", profile.kids);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    private static boolean blank(String value) {
        return value == null || value.isEmpty();
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "success");
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("status", "error").put("message", message);
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
