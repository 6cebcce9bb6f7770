/*
 * Factory paired with BouncyCastleSocketAdapter. matches decides whether a socket is a Bouncy
 * Castle socket on a supported platform, and create returns a new adapter.
 */
package tls;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.android.SocketAdapter;

import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketFactory implements SocketAdapterFactory {
    @Override
    public SocketAdapter create(SSLSocket sSLSocket) {
        // The socket argument is ignored, and each call returns a fresh adapter.
        return new BouncyCastleSocketAdapter();
    }

    @Override
    public boolean matches(SSLSocket sSLSocket) {
        // With &&, the BCSSLSocket instanceof test runs only after BouncyCastlePlatform.Companion.isSupported() returns true.
        return BouncyCastlePlatform.Companion.isSupported() && sSLSocket instanceof BCSSLSocket;
    }
}
