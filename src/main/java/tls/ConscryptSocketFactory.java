/*
 * Factory paired with ConscryptSocketAdapter. matches accepts Conscrypt sockets on a supported
 * platform, and create returns a new adapter.
 */
package tls;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.SocketAdapter;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements SocketAdapterFactory {
    @Override
    public SocketAdapter create(SSLSocket sSLSocket) {
        // The socket is ignored; each call builds a new adapter.
        return new ConscryptSocketAdapter();
    }

    @Override
    public boolean matches(SSLSocket sSLSocket) {
        boolean supported = ConscryptPlatform.Companion.isSupported();
        // Both the Conscrypt platform check and Conscrypt.isConscrypt must hold; create itself
        // checks neither.
        return ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(sSLSocket);
    }
}
