/*
 * Constant names for request parameters and the API key header, shared so every request spells
 * them the same way.
 */
package privimex.abdelbasset.mangolibrary.Global;

/**
 * Names of the request parameters that the library sends outside Retrofit.
 */
public class ParametersMangoLibrary {

    public static final String key = "key";
    public static final String user_id = "user_id";
    public static final String os = "os";
    public static final String X_API_KEY = "X-API-KEY";
}
