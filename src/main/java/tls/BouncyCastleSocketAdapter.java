/*
 * SocketAdapter for Bouncy Castle JSSE sockets. It recognizes BCSSLSocket instances, reads their
 * negotiated ALPN protocol and sets the ALPN list through BCSSLParameters. Support comes from
 * BouncyCastlePlatform. The shared factory field holds a BouncyCastleSocketFactory that creates
 * instances of this adapter.
 */
package tls;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.SocketAdapter;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketAdapter implements SocketAdapter {
    public static final BouncyCastleSocketFactory factory = new BouncyCastleSocketFactory();
    public static final okhttp3.internal.platform.android.BouncyCastleSocketAdapter.Companion platform = okhttp3.internal.platform.android.BouncyCastleSocketAdapter.Companion;

    @Override
    public boolean matchesSocket(SSLSocket sSLSocket) {
        return sSLSocket instanceof BCSSLSocket;
    }

    @Override
    public boolean isSupported() {
        return BouncyCastlePlatform.Companion.isSupported();
    }

    @Override
    public String getSelectedProtocol(SSLSocket sSLSocket) {
        // The cast throws ClassCastException for a socket that is not a BCSSLSocket, because no
        // matchesSocket check runs here. Null and empty results both become null.
        String applicationProtocol = ((BCSSLSocket) sSLSocket).getApplicationProtocol();
        return applicationProtocol == null || applicationProtocol.equals("") ? null : applicationProtocol;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sSLSocket, String hostname, List list) {
        // Sockets of other types are left untouched, with no error. The parameters are read,
        // changed and set back so the ALPN list takes effect; session tickets are not configured
        // here.
        if (matchesSocket(sSLSocket)) {
            BCSSLSocket BCSSLSocket2 = (BCSSLSocket) sSLSocket;
            BCSSLParameters parameters = BCSSLSocket2.getParameters();
            Platform.Companion instance = Platform.Companion;
            parameters.setApplicationProtocols((String[]) instance.alpnProtocolNames(list).toArray(new String[0]));
            BCSSLSocket2.setParameters(parameters);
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
