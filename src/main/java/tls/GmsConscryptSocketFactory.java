/*
 * Matches sockets whose class lives in the com.google.android.gms.org.conscrypt package or a
 * subpackage of it. For them it builds OkHttp's AndroidSocketAdapter around their
 * OpenSSLSocketImpl superclass.
 */
package tls;

import javax.net.ssl.SSLSocket;

import kotlin.text.StringsKt;

import okhttp3.internal.platform.android.SocketAdapter;

public final class GmsConscryptSocketFactory implements SocketAdapterFactory {
    public final String conscryptPackage = "com.google.android.gms.org.conscrypt";

    @Override
    public SocketAdapter create(SSLSocket sSLSocket) {
        Class superclass;
        Class socketClass = superclass = sSLSocket.getClass();
        // Walks up from the socket's own class, comparing simple names only, until a class named
        // OpenSSLSocketImpl is found; the socket class itself counts if it has that name. If
        // getSuperclass returns null before a match, an AssertionError naming the starting class
        // is thrown.
        while (!"OpenSSLSocketImpl".equals(superclass.getSimpleName())) {
            superclass = superclass.getSuperclass();
            if (superclass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new okhttp3.internal.platform.android.AndroidSocketAdapter(superclass);
    }

    @Override
    public boolean matches(SSLSocket sSLSocket) {
        // Because of the appended dot, a package that only shares the prefix, such as one ending
        // in conscryptx, does not match. The comparison is case-sensitive.
        return StringsKt.startsWith(sSLSocket.getClass().getName(), this.conscryptPackage + ".", false);
    }
}
