/*
 * Stand-in for the main program's backends, which can't be had: its API (accounts with passwords
 * and tokens, the OTP codes it issued, profiles and sub-profiles, settings and the country,
 * province and ethnic-group lists as data), plus a TV licence server that always refuses and a
 * banner-ad service that serves no ads. Plain Java on loopback (127.0.0.1, a free port), all data
 * in memory. Like the real API it refuses (403) a POST whose m_sig is not the app's signature of
 * its fields. The codes it "sends" by SMS or e-mail are read back with sentCode(...).
 * Downloads: each profile has a quota of DOWNLOAD_QUOTA active downloads; a request takes one and
 * offers the content's media file (bytes made from its id, served with Range support under
 * media/), a cancel gives it back.
 * Further endpoints are added with route(path, handler).
 */
package com.cyvoro.vod.server;

import at.favre.lib.crypto.bcrypt.BCrypt;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import loopback.UrlEncoded;

public final class MainApiServer implements AutoCloseable {

    /** One request: its method, path, and the query and form fields together. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** An answer: HTTP status and JSON body. */
    public static final class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A user's playlist: its title, type and media item ids in order. */
    public static final class Playlist {
        public final String id;
        public String title;
        public final String type;
        public final String uuid = java.util.UUID.randomUUID().toString();
        public final List<String> items = new ArrayList<>();

        Playlist(String id, String title, String type) {
            this.id = id;
            this.title = title;
            this.type = type;
        }
    }

    public interface Handler {
        Reply handle(Request request);
    }

    /** An account (or a sub-profile, which has a parent and no password). */
    public static final class Account {
        public final String id;
        public String parentId = "";
        public String username = "", firstname = "", lastname = "", email = "", mobile = "", phoneCode = "";
        public String gender = "", birthday = "", country = "", city = "", ethnicGroup = "";
        public String password = "", characterId = "", kids = "0";
        public String verifiedByMobile = "no", verifiedByEmail = "no";
        public final List<String> deviceTokens = new ArrayList<>();
        public final List<String> favouriteShows = new ArrayList<>();
        /** Watched video ids, most recent first, with their resume positions. */
        public final Map<String, String> history = new LinkedHashMap<>();
        public final Map<String, Playlist> playlists = new LinkedHashMap<>();

        Account(String id) {
            this.id = id;
        }
    }

    private final HttpServer server;
    private final String apiKey;
    private final String apiSecret;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Accounts and sub-profiles by id. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Session and profile tokens to the account or profile they open. */
    public final Map<String, Account> tokens = new ConcurrentHashMap<>();
    /** The last code sent to each mobile number or e-mail address. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Password reset codes to the account they reset. */
    private final Map<String, Account> resetCodes = new ConcurrentHashMap<>();
    /** Live event reminders: reminder id to the event (schedule) id. */
    public final Map<String, String> reminders = new ConcurrentHashMap<>();
    private int nextId = 100;

    /** Starts on a free loopback port; calls must carry apiKey as "key", and POSTs be signed with apiSecret. */
    public MainApiServer(String apiKey, String apiSecret) throws IOException {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        registerAccountRoutes();
        registerStartupRoutes();
        registerContentRoutes();
        registerMoreContentRoutes();
        registerLicenceAndAdRoutes();
        registerDownloadRoutes();
        registerShowDetailRoutes();
        registerHomeRoutes();
        server.start();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The code last sent to this mobile number or e-mail address, or null. */
    public String sentCode(String to) {
        return sentCodes.get(to);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ---- plumbing ----

    private void dispatch(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        UrlEncoded.decodeInto(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            UrlEncoded.decodeInto(body, params);
        } else if (!body.isEmpty()) {
            params.put("", body);
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = routes.get(path);
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : routes.entrySet()) {
                if (entry.getKey().endsWith("*") && path.startsWith(entry.getKey().substring(0, entry.getKey().length() - 1))) {
                    handler = entry.getValue();
                }
            }
        }
        Reply reply;
        String signature = params.remove("m_sig");
        if ("POST".equals(exchange.getRequestMethod()) && type != null && type.startsWith("application/x-www-form-urlencoded")
                && !signedByTheApp(params, signature)) {
            reply = new Reply(403, error("Bad signature").toString());
        } else if (handler == null) {
            reply = new Reply(404, error("Unknown endpoint " + path).toString());
        } else {
            synchronized (this) {
                reply = handler.handle(new Request(exchange.getRequestMethod(), path, params));
            }
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** m_sig is a bcrypt hash of the MD5 (hex) of the fields, as JSON in the order sent, followed by the secret. */
    private boolean signedByTheApp(Map<String, String> params, String signature) {
        if (signature == null) return false;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((new Gson().toJson(params) + apiSecret).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return BCrypt.verifyer().verify(hex.toString().toCharArray(), signature).verified;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply ok(com.google.gson.JsonElement body) {
        return new Reply(200, body.toString());
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "false");
        o.addProperty("error", message);
        return o;
    }

    private static Reply fail(String message) {
        return ok(error(message));
    }

    /** The app's key must come with every call of the signed API. */
    private boolean keyRefused(Request r) {
        return !apiKey.equals(r.get("key"));
    }

    /** The account (or profile) the request's X-API-KEY opens, or null. */
    private Account session(Request r) {
        return tokens.get(r.get("X-API-KEY"));
    }

    private String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    private String sendCode(String to) {
        String code = String.format("%04d", random.nextInt(10000));
        sentCodes.put(to, code);
        return code;
    }

    private Account byLogin(String field, String value) {
        if (value.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (a.parentId.isEmpty() && value.equals("mobile".equals(field) ? a.mobile : a.email)) return a;
        }
        return null;
    }

    private JsonObject profileJson(Account p, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("username", p.username);
        o.addProperty("firstname", p.firstname);
        o.addProperty("lastname", p.lastname);
        o.addProperty("character_id", p.characterId);
        o.addProperty("channel_user_parent_id", p.parentId);
        o.addProperty("kids", p.kids);
        o.addProperty("profile_type", "sub");
        if (token != null) o.addProperty("token", token);
        return o;
    }

    private JsonObject userJson(Account a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("username", a.username);
        o.addProperty("firstname", a.firstname);
        o.addProperty("lastname", a.lastname);
        o.addProperty("email", a.email);
        // the number with its phone code in front, as the account form reads it (LoadProfileCoroutine)
        o.addProperty("mobile", a.mobile == null || a.mobile.isEmpty() || a.phoneCode == null ? a.mobile : a.phoneCode + a.mobile);
        o.addProperty("phone_code", a.phoneCode);
        o.addProperty("gender", a.gender);
        o.addProperty("birthday_full", a.birthday);
        o.addProperty("country", a.country);
        o.addProperty("city", a.city);
        o.addProperty("ethnic_group", a.ethnicGroup);
        o.addProperty("verified", "yes".equals(a.verifiedByMobile) || "yes".equals(a.verifiedByEmail) ? "1" : "0");
        o.addProperty("verified_by_mobile", a.verifiedByMobile);
        o.addProperty("verified_by_email", a.verifiedByEmail);
        o.addProperty("profile_type", "main");
        if (token != null) o.addProperty("token", token);
        JsonArray profiles = new JsonArray();
        for (Account p : accounts.values()) {
            if (a.id.equals(p.parentId)) profiles.add(profileJson(p, null));
        }
        o.add("profiles", profiles);
        return o;
    }

    private Reply userReply(Account a, String token) {
        JsonObject o = success();
        o.add("data", userJson(a, token));
        o.addProperty("token", token);
        return ok(o);
    }

    /** A call that needs a signed-in account: refused with INVALID_TOKEN when the token opens none. */
    private Reply withAccount(Request r, java.util.function.Function<Account, Reply> action) {
        if (keyRefused(r)) return fail("Invalid API key");
        Account a = session(r);
        if (a == null) return fail("INVALID_TOKEN");
        return action.apply(a);
    }

    // ---- accounts ----

    private void registerAccountRoutes() {
        route("apps/send_otp", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            String to = r.get("mobile").isEmpty() ? r.get("email") : r.get("mobile");
            if (to.isEmpty()) return fail("Mobile number is required");
            sendCode(to);
            JsonObject o = success();
            o.addProperty("message", "Code sent");
            return ok(o);
        });
        route("endpoint/auth/send_otp_email", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            if (r.get("email").isEmpty()) return fail("E-mail is required");
            sendCode(r.get("email"));
            JsonObject o = success();
            o.addProperty("message", "Code sent");
            return ok(o);
        });
        Handler checkOtp = r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            boolean byMobile = r.params.containsKey("mobile");
            String to = byMobile ? r.get("mobile") : r.get("email");
            if (to.isEmpty() || !r.get("otp").equals(sentCodes.get(to))) return fail("Invalid code");
            Account a = session(r);
            if (a != null) {
                if (byMobile) a.verifiedByMobile = "yes"; else a.verifiedByEmail = "yes";
            }
            JsonObject o = success();
            o.addProperty("message", "Verified");
            return ok(o);
        };
        route("endpoint/auth/check_otp", checkOtp);
        route("endpoint/auth/check_otp_email", checkOtp);
        Handler register = r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            boolean byMobile = r.params.containsKey("mobile");
            String login = byMobile ? r.get("mobile") : r.get("email");
            JsonObject fields = new JsonObject();
            if (login.isEmpty()) fields.add(byMobile ? "mobile" : "email", single("This field is required"));
            else if (byLogin(byMobile ? "mobile" : "email", login) != null) fields.add(byMobile ? "mobile" : "email", single("Already registered"));
            if (r.get("password").length() < 6) fields.add("password", single("At least 6 characters"));
            if (!login.isEmpty() && !r.get("otp").equals(sentCodes.get(login))) fields.add("otp", single("Invalid code"));
            if (fields.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("success", "false");
                o.add("error", fields);
                return ok(o);
            }
            sentCodes.remove(login);
            Account a = new Account(String.valueOf(nextId++));
            a.username = r.get("username");
            a.firstname = r.get("firstname");
            a.lastname = r.get("lastname");
            a.email = r.get("email");
            a.mobile = r.get("mobile");
            a.phoneCode = r.get("phone_code");
            a.password = r.get("password");
            a.country = r.get("country");
            a.city = r.get("city");
            a.gender = r.get("gender");
            a.ethnicGroup = r.get("ethnic_group");
            a.birthday = r.get("birthday_full");
            if (byMobile) a.verifiedByMobile = "yes"; else a.verifiedByEmail = "yes";
            accounts.put(a.id, a);
            return userReply(a, newToken(a));
        };
        route("endpoint/auth/register_via_mobile", register);
        route("endpoint/auth/register", register);
        Handler login = r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            boolean byMobile = r.path.endsWith("login_via_mobile");
            Account a = byLogin(byMobile ? "mobile" : "email", byMobile ? r.get("mobile") : r.get("email"));
            if (a == null || !a.password.equals(r.get("password"))) return fail("Wrong login or password");
            return userReply(a, newToken(a));
        };
        route("endpoint/auth/login_via_mobile", login);
        route("endpoint/auth/login", login);
        route("endpoint/auth/logout", r -> withAccount(r, a -> {
            tokens.remove(r.get("X-API-KEY"));
            return ok(success());
        }));
        Handler forgot = r -> {
            if (keyRefused(r)) return new Reply(403, error("Invalid API key").toString());
            boolean byMobile = r.params.containsKey("mobile");
            String to = byMobile ? r.get("mobile") : r.get("email");
            Account a = byLogin(byMobile ? "mobile" : "email", to);
            if (a == null) return new Reply(404, error("No account with this " + (byMobile ? "mobile number" : "e-mail")).toString());
            resetCodes.put(sendCode(to), a);
            JsonObject o = success();
            o.addProperty("message", "Code sent");
            return ok(o);
        };
        route("apps/send_forget_password_mobile_code", forgot);
        route("apps/send_forget_password_code", forgot);
        route("endpoint/auth/change_password", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            Account a = resetCodes.remove(r.get("token"));
            if (a == null) return fail("Invalid code");
            a.password = r.get("password");
            return ok(success());
        });
        route("endpoint/auth/change_my_password", r -> withAccount(r, a -> {
            if (!a.password.equals(r.get("old_password"))) return fail("Wrong password");
            a.password = r.get("new_password");
            return ok(success());
        }));
        route("endpoint/auth/profile", r -> withAccount(r, a -> userReply(a, r.get("X-API-KEY"))));
        route("endpoint/auth/profile_token", r -> withAccount(r, a -> {
            Account p = accounts.get(r.get("profile_id"));
            if (p == null || !(a.id.equals(p.parentId) || a == p)) return fail("PROFILE_NOT_FOUND");
            JsonObject o = success();
            o.add("data", profileJson(p, newToken(p)));
            return ok(o);
        }));
        route("endpoint/auth/create_profile", r -> withAccount(r, a -> {
            if (r.get("firstname").isEmpty()) return fail("Name is required");
            Account p = new Account(String.valueOf(nextId++));
            p.parentId = a.id;
            p.firstname = r.get("firstname");
            p.characterId = r.get("character_id");
            accounts.put(p.id, p);
            JsonObject o = success();
            o.add("data", profileJson(p, null));
            return ok(o);
        }));
        // A sub-profile's own token changes that profile; the account's token changes the account.
        route("endpoint/auth/update_profile", r -> withAccount(r, a -> {
            if (!a.parentId.isEmpty()) {
                if (r.params.containsKey("firstname")) a.firstname = r.get("firstname");
                if (r.params.containsKey("character_id")) a.characterId = r.get("character_id");
                JsonObject o = success();
                o.add("data", profileJson(a, null));
                return ok(o);
            }
            if (!r.get("mobile").isEmpty() && !r.get("mobile").equals(a.mobile)) {
                String sent = sentCodes.getOrDefault(r.get("phone_code") + r.get("mobile"), sentCodes.get(r.get("mobile")));
                if (!r.get("otp").equals(sent)) return fail("Invalid code");
                a.mobile = r.get("mobile");
            }
            for (String[] f : new String[][]{{"firstname", null}, {"lastname", null}, {"gender", null}, {"birthday_full", null},
                    {"country", null}, {"city", null}, {"ethnic_group", null}, {"phone_code", null}, {"email", null}}) {
                if (!r.params.containsKey(f[0]) || ("email".equals(f[0]) && r.get("email").isEmpty())) continue;
                String v = r.get(f[0]);
                switch (f[0]) {
                    case "firstname": a.firstname = v; break;
                    case "lastname": a.lastname = v; break;
                    case "gender": a.gender = v; break;
                    case "birthday_full": a.birthday = v; break;
                    case "country": a.country = v; break;
                    case "city": a.city = v; break;
                    case "ethnic_group": a.ethnicGroup = v; break;
                    case "phone_code": a.phoneCode = v; break;
                    default: a.email = v;
                }
            }
            return userReply(a, r.get("X-API-KEY"));
        }));
        route("endpoint/auth/delete_profile", r -> withAccount(r, a -> {
            if (!a.password.equals(r.get("password"))) return fail("Wrong password");
            if (r.get("reason_id").isEmpty()) return fail("Choose a reason");
            accounts.values().removeIf(p -> p == a || a.id.equals(p.parentId));
            tokens.values().removeIf(t -> !accounts.containsKey(t.id));
            return ok(success());
        }));
        route("endpoint/auth/delete_sub_profile", r -> withAccount(r, a -> {
            Account p = accounts.get(r.get("profile_id"));
            if (p == null || !a.id.equals(p.parentId)) return fail("No such profile");
            if (!"yes".equals(r.get("no_need_password")) && !a.password.equals(r.get("password"))) return fail("Wrong password");
            accounts.remove(p.id);
            tokens.values().removeIf(t -> t == p);
            return ok(success());
        }));
        route("endpoint/devices_tokens/insert_token", r -> withAccount(r, a -> {
            if (!a.deviceTokens.contains(r.get("token"))) a.deviceTokens.add(r.get("token"));
            return ok(success());
        }));
        route("endpoint/devices_tokens/delete_token", r -> withAccount(r, a -> {
            a.deviceTokens.remove(r.get("token"));
            return ok(success());
        }));
    }

    private static JsonArray single(String message) {
        JsonArray a = new JsonArray();
        a.add(message);
        return a;
    }

    // ---- start-up data ----

    private void registerStartupRoutes() {
        route("plus/settings", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonObject country = new JsonObject();
            country.addProperty("name", "South Africa");
            country.addProperty("code", "ZA");
            JsonObject geo = new JsonObject();
            geo.addProperty("ip", "127.0.0.1");
            geo.add("country", country);
            JsonObject player = new JsonObject();
            player.addProperty("logo", "watermark.png");
            player.addProperty("position", "top-right");
            player.addProperty("next_episode_percent", "95");
            player.addProperty("skip_intro_after", "10");
            JsonObject o = new JsonObject();
            o.add("geo", geo);
            o.add("player_profile", player);
            return ok(o);
        });
        route("endpoint/general_settings/country_phone_codes", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray data = new JsonArray();
            String[][] countries = {{"ZA", "South Africa", "27"}, {"NA", "Namibia", "264"}, {"BW", "Botswana", "267"}};
            for (String[] c : countries) {
                JsonObject o = new JsonObject();
                o.addProperty("country_code", c[0]);
                o.addProperty("country_name_en", c[1]);
                o.addProperty("phone_code", c[2]);
                o.addProperty("flag", "flags/" + c[0].toLowerCase() + ".png");
                data.add(o);
            }
            JsonObject o = success();
            o.addProperty("enable_login_via_mobile", true);
            o.add("data", data);
            return ok(o);
        });
        route("endpoint/auth/provinces", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonObject data = new JsonObject();
            if ("ZA".equals(r.get("country_code"))) {
                for (String p : new String[]{"Eastern Cape", "Free State", "Gauteng", "KwaZulu-Natal", "Limpopo",
                        "Mpumalanga", "North West", "Northern Cape", "Western Cape"}) {
                    data.addProperty(p, p);
                }
            }
            JsonObject o = success();
            o.add("data", data);
            return ok(o);
        });
        route("endpoint/auth/english_ethnic_groups", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonObject data = new JsonObject();
            String[] groups = {"Black African", "Coloured", "Indian/Asian", "White", "Other"};
            for (int i = 0; i < groups.length; i++) data.addProperty(String.valueOf(i + 1), groups[i]);
            JsonObject o = success();
            o.add("data", data);
            return ok(o);
        });
        route("endpoint/general_settings/apps_version", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonObject data = new JsonObject();
            data.addProperty("id", "1");
            data.addProperty("android", "2.0.0");
            data.addProperty("android_code", "200");
            data.addProperty("android_tv", "2.0.0");
            data.addProperty("android_tv_code", "200");
            data.addProperty("huawei", "200");
            data.addProperty("dismiss", "0");
            JsonObject o = success();
            o.add("data", data);
            return ok(o);
        });
        route("endpoint/auth/get_delete_user_reasons", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray data = new JsonArray();
            String[] reasons = {"I don't use it any more", "Too expensive", "Other"};
            for (int i = 0; i < reasons.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(i + 1));
                o.addProperty("reason", reasons[i]);
                o.addProperty("type", r.get("type"));
                data.add(o);
            }
            JsonObject o = success();
            o.add("data", data);
            return ok(o);
        });
        route("nand/listCastByType", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray data = new JsonArray();
            for (int i = 1; i <= 4; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(i));
                o.addProperty("fullname", "Avatar " + i);
                o.addProperty("icon", "avatars/" + i + ".png");
                o.addProperty("type", r.get("type"));
                data.add(o);
            }
            // a bare array, as MangoRepositoryImpl.fetchAvatarList reads it
            return ok(data);
        });
    }

    // ---- content ----

    /** The catalogue: shows (the last one a radio show), their videos, and a cast member. */
    private static final String[][] SHOWS = {{"10", "Morning Show", "0"}, {"11", "Drama Nights", "0"}, {"12", "Talk Radio", "1"}};
    private static final String[][] VIDEOS = {{"501", "10", "Episode 1", "1200"}, {"502", "10", "Episode 2", "1300"},
            {"503", "11", "Pilot", "2400"}, {"504", "12", "Hour one", "3600"}};
    /** Analytics posts received, as path and fields, in order. */
    public final List<Map<String, String>> analytics = new ArrayList<>();

    private static JsonObject showJson(String[] show) {
        JsonObject o = new JsonObject();
        o.addProperty("id", show[0]);
        o.addProperty("title_en", show[1]);
        o.addProperty("title_ar", show[1]);
        o.addProperty("thumbnail", "shows/" + show[0] + ".jpg");
        o.addProperty("is_radio", show[2]);
        o.addProperty("geo_status", "");
        o.addProperty("geo_countries", "");
        return o;
    }

    private static String[] show(String id) {
        for (String[] s : SHOWS) if (s[0].equals(id)) return s;
        return null;
    }

    private static JsonObject videoJson(String[] video) {
        JsonObject o = new JsonObject();
        o.addProperty("id", video[0]);
        o.addProperty("title_en", video[2]);
        o.addProperty("title_ar", video[2]);
        o.addProperty("duration", video[3]);
        o.addProperty("img", "videos/" + video[0] + ".jpg");
        o.addProperty("show_id", video[1]);
        o.addProperty("is_radio", show(video[1])[2]);
        return o;
    }

    private static String[] video(String id) {
        for (String[] v : VIDEOS) if (v[0].equals(id)) return v;
        // the latest episodes of show 10 (endpoint/dynamic/latest_episode): 9001 is episode 1
        if (id != null && id.matches("9\\d\\d\\d") && !"9000".equals(id)) return new String[]{id, "10", "Episode " + (Integer.parseInt(id) - 9000), "1200"};
        return null;
    }

    /** Page [page] (from 1) of [limit] search hits. */
    private static JsonArray searchPage(List<JsonObject> hits, int page, int limit) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < Math.min(hits.size(), page * limit); i++) out.add(hits.get(i));
        return out;
    }

    private static Reply list(JsonArray data) {
        JsonObject o = success();
        o.add("data", data);
        return ok(o);
    }

    private JsonObject playlistJson(Playlist p, boolean withItems) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("title", p.title);
        o.addProperty("type", p.type);
        o.addProperty("uuid", p.uuid);
        o.addProperty("items_count", String.valueOf(p.items.size()));
        if (withItems) {
            JsonArray items = new JsonArray();
            for (String id : p.items) if (video(id) != null) items.add(videoJson(video(id)));
            o.add("items", items);
        }
        return o;
    }

    private void registerContentRoutes() {
        route("endpoint/dynamic_content/home_banner", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray banners = new JsonArray();
            for (String[] s : SHOWS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", "b" + s[0]);
                o.addProperty("title_en", s[1]);
                o.addProperty("img", "banners/" + s[0] + ".jpg");
                o.addProperty("type", "show");
                o.addProperty("category_id", s[0]);
                // Show 10's banner carries its trailer (the same media file as the show's)
                if ("10".equals(s[0])) {
                    JsonObject trailer = new JsonObject();
                    trailer.addProperty("id", "t10");
                    trailer.addProperty("playback_url", "media/t10.wav");
                    o.add("trailer", trailer);
                }
                banners.add(o);
            }
            JsonObject o = success();
            o.add("home_banners", banners);
            return ok(o);
        });
        route("endpoint/blocks/list_blocks", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonObject block = new JsonObject();
            block.addProperty("id", "1");
            block.addProperty("title_en", "Most watched");
            block.addProperty("title_ar", "Most watched");
            block.addProperty("type", "most_watched");
            block.addProperty("image_aspect_ratio_app", "v");
            block.addProperty("load_more", "1");
            block.addProperty("api", "endpoint/dynamic/most_watched?p=1&limit=10");
            JsonArray items = new JsonArray();
            items.add(showJson(SHOWS[1]));
            block.add("items", items);
            JsonArray data = new JsonArray();
            data.add(block);
            data.addAll(homeBlocks); // the blocks the editors added
            return list(data);
        });
        // A row's items and further pages, by the path its block names: shows by how often watched.
        route("endpoint/dynamic/most_watched", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            int page = Math.max(1, Integer.parseInt(r.get("p").isEmpty() ? "1" : r.get("p")));
            int limit = Integer.parseInt(r.get("limit").isEmpty() ? "10" : r.get("limit"));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(SHOWS.length, page * limit); i++) data.add(showJson(SHOWS[i]));
            return list(data);
        });
        route("endpoint/channel_users/favorite_shows", r -> withAccount(r, a -> {
            if ("GET".equals(r.method)) {
                JsonArray data = new JsonArray();
                for (String id : a.favouriteShows) {
                    String[] s = show(id);
                    if (s != null && (r.get("is_radio").isEmpty() || r.get("is_radio").equals(s[2]))) data.add(showJson(s));
                }
                return list(data);
            }
            String id = r.get("show_id").isEmpty() ? r.get("category_id") : r.get("show_id");
            if (show(id) == null) return fail("No such show");
            boolean added = !a.favouriteShows.remove(id);
            if (added) a.favouriteShows.add(0, id);
            JsonObject o = success();
            o.addProperty("message", added ? "added" : "removed");
            return ok(o);
        }));
        // The resume position names its user by id (channel_userid), not by a session token.
        route("nand/setResumePosition", r -> {
            Account a = accounts.get(r.get("channel_userid"));
            if (keyRefused(r) || a == null) return fail("INVALID_TOKEN");
            if (video(r.get("video_id")) == null) return fail("No such video");
            a.history.remove(r.get("video_id"));
            LinkedHashMap<String, String> rest = new LinkedHashMap<>(a.history);
            a.history.clear();
            a.history.put(r.get("video_id"), r.get("position"));
            a.history.putAll(rest);
            return ok(success());
        });
        route("endpoint/channel_users/watch_history", r -> withAccount(r, a -> {
            JsonArray data = new JsonArray();
            for (Map.Entry<String, String> e : a.history.entrySet()) {
                JsonObject v = videoJson(video(e.getKey()));
                v.addProperty("position", e.getValue());
                data.add(v);
            }
            return list(data);
        }));
        route("endpoint/channel_users/remove_video_from_watch_history", r -> withAccount(r, a ->
                a.history.remove(r.get("video_id")) == null ? fail("Not in your history") : ok(success())));
        route("endpoint/users_playlists/add_playlist", r -> withAccount(r, a -> {
            if (r.get("title").isEmpty()) return fail("Title is required");
            Playlist p = new Playlist(String.valueOf(nextId++), r.get("title"), r.get("type"));
            for (String id : r.get("media_item_ids").split(",")) if (video(id.trim()) != null) p.items.add(id.trim());
            a.playlists.put(p.id, p);
            return ok(success());
        }));
        route("endpoint/users_playlists/playlists", r -> withAccount(r, a -> {
            // a page of the account's playlists (all of them when no limit is asked)
            int page = Math.max(1, Integer.parseInt(r.get("page").isEmpty() ? "1" : r.get("page")));
            int limit = r.get("limit").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.get("limit"));
            List<Playlist> all = new ArrayList<>(a.playlists.values());
            JsonArray data = new JsonArray();
            for (int i = (int) Math.min(all.size(), (long) (page - 1) * limit); i < Math.min(all.size(), (long) page * limit); i++) {
                data.add(playlistJson(all.get(i), false));
            }
            return list(data);
        }));
        route("endpoint/users_playlists/playlist_details", r -> withAccount(r, a -> {
            Playlist p = a.playlists.get(r.get("playlist_id"));
            if (p == null) return fail("No such playlist");
            JsonObject o = success();
            JsonObject data = playlistJson(p, true);
            // The page of the playlist's items that the app asks for (page, limit), when it asks for one
            if (!r.get("limit").isEmpty()) {
                int limit = Integer.parseInt(r.get("limit")), page = Math.max(1, Integer.parseInt(r.get("page").isEmpty() ? "1" : r.get("page")));
                JsonArray items = data.getAsJsonArray("items"), shown = new JsonArray();
                for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) shown.add(items.get(i));
                data.add("items", shown);
            }
            o.add("data", data);
            return ok(o);
        }));
        route("endpoint/users_playlists/edit_playlist", r -> withAccount(r, a -> {
            Playlist p = a.playlists.get(r.get("playlist_id"));
            if (p == null) return fail("No such playlist");
            p.title = r.get("title");
            return ok(success());
        }));
        route("endpoint/users_playlists/delete_playlist", r -> withAccount(r, a ->
                a.playlists.remove(r.get("playlist_id")) == null ? fail("No such playlist") : ok(success())));
        route("endpoint/users_playlists/add_media_item", r -> withAccount(r, a -> {
            Playlist p = a.playlists.get(r.get("playlist_id"));
            if (p == null || video(r.get("media_item_id")) == null) return fail("No such playlist or item");
            if (!p.items.contains(r.get("media_item_id"))) p.items.add(r.get("media_item_id"));
            return ok(success());
        }));
        route("endpoint/users_playlists/delete_media_item", r -> withAccount(r, a -> {
            Playlist p = a.playlists.get(r.get("playlist_id"));
            if (p == null || !p.items.remove(r.get("media_item_id"))) return fail("Not in this playlist");
            return ok(success());
        }));
        route("endpoint/Gamification/get_token", r -> withAccount(r, a -> {
            JsonObject o = success();
            o.addProperty("token", "game-" + a.id + "-" + newToken(a));
            return ok(o);
        }));
        // The game's page: the app opens it in a WebView and, once loaded, sets
        // window.token and window.country and calls tableRealmsInit(), which shows whether it got a game token.
        route("games/table-realms/index.html", r -> new Reply(200, "<!DOCTYPE html><html><head><title>Table Realms</title>"
                + "<script>window.tableRealmsInit=function(){var ok=/^game-/.test(window.token||'');"
                + "document.getElementById('status').textContent=ok?'Playing in '+window.country:'No game token';};</script>"
                + "</head><body><p id=\"status\">Loading</p></body></html>"));
        route("endpoint/genres/cast_details", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            if (!"7".equals(r.get("cast_id"))) return fail("No such cast member");
            JsonObject cast = new JsonObject();
            cast.addProperty("id", "7");
            cast.addProperty("fullname", "Lindiwe Dlamini");
            JsonArray tv = new JsonArray();
            tv.add(showJson(SHOWS[0]));
            tv.add(showJson(SHOWS[1]));
            JsonArray radio = new JsonArray();
            radio.add(showJson(SHOWS[2]));
            cast.add("tv_shows", tv);
            cast.add("radio_shows", radio);
            JsonObject o = success();
            o.add("data", cast);
            return ok(o);
        });
        Handler record = r -> {
            Map<String, String> post = new LinkedHashMap<>(r.params);
            post.put("path", r.path);
            analytics.add(post);
            JsonObject o = new JsonObject();
            if (r.path.endsWith("UpdateOnline") && !"c1".equals(r.get("channelid")) && !r.get("channelid").isEmpty()) {
                o.addProperty("isLive", "0");
                o.addProperty("error", "invalid_channel_id");
            } else {
                o.addProperty("isLive", "1");
            }
            return ok(o);
        };
        route("nand/", record);
        route("crosssitestats/UpdateOnline", record);
    }

    private static final String[][] CHANNELS = {{"c1", "Channel One", "0"}, {"c2", "Radio Two", "1"}};
    /** Channels a test adds (id, title, "1" for radio), listed after the first two wherever channels are listed. */
    public final List<String[]> addedChannels = new CopyOnWriteArrayList<>();

    private List<String[]> channels() {
        List<String[]> all = new ArrayList<>(Arrays.asList(CHANNELS));
        all.addAll(addedChannels);
        return all;
    }

    /** The day's programmes: id, channel, start, stop, title, and the show and season they belong to, if any. */
    private static final String[][] SCHEDULE = {
            {"e1", "c1", "06:00", "08:00", "Morning News", "10", "101"}, {"e2", "c1", "10:00", "12:00", "Drama", "", ""},
            {"e3", "c1", "12:00", "23:30", "Films", "", ""}};

    /**
     * The event on air on a channel, as its detail carries it: channel id to the event's
     * blocked countries and digital rights ("1": may be shown live) and, if given, its end in server
     * time (UTC, "yyyy-MM-dd HH:mm:ss"). A channel without one has no event on air.
     */
    public final Map<String, String[]> onAir = new ConcurrentHashMap<>();
    /** The channels whose detail asks a profile to complete its account first. */
    public final java.util.Set<String> completionAsked = ConcurrentHashMap.newKeySet();

    private static JsonObject channelJson(String[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c[0]);
        o.addProperty("title_en", c[1]);
        o.addProperty("title_ar", c[1]);
        o.addProperty("thumbnail", "channels/" + c[0] + ".png");
        o.addProperty("enable_live", "yes");
        // Radio is an audio stream; a TV channel's is progressive video, as Media3's HLS module is not in the build (README)
        o.addProperty("playbackURL", "live/" + c[0] + ("1".equals(c[2]) ? "/stream.mp3" : "/stream.mp4"));
        return o;
    }

    private static JsonObject showDetailJson(String[] show, int page, int limit) {
        JsonObject o = new JsonObject();
        o.add("cat", showJson(show));
        JsonArray videos = new JsonArray();
        int count = 0;
        for (String[] v : VIDEOS) {
            if (!v[1].equals(show[0])) continue;
            if (count >= (page - 1) * limit && count < page * limit) videos.add(videoJson(v));
            count++;
        }
        o.add("videos", videos);
        o.addProperty("videos_count", String.valueOf(count));
        o.addProperty("videos_next_page", count > page * limit);
        return o;
    }

    /** The search requests received, their fields in order. */
    public final List<Map<String, String>> searches = new ArrayList<>();

    private void registerMoreContentRoutes() {
        route("plus/show", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            String[] show = show(r.get("show_id"));
            if (show == null) return new Reply(404, error("No such show").toString());
            return ok(showDetailJson(show, Integer.parseInt(r.get("p").isEmpty() ? "1" : r.get("p")),
                    Integer.parseInt(r.get("limit").isEmpty() ? "10" : r.get("limit"))));
        });
        // Radio shows come through the same detail, asked for under their own scope.
        route("nand", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            String[] show = show(r.get("show_id"));
            if (show == null || !"1".equals(show[2])) return new Reply(404, error("No such radio show").toString());
            return ok(showDetailJson(show, 1, 10));
        });
        route("endpoint/shorten_url/generate", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            if (!r.get("full_url").startsWith("https://")) return fail("A full URL is required");
            JsonObject data = new JsonObject();
            data.addProperty("full_url", r.get("full_url"));
            data.addProperty("full_shorten_link", "https://sho.rt/" + Integer.toHexString(r.get("full_url").hashCode()));
            JsonObject o = success();
            o.add("data", data);
            return ok(o);
        });
        route("nand/fullVideo", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            String[] v = video(r.get("id"));
            if (v == null) return new Reply(404, error("No such video").toString());
            JsonObject o = videoJson(v);
            o.addProperty("playbackURL", "vod/" + v[0] + "/index.m3u8");
            o.addProperty("geo_status", "allowed");
            o.addProperty("geo_countries", "ZA,NA");
            Account a = accounts.get(r.get("channel_userid"));
            JsonObject resume = new JsonObject();
            resume.addProperty("position", a == null || a.history.get(v[0]) == null ? "" : a.history.get(v[0]));
            o.add("resume_position", resume);
            JsonArray next = new JsonArray();
            for (String[] other : VIDEOS) if (other[1].equals(v[1]) && other[0].compareTo(v[0]) > 0) next.add(videoJson(other));
            o.add("next", next);
            return ok(o);
        });
        route("plus/live_channels", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray data = new JsonArray();
            for (String[] c : channels()) if (r.get("is_radio").isEmpty() || r.get("is_radio").equals(c[2])) data.add(channelJson(c));
            return ok(data);
        });
        route("plus/getChannelDetails", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            for (String[] c : channels()) {
                if (!c[0].equals(r.get("channel_id"))) continue;
                JsonObject o = channelJson(c);
                if (completionAsked.contains(c[0])) o.addProperty("need_complete_account", "yes");
                String[] event = onAir.get(c[0]);
                if (event != null) {
                    JsonObject e = new JsonObject();
                    e.addProperty("id", "air-" + c[0]);
                    e.addProperty("title", "On air");
                    e.addProperty("geo_countries", event[0]);
                    e.addProperty("digital_rights", event[1]);
                    if (event.length > 2) e.addProperty("server_stop", event[2]);
                    JsonArray live = new JsonArray();
                    live.add(e);
                    o.add("live", live);
                }
                return ok(o);
            }
            return new Reply(404, error("No such channel").toString());
        });
        route("endpoint/group_channels/list_group", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonObject group = new JsonObject();
            group.addProperty("id", "g1");
            group.addProperty("title", "All channels");
            JsonArray channels = new JsonArray();
            for (String[] c : CHANNELS) channels.add(channelJson(c));
            group.add("channels", channels);
            JsonArray data = new JsonArray();
            data.add(group);
            return ok(data);
        });
        // A group's programme guide for one day: each channel of the group with its programmes,
        // each programme carrying the caller's reminder on it, if any.
        route("endpoint/Schedules/schedule_by_channels", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray data = new JsonArray();
            for (String[] c : "g1".equals(r.get("group_id")) ? CHANNELS : new String[0][]) {
                JsonObject channel = channelJson(c);
                JsonArray live = new JsonArray();
                for (String[] e : SCHEDULE) {
                    if (!e[1].equals(c[0])) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", e[0]);
                    o.addProperty("title", e[4]);
                    o.addProperty("start_time", e[2]);
                    o.addProperty("stop_time", e[3]);
                    o.addProperty("start", r.get("day") + " " + e[2] + ":00");
                    o.addProperty("stop", r.get("day") + " " + e[3] + ":00");
                    o.addProperty("bcm_season_show_id", e[5]);
                    o.addProperty("bcm_season_id", e[6]);
                    for (Map.Entry<String, String> reminder : reminders.entrySet()) {
                        if (reminder.getValue().equals(e[0])) o.addProperty("reminder_id", reminder.getKey());
                    }
                    live.add(o);
                }
                channel.add("live", live);
                data.add(channel);
            }
            JsonObject o = success();
            o.add("data", data);
            return ok(o);
        });
        route("endpoint/channel_user_reminders/remind_me", r -> withAccount(r, a -> {
            if (r.get("schedule_id").isEmpty()) return fail("No such event");
            String id = "r" + (nextId++);
            reminders.put(id, r.get("schedule_id"));
            JsonObject data = new JsonObject();
            data.addProperty("reminder_id", id);
            JsonObject o = success();
            o.add("data", data);
            return ok(o);
        }));
        route("endpoint/channel_user_reminders/delete_reminder", r -> withAccount(r, a ->
                reminders.remove(r.get("reminder_id")) == null ? fail("No such reminder") : ok(success())));
        // Search: shows, videos and channels whose title holds the query; a catch-up
        // search (catchup=1) finds only the recorded programmes of channel c1 (show 10's videos,
        // as plus/catchup_by_date serves them). p and limit page each list; totals count all hits.
        route("plus/search_result", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            searches.add(new LinkedHashMap<>(r.params));
            String q = r.get("query").toLowerCase();
            boolean catchup = "1".equals(r.get("catchup"));
            int page = r.get("p").isEmpty() ? 1 : Integer.parseInt(r.get("p"));
            int limit = r.get("limit").isEmpty() ? 12 : Integer.parseInt(r.get("limit"));
            List<JsonObject> shows = new ArrayList<>(), videos = new ArrayList<>(), channels = new ArrayList<>();
            for (String[] s : SHOWS) if (!catchup && s[1].toLowerCase().contains(q)) shows.add(showJson(s));
            for (String[] v : VIDEOS) if ((!catchup || "10".equals(v[1])) && v[2].toLowerCase().contains(q)) videos.add(videoJson(v));
            for (String[] c : CHANNELS) if (!catchup && c[1].toLowerCase().contains(q)) channels.add(channelJson(c));
            JsonObject results = new JsonObject();
            results.add("categories", searchPage(shows, page, limit));
            results.add("videos", searchPage(videos, page, limit));
            results.add("live_channels", searchPage(channels, page, limit));
            JsonObject o = success();
            o.addProperty("total_categories", shows.size());
            o.addProperty("total_videos", videos.size());
            o.addProperty("total_live_channels", channels.size());
            o.add("results", results);
            return ok(o);
        });
        route("endpoint/announcements/list_announcements", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonObject a = new JsonObject();
            a.addProperty("id", "n1");
            a.addProperty("type", "live");
            a.addProperty("item_id", CHANNELS[0][0]);
            a.addProperty("title_en", "Now live: " + CHANNELS[0][1]);
            a.add("item_details", channelJson(CHANNELS[0]));
            JsonObject o = success();
            o.add("data", a);
            return ok(o);
        });
        route("endpoint/genres/filled_categories_by_genre", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray data = new JsonArray();
            for (String[] g : new String[][]{{"g1", "Drama"}, {"g2", "Talk"}}) {
                JsonObject o = new JsonObject();
                o.addProperty("id", g[0]);
                o.addProperty("title_en", g[1]);
                data.add(o);
            }
            return list(data);
        });
        route("endpoint/genres/shows_by_genre", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray data = new JsonArray();
            showsByGenreRequests.add(r.get("cat_id")); // the category asked for filters the shows
            for (String[] s : SHOWS) if (s[2].equals(r.get("is_radio").isEmpty() ? "0" : r.get("is_radio")) && inCategory(s[0], r.get("cat_id"))) data.add(showJson(s));
            return list(data);
        });
        // Catch-up of a channel for one day: what was on, as videos.
        route("plus/catchup_by_date", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            JsonArray data = new JsonArray();
            if (CHANNELS[0][0].equals(r.get("channel_id"))) {
                for (String[] v : VIDEOS) {
                    if (!"10".equals(v[1])) continue;
                    JsonObject o = videoJson(v);
                    o.addProperty("recorder_date", r.get("date"));
                    data.add(o);
                }
            }
            return ok(data);
        });
        // The podcast host's clips of a programme.
        route("orgs/*", r -> {
            if (!r.path.endsWith("/clips")) return new Reply(404, error("Unknown endpoint " + r.path).toString());
            JsonArray clips = new JsonArray();
            for (int i = 1; i <= 2; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("Id", "clip" + i);
                c.addProperty("Title", "Clip " + i);
                c.addProperty("AudioUrl", "clips/" + i + ".mp3");
                c.addProperty("DurationSeconds", 60.0 * i);
                clips.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("Clips", clips);
            return ok(o);
        });
    }

    // ---- licence server and ad service ----

    private void registerLicenceAndAdRoutes() {
        // The licence server refuses every token request and every customer check.
        Handler refuse = r -> {
            JsonObject o = new JsonObject();
            o.addProperty("errorCode", "401");
            o.addProperty("errorMessage", "Not licensed");
            return new Reply(401, o.toString());
        };
        route("Retailers/token", refuse);
        route("Retailers/Customer/validate", refuse);
        // The ad service serves no ads.
        route("*", r -> {
            if (!r.path.endsWith("/ads/display/multiple")) return new Reply(404, error("Unknown endpoint " + r.path).toString());
            JsonObject o = new JsonObject();
            o.add("ads", new JsonArray());
            return ok(o);
        });
    }

    // ---- downloads ----

    public static final int DOWNLOAD_QUOTA = 3;

    /** One active download: its id, the content it fetches and the profile holding it. */
    public static final class Download {
        public final String downloadId, contentId, expiryDate;

        Download(String downloadId, String contentId, String expiryDate) {
            this.downloadId = downloadId;
            this.contentId = contentId;
            this.expiryDate = expiryDate;
        }
    }

    /** Active downloads by profile (or account) id. */
    public final Map<String, List<Download>> downloads = new ConcurrentHashMap<>();

    /** The media file of a content id: the same bytes every time, made from the id. */
    /**
     * A playable media file (a trailer, *.wav, or a full video's, which the player reads as its
     * picture is not needed): [seconds] of silence as 4 kHz 8-bit mono PCM in a WAV file.
     */
    public static byte[] silence(int seconds) {
        int samples = 4000 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(4000).putInt(4000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) b.put((byte) 0x80);
        return b.array();
    }

    public static byte[] mediaBytes(String contentId) {
        byte[] bytes = new byte[48 * 1024 + contentId.length()];
        new java.util.Random(contentId.hashCode()).nextBytes(bytes);
        return bytes;
    }

    private JsonObject quotaJson(List<Download> held) {
        JsonObject o = success();
        o.addProperty("max_quota", String.valueOf(DOWNLOAD_QUOTA));
        o.addProperty("used_quota", String.valueOf(held.size()));
        return o;
    }

    private void registerDownloadRoutes() {
        route("endpoint/download_handler/downloads_quota", r -> withAccount(r, a ->
                ok(quotaJson(downloads.computeIfAbsent(a.id, k -> new ArrayList<>())))));
        route("endpoint/download_handler/request_download_content", r -> withAccount(r, a -> {
            List<Download> held = downloads.computeIfAbsent(a.id, k -> new ArrayList<>());
            if (r.get("content_id").isEmpty()) return fail("content_id is required");
            if (held.size() >= DOWNLOAD_QUOTA) return fail("Download quota reached");
            Download d = new Download(UUID.randomUUID().toString(), r.get("content_id"),
                    java.time.LocalDate.now().plusDays(30).toString());
            held.add(d);
            JsonObject o = quotaJson(held);
            o.addProperty("id", d.contentId);
            o.addProperty("status", "1");
            o.addProperty("download_id", d.downloadId);
            o.addProperty("expiry_date", d.expiryDate);
            JsonObject urls = new JsonObject();
            urls.addProperty("720", url() + "media/" + d.contentId + ".mp4");
            o.add("bitrates_urls", urls);
            return ok(o);
        }));
        route("endpoint/download_handler/cancel_downloaded_content", r -> withAccount(r, a -> {
            List<Download> held = downloads.computeIfAbsent(a.id, k -> new ArrayList<>());
            if (!held.removeIf(d -> d.downloadId.equals(r.get("download_id")))) return fail("Unknown download");
            return ok(success());
        }));
        route("endpoint/download_handler/get_active_downloads", r -> withAccount(r, a -> {
            JsonArray list = new JsonArray();
            for (Download d : downloads.computeIfAbsent(a.id, k -> new ArrayList<>())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", d.contentId);
                o.addProperty("download_id", d.downloadId);
                o.addProperty("expiry_date", d.expiryDate);
                list.add(o);
            }
            JsonObject o = success();
            o.add("active_downloads", list);
            return ok(o);
        }));
        // The media files themselves: bytes, with "Range: bytes=N-" answered as partial content.
        server.createContext("/media/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/media/".length());
            byte[] bytes = name.endsWith(".wav") ? silence(name.startsWith("t") ? 5 : 120)
                    : name.endsWith(".vtt") ? "WEBVTT\n\n00:00:00.000 --> 00:02:00.000\nHello\n".getBytes(java.nio.charset.StandardCharsets.UTF_8)
                    : mediaBytes(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            if (from >= bytes.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            if (range != null) exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            exchange.sendResponseHeaders(range != null ? 206 : 200, bytes.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes, from, bytes.length - from);
            }
        });
    }

    // Show detail with seasons and the profile's favourite mark

    /** The seasons of a show: id, show, title. Show 10's first season holds its episodes 501 and 502. */
    private static final String[][] SEASONS = {{"101", "10", "Season 1"}, {"102", "10", "Season 2"}};
    /** The second season's episodes: id, show, title, duration (a test may add more, for a second page). */
    public final List<String[]> seasonTwoVideos = new ArrayList<>(Arrays.asList(new String[][]{{"505", "10", "Episode 3", "1250"}, {"506", "10", "Episode 4", "1400"}}));

    private void registerShowDetailRoutes() {
        // The show's detail as before, with its seasons (the asked-for season's episodes, or the
        // default season's), and faved_id set when the profile named by channel_userid holds it.
        route("plus/show", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            String[] show = show(r.get("show_id"));
            if (show == null) return new Reply(404, error("No such show").toString());
            int page = Integer.parseInt(r.get("p").isEmpty() ? "1" : r.get("p"));
            int limit = Integer.parseInt(r.get("limit").isEmpty() ? "10" : r.get("limit"));
            JsonObject o = showDetailJson(show, page, limit);
            JsonArray seasons = new JsonArray();
            for (String[] season : SEASONS) {
                if (!season[1].equals(show[0])) continue;
                JsonObject j = new JsonObject();
                j.addProperty("id", season[0]);
                j.addProperty("title_en", season[2]);
                j.addProperty("title_ar", season[2]);
                j.addProperty("parent_id", show[0]);
                seasons.add(j);
            }
            if (seasons.size() > 0) {
                String first = seasons.get(0).getAsJsonObject().get("id").getAsString();
                o.add("seasons", seasons);
                o.addProperty("default_season", first);
                o.addProperty("season_count_text", seasons.size() + " Seasons");
                // an unknown season (or none) gives the default season's episodes
                String season = first;
                for (com.google.gson.JsonElement j : seasons) {
                    if (j.getAsJsonObject().get("id").getAsString().equals(r.get("season"))) season = r.get("season");
                }
                if (!season.equals(first)) {
                    JsonArray videos = new JsonArray();
                    int count = 0;
                    for (String[] v : seasonTwoVideos) {
                        if (!season.equals("102")) break;
                        if (count >= (page - 1) * limit && count < page * limit) {
                            JsonObject j = new JsonObject();
                            j.addProperty("id", v[0]);
                            j.addProperty("title_en", v[2]);
                            j.addProperty("title_ar", v[2]);
                            j.addProperty("duration", v[3]);
                            j.addProperty("show_id", v[1]);
                            videos.add(j);
                        }
                        count++;
                    }
                    o.add("videos", videos);
                    o.addProperty("videos_count", String.valueOf(count));
                    o.addProperty("videos_next_page", count > page * limit);
                }
            }
            Account a = accounts.get(r.get("channel_userid"));
            o.getAsJsonObject("cat").addProperty("faved_id", a != null && a.favouriteShows.contains(show[0]) ? show[0] : "");
            // Show 10 has a trailer (a media file) and a cast (the cast member 7)
            if ("10".equals(show[0])) {
                JsonObject trailer = new JsonObject();
                trailer.addProperty("id", "t10");
                trailer.addProperty("title_en", show[1] + " trailer");
                trailer.addProperty("playback_url", "media/t10.wav");
                o.add("trailer", trailer);
                JsonArray cast = new JsonArray();
                JsonObject member = new JsonObject();
                member.addProperty("id", "7");
                member.addProperty("fullname", "Lindiwe Dlamini");
                cast.add(member);
                o.add("cast", cast);
            }
            return ok(o);
        });
        // The full video with its rights: "Pilot" (503) may be watched in Namibia only, episode 2 (502)
        // is for VIP members, episode 1 (501) has a one-minute intro to skip; its season is its category.
        Handler fullVideo = routes.get("nand/fullVideo");
        route("nand/fullVideo", r -> {
            Reply reply = fullVideo.handle(r);
            if (reply.status != 200) return reply;
            JsonObject o = JsonParser.parseString(reply.body).getAsJsonObject();
            String id = o.get("id").getAsString();
            if ("503".equals(id)) o.addProperty("geo_countries", "NA");
            // "Hour one" (504) asks a profile to complete its account first
            if ("504".equals(id)) o.addProperty("need_complete_account", "yes");
            o.addProperty("vip", "502".equals(id) ? "1" : "0");
            if ("501".equals(id)) o.addProperty("skip_duration", "60");
            // Its category is its season (its show's first, if the show has seasons), its parent its show
            String showId = o.get("show_id").getAsString(), season = "";
            for (String[] s : SEASONS) if (s[1].equals(showId) && season.isEmpty()) season = s[0];
            o.addProperty("cat_id", season);
            o.add("parent", showJson(show(showId)));
            // The video plays as a progressive file under media/ (the build's Media3 has no HLS module): two minutes
            // of sound, episode 1 with its English subtitles and an ad tag, which the ad service answers with no ad.
            o.addProperty("playbackURL", "media/" + id + ".wav");
            if ("501".equals(id)) {
                JsonObject english = new JsonObject();
                english.addProperty("kind", "subtitles");
                english.addProperty("label", "English");
                english.addProperty("srclang", "en");
                english.addProperty("src", "media/501.vtt");
                JsonObject tracks = new JsonObject();
                tracks.add("en", english);
                o.add("subtitle_tracks", tracks);
                o.addProperty("extra_ads_tag", "https://ads.example/vast?video=501");
            }
            return ok(o);
        });
        // The radio show names its Omny program (meta_keywords), whose clips the clip service serves,
        // and carries the profile's favourite mark as the TV show detail does.
        Handler radio = routes.get("nand");
        route("nand", r -> {
            Reply reply = radio.handle(r);
            if (reply.status != 200) return reply;
            JsonObject o = JsonParser.parseString(reply.body).getAsJsonObject();
            JsonObject cat = o.getAsJsonObject("cat");
            cat.addProperty("meta_keywords", "talk-radio-" + cat.get("id").getAsString());
            Account a = accounts.get(r.get("channel_userid"));
            cat.addProperty("faved_id", a != null && a.favouriteShows.contains(cat.get("id").getAsString()) ? cat.get("id").getAsString() : "");
            return ok(o);
        });
    }

    // The home page's added blocks and the episode catalogue its rows page through.
    /** Blocks added to the home page after the built-in one, in order (addHomeBlock). */
    private final JsonArray homeBlocks = new JsonArray();
    /** How many episodes the latest-episodes catalogue holds. */
    public volatile int episodeCount = 45;
    /** Requests for the latest episodes, as their p and limit, in order. */
    public final List<Map<String, String>> episodePages = new ArrayList<>();

    /** The categories (genres g1 Drama, g2 Talk) of each show. */
    private static final String[][] SHOW_CATEGORIES = {{"10", "g2"}, {"11", "g1"}, {"12", "g2"}};
    /** The cat_id of each shows-by-genre request, in order. */
    public final List<String> showsByGenreRequests = new ArrayList<>();

    /** Whether show [showId] is in category [catId]; an empty catId is all categories. */
    private static boolean inCategory(String showId, String catId) {
        if (catId.isEmpty()) return true;
        for (String[] c : SHOW_CATEGORIES) if (c[0].equals(showId) && c[1].equals(catId)) return true;
        return false;
    }

    /** Adds a block to the home page; with items == null its items come from its api. */
    public void addHomeBlock(String id, String title, String type, String loadMore, String api, JsonArray items) {
        JsonObject block = new JsonObject();
        block.addProperty("id", id);
        block.addProperty("title_en", title);
        block.addProperty("title_ar", title);
        block.addProperty("type", type);
        block.addProperty("image_aspect_ratio_app", "v");
        block.addProperty("load_more", loadMore);
        block.addProperty("api", api);
        if (items != null) block.add("items", items);
        homeBlocks.add(block);
    }

    /** The show as a block item (the home tests build rows of shows). */
    public static JsonObject showItem(int index) {
        return showJson(SHOWS[index]);
    }

    /** While set, the home banner's connection drops before an answer (a network failure for the app). */
    public volatile boolean homeBannerUnreachable;

    private void registerHomeRoutes() {
        Handler banner = routes.get("endpoint/dynamic_content/home_banner");
        route("endpoint/dynamic_content/home_banner", r -> {
            if (homeBannerUnreachable) throw new IllegalStateException("connection dropped");
            return banner.handle(r);
        });
        // Newest first: episode N is "Episode N", from episodeCount down to 1; p from 1, limit a page.
        route("endpoint/dynamic/latest_episode", r -> {
            if (keyRefused(r)) return fail("Invalid API key");
            Map<String, String> page = new LinkedHashMap<>();
            page.put("p", r.get("p"));
            page.put("limit", r.get("limit"));
            episodePages.add(page);
            int p = Math.max(1, Integer.parseInt(r.get("p").isEmpty() ? "1" : r.get("p")));
            int limit = Integer.parseInt(r.get("limit").isEmpty() ? "20" : r.get("limit"));
            JsonArray data = new JsonArray();
            for (int i = (p - 1) * limit; i < Math.min(episodeCount, p * limit); i++) {
                int n = episodeCount - i;
                JsonObject v = new JsonObject();
                v.addProperty("id", String.valueOf(9000 + n));
                v.addProperty("title_en", "Episode " + n);
                v.addProperty("title_ar", "Episode " + n);
                v.addProperty("img", "videos/" + (9000 + n) + ".jpg");
                v.addProperty("show_id", "10");
                data.add(v);
            }
            return list(data);
        });
    }
}
