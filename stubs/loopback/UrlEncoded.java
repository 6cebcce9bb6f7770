// Shared by the loopback stand-in servers in stubs/ (the API backends that can't be had here):
// decodes an application/x-www-form-urlencoded string, a query or a request body, into its fields.
package loopback;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class UrlEncoded {

    private UrlEncoded() {
    }

    public static void decodeInto(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(name, value);
        }
    }
}
