package tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import tls.n_2;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements n_2 {
    public static final ConscryptSocketFactory factory = new ConscryptSocketFactory();
    public static final jl.k_2 platform = new jl.k_2(7, 0);

    @Override
    public boolean a(SSLSocket sSLSocket) {
        return Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public boolean b() {
        boolean supported = jl.g_2.d;
        return jl.g_2.d;
    }

    @Override
    public String c(SSLSocket sSLSocket) {
        String string = null;
        // Non-Conscrypt sockets yield null; unlike the other adapters, an empty protocol string is
        // returned as is.
        if (this.a(sSLSocket)) {
            string = Conscrypt.getApplicationProtocol(sSLSocket);
        }
        return string;
    }

    @Override
    public void d(SSLSocket sSLSocket, String hostname, List list) {
        // Non-Conscrypt sockets are ignored; for Conscrypt ones session tickets are enabled before
        // the protocols are set.
        if (this.a(sSLSocket)) {
            Conscrypt.setUseSessionTickets(sSLSocket, true);
            jl.m_2 instance = jl.m_2.a;
            Conscrypt.setApplicationProtocols(sSLSocket, (String[]) jl.k_2.g(list).toArray(new String[0]));
        }
    }
}
