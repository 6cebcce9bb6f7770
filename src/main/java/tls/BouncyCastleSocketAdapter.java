package tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import tls.n_2;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketAdapter implements n_2 {
    public static final BouncyCastleSocketFactory factory = new BouncyCastleSocketFactory();
    public static final jl.k_2 platform = new jl.k_2(5, 0);

    @Override
    public boolean a(SSLSocket sSLSocket) {
        return sSLSocket instanceof BCSSLSocket;
    }

    @Override
    public boolean b() {
        return jl.d_2.d.o();
    }

    @Override
    public String c(SSLSocket sSLSocket) {
        // Callers must pass a BCSSLSocket; any other socket throws ClassCastException. An empty
        // protocol becomes null.
        String applicationProtocol = ((BCSSLSocket) sSLSocket).getApplicationProtocol();
        return applicationProtocol == null || applicationProtocol.equals("") ? null : applicationProtocol;
    }

    @Override
    public void d(SSLSocket sSLSocket, String hostname, List list) {
        // Non-BouncyCastle sockets are left untouched, with no error.
        if (a(sSLSocket)) {
            BCSSLSocket BCSSLSocket2 = (BCSSLSocket) sSLSocket;
            BCSSLParameters parameters = BCSSLSocket2.getParameters();
            jl.m_2 instance = jl.m_2.a;
            parameters.setApplicationProtocols((String[]) jl.k_2.g(list).toArray(new String[0]));
            // The protocol change applies once the parameters are written back here.
            BCSSLSocket2.setParameters(parameters);
        }
    }
}
