/*
 * SocketAdapter for Conscrypt sockets that works through the static Conscrypt API: isConscrypt for
 * detection, plus ALPN reading and writing and session tickets. Other sockets are tolerated:
 * reading gives null and configuring does nothing.
 */
package tls;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.SocketAdapter;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements SocketAdapter {
    public static final ConscryptSocketFactory factory = new ConscryptSocketFactory();
    public static final okhttp3.internal.platform.android.ConscryptSocketAdapter.Companion platform = okhttp3.internal.platform.android.ConscryptSocketAdapter.Companion;

    @Override
    public boolean matchesSocket(SSLSocket sSLSocket) {
        return Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public boolean isSupported() {
        return ConscryptPlatform.Companion.isSupported();
    }

    @Override
    public String getSelectedProtocol(SSLSocket sSLSocket) {
        // A non-Conscrypt socket gives null. Otherwise the Conscrypt result is returned unchanged,
        // with no mapping from an empty string to null.
        String string = null;
        if (this.matchesSocket(sSLSocket)) {
            string = Conscrypt.getApplicationProtocol(sSLSocket);
        }
        return string;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sSLSocket, String hostname, List list) {
        if (this.matchesSocket(sSLSocket)) {
            // Session tickets are turned on first. Then the ALPN names from
            // Platform.alpnProtocolNames are set directly on the socket.
            Conscrypt.setUseSessionTickets(sSLSocket, true);
            Platform.Companion instance = Platform.Companion;
            Conscrypt.setApplicationProtocols(sSLSocket, (String[]) instance.alpnProtocolNames(list).toArray(new String[0]));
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
}
