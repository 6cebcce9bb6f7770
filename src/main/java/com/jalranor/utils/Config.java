package com.jalranor.utils;

/**
 * Settings of the backend the app talks to. URL_KEY is the API key every request carries.
 * SERVER_URL, when set (system property "jalranor.server", e.g. "http://127.0.0.1:8080"), takes
 * the place of the scheme and host of every backend URL, which all share the /analytics/ path.
 */
public class Config {

    public static String URL_KEY = "YOUR_URL_KEY";

    public static String SERVER_URL = System.getProperty("jalranor.server");

    public static String serverUrl(String url) {
        int pathStart = url.indexOf("/analytics/");
        if (SERVER_URL == null || SERVER_URL.isEmpty() || pathStart < 0) {
            return url;
        }
        return SERVER_URL + url.substring(pathStart);
    }
}
