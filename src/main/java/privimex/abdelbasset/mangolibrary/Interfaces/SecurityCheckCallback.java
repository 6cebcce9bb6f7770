/*
 * Two-outcome callback for the security check; neither method carries any detail.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

/**
 * Result of the device security check run when CommonMethods is built.
 */
public interface SecurityCheckCallback {
    void onSuccess();

    void onFail();
}
