/*
 * Base callback of the library calls; the banner, blocks, item and settings callbacks all extend
 * it.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

/**
 * Receives the result of one library call: the response as JSON text, a failure, or the notice
 * that the device has no network (which does not stop the call).
 */
public interface globalCallable {
    void returnString(String response);

    void returnFail(Throwable throwable);

    void returnNoInternetAccess();
}
