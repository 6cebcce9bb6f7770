package tls;

import javax.net.ssl.SSLSocket;

import tls.n_2;

import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketFactory implements SocketAdapterFactory {
    @Override
    public n_2 create(SSLSocket sSLSocket) {
        return new BouncyCastleSocketAdapter();
    }

    @Override
    public boolean matches(SSLSocket sSLSocket) {
        // With &&, the BCSSLSocket instanceof test runs only after jl.d_2.d.o() returns true.
        return jl.d_2.d.o() && sSLSocket instanceof BCSSLSocket;
    }
}
