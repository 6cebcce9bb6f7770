/*
 * Stand-in for the older VOD app's backend (tv.galderel.vod), which can't be had: the tenants file
 * and the partner API the app calls. It runs on loopback and keeps everything in memory: accounts,
 * activation and reset codes, access and refresh tokens, the catalogue of collections and assets.
 * The codes it would send by e-mail or SMS can be read with activationCode/resetCode.
 *
 * Each part of the app registers the endpoints its jobs need in its own method (see the
 * constructor); each endpoint is one route: a method, a path pattern and a handler.
 */
package tv.galderel.server;

import com.google.gson.Gson;

import loopback.UrlEncoded;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeodServer {

    /**
     * The setting that names the tenants file's address (values galderel_tenants_url); a system
     * property of the same name overrides it, and get/start point it at this server.
     */
    public static final String TENANTS_URL = "galderel_tenants_url";

    private static DeodServer instance;

    private final HttpServer http;
    private final String base;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> partners = new ArrayList<>();
    private final Map<String, String> strings = new LinkedHashMap<>();

    /** The catalogue: collections by id (each holding its "Children"), assets by id. */
    protected final Map<Integer, Map<String, Object>> collections = new LinkedHashMap<>();
    protected final Map<Integer, Map<String, Object>> assets = new LinkedHashMap<>();
    /** The ids of the assets each collection lists, in order. */
    protected final Map<Integer, List<Integer>> collectionAssets = new HashMap<>();

    private volatile String version = "1.0.6";
    private volatile String newVersion = "1.0.6";
    private volatile boolean forceUpdate = false;

    protected static class Account {
        int id;
        String username, password, email, mobile, name, surname, gender;
        Integer age;
        boolean active;
        String activationCode, resetCode;
    }

    /** An answer the API gives with an error key instead of a result. */
    protected static class ApiError extends Exception {
        final int status;
        final String key;

        ApiError(int status, String key) {
            super(key);
            this.status = status;
            this.key = key;
        }
    }

    /** One request to the partner API. */
    protected final class Call {
        final String method;
        final String path;
        /** The query and form fields (and a JSON body's top-level values, as text). */
        final Map<String, String> params;
        /** A JSON body, empty when the body is a form or absent. */
        final Map<String, Object> json;
        final String authorization;
        Matcher match;

        Call(String method, String path, Map<String, String> params, Map<String, Object> json, String authorization) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.json = json;
            this.authorization = authorization;
        }

        /** The n-th group of the route's path pattern. */
        String group(int n) {
            return match.group(n);
        }

        int intGroup(int n) {
            return Integer.parseInt(match.group(n));
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int absent) {
            String value = params.get(name);
            return isEmpty(value) ? absent : (int) Double.parseDouble(value);
        }

        /** The signed-in account the bearer token names; 401 without one. */
        Account account() throws ApiError {
            String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
            String username = token == null ? null : accessTokens.get(token);
            if (username == null || !accounts.containsKey(username)) {
                throw new ApiError(401, "_msg_unauthorized_");
            }
            return accounts.get(username);
        }

        /** The signed-in account, or null for an anonymous request. */
        Account accountOrNull() {
            try {
                return account();
            } catch (ApiError e) {
                return null;
            }
        }
    }

    protected interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** A result with the API's "Metadata" beside it (the total of a paged list, and more). */
    protected static final class WithMetadata {
        final Object result;
        final Map<String, Object> metadata;

        WithMetadata(Object result, Map<String, Object> metadata) {
            this.result = result;
            this.metadata = metadata;
        }
    }

    /**
     * The one server of the tests, started on first use on a free port; the tenants address
     * setting points at it.
     */
    public static synchronized DeodServer get() throws IOException {
        if (instance == null) {
            instance = new DeodServer(0);
        }
        System.setProperty(TENANTS_URL, instance.base + "tenants.json");
        return instance;
    }

    /** A fresh server in place of the current one, with nothing but its first data. */
    public static synchronized DeodServer start() throws IOException {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
        return get();
    }

    public DeodServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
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
        strings.put("_msg_unauthorized_", "Please sign in");
        strings.put("_msg_not_found_", "Not found");
        // the parts' endpoints and data, each in its own method
        startApi();     // p1: config, application, strings
        accountApi();   // p1: sign-up, activation, sign-in, tokens, password reset
        catalogApi();   // p1: the collections the start and home load (p4 browses them)
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The partner API's address, as the tenants file gives it. */
    public String partnerUrl() {
        return base + "p1/";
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

    /** A partner of the tenants file, listed beside the others. */
    public void addPartner(int id, String name, String status) {
        partners.add(partner(id, name, status, base + "p" + id + "/"));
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

    /** Adds an endpoint of the partner API; the path pattern is matched whole, after /pN/. */
    protected void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> json = new LinkedHashMap<>();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/json") && body.trim().startsWith("{")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> parsed = gson.fromJson(body, Map.class);
                json.putAll(parsed);
                for (Map.Entry<String, Object> e : parsed.entrySet()) {
                    if (e.getValue() != null && !(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) {
                        params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            } else {
                params.putAll(decode(body));
            }
            if (path.equals("/tenants.json")) {
                send(exchange, 200, tenants());
                return;
            }
            // partner API: /pN/...
            String[] parts = path.split("/", 3);
            if (parts.length < 3 || !parts[1].matches("p\\d+")) {
                throw new ApiError(404, "_msg_not_found_");
            }
            Call call = new Call(exchange.getRequestMethod(), parts[2], params, json,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            Object result = api(call);
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("Status", 200);
            if (result instanceof WithMetadata) {
                response.put("Result", ((WithMetadata) result).result);
                response.put("Metadata", ((WithMetadata) result).metadata);
            } else {
                response.put("Result", result);
            }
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
            e.printStackTrace();
            send(exchange, 500, new LinkedHashMap<>());
        }
    }

    private Object api(Call call) throws ApiError {
        for (Route route : routes) {
            if (!route.method.equals(call.method)) {
                continue;
            }
            Matcher m = route.path.matcher(call.path);
            if (m.matches()) {
                call.match = m;
                synchronized (this) {
                    return route.handler.handle(call);
                }
            }
        }
        throw new ApiError(404, "_msg_not_found_");
    }

    private Map<String, Object> tenants() {
        Map<String, Object> english = new LinkedHashMap<>();
        english.put("Language", "en");
        english.put("Childs", resourceStrings());
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("CountryId", 1);
        country.put("Name", "Demo Country");
        country.put("Partners", partners);
        Map<String, Object> tenants = new LinkedHashMap<>();
        tenants.put("ResourceStrings", List.of(english));
        tenants.put("Countries", List.of(country));
        return tenants;
    }

    private List<Map<String, Object>> resourceStrings() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> s : strings.entrySet()) {
            list.add(keyValue(s.getKey(), s.getValue()));
        }
        return list;
    }

    protected static Map<String, Object> keyValue(String key, String value) {
        Map<String, Object> kv = new LinkedHashMap<>();
        kv.put("Key", key);
        kv.put("Value", value);
        return kv;
    }

    // ---- p1: start-up ------------------------------------------------------------------------

    private void startApi() {
        route("GET", "api/config", c -> new LinkedHashMap<>(Map.of("ApiBaseUri", "")));
        route("GET", "api/application", c -> application());
        route("GET", "api/resourcestrings", c -> resourceStrings());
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

    // ---- p1: accounts ------------------------------------------------------------------------

    private void accountApi() {
        route("POST", "token", c -> login(c.param("Username"), c.param("Password")));
        route("POST", "refreshtoken", c -> {
            String username = refreshTokens.remove(String.valueOf(c.param("RefreshToken")));
            if (username == null || !accounts.containsKey(username)) {
                throw new ApiError(401, "_invalid_refresh_token_");
            }
            return token(accounts.get(username));
        });
        route("POST", "api/account/signup", c -> signUp(c.params));
        route("POST", "api/account/activate", c -> {
            Account account = account(c.param("Username"));
            if (account.activationCode == null || !account.activationCode.equals(c.param("Code"))) {
                throw new ApiError(400, "_msg_invalid_code_");
            }
            account.active = true;
            account.activationCode = null;
            return "";
        });
        route("POST", "api/account/sendactivationcode", c -> {
            account(c.param("Username")).activationCode = code();
            return "_msg_code_sent_";
        });
        route("POST", "api/account/sendresetpasswordcode", c -> {
            account(c.param("Username")).resetCode = code();
            return "_msg_code_sent_";
        });
        route("POST", "api/account/resetpassword", c -> {
            Account account = account(c.param("Username"));
            if (account.resetCode == null || !account.resetCode.equals(c.param("Code"))) {
                throw new ApiError(400, "_msg_invalid_code_");
            }
            if (isEmpty(c.param("Password")) || !c.param("Password").equals(c.param("ConfirmPassword"))) {
                throw new ApiError(400, "_msg_passwords_do_not_match_");
            }
            account.password = c.param("Password");
            account.resetCode = null;
            return "";
        });
    }

    /** The account of a user name, e-mail address or mobile number, as the user may give any. */
    protected Account account(String username) throws ApiError {
        Account account = username == null ? null : accounts.get(username);
        if (account == null) {
            for (Account a : accounts.values()) {
                if (username != null && (username.equals(a.email) || username.equals(a.mobile))) {
                    return a;
                }
            }
            throw new ApiError(400, "_msg_user_not_found_");
        }
        return account;
    }

    private Object signUp(Map<String, String> p) throws ApiError {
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
        account.gender = p.get("Gender");
        account.age = isEmpty(p.get("Age")) ? null : Integer.valueOf(p.get("Age"));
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

    protected Map<String, Object> token(Account account) {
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

    // ---- p1: the catalogue's collections -----------------------------------------------------

    /**
     * The navigation root the application's settings name ("mobile-home"), with the footer tabs
     * home shows; home's tab lists rows of movies and series.
     */
    private void catalogApi() {
        Map<String, Object> root = collection(1, null, "Home", "nav", "mobile-home");
        Map<String, Object> footer = collection(2, root, "Footer", "nav", "footer-mobile");
        Map<String, Object> home = collection(3, footer, "Home", "gen", "home-menu-item-mobi");
        collection(10, home, "Movies", "vod", "movies").put("GenreFilter", true);
        collection(11, home, "Series", "vod", "series");
        asset(100, "movie", "The Long Road", "drama", 10);
        asset(101, "movie", "Night Train", "thriller", 10);
        asset(102, "movie", "Summer Fields", "drama", 10);
        asset(110, "show", "Harbour Town", "drama", 11);

        route("GET", "api/collections/slug/([^/]+)/tree/details", c -> tree(collectionBySlug(c.group(1))));
        route("GET", "api/collections/(\\d+)/assets", c -> collectionAssets(c.intGroup(1), c));
        route("GET", "api/collections/slug/([^/]+)/assets", c -> collectionAssets((Integer) collectionBySlug(c.group(1)).get("Id"), c));
        route("GET", "api/collections/(\\d+)/genres", c -> genres(c.intGroup(1)));
        route("GET", "api/collections/(\\d+)/banners", c -> new ArrayList<>());
        route("GET", "api/collections/(\\d+)/weblinks", c -> page(new ArrayList<>(), c));
    }

    /** A collection under its parent (null for a root). */
    protected Map<String, Object> collection(int id, Map<String, Object> parent, String name, String type, String slug) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("Id", id);
        c.put("Name", name);
        c.put("Type", type);
        c.put("Slug", slug);
        c.put("Level", parent == null ? 0 : ((Integer) parent.get("Level")) + 1);
        c.put("GenreFilter", false);
        c.put("AuthenticationRequired", false);
        c.put("BannerCount", 0);
        c.put("Images", new ArrayList<>());
        c.put("Children", new ArrayList<Map<String, Object>>());
        collections.put(id, c);
        collectionAssets.put(id, new ArrayList<>());
        if (parent != null) {
            children(parent).add(c);
        }
        return c;
    }

    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> children(Map<String, Object> collection) {
        return (List<Map<String, Object>>) collection.get("Children");
    }

    /** An asset of one genre, listed by the given collections. */
    protected Map<String, Object> asset(int id, String type, String title, String genre, int... collectionIds) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("Id", id);
        a.put("Type", type);
        a.put("Name", title);
        a.put("Title", title);
        a.put("Slug", title.toLowerCase().replace(' ', '-'));
        a.put("Summary", title + ", a " + genre + ".");
        a.put("Year", 2019);
        a.put("Duration", 5400);
        a.put("Images", new ArrayList<>());
        a.put("Videos", new ArrayList<>());
        a.put("Genres", new ArrayList<>(List.of(genre(genre))));
        a.put("Children", new ArrayList<>());
        assets.put(id, a);
        for (int collectionId : collectionIds) {
            collectionAssets.get(collectionId).add(id);
        }
        return a;
    }

    protected static Map<String, Object> genre(String slug) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("Name", Character.toUpperCase(slug.charAt(0)) + slug.substring(1));
        g.put("Slug", slug);
        return g;
    }

    protected Map<String, Object> collectionBySlug(String slug) throws ApiError {
        for (Map<String, Object> c : collections.values()) {
            if (slug.equals(c.get("Slug"))) {
                return c;
            }
        }
        throw new ApiError(404, "_msg_not_found_");
    }

    /** A collection with its descendants and the counts of what each lists. */
    private Map<String, Object> tree(Map<String, Object> collection) {
        Map<String, Object> copy = new LinkedHashMap<>(collection);
        List<Map<String, Object>> childs = new ArrayList<>();
        for (Map<String, Object> child : children(collection)) {
            childs.add(tree(child));
        }
        copy.put("Children", childs);
        copy.put("ChildCount", childs.size());
        copy.put("AssetCount", collectionAssets.get((Integer) collection.get("Id")).size());
        return copy;
    }

    /** A collection's assets, of one genre when the request names one, paged by take and skip. */
    private Object collectionAssets(int collectionId, Call c) throws ApiError {
        List<Integer> ids = collectionAssets.get(collectionId);
        if (ids == null) {
            throw new ApiError(404, "_msg_not_found_");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> a = assets.get(id);
            if (isEmpty(c.param("genre")) || hasGenre(a, c.param("genre"))) {
                list.add(a);
            }
        }
        return page(list, c);
    }

    @SuppressWarnings("unchecked")
    private static boolean hasGenre(Map<String, Object> asset, String slug) {
        for (Map<String, Object> g : (List<Map<String, Object>>) asset.get("Genres")) {
            if (slug.equals(g.get("Slug"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> genres(int collectionId) {
        Map<String, Map<String, Object>> bySlug = new LinkedHashMap<>();
        for (int id : collectionAssets.getOrDefault(collectionId, List.of())) {
            for (Map<String, Object> g : (List<Map<String, Object>>) assets.get(id).get("Genres")) {
                bySlug.put((String) g.get("Slug"), g);
            }
        }
        return new ArrayList<>(bySlug.values());
    }

    /** Take and skip applied to a list, with the whole list's size as the metadata's total. */
    protected static WithMetadata page(List<?> list, Call c) {
        int skip = Math.min(Math.max(c.intParam("skip", 0), 0), list.size());
        int take = c.intParam("take", list.size());
        List<Object> page = new ArrayList<>(list.subList(skip, Math.min(list.size(), skip + Math.max(take, 0))));
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("Total", list.size());
        return new WithMetadata(page, metadata);
    }

    // ---- helpers -----------------------------------------------------------------------------

    protected String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    protected static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, String> query(URI uri) {
        return decode(uri.getRawQuery());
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
