package tls;

import javax.net.ssl.SSLSocket;

import tls.n_2;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements SocketAdapterFactory {
    @Override
    public n_2 create(SSLSocket sSLSocket) {
        return new ConscryptSocketAdapter();
    }

    @Override
    public boolean matches(SSLSocket sSLSocket) {
        boolean supported = jl.g_2.d;
        // Both jl.e_2.b() and Conscrypt.isConscrypt must hold; create itself checks neither.
        return jl.e_2.b() && Conscrypt.isConscrypt(sSLSocket);
    }
}
