/*
 * Stand-in for the older VOD app's backend (tv.galderel.vod), which can't be had: the tenants file
 * and the partner API the app calls at start-up and for sign-up and sign-in. It runs on loopback
 * and keeps everything in memory: accounts, activation and reset codes, access and refresh tokens.
 * The codes it would send by e-mail or SMS can be read with activationCode/resetCode.
 */
package tv.galderel.server;

import com.google.gson.Gson;

import loopback.UrlEncoded;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DeodServer {

    /** The port the app's tenants address setting (galderel_tenants_url) names. */
    public static final int PORT = 8411;

    private static DeodServer instance;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> partners = new ArrayList<>();
    private final Map<String, String> strings = new LinkedHashMap<>();

    private volatile String version = "1.0.6";
    private volatile String newVersion = "1.0.6";
    private volatile boolean forceUpdate = false;

    private static class Account {
        int id;
        String username, password, email, mobile, name, surname;
        boolean active;
        String activationCode, resetCode;
    }

    /** An answer the API gives with an error key instead of a result. */
    private static class ApiError extends Exception {
        final int status;
        final String key;

        ApiError(int status, String key) {
            super(key);
            this.status = status;
            this.key = key;
        }
    }

    /**
     * The one server on PORT, started on first use.
     */
    public static synchronized DeodServer get() throws IOException {
        if (instance == null) {
            instance = new DeodServer(PORT);
        }
        return instance;
    }

    public DeodServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        partners.add(partner(1, "Demo TV", "Active", base + "p1/"));
        partners.add(partner(2, "Old TV", "InActive", base + "p2/"));
        strings.put("_Loading_", "Loading");
        strings.put("_Ok_", "OK");
        strings.put("_Error_", "Error");
        strings.put("_Result_", "Result");
        strings.put("_msg_invalid_credentials_", "Wrong user name or password");
        strings.put("_msg_account_not_activated_", "The account is not activated");
        strings.put("_msg_username_taken_", "This user name is taken");
        strings.put("_msg_invalid_code_", "The code is not valid");
        strings.put("_msg_passwords_do_not_match_", "The passwords do not match");
        strings.put("_msg_user_not_found_", "No such user");
        strings.put("_msg_field_is_required_", "is required");
        strings.put("_msg_code_sent_", "The code has been sent");
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The version the app reports and the newest one, with whether updating is forced. */
    public void setVersions(String version, String newVersion, boolean forceUpdate) {
        this.version = version;
        this.newVersion = newVersion;
        this.forceUpdate = forceUpdate;
    }

    /** The code last sent to the user for activation, null when none is pending. */
    public String activationCode(String username) {
        Account account = accounts.get(username);
        return account == null ? null : account.activationCode;
    }

    /** The code last sent to the user for a password reset, null when none is pending. */
    public String resetCode(String username) {
        Account account = accounts.get(username);
        return account == null ? null : account.resetCode;
    }

    /** Refuses every refresh token given so far, as when they expire. */
    public void expireRefreshTokens() {
        refreshTokens.clear();
    }

    private static Map<String, Object> partner(int id, String name, String status, String url) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("Id", id);
        p.put("Name", name);
        p.put("Status", status);
        p.put("Url", url);
        p.put("LogoLrg", "");
        p.put("AppLogo", "");
        return p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI());
            params.putAll(form(exchange.getRequestBody()));
            if (path.equals("/tenants.json")) {
                send(exchange, 200, tenants());
                return;
            }
            // partner API: /pN/...
            String[] parts = path.split("/", 3);
            if (parts.length < 3 || !parts[1].matches("p\\d+")) {
                throw new ApiError(404, "_msg_not_found_");
            }
            Object result = api(exchange.getRequestMethod(), parts[2], params, exchange.getRequestHeaders().getFirst("Authorization"));
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("Status", 200);
            response.put("Result", result);
            send(exchange, 200, response);
        } catch (ApiError e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("Key", e.key);
            error.put("Desc", strings.getOrDefault(e.key, e.key));
            error.put("Code", e.status);
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("Status", e.status);
            response.put("Error", error);
            send(exchange, e.status, response);
        } catch (RuntimeException e) {
            send(exchange, 500, new LinkedHashMap<>());
        }
    }

    private Map<String, Object> tenants() {
        List<Map<String, Object>> childs = new ArrayList<>();
        for (Map.Entry<String, String> s : strings.entrySet()) {
            childs.add(keyValue(s.getKey(), s.getValue()));
        }
        Map<String, Object> english = new LinkedHashMap<>();
        english.put("Language", "en");
        english.put("Childs", childs);
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("CountryId", 1);
        country.put("Name", "Demo Country");
        country.put("Partners", partners);
        Map<String, Object> tenants = new LinkedHashMap<>();
        tenants.put("ResourceStrings", List.of(english));
        tenants.put("Countries", List.of(country));
        return tenants;
    }

    private static Map<String, Object> keyValue(String key, String value) {
        Map<String, Object> kv = new LinkedHashMap<>();
        kv.put("Key", key);
        kv.put("Value", value);
        return kv;
    }

    private Object api(String method, String path, Map<String, String> p, String authorization) throws ApiError {
        switch (method + " " + path) {
            case "GET api/config":
                return new LinkedHashMap<>(Map.of("ApiBaseUri", ""));
            case "GET api/application":
                return application();
            case "GET api/resourcestrings": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, String> s : strings.entrySet()) {
                    list.add(keyValue(s.getKey(), s.getValue()));
                }
                return list;
            }
            case "POST token":
                return login(p.get("Username"), p.get("Password"));
            case "POST refreshtoken": {
                String username = refreshTokens.remove(String.valueOf(p.get("RefreshToken")));
                if (username == null || !accounts.containsKey(username)) {
                    throw new ApiError(401, "_invalid_refresh_token_");
                }
                return token(accounts.get(username));
            }
            case "POST api/account/signup":
                return signUp(p);
            case "POST api/account/activate": {
                Account account = account(p.get("Username"));
                if (account.activationCode == null || !account.activationCode.equals(p.get("Code"))) {
                    throw new ApiError(400, "_msg_invalid_code_");
                }
                account.active = true;
                account.activationCode = null;
                return "";
            }
            case "POST api/account/sendactivationcode": {
                Account account = account(p.get("Username"));
                account.activationCode = code();
                return "_msg_code_sent_";
            }
            case "POST api/account/sendresetpasswordcode": {
                Account account = account(p.get("Username"));
                account.resetCode = code();
                return "_msg_code_sent_";
            }
            case "POST api/account/resetpassword": {
                Account account = account(p.get("Username"));
                if (account.resetCode == null || !account.resetCode.equals(p.get("Code"))) {
                    throw new ApiError(400, "_msg_invalid_code_");
                }
                if (isEmpty(p.get("Password")) || !p.get("Password").equals(p.get("ConfirmPassword"))) {
                    throw new ApiError(400, "_msg_passwords_do_not_match_");
                }
                account.password = p.get("Password");
                account.resetCode = null;
                return "";
            }
            default:
                if (method.equals("GET") && path.matches("api/collections/slug/[^/]+/tree/details")) {
                    Map<String, Object> root = new LinkedHashMap<>();
                    root.put("Id", 1);
                    root.put("Name", "Home");
                    root.put("Slug", path.split("/")[3]);
                    root.put("Type", "nav");
                    root.put("Level", 0);
                    root.put("Children", new ArrayList<>());
                    return root;
                }
                throw new ApiError(404, "_msg_not_found_");
        }
    }

    private Map<String, Object> application() {
        Map<String, Object> registration = new LinkedHashMap<>();
        registration.put("Method", "email");
        registration.put("Email", "required");
        registration.put("Mobile", "optional");
        registration.put("CanSkip", true);
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("Name", "Demo TV");
        app.put("Version", version);
        app.put("NewVersion", newVersion);
        app.put("ForceUpdate", forceUpdate);
        app.put("Settings", List.of(keyValue("navigation-root", "mobile-home")));
        app.put("RegistrationOptions", registration);
        return app;
    }

    private Account account(String username) throws ApiError {
        Account account = username == null ? null : accounts.get(username);
        if (account == null) {
            // the user may give the e-mail address or mobile number instead of the user name
            for (Account a : accounts.values()) {
                if (username != null && (username.equals(a.email) || username.equals(a.mobile))) {
                    return a;
                }
            }
            throw new ApiError(400, "_msg_user_not_found_");
        }
        return account;
    }

    private synchronized Object signUp(Map<String, String> p) throws ApiError {
        String username = p.get("Username");
        if (isEmpty(username) || isEmpty(p.get("Password"))) {
            throw new ApiError(400, "_msg_field_is_required_");
        }
        if (accounts.containsKey(username)) {
            throw new ApiError(400, "_msg_username_taken_");
        }
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.username = username;
        account.password = p.get("Password");
        account.email = p.get("Email");
        account.mobile = p.get("Mobile");
        account.name = p.get("Name");
        account.surname = p.get("Surname");
        account.activationCode = code();
        accounts.put(username, account);
        return "_msg_code_sent_";
    }

    private Object login(String username, String password) throws ApiError {
        Account account;
        try {
            account = account(username);
        } catch (ApiError e) {
            throw new ApiError(400, "_msg_invalid_credentials_");
        }
        if (!account.password.equals(password)) {
            throw new ApiError(400, "_msg_invalid_credentials_");
        }
        if (!account.active) {
            throw new ApiError(400, "_msg_account_not_activated_");
        }
        return token(account);
    }

    private Map<String, Object> token(Account account) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, account.username);
        refreshTokens.put(refresh, account.username);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("Id", account.id);
        user.put("Username", account.username);
        user.put("PartnerId", 1);
        user.put("Active", account.active);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("ExpiresIn", 3600);
        token.put("AccessToken", access);
        token.put("RefreshToken", refresh);
        token.put("DeviceToken", "device-" + account.id);
        token.put("User", user);
        return token;
    }

    private String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, String> query(URI uri) {
        return decode(uri.getRawQuery());
    }

    private static Map<String, String> form(InputStream body) throws IOException {
        return decode(new String(body.readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        UrlEncoded.decodeInto(encoded, values);
        return values;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
