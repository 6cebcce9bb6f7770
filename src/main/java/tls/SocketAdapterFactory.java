/*
 * Pairs a test of whether an SSLSocket fits with the creation of its SocketAdapter.
 */
package tls;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

public interface SocketAdapterFactory {
    public SocketAdapter create(SSLSocket sslSocket);

    public boolean matches(SSLSocket sslSocket);
}
