/*
 * Public static settings, filled from system properties once, when the class first loads.
 */
package privimex.abdelbasset.mangolibrary.Global;

/**
 * Process-wide settings of the library: the base URLs of the general and beacon APIs and the
 * kids mode sent with every request. The base URLs are a setting (the system properties
 * privimex.indexURL and privimex.indexBeacon) that points at this machine unless set otherwise.
 */
public class ConstantsMangoLibrary {

    public static String indexURL = System.getProperty("privimex.indexURL", "http://127.0.0.1:8089/analytics/index.php/");
    /**
     * Defaults to indexURL as it stands at class load, so reassigning indexURL later does not move
     * indexBeacon.
     */
    public static String indexBeacon = System.getProperty("privimex.indexBeacon", indexURL);
    public static String kids_mode = "no";
}
