package tls;

import javax.net.ssl.SSLSocket;

import tls.f_2;
import tls.n_2;

public final class GmsConscryptSocketFactory implements SocketAdapterFactory {
    public final String conscryptPackage = "com.google.android.gms.org.conscrypt";

    @Override
    public n_2 create(SSLSocket sSLSocket) {
        Class superclass;
        Class socketClass = superclass = sSLSocket.getClass();
        // Matching is by simple name, so an OpenSSLSocketImpl in any package ends the walk;
        // passing Object without one throws AssertionError.
        while (!"OpenSSLSocketImpl".equals(superclass.getSimpleName())) {
            superclass = superclass.getSuperclass();
            if (superclass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new f_2(superclass);
    }

    @Override
    public boolean matches(SSLSocket sSLSocket) {
        return qk.n_2.L1(sSLSocket.getClass().getName(), this.conscryptPackage + ".", false);
    }
}
