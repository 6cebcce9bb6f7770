/*
 * Adapts sockets that android.net.ssl.SSLSockets supports to OkHttp's SocketAdapter. It reports
 * the negotiated ALPN protocol, and it turns on session tickets and sets the ALPN list. Support is
 * decided by Android10SocketAdapter's companion. Trust manager lookup and factory matching use the
 * interface's default implementations.
 */
package tls;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class AndroidSocketAdapter implements SocketAdapter {
    /**
     * Companion consulted only by isSupported.
     */
    public static final Android10SocketAdapter.Companion platform = Android10SocketAdapter.Companion;

    @Override
    public boolean matchesSocket(SSLSocket sSLSocket) {
        return SSLSockets.isSupportedSocket(sSLSocket);
    }

    @Override
    public boolean isSupported() {
        return platform.isSupported();
    }

    @Override
    public String getSelectedProtocol(SSLSocket sSLSocket) {
        String applicationProtocol = sSLSocket.getApplicationProtocol();
        // A null or an empty protocol string is reported as null, so callers see no selection in
        // both cases.
        return applicationProtocol == null || applicationProtocol.equals("") ? null : applicationProtocol;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sSLSocket, String hostname, List list) {
        try {
            try {
                // Tickets are enabled first. The ALPN names from Platform.alpnProtocolNames are
                // then put on the parameters and written back with setSSLParameters, so they reach
                // the socket.
                SSLSockets.setUseSessionTickets(sSLSocket, true);
                SSLParameters sslParameters = sSLSocket.getSSLParameters();
                Platform.Companion instance = Platform.Companion;
                sslParameters.setApplicationProtocols((String[]) instance.alpnProtocolNames(list).toArray(new String[0]));
                sSLSocket.setSSLParameters(sslParameters);
                return;
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from these calls becomes an IOException that keeps
                // the cause. The outer catch then rethrows it, or any other Throwable, unchanged.
                throw new IOException("Android internal error", e);
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.trustManager(this, sslSocketFactory);
    }

    @Override
    public boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.matchesSocketFactory(this, sslSocketFactory);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
