package tls;

import javax.net.ssl.SSLSocket;

import tls.n_2;

public interface SocketAdapterFactory {
    /**
     * No create here calls matches itself; checking first is the caller's job.
     */
    public n_2 create(SSLSocket sslSocket);

    public boolean matches(SSLSocket sslSocket);
}
