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
        startApi();     // config, application, strings
        accountApi();   // sign-up, activation, sign-in, tokens, password reset
        catalogApi();   // the collections the start and home load (browseApi browses them)
        liveTvApi();    // the guide's channels and programmes, reminders (before browseApi's asset routes)
        paymentApi();   // packages, payments (unpaid) and subscriptions
        subProfileApi(); // sub-profiles and parental control
        browseApi();    // search, an asset's details (asset, related, children, packages)
        libraryApi();   // favourites and playlists, watch history
        myAccountApi(); // profile, password change, devices
        playbackApi();  // playback sessions, download rules, a free movie to play and download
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

    /** An activated account, as one signed up and activated earlier. */
    public void addAccount(String username, String password) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.username = username;
        account.password = password;
        account.email = username;
        account.active = true;
        accounts.put(username, account);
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
        Map<String, Object> partner = new LinkedHashMap<>();
        partner.put("Id", id);
        partner.put("Name", name);
        partner.put("Status", status);
        partner.put("Url", url);
        partner.put("LogoLrg", "");
        partner.put("AppLogo", "");
        return partner;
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

    // ---- start-up ----------------------------------------------------------------------------

    private void startApi() {
        strings.put("_SELECT_COUNTRY_", "Select your country");
        strings.put("_SELECT_PARTNER_", "Select your provider");
        strings.put("_CONTINUE_", "Continue");
        strings.put("_LOGIN_", "Log in");
        strings.put("_SIGNUP_", "Sign up");
        strings.put("_skip_", "Skip");
        strings.put("_msg_title_new_version_available_", "A new version is available");
        strings.put("_msg_new_version_available_", "Update the app to go on with the newest version.");
        strings.put("_Update_Now_", "Update now");
        strings.put("_Update_Later_", "Later");
        strings.put("_Exit_", "Exit");
        strings.put("_country_", "Country");
        strings.put("_partner_", "Provider");
        strings.put("_Change_", "Change");
        strings.put("_msg_country_partner_selection_title_", "Where you watch");
        strings.put("_msg_country_partner_selection_", "Your country and TV provider");
        strings.put("_Language_Settings_", "Language settings");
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

    // ---- accounts ----------------------------------------------------------------------------

    private void accountApi() {
        strings.put("_signin_", "Sign in");
        strings.put("_username_", "User name");
        strings.put("_password_", "Password");
        strings.put("_confirm_password_", "Confirm password");
        strings.put("_email_", "E-mail");
        strings.put("_mobile_", "Mobile");
        strings.put("_name_", "Name");
        strings.put("_surname_", "Surname");
        strings.put("_SIGN_UP_", "Sign up");
        strings.put("_activation_code_", "Activation code");
        strings.put("_confirm_registration_", "Confirm");
        strings.put("_resend_activation_code_", "Resend activation code");
        strings.put("_Resend_", "Resend");
        strings.put("_msg_title_Forgot_Password_", "Forgot password?");
        strings.put("_Reset_", "Reset");
        strings.put("_Activate_", "Set password");
        strings.put("_msg_title_account_activated_", "Account activated");
        strings.put("_msg_title_Your_Password_Reset_", "Password reset");
        strings.put("_msg_linktext_proceed_to_login_", "Proceed to sign in");
        strings.put("_msg_accept_terms_conditions_", "Please accept the terms and conditions");
        strings.put("_LOGOUT_", "Sign out");
        strings.put("_sign_in_get_started_", "Sign in to get started");
        strings.put("_donot_have_account_", "No account yet?");
        strings.put("_create_now_", "Create one now");
        strings.put("_msg_linktext_activate_your_account_", "Activate your account");
        strings.put("_signup_heading_msg_", "Create your account");
        strings.put("_msg_linktext_terms_conditions_", "I accept the");
        strings.put("_msg_linktext_campaigns_accepted_", "Send me offers");
        strings.put("_msg_linktext_login_now_", "Have an account? Sign in");
        strings.put("_registration_", "Registration");
        strings.put("_msg_activate_your_account_", "Enter the code we sent you");
        strings.put("_msg_Account_Activated_", "Your account is active");
        strings.put("_msg_title_Resend_Activation_Code_", "Resend activation code");
        strings.put("_msg_resend_activation_code_", "We send a new code to your e-mail address");
        strings.put("_msg_resend_reset_activation_code_", "We send a code to reset your password");
        strings.put("_msg_title_Reset_Password_", "Reset password");
        strings.put("_msg_reset_password_", "Enter the code and your new password");
        strings.put("_msg_password_reset_", "Your password has been reset");
        strings.put("_msg_linktext_resend_activation_code_", "Send the code again");
        strings.put("_msg_confirm_password_error_", "The passwords do not match");
        route("POST", "token", c -> onDevice(c, login(c.param("Username"), c.param("Password"))));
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

    // ---- the catalogue's collections ---------------------------------------------------------

    /**
     * The navigation root the application's settings name ("mobile-home"): the footer tabs home
     * shows (home's tab lists rows of movies and series), the fixed links (search, my account) and
     * the menu (packages, about with its pages, language settings, setup).
     */
    private void catalogApi() {
        Map<String, Object> root = collection(1, null, "Home", "nav", "mobile-home");
        Map<String, Object> footer = collection(2, root, "Footer", "nav", "footer-mobile");
        Map<String, Object> home = collection(3, footer, "Home", "gen", "home-menu-item-mobi");
        collection(10, home, "Movies", "vod", "movies").put("GenreFilter", true);
        collection(11, home, "Series", "vod", "series");
        Map<String, Object> fixed = collection(4, root, "Fixed", "nav", "fixed");
        collection(5, fixed, "Search", "link", "search");
        collection(6, fixed, "My account", "gen", "my-account");
        Map<String, Object> menu = collection(7, root, "Menu", "nav", "mobile-menu");
        collection(13, menu, "Packages", "gen", "packages");
        Map<String, Object> about = collection(8, menu, "About", "gen", "about");
        collection(20, about, "Terms & Conditions", "link", "terms-conditions");
        collection(21, about, "Privacy policy", "link", "privacy-policy");
        collection(9, menu, "Language settings", "gen", "language-settings");
        collection(12, menu, "Setup", "gen", "setup");
        asset(100, "movie", "The Long Road", "drama", 10);
        asset(101, "movie", "Night Train", "thriller", 10);
        asset(102, "movie", "Summer Fields", "drama", 10);
        asset(110, "show", "Harbour Town", "drama", 11);

        route("GET", "api/collections/slug/([^/]+)/tree/details", c -> tree(collectionBySlug(c.group(1))));
        route("GET", "api/collections/(\\d+)/assets", c -> collectionAssets(c.intGroup(1), c));
        route("GET", "api/collections/slug/([^/]+)/assets", c -> collectionAssets((Integer) collectionBySlug(c.group(1)).get("Id"), c));
        route("GET", "api/collections/(\\d+)/genres", c -> genres(c.intGroup(1)));
        route("GET", "api/collections/(\\d+)/banners", c -> new ArrayList<>());
        route("GET", "api/collections/(\\d+)/weblinks", c -> page(webLinks.getOrDefault(c.intGroup(1), new ArrayList<>()), c));
    }

    /** The links of each "web-link" collection, by its id. */
    private final Map<Integer, List<Map<String, Object>>> webLinks = new HashMap<>();

    /**
     * A page of the menu (collection 400, "gen") holding one "web-link" row (401) of count links
     * ("row 1", "row 2" ...).
     */
    public synchronized void addLinksPage(String name, String row, int count) {
        Map<String, Object> linksPage = collection(400, collections.get(7), name, "gen", name.toLowerCase().replace(' ', '-'));
        collection(401, linksPage, row, "web-link", row.toLowerCase().replace(' ', '-'));
        List<Map<String, Object>> links = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("Id", 40100 + i);
            link.put("Type", "web-link");
            link.put("Name", row + " " + i);
            link.put("Url", base + "links/" + i);
            link.put("Images", new ArrayList<>());
            links.add(link);
        }
        webLinks.put(401, links);
    }

    /** A collection under its parent (null for a root). */
    protected Map<String, Object> collection(int id, Map<String, Object> parent, String name, String type, String slug) {
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("Id", id);
        collection.put("Name", name);
        collection.put("Type", type);
        collection.put("Slug", slug);
        collection.put("Level", parent == null ? 0 : ((Integer) parent.get("Level")) + 1);
        collection.put("LocationSlug", parent == null || parent.get("Type").equals("nav") ? slug : parent.get("LocationSlug") + "/" + slug);
        collection.put("GenreFilter", false);
        collection.put("AuthenticationRequired", false);
        collection.put("BannerCount", 0);
        collection.put("Images", new ArrayList<>());
        collection.put("Children", new ArrayList<Map<String, Object>>());
        collections.put(id, collection);
        collectionAssets.put(id, new ArrayList<>());
        if (parent != null) {
            children(parent).add(collection);
        }
        return collection;
    }

    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> children(Map<String, Object> collection) {
        return (List<Map<String, Object>>) collection.get("Children");
    }

    /** An asset of one genre, listed by the given collections. */
    protected Map<String, Object> asset(int id, String type, String title, String genre, int... collectionIds) {
        Map<String, Object> asset = new LinkedHashMap<>();
        asset.put("Id", id);
        asset.put("Type", type);
        asset.put("Name", title);
        asset.put("Title", title);
        asset.put("Slug", title.toLowerCase().replace(' ', '-'));
        asset.put("Summary", title + ", a " + genre + ".");
        asset.put("SummaryLong", title + ", a " + genre + ".");
        asset.put("Year", 2019);
        asset.put("Duration", 5400);
        asset.put("Images", new ArrayList<>());
        asset.put("Videos", new ArrayList<>());
        asset.put("Genres", new ArrayList<>(List.of(genre(genre))));
        asset.put("Children", new ArrayList<>());
        assets.put(id, asset);
        for (int collectionId : collectionIds) {
            collectionAssets.get(collectionId).add(id);
        }
        return asset;
    }

    protected static Map<String, Object> genre(String slug) {
        Map<String, Object> genre = new LinkedHashMap<>();
        genre.put("Name", Character.toUpperCase(slug.charAt(0)) + slug.substring(1));
        genre.put("Slug", slug);
        return genre;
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
        List<Map<String, Object>> subtrees = new ArrayList<>();
        for (Map<String, Object> child : children(collection)) {
            subtrees.add(tree(child));
        }
        copy.put("Children", subtrees);
        // a node's level counts the levels below it (a link 0, a list of links 1), as the app's lists read it
        int level = 0;
        for (Map<String, Object> child : subtrees) {
            level = Math.max(level, (Integer) child.get("Level") + 1);
        }
        copy.put("Level", level);
        copy.put("ChildCount", subtrees.size());
        copy.put("AssetCount", collectionAssets.get(collection.get("Id")).size());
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
            // the app sends a genre's name, or its "all genres" label, which names no genre
            if (isEmpty(c.param("genre")) || hasGenre(a, c.param("genre")) || genres(collectionId).stream().noneMatch(g -> c.param("genre").equals(g.get("Slug")) || c.param("genre").equals(g.get("Name")))) {
                list.add(a);
            }
        }
        return page(list, c);
    }

    @SuppressWarnings("unchecked")
    private static boolean hasGenre(Map<String, Object> asset, String slug) {
        for (Map<String, Object> g : (List<Map<String, Object>>) asset.get("Genres")) {
            if (slug.equals(g.get("Slug")) || slug.equals(g.get("Name"))) {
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

    // ---- live TV, the guide and reminders ----------------------------------------------------

    /** The programmes of each channel, in time order; generated around the server's start. */
    protected final Map<Integer, List<Map<String, Object>>> channelEvents = new LinkedHashMap<>();
    /** Each user's reminders: the programmes' event ids (a reminder's id is its event's). */
    protected final Map<String, List<Integer>> reminders = new HashMap<>();

    /**
     * Two channels (300, 301) with a day of programmes around now, in a "tv-guide" footer tab
     * (collection 300).
     */
    private void liveTvApi() {
        strings.put("_Program_", "Program");
        strings.put("_Set_Reminder_", "Set reminder");
        strings.put("_Remove_Reminder_", "Remove reminder");
        strings.put("_Reminders_", "Reminders");
        strings.put("_Today_", "Today");
        strings.put("_Tomorrow_", "Tomorrow");
        strings.put("_Yesterday_", "Yesterday");
        strings.put("_msg_programme_started_", "The programme has already started");
        strings.put("_Share_", "Share");
        strings.put("_Yes_", "Yes");
        strings.put("_No_", "No");
        strings.put("_msg_title_warning_", "Warning");
        strings.put("_msg_confirm_to_remove_reminder_", "Remove this reminder?");
        collection(300, collections.get(2), "TV Guide", "tv-guide", "tv-guide");
        channel(300, "News 24", "World News", "Business Today", "Weather Watch");
        channel(301, "Sport One", "Match Day", "Goals Review", "Tennis Live");

        // ahead of the catalogue's generic route, as a guide's channels carry their programmes
        routes.add(0, new Route("GET", Pattern.compile("api/collections/(30\\d)/assets"), c -> channelsWithEvents(c.intGroup(1), c)));
        route("GET", "api/assets/(30\\d)", c -> channelAt(c.intGroup(1), c));
        route("GET", "api/assets/(3\\d\\d)/packages", c -> packagesOf(c.intGroup(1)));
        route("POST", "api/account/reminders", c -> {
            int eventId = c.intParam("EventId", -1);
            Map<String, Object> event = event(eventId);
            if (epoch(event.get("StartDate")) <= System.currentTimeMillis() / 1000) {
                throw new ApiError(400, "_msg_programme_started_");
            }
            List<Integer> list = reminders.computeIfAbsent(c.account().username, k -> new ArrayList<>());
            if (!list.contains(eventId)) {
                list.add(eventId);
            }
            return "";
        });
        route("GET", "api/account/reminders", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int eventId : reminders.getOrDefault(c.account().username, List.of())) {
                Map<String, Object> event = event(eventId);
                Map<String, Object> reminder = new LinkedHashMap<>();
                reminder.put("Id", eventId);
                reminder.put("IsNotified", false);
                reminder.put("StartDate", event.get("StartDate"));
                reminder.put("EndDate", event.get("EndDate"));
                reminder.put("Channel", plainAsset((Integer) event.get("ChannelId")));
                reminder.put("Program", event.get("Program"));
                list.add(reminder);
            }
            return list;
        });
        route("DELETE", "api/account/reminders/(\\d+)", c -> {
            if (!reminders.getOrDefault(c.account().username, new ArrayList<>()).remove((Integer) c.intGroup(1))) {
                throw new ApiError(404, "_msg_not_found_");
            }
            return "";
        });
    }

    /** A channel listed by the guide, with programmes of 30 and 60 minutes from four hours ago. */
    private void channel(int id, String name, String... shows) {
        asset(id, "channel", name, "live", 300).put("Summary", name + ", live around the clock.");
        List<Map<String, Object>> events = new ArrayList<>();
        long start = (System.currentTimeMillis() / 1000 / 3600 - 4) * 3600;
        for (int i = 0; start < System.currentTimeMillis() / 1000 + 20 * 3600; i++) {
            long length = (i % 3 == 1 ? 30 : 60) * 60;
            Map<String, Object> program = new LinkedHashMap<>();
            program.put("Id", id * 1000 + i);
            program.put("Type", "program");
            program.put("Title", shows[i % shows.length]);
            program.put("Name", shows[i % shows.length]);
            program.put("Slug", shows[i % shows.length].toLowerCase().replace(' ', '-'));
            program.put("SummaryShort", shows[i % shows.length] + " on " + name + ".");
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("Id", id * 1000 + i);
            event.put("ChannelId", id);
            event.put("StartDate", date(start));
            event.put("EndDate", date(start + length));
            event.put("Program", program);
            events.add(event);
            start += length;
        }
        channelEvents.put(id, events);
    }

    /**
     * A guide's channels with their programmes when the app asks for events: from eventStartDate
     * (those not ended by then) up to eventEndDate, eventTake a channel; the metadata gives the
     * span of all that is listed.
     */
    private Object channelsWithEvents(int collectionId, Call c) throws ApiError {
        List<Integer> ids = collectionAssets.get(collectionId);
        if (ids == null) {
            throw new ApiError(404, "_msg_not_found_");
        }
        long from = isEmpty(c.param("eventStartDate")) ? Long.MIN_VALUE : epoch(c.param("eventStartDate"));
        long to = isEmpty(c.param("eventEndDate")) ? Long.MAX_VALUE : epoch(c.param("eventEndDate"));
        int take = c.intParam("eventTake", Integer.MAX_VALUE);
        String min = null, max = null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> channel = plainAsset(id);
            if ("true".equals(c.param("events"))) {
                List<Map<String, Object>> events = new ArrayList<>();
                for (Map<String, Object> e : channelEvents.getOrDefault(id, List.of())) {
                    if (events.size() < take && epoch(e.get("EndDate")) > from && epoch(e.get("StartDate")) < to) {
                        events.add(e);
                        min = min == null || ((String) e.get("StartDate")).compareTo(min) < 0 ? (String) e.get("StartDate") : min;
                        max = max == null || ((String) e.get("EndDate")).compareTo(max) > 0 ? (String) e.get("EndDate") : max;
                    }
                }
                channel.put("Events", events);
            }
            list.add(channel);
        }
        WithMetadata page = page(list, c);
        page.metadata.put("EventMinStartDate", min);
        page.metadata.put("EventMaxEndDate", max);
        return page;
    }

    /**
     * A channel at one of its programmes (eventId; the one on air without it), with what the
     * signed-in user may do about it: set a reminder for one still to come, or remove the one set.
     */
    private Object channelAt(int id, Call c) throws ApiError {
        Map<String, Object> channel = plainAsset(id);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> event = null;
        for (Map<String, Object> e : channelEvents.getOrDefault(id, List.of())) {
            boolean asked = String.valueOf(e.get("Id")).equals(c.param("eventId"));
            if (asked || (isEmpty(c.param("eventId")) && epoch(e.get("StartDate")) <= now && now < epoch(e.get("EndDate")))) {
                event = e;
            }
        }
        if (event == null) {
            throw new ApiError(404, "_msg_not_found_");
        }
        List<String> actions = new ArrayList<>();
        Account account = c.accountOrNull();
        if (account != null && reminders.getOrDefault(account.username, List.of()).contains(event.get("Id"))) {
            actions.add("remove-reminder");
        } else if (account != null && epoch(event.get("StartDate")) > now) {
            actions.add("add-reminder");
        }
        Map<String, Object> onAir = new LinkedHashMap<>();
        onAir.put("Id", event.get("Id"));
        onAir.put("StartDate", event.get("StartDate"));
        onAir.put("EndDate", event.get("EndDate"));
        onAir.put("Program", event.get("Program"));
        onAir.put("Actions", actions);
        channel.put("Event", onAir);
        return channel;
    }

    private Map<String, Object> event(int eventId) throws ApiError {
        for (List<Map<String, Object>> events : channelEvents.values()) {
            for (Map<String, Object> e : events) {
                if (eventId == (Integer) e.get("Id")) {
                    return e;
                }
            }
        }
        throw new ApiError(404, "_msg_not_found_");
    }

    /** A copy of an asset as lists show it. */
    private Map<String, Object> plainAsset(int id) throws ApiError {
        if (!assets.containsKey(id)) {
            throw new ApiError(404, "_msg_not_found_");
        }
        return new LinkedHashMap<>(assets.get(id));
    }

    /** An API date (UTC, as the app reads one without a zone) of seconds since the epoch. */
    protected static String date(long seconds) {
        return java.time.LocalDateTime.ofEpochSecond(seconds, 0, java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    protected static long epoch(Object date) {
        return java.time.LocalDateTime.parse(String.valueOf(date).replace("Z", "")).toEpochSecond(java.time.ZoneOffset.UTC);
    }

    // ---- packages, payments and subscriptions ------------------------------------------------

    /** Each user's transactions, newest last; none is ever paid, so no subscription starts. */
    protected final Map<String, List<Map<String, Object>>> transactions = new HashMap<>();

    /**
     * The packages (assets 350, 351 in the "all-packages" collection 301 under the menu's "packages"
     * entry, which opens it), each with its pay plans and the channels it holds. A purchase starts a
     * transaction whose payment page answers unpaid.
     */
    private void paymentApi() {
        strings.put("_Unpaid_", "Unpaid");
        strings.put("_msg_invalid_pay_plan_", "This pay plan can't be bought");
        strings.put("_msg_not_paid_", "The payment has not been made");
        strings.put("_msg_activepackages_no_item_", "You have no active packages");
        strings.put("_msg_payments_no_item_", "You have made no payments");
        strings.put("_transaction_no_", "Transaction");
        strings.put("_date_", "Date");
        strings.put("_description_", "Description");
        strings.put("_Amount_", "Amount");
        strings.put("_status_", "Status");
        myAccountLink("My stuff", "Active packages", "active-packages");
        myAccountLink("My stuff", "Payment history", "payment-history");
        Map<String, Object> packages = null;
        for (Map<String, Object> c : collections.values()) {
            packages = "packages".equals(c.get("Slug")) && "gen".equals(c.get("Type")) ? c : packages;
        }
        collection(301, packages, "All packages", "pack", "all-packages");
        pack(350, "Sports Pack", 301, plan(3501, "Monthly", "9.99 EUR / month"), plan(3502, "Yearly", "99.00 EUR / year"));
        pack(351, "News Pack", 300, plan(3511, "Monthly", "4.99 EUR / month"));

        route("POST", "api/account/starttransaction", c -> {
            Account account = c.account();
            Map<String, Object> pack = assets.get(c.intParam("AssetId", -1));
            Map<String, Object> plan = null;
            for (Object p : pack == null ? List.of() : (List<?>) pack.get("PayPlans")) {
                if (String.valueOf(((Map<?, ?>) p).get("Id")).equals(c.param("PayPlanId"))) {
                    plan = castMap(p);
                }
            }
            if (plan == null) {
                throw new ApiError(400, "_msg_invalid_pay_plan_");
            }
            List<Map<String, Object>> list = transactions.computeIfAbsent(account.username, k -> new ArrayList<>());
            Map<String, Object> transaction = new LinkedHashMap<>();
            transaction.put("Id", 3600 + list.size() + 1);
            transaction.put("Date", date(System.currentTimeMillis() / 1000));
            transaction.put("AmountText", plan.get("PriceText"));
            transaction.put("Description", pack.get("Name") + " - " + plan.get("Name"));
            transaction.put("StatusMessage", strings.get("_Unpaid_"));
            list.add(transaction);
            return partnerUrl() + "payments/" + transaction.get("Id");
        });
        route("GET", "payments/(\\d+)", c -> {
            throw new ApiError(402, "_msg_not_paid_");
        });
        route("GET", "api/account/transactions", c -> {
            List<Map<String, Object>> list = new ArrayList<>(transactions.getOrDefault(c.account().username, List.of()));
            java.util.Collections.reverse(list);
            return page(list, c);
        });
        // the payment page never takes a payment, so no user has a subscription
        route("GET", "api/account/subscriptions", c -> {
            c.account();
            return new ArrayList<>();
        });
    }

    private void pack(int id, String name, int channelId, Map<String, Object>... plans) {
        Map<String, Object> pack = asset(id, "package", name, "live", 301);
        pack.put("Summary", name + ": the channels it holds, live and in the guide.");
        pack.put("SummaryShort", pack.get("Summary"));
        pack.put("PayPlans", List.of(plans));
        pack.put("Children", List.of(plainAssetOrNull(channelId)));
    }

    private static Map<String, Object> plan(int id, String name, String priceText) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("Id", id);
        plan.put("Name", name);
        plan.put("PriceText", priceText);
        return plan;
    }

    /** The packages that hold an asset, with their pay plans. */
    protected List<Map<String, Object>> packagesOf(int assetId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : assets.values()) {
            if ("package".equals(a.get("Type"))) {
                for (Object child : (List<?>) a.get("Children")) {
                    if (Integer.valueOf(assetId).equals(((Map<?, ?>) child).get("Id"))) {
                        list.add(a);
                    }
                }
            }
        }
        return list;
    }

    private Map<String, Object> plainAssetOrNull(int id) {
        return assets.containsKey(id) ? new LinkedHashMap<>(assets.get(id)) : null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    // ---- sub-profiles and parental control ---------------------------------------------------

    protected static class Profile {
        long id;
        boolean master;
        String profileName, name, surname, email, mobile, avatarPath;
        boolean parentalControl, filterEnabled;
        String pin;
        Integer ratingId;
    }

    /** Each user's profiles, the master one (the account itself) first. */
    protected final Map<String, List<Profile>> profiles = new HashMap<>();
    /** The profile an access token was given for, when it is not the master one. */
    protected final Map<String, Long> tokenProfiles = new HashMap<>();
    private static final int MAX_SUB_PROFILES = 4;

    /**
     * Sub-profiles under the account, each with its parental control: on or off, a rating level
     * and a four-digit PIN that switching to the profile asks for. Changes need the account's
     * password.
     */
    private void subProfileApi() {
        strings.put("_msg_invalid_password_", "The password is not correct");
        strings.put("_msg_invalid_pin_", "The PIN is not correct");
        strings.put("_msg_pin_must_have_four_digits_", "The PIN must have four digits");
        strings.put("_msg_subprofile_limit_exceeded_", "No more sub-profiles can be added");
        strings.put("_msg_profile_cannot_be_removed_", "This profile can't be removed");
        strings.put("_Switch_To_This_", "Switch to this");
        strings.put("_Parental_Control_", "Parental control");
        strings.put("_Create_SubProfile_", "Create sub-profile");
        strings.put("_pin_code_", "PIN code");
        strings.put("_Null_Parental_Level_", "None");
        strings.put("_Parental_Levels_", "Parental levels");
        strings.put("_level_", "Level");
        strings.put("_filter_enabled_", "Filter enabled");
        strings.put("_Remove_", "Remove");
        strings.put("_Edit_SubProfile_", "Edit sub-profile");
        strings.put("_profile_name_", "Profile name");
        strings.put("_Password_", "Password");
        strings.put("_Delete_SubProfile_", "Delete sub-profile");
        strings.put("_msg_Delete_SubProfile_", "Delete this sub-profile?");
        myAccountLink("Settings", "Sub-profiles", "sub-profiles");
        myAccountLink("Settings", "Parental control", "parental-control");

        route("GET", "api/ratings", c -> List.of(rating(1, "General audience", "G", 0),
                rating(2, "Parental guidance", "PG", 1), rating(3, "Adults only", "18", 2)));
        route("PUT", "api/account/validatepassword", c -> {
            checkPassword(c);
            return "";
        });
        route("GET", "api/account/subprofiles", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Profile p : profiles(c.account())) {
                list.add(profileJson(p, c));
            }
            Map<String, Object> metadata = new LinkedHashMap<>();
            metadata.put("Total", list.size());
            metadata.put("MaxSubProfileCount", MAX_SUB_PROFILES);
            return new WithMetadata(list, metadata);
        });
        route("POST", "api/account/subprofiles", c -> {
            Account account = checkPassword(c);
            List<Profile> list = profiles(account);
            if (list.size() > MAX_SUB_PROFILES) {
                throw new ApiError(400, "_msg_subprofile_limit_exceeded_");
            }
            if (isEmpty(c.param("ProfileName"))) {
                throw new ApiError(400, "_msg_field_is_required_");
            }
            Profile p = new Profile();
            p.id = list.get(list.size() - 1).id + 1;
            edit(p, c);
            list.add(p);
            return profileJson(p, c);
        });
        route("PUT", "api/account/subprofiles/(\\d+)", c -> {
            Profile p = profile(c.account(), c.intGroup(1));
            edit(p, c);
            return profileJson(p, c);
        });
        route("DELETE", "api/account/subprofiles/(\\d+)", c -> {
            Account account = checkPassword(c);
            Profile p = profile(account, c.intGroup(1));
            if (p.master || p.id == currentProfile(c).id) {
                throw new ApiError(400, "_msg_profile_cannot_be_removed_");
            }
            profiles(account).remove(p);
            return "";
        });
        route("GET", "api/account/subprofiles/(\\d+)/parentalcontrol", c -> parentalControlJson(profile(c.account(), c.intGroup(1))));
        route("PUT", "api/account/subprofiles/(\\d+)/parentalcontrol", c -> {
            Profile p = profile(checkPassword(c), c.intGroup(1));
            boolean on = "true".equals(c.param("ParentalControl"));
            String pin = c.param("ParentalPin");
            if (on && (pin == null || !pin.matches("\\d{4}"))) {
                throw new ApiError(400, "_msg_pin_must_have_four_digits_");
            }
            p.parentalControl = on;
            p.filterEnabled = on && "true".equals(c.param("FilterEnabled"));
            p.pin = on ? pin : null;
            p.ratingId = on && !isEmpty(c.param("ParentalRatingId")) ? c.intParam("ParentalRatingId", 0) : null;
            return parentalControlJson(p);
        });
        route("POST", "api/account/switchsubprofile/token", c -> {
            Account account = c.account();
            Profile p = profile(account, c.intParam("Id", -1));
            if (p.pin != null && !p.pin.equals(c.param("ParentalPin"))) {
                throw new ApiError(400, "_msg_invalid_pin_");
            }
            Map<String, Object> token = token(account);
            if (!p.master) {
                tokenProfiles.put((String) token.get("AccessToken"), p.id);
            }
            return token;
        });
    }

    private Account checkPassword(Call c) throws ApiError {
        Account account = c.account();
        if (!account.password.equals(c.param("ValidatePassword"))) {
            throw new ApiError(400, "_msg_invalid_password_");
        }
        return account;
    }

    private List<Profile> profiles(Account account) {
        return profiles.computeIfAbsent(account.username, k -> {
            Profile master = new Profile();
            master.id = account.id * 100L;
            master.master = true;
            master.profileName = account.username;
            master.name = account.name;
            master.surname = account.surname;
            master.email = account.email;
            master.mobile = account.mobile;
            return new ArrayList<>(List.of(master));
        });
    }

    private Profile profile(Account account, long id) throws ApiError {
        for (Profile p : profiles(account)) {
            if (p.id == id) {
                return p;
            }
        }
        throw new ApiError(404, "_msg_not_found_");
    }

    /** The profile the request's token was given for. */
    private Profile currentProfile(Call c) throws ApiError {
        String token = c.authorization == null ? "" : c.authorization.replaceFirst("^Bearer ", "");
        Long id = tokenProfiles.get(token);
        return id == null ? profiles(c.account()).get(0) : profile(c.account(), id);
    }

    private static void edit(Profile p, Call c) {
        if (!isEmpty(c.param("ProfileName"))) {
            p.profileName = c.param("ProfileName");
        }
        p.name = c.param("Name");
        p.surname = c.param("Surname");
        p.email = c.param("Email");
        p.mobile = c.param("Mobile");
        p.avatarPath = c.param("AvatarPath");
    }

    private Map<String, Object> profileJson(Profile p, Call c) throws ApiError {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Id", p.id);
        json.put("Current", p.id == currentProfile(c).id);
        json.put("Master", p.master);
        json.put("Name", p.name);
        json.put("Surname", p.surname);
        json.put("Email", p.email);
        json.put("Mobile", p.mobile);
        json.put("ProfileName", p.profileName);
        json.put("AvatarPath", p.avatarPath);
        json.put("RequiresPin", p.pin != null);
        return json;
    }

    private static Map<String, Object> parentalControlJson(Profile p) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("ParentalControl", p.parentalControl);
        json.put("FilterEnabled", p.filterEnabled);
        json.put("ParentalPin", p.pin);
        json.put("ParentalRatingId", p.ratingId);
        return json;
    }

    private static Map<String, Object> rating(int id, String name, String code, int level) {
        Map<String, Object> rating = new LinkedHashMap<>();
        rating.put("Id", id);
        rating.put("Name", name);
        rating.put("Code", code);
        rating.put("Level", level);
        return rating;
    }

    /**
     * A "link" entry of the my-account screen, under a section of the "my-account" collection
     * (made once, under the root's "fixed" navigation); ids from 900 up.
     */
    protected Map<String, Object> myAccountLink(String section, String name, String slug) {
        Map<String, Object> fixed = null, myAccount = null, sect = null;
        for (Map<String, Object> c : collections.values()) {
            fixed = "fixed".equals(c.get("Slug")) ? c : fixed;
            myAccount = "my-account".equals(c.get("Slug")) ? c : myAccount;
            sect = myAccount != null && children(myAccount).contains(c) && section.equals(c.get("Name")) ? c : sect;
        }
        int id = 900;
        while (collections.containsKey(id)) {
            id++;
        }
        if (fixed == null) {
            fixed = collection(id++, collections.get(1), "Fixed", "nav", "fixed");
        }
        if (myAccount == null) {
            myAccount = collection(id++, fixed, "My account", "gen", "my-account");
        }
        if (sect == null) {
            sect = collection(id++, myAccount, section, "gen", section.toLowerCase().replace(' ', '-'));
        }
        return collection(id, sect, name, "link", slug);
    }

    // ---- search and an asset's details -------------------------------------------------------

    /** Search by title, an asset with what it is listed with (related, children, packages). */
    private void browseApi() {
        strings.put("_SHOW_", "Series");
        strings.put("_All_Genres_", "All Genres");
        strings.put("_Genres_", "Genres");
        strings.put("_genres_", "Genres");
        strings.put("_hint_search_", "Search titles");
        strings.put("_search_", "Search");
        strings.put("_more_like_this_", "More like this");
        strings.put("_storyline_", "Storyline");
        strings.put("_min_", "min");
        strings.put("_MOVIE_", "Movie");
        strings.put("_Login_", "Log in to watch");
        route("GET", "api/search", c -> {
            String phrase = c.param("phrase") == null ? "" : c.param("phrase").trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : assets.values()) {
                String title = String.valueOf(a.get("Title")).toLowerCase();
                if (!phrase.isEmpty() && !"playlist".equals(a.get("Type")) && title.contains(phrase)) {
                    found.add(a);
                }
            }
            return page(found, c);
        });
        route("GET", "api/assets/(\\d+)", c -> asset(c.intGroup(1)));
        route("GET", "api/assets/(\\d+)/children", c -> page(children(asset(c.intGroup(1))), c));
        route("GET", "api/assets/(\\d+)/related", c -> {
            Map<String, Object> asset = asset(c.intGroup(1));
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> a : assets.values()) {
                if (a != asset && a.get("Type").equals(asset.get("Type")) && sharesGenre(a, asset)) {
                    related.add(a);
                }
            }
            return page(related, c);
        });
        route("GET", "api/assets/(\\d+)/packages", c -> {
            Map<String, Object> asset = asset(c.intGroup(1));
            List<Map<String, Object>> packs = new ArrayList<>();
            for (Map<String, Object> a : assets.values()) {
                if ("pack".equals(a.get("Type")) && children(a).contains(asset)) {
                    packs.add(a);
                }
            }
            return page(packs, c);
        });
    }

    /** An asset of the catalogue or a user's playlist. */
    protected Map<String, Object> asset(int id) throws ApiError {
        Map<String, Object> asset = assets.get(id);
        if (asset == null) {
            throw new ApiError(404, "_msg_not_found_");
        }
        return asset;
    }

    @SuppressWarnings("unchecked")
    private static boolean sharesGenre(Map<String, Object> a, Map<String, Object> b) {
        for (Map<String, Object> g : (List<Map<String, Object>>) a.get("Genres")) {
            if (hasGenre(b, (String) g.get("Slug"))) {
                return true;
            }
        }
        return false;
    }

    // ---- my library --------------------------------------------------------------------------

    /** The signed-in user's containers: favourites and playlists (assets of type "playlist"). */
    private final Map<String, Map<String, List<Integer>>> containers = new HashMap<>();
    /** What each user has watched, newest first ("api/account/playlist"). */
    protected final Map<String, List<Integer>> watched = new HashMap<>();

    private void libraryApi() {
        strings.put("_by_", "by");
        strings.put("_My_Library_", "My library");
        strings.put("_My_Favorites_", "My favourites");
        strings.put("_My_Playlists_", "My playlists");
        strings.put("_Add_To_My_Playlist_", "Add to my playlist");
        strings.put("_Add_To_My_Favorites_", "Add to my favourites");
        strings.put("_Share_Playlist_", "Share playlist");
        strings.put("_msg_add_to_playlist_success_", "Added to the playlist");
        strings.put("_msg_add_to_favorites_success_", "Added to your favourites");
        strings.put("_msg_my_favorites_no_item_", "No favourites yet");
        strings.put("_msg_my_playlist_no_item_", "This playlist is empty");
        strings.put("_msg_playlist_no_item_", "Nothing watched yet");
        strings.put("_Edit_", "Edit");
        strings.put("_Done_", "Done");
        strings.put("_Save_", "Save");
        strings.put("_Cancel_", "Cancel");
        strings.put("_Create_Playlist_", "Create playlist");
        strings.put("_msg_my_playlists_no_item_", "No playlists yet");
        strings.put("_msg_share_playlist_success_", "The playlist is shared");
        myAccountLink("My library", "My playlists", "my-playlists");
        myAccountLink("My library", "Watched", "playlist");
        route("POST", "api/account/containers/playlists", c -> {
            Account account = c.account();
            if (isEmpty(c.param("Title"))) {
                throw new ApiError(400, "_msg_field_is_required_");
            }
            Map<String, Object> playlist = new LinkedHashMap<>();
            int id = 450;   // the library's ids are 400-499; users' playlists from 450
            while (assets.containsKey(id)) {
                id++;
            }
            playlist.put("Id", id);
            playlist.put("Type", "playlist");
            playlist.put("Images", new ArrayList<>());
            playlist.put("Videos", new ArrayList<>());
            playlist.put("Genres", new ArrayList<>());
            playlist.put("Children", new ArrayList<Map<String, Object>>());
            playlist.put("CreatedBy", Map.of("Id", account.id, "Username", account.username));
            retitle(playlist, c.param("Title"));
            assets.put(id, playlist);
            if (!isEmpty(c.param("ChildIds"))) {
                children(playlist).add(asset(Integer.parseInt(c.param("ChildIds"))));
            }
            container(account, "playlists").add(id);
            return containerAssets(account, "playlists");
        });
        route("POST", "api/account/containers/playlists/(\\d+)", c -> {
            Map<String, Object> playlist = playlist(c.account(), c.intGroup(1));
            Map<String, Object> child = asset(c.intParam("ChildId", -1));
            if (!children(playlist).contains(child)) {
                children(playlist).add(child);
            }
            return playlist;
        });
        route("PUT", "api/account/containers/playlists/(\\d+)", c -> {
            Map<String, Object> playlist = playlist(c.account(), c.intGroup(1));
            if (isEmpty(c.param("Title"))) {
                throw new ApiError(400, "_msg_field_is_required_");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (int id : ids(c.json.get("ChildIds"))) {
                items.add(asset(id));
            }
            retitle(playlist, c.param("Title"));
            playlist.put("Children", items);
            return playlist;
        });
        route("POST", "api/account/containers/playlists/(\\d+)/share", c -> {
            Map<String, Object> playlist = playlist(c.account(), c.intGroup(1));
            List<Account> with = new ArrayList<>();
            for (String name : String.valueOf(c.param("Username")).split(",")) {
                if (!name.trim().isEmpty()) {
                    with.add(account(name.trim()));
                }
            }
            for (Account other : with) {
                if (!container(other, "playlists").contains(playlist.get("Id"))) {
                    container(other, "playlists").add((Integer) playlist.get("Id"));
                }
            }
            return "_msg_share_playlist_success_";
        });
        route("GET", "api/account/containers/([^/]+)", c -> containerAssets(c.account(), c.group(1)));
        route("POST", "api/account/containers/([^/]+)", c -> {
            Account account = c.account();
            int id = (Integer) asset(c.intParam("AssetId", -1)).get("Id");
            if (!container(account, c.group(1)).contains(id)) {
                container(account, c.group(1)).add(id);
            }
            return containerAssets(account, c.group(1));
        });
        route("PUT", "api/account/containers/([^/]+)", c -> {
            Account account = c.account();
            List<Integer> kept = new ArrayList<>();
            for (int id : ids(c.json.get("AssetIds"))) {
                if (container(account, c.group(1)).contains(id)) {
                    kept.add(id);
                }
            }
            container(account, c.group(1)).clear();
            container(account, c.group(1)).addAll(kept);
            return containerAssets(account, c.group(1));
        });
        route("GET", "api/account/playlist", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : watched.getOrDefault(c.account().username, List.of())) {
                list.add(asset(id));
            }
            return page(list, c);
        });
    }

    private List<Integer> container(Account account, String slug) {
        return containers.computeIfAbsent(account.username, u -> new HashMap<>()).computeIfAbsent(slug, s -> new ArrayList<>());
    }

    private WithMetadata containerAssets(Account account, String slug) throws ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : container(account, slug)) {
            list.add(asset(id));
        }
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("Total", list.size());
        return new WithMetadata(list, metadata);
    }

    /** One of the user's playlists, their own or shared with them. */
    private Map<String, Object> playlist(Account account, int id) throws ApiError {
        if (!container(account, "playlists").contains(id)) {
            throw new ApiError(404, "_msg_not_found_");
        }
        return asset(id);
    }

    private static void retitle(Map<String, Object> playlist, String title) {
        playlist.put("Name", title);
        playlist.put("Title", title);
    }

    /** The ids of a JSON array (Gson reads its numbers as doubles). */
    private static List<Integer> ids(Object array) {
        List<Integer> ids = new ArrayList<>();
        if (array instanceof List) {
            for (Object o : (List<?>) array) {
                ids.add(((Number) o).intValue());
            }
        }
        return ids;
    }

    // ---- profile, password and devices -------------------------------------------------------

    /** The devices each user has signed in on, by user name; their ids are unique. */
    private final Map<String, List<Map<String, Object>>> devices = new HashMap<>();
    /** The device each access token was given to. */
    private final Map<String, Integer> tokenDevices = new HashMap<>();
    private int nextDeviceId = 1;

    private void myAccountApi() {
        strings.put("_device_", "Device");
        strings.put("_device_name_", "Device name");
        strings.put("_usage_start_date_", "In use since");
        strings.put("_last_login_date_", "Last sign-in");
        strings.put("_Rename_", "Rename");
        strings.put("_Remove_Device_", "Remove device");
        strings.put("_msg_Remove_Device_", "Sign this device out and remove it?");
        strings.put("_Device_Unknown_", "Unknown");
        strings.put("_old_password_", "Current password");
        strings.put("_new_password_", "New password");
        strings.put("_confirm_new_password_", "Confirm new password");
        strings.put("_msg_invalid_email_", "The e-mail address is not valid");
        strings.put("_msg_title_Change_Device_Name_", "Change device name");
        strings.put("_msg_Device_Limit_", "You can use the app on a limited number of devices");
        strings.put("_msg_invalid_old_password_", "The current password is wrong");
        strings.put("_Success_", "Done");
        myAccountLink("Profile", "Edit profile", "edit-profile");
        myAccountLink("Profile", "Change password", "change-password");
        myAccountLink("Settings", "Devices", "devices");
        route("GET", "api/account/profile", c -> profile(c.account()));
        route("PUT", "api/account/profile", c -> {
            Account account = c.account();
            String username = c.param("Username");
            if (isEmpty(username)) {
                throw new ApiError(400, "_msg_field_is_required_");
            }
            if (!username.equals(account.username) && accounts.containsKey(username)) {
                throw new ApiError(400, "_msg_username_taken_");
            }
            boolean contactChanged = !String.valueOf(c.param("Email")).equals(String.valueOf(account.email))
                    || !String.valueOf(c.param("Mobile")).equals(String.valueOf(account.mobile));
            if (!username.equals(account.username)) {
                accounts.remove(account.username);
                accessTokens.replaceAll((token, user) -> user.equals(account.username) ? username : user);
                refreshTokens.replaceAll((token, user) -> user.equals(account.username) ? username : user);
                account.username = username;
                accounts.put(username, account);
            }
            account.email = c.param("Email");
            account.mobile = c.param("Mobile");
            account.name = c.param("Name");
            account.surname = c.param("Surname");
            if (contactChanged) {
                // the new address is confirmed with a code, as at sign-up
                account.activationCode = code();
            }
            return profile(account);
        });
        route("PUT", "api/account/password", c -> {
            Account account = c.account();
            if (!account.password.equals(c.param("OldPassword"))) {
                throw new ApiError(400, "_msg_invalid_old_password_");
            }
            if (isEmpty(c.param("NewPassword")) || !c.param("NewPassword").equals(c.param("ConfirmNewPassword"))) {
                throw new ApiError(400, "_msg_passwords_do_not_match_");
            }
            account.password = c.param("NewPassword");
            return "";
        });
        route("GET", "api/account/devices", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Account account = c.account();
            Integer current = tokenDevices.get(c.authorization.substring("Bearer ".length()));
            for (Map<String, Object> d : devices(account)) {
                Map<String, Object> copy = new LinkedHashMap<>(d);
                copy.put("Current", d.get("Id").equals(current));
                list.add(copy);
            }
            Map<String, Object> metadata = new LinkedHashMap<>();
            metadata.put("Total", list.size());
            metadata.put("Delete", list.size() > 1);
            return new WithMetadata(list, metadata);
        });
        route("PUT", "api/account/devices/(\\d+)", c -> {
            Map<String, Object> device = device(c.account(), c.intGroup(1));
            if (isEmpty(c.param("Name"))) {
                throw new ApiError(400, "_msg_field_is_required_");
            }
            device.put("Name", c.param("Name").trim());
            return "";
        });
        route("DELETE", "api/account/devices/(\\d+)", c -> {
            Account account = c.account();
            Map<String, Object> device = device(account, c.intGroup(1));
            devices(account).remove(device);
            // the device's sign-in ends with it
            tokenDevices.entrySet().removeIf(e -> {
                boolean gone = e.getValue().equals(device.get("Id"));
                if (gone) {
                    accessTokens.remove(e.getKey());
                }
                return gone;
            });
            return "";
        });
    }

    private static Map<String, Object> profile(Account account) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("Username", account.username);
        profile.put("Email", account.email);
        profile.put("Mobile", account.mobile);
        profile.put("Name", account.name);
        profile.put("Surname", account.surname);
        return profile;
    }

    private List<Map<String, Object>> devices(Account account) {
        return devices.computeIfAbsent(account.username, u -> new ArrayList<>());
    }

    private Map<String, Object> device(Account account, int id) throws ApiError {
        for (Map<String, Object> d : devices(account)) {
            if (d.get("Id").equals(id)) {
                return d;
            }
        }
        throw new ApiError(404, "_msg_not_found_");
    }

    /**
     * A sign-in's token, with the device the form names (by its fingerprint) listed among the
     * user's devices and the token tied to it.
     */
    @SuppressWarnings("unchecked")
    protected Object onDevice(Call c, Object token) {
        Map<String, Object> t = (Map<String, Object>) token;
        Account account = accounts.get((String) ((Map<String, Object>) t.get("User")).get("Username"));
        String fingerprint = String.valueOf(c.param("DeviceFingerprint"));
        Map<String, Object> device = null;
        for (Map<String, Object> d : devices(account)) {
            if (fingerprint.equals(d.get("Fingerprint"))) {
                device = d;
            }
        }
        String now = java.time.OffsetDateTime.now().withNano(0).toString();
        if (device == null) {
            device = new LinkedHashMap<>();
            device.put("Id", nextDeviceId++);
            device.put("Name", isEmpty(c.param("DeviceName")) ? c.param("DeviceModel") : c.param("DeviceName"));
            device.put("Type", c.param("DeviceType"));
            device.put("RegistrationDate", now);
            device.put("Fingerprint", fingerprint);
            devices(account).add(device);
        }
        device.put("LastLoginDate", now);
        tokenDevices.put((String) t.get("AccessToken"), (Integer) device.get("Id"));
        return token;
    }

    // ---- playback and downloads ---------------------------------------------------------------

    /** Each user's downloads as the app reports them: the asset's id and its last status. */
    protected final Map<String, Map<Integer, String>> downloads = new HashMap<>();

    /**
     * Home's "Premieres" row (collection 200) with a movie free to watch (asset 200: a DASH stream
     * and an HD download of its freeview video), the downloads link of my account, a video's
     * playback session and the download rules.
     */
    private void playbackApi() {
        strings.put("_Watch_For_Free_", "Watch for free");
        strings.put("_Watch_Online_", "Watch online");
        strings.put("_Download_", "Download");
        strings.put("_Download_Now_", "Download now");
        strings.put("_Add_to_Scheduled_Downloads_", "Add to scheduled downloads");
        strings.put("_Remove_from_Scheduled_Downloads_", "Remove from scheduled downloads");
        strings.put("_General_Download_Settings_", "Download settings");
        strings.put("_CANCEL_", "Cancel");
        strings.put("_HD_", "HD");
        strings.put("_All_Downloads_", "All downloads");
        strings.put("_Scheduled_Download_", "Scheduled");
        strings.put("_msg_download_no_item_message_", "You have no downloads");
        strings.put("_msg_only_on_wifi_", "Downloads run on Wi-Fi only");
        collection(200, collections.get(3), "Premieres", "vod", "premieres");
        Map<String, Object> movie = asset(200, "movie", "Open Water", "adventure", 200);
        movie.put("Videos", List.of(video(2001, "freeview", "stream", "HD", base + "media/200/stream.mpd"),
                video(2002, "freeview", "download", "HD", base + "media/200/download.mpd")));
        movie.put("PayPlans", new ArrayList<>());
        myAccountLink("My stuff", "Downloads", "downloads");
        // a session for the asset's videos of the role
        route("GET", "api/assets/(\\d+)/([^/]+)/sessioninfo", c -> {
            List<Map<String, Object>> videos = videos(asset(c.intGroup(1)), c.group(2));
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("SessionId", UUID.randomUUID().toString());
            session.put("Continue", true);
            session.put("EncodedAuthXml", "");
            session.put("Videos", videos);
            session.put("SeekTime", 0);
            return session;
        });
        // a signed-in user's download of a video that has a download: its status is kept
        route("POST", "api/assets/(\\d+)/([^/]+)/([^/]+)/downloads", c -> {
            Account account = c.account();
            boolean downloadable = videos(asset(c.intGroup(1)), c.group(3)).stream().anyMatch(v -> "download".equals(v.get("Identifier")));
            if (downloadable) {
                downloads.computeIfAbsent(account.username, u -> new LinkedHashMap<>()).put(c.intGroup(1), c.group(2));
            }
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("SessionId", UUID.randomUUID().toString());
            rule.put("Continue", downloadable);
            rule.put("Reason", downloadable ? null : Map.of("Key", "_msg_not_found_"));
            return rule;
        });
    }

    /** The last download status the user reported for the asset, null when none. */
    public String downloadStatus(String username, int assetId) {
        return downloads.getOrDefault(username, Map.of()).get(assetId);
    }

    private static Map<String, Object> video(int id, String role, String identifier, String quality, String url) {
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("Id", id);
        video.put("IsAudio", false);
        video.put("MediaType", "video");
        video.put("Quality", quality);
        video.put("Identifier", identifier);
        video.put("Format", "dash");
        video.put("Role", role);
        video.put("Url", url);
        return video;
    }

    /** The asset's videos of a role; 404 when it has none. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> videos(Map<String, Object> asset, String role) throws ApiError {
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> v : (List<Map<String, Object>>) asset.get("Videos")) {
            if (role.equals(v.get("Role"))) {
                videos.add(v);
            }
        }
        if (videos.isEmpty()) {
            throw new ApiError(404, "_msg_not_found_");
        }
        return videos;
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
