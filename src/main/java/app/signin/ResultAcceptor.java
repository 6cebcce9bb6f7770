/*
 * Two-argument callback; the callers here pass a client and a TaskCompletionSource.
 */
package app.signin;

public interface ResultAcceptor {
    void accept(Object o, Object o2);
}
