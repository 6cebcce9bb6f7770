/*
 * Stand-in for the radio app's backend (the /analytics/index.php/... API), which can't be had:
 * a small HTTP server on loopback that keeps everything in memory. It serves the endpoints the
 * app calls: app version, settings with the caller's geo, live channels (radio ones with
 * is_radio=1), channel details, the show now on air, announcements, online pings, completion
 * rates, ad pixels and short links. Point the app at it with Config.SERVER_URL = server.url().
 */
package com.jalranor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import loopback.UrlEncoded;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RadioBackendServer {

    private static final String API = "/analytics/index.php/";

    private HttpServer server;
    private int androidCode;
    private JSONObject announcement;
    private final Map<String, JSONObject> channels = new LinkedHashMap<>();
    private final Map<String, String[]> countryByAddress = new HashMap<>();
    private final Map<String, String> shortLinks = new LinkedHashMap<>();
    private final List<Map<String, String>> onlinePings = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> completionReports = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> adPixels = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> requestCounts = new HashMap<>();

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        // The lock is let go before stopping: stop() waits for the dispatcher, whose request may wait for the lock.
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    /**
     * Scheme, host and port of the server, e.g. "http://127.0.0.1:41234".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- data held by the server

    /**
     * The newest app version the store has (data.android_code of apps_version).
     */
    public synchronized void setAppVersion(int androidCode) {
        this.androidCode = androidCode;
    }

    /**
     * A channel as the channel list gives it: "id" is required, "isRadio" "1" marks a radio
     * channel; "live" holds its schedule (events with "start"/"end" as yyyy-MM-dd HH:mm:ss UTC).
     */
    public synchronized void addChannel(JSONObject channel) throws JSONException {
        channels.put(channel.getString("id"), channel);
    }

    /**
     * The announcement the home screen shows, or null for none.
     */
    public synchronized void setAnnouncement(JSONObject announcement) {
        this.announcement = announcement;
    }

    /**
     * The country a caller address is located in.
     */
    public synchronized void setCountry(String address, String code, String name) {
        countryByAddress.put(address, new String[]{code, name});
    }

    /**
     * How many requests an endpoint (e.g. "plus/live_channels") has answered.
     */
    public synchronized int requests(String endpoint) {
        Integer count = requestCounts.get(endpoint);
        return count == null ? 0 : count;
    }

    public List<Map<String, String>> getOnlinePings() {
        return onlinePings;
    }

    public List<Map<String, String>> getCompletionReports() {
        return completionReports;
    }

    public List<Map<String, String>> getAdPixels() {
        return adPixels;
    }

    // ---------------------------------------------------------------- requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = "POST".equals(exchange.getRequestMethod()) ? parseForm(exchange) : new HashMap<>();
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            if (path.startsWith("/s/")) {
                redirect(exchange, path.substring(3));
                return;
            }
            if (!path.startsWith(API)) {
                send(exchange, 404, new JSONObject().put("error", "not found").toString());
                return;
            }
            String endpoint = path.substring(API.length());
            if (endpoint.endsWith("/")) {
                endpoint = endpoint.substring(0, endpoint.length() - 1);
            }
            Object body;
            synchronized (this) {
                body = answer(endpoint, query, form, address);
                requestCounts.put(endpoint, requests(endpoint) + 1);
            }
            if (body == null) {
                send(exchange, 404, new JSONObject().put("error", "not found").toString());
            } else {
                send(exchange, 200, body.toString());
            }
        } catch (JSONException e) {
            send(exchange, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private Object answer(String endpoint, Map<String, String> query, Map<String, String> form, String address) throws JSONException {
        switch (endpoint) {
            case "endpoint/general_settings/apps_version":
                return new JSONObject().put("data", new JSONObject().put("android_code", androidCode));
            case "plus/settings":
                return new JSONObject().put("geo", geo(address));
            case "plus/live_channels":
                return liveChannels("1".equals(query.get("is_radio")), query.get("p"), query.get("limit"));
            case "plus/getchanneldetails":
                return channelDetails(query.get("channel_id"), address);
            case "nand":
                return nand(query, form);
            case "crosssitestats/UpdateOnline":
                onlinePings.add(form);
                return new JSONObject().put("success", "yes").put("online", onlineSessions());
            case "endpoint/shorten_url/generate":
                return shorten(form);
            case "endpoint/announcements/list_announcements":
                return new JSONObject().put("data", announcement != null ? announcement : new JSONArray());
            default:
                return null;
        }
    }

    private JSONObject geo(String address) throws JSONException {
        JSONObject geo = new JSONObject().put("ip", address);
        String[] country = countryByAddress.get(address);
        if (country != null) {
            geo.put("country", new JSONObject().put("code", country[0]).put("name", country[1]));
        }
        return geo;
    }

    /**
     * The channels (radio ones only, if asked); with a page p (from 1) and a limit, that page of
     * them.
     */
    private JSONArray liveChannels(boolean radioOnly, String page, String limit) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject channel : channels.values()) {
            if (!radioOnly || "1".equals(channel.optString("isRadio"))) {
                found.add(channel);
            }
        }
        int from = 0;
        int to = found.size();
        if (page != null && limit != null) {
            from = Math.min(found.size(), (Integer.parseInt(page) - 1) * Integer.parseInt(limit));
            to = Math.min(found.size(), from + Integer.parseInt(limit));
        }
        return new JSONArray(found.subList(from, to));
    }

    /**
     * The channel with the caller's country under geo_details.tracking; null for an unknown id.
     */
    private JSONObject channelDetails(String channelId, String address) throws JSONException {
        JSONObject channel = channels.get(channelId);
        if (channel == null) {
            return null;
        }
        JSONObject details = new JSONObject(channel.toString());
        String[] country = countryByAddress.get(address);
        if (country != null) {
            details.put("geo_details", new JSONObject().put("tracking",
                    new JSONObject().put("country", new JSONObject().put("code", country[0]).put("name", country[1]))));
        }
        return details;
    }

    private JSONObject nand(Map<String, String> query, Map<String, String> form) throws JSONException {
        String action = query.get("action");
        if ("live".equals(action)) {
            return new JSONObject().put("now", nowOnAir(query.get("channel_id")));
        } else if ("get_playback_url".equals(action)) {
            JSONObject channel = channels.get(query.get("id"));
            return channel == null ? null : new JSONObject().put("playback_url", channel.optString("playbackURL"));
        } else if ("completionrate".equals(action)) {
            completionReports.add(form);
            return new JSONObject().put("success", "yes");
        } else if ("pixel".equals(action)) {
            adPixels.add(form);
            return new JSONObject().put("success", "yes");
        }
        return null;
    }

    /**
     * The events of the channel's schedule running now (start <= now < end, UTC).
     */
    private JSONArray nowOnAir(String channelId) throws JSONException {
        JSONArray now = new JSONArray();
        JSONObject channel = channels.get(channelId);
        JSONArray events = channel == null ? null : channel.optJSONArray("live");
        if (events == null) {
            return now;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date current = new Date();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            try {
                Date start = format.parse(event.getString("start"));
                Date end = format.parse(event.getString("end"));
                if (!current.before(start) && current.before(end)) {
                    now.put(event);
                }
            } catch (ParseException e) {
                // an event without readable times is never on air
            }
        }
        return now;
    }

    private int onlineSessions() {
        List<String> sessions = new ArrayList<>();
        synchronized (onlinePings) {
            for (Map<String, String> ping : onlinePings) {
                String session = ping.get("sessionid");
                if (session != null && !sessions.contains(session)) {
                    sessions.add(session);
                }
            }
        }
        return sessions.size();
    }

    private JSONObject shorten(Map<String, String> form) throws JSONException {
        String fullUrl = form.get("full_url");
        if (fullUrl == null || fullUrl.isEmpty()) {
            return new JSONObject().put("success", "no");
        }
        String code = Integer.toString(shortLinks.size() + 1, 36);
        shortLinks.put(code, fullUrl);
        return new JSONObject().put("success", "yes")
                .put("data", new JSONObject().put("full_shorten_link", url() + "/s/" + code));
    }

    private void redirect(HttpExchange exchange, String code) throws IOException {
        String target;
        synchronized (this) {
            target = shortLinks.get(code);
        }
        if (target == null) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        exchange.getResponseHeaders().set("Location", target);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        UrlEncoded.decodeInto(rawQuery, map);
        return map;
    }

    /**
     * The fields of a multipart/form-data or url-encoded body.
     */
    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        if (contentType == null || !contentType.startsWith("multipart/form-data")) {
            fields.putAll(parseQuery(body));
            return fields;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name, value);
        }
        return fields;
    }
}
