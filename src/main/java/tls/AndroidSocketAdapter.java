package tls;

import android.net.ssl.SSLSockets;

import compat.SslSocketCompat;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import tls.n_2;

public final class AndroidSocketAdapter implements n_2 {
    public static final jl.k_2 platform = new jl.k_2(2, 0);

    @Override
    public boolean a(SSLSocket sSLSocket) {
        return SSLSockets.isSupportedSocket(sSLSocket);
    }

    @Override
    public boolean b() {
        return platform.r();
    }

    @Override
    public String c(SSLSocket sSLSocket) {
        String applicationProtocol = sSLSocket.getApplicationProtocol();
        // An empty negotiated protocol is reported as null, the same as none.
        return applicationProtocol == null || applicationProtocol.equals("") ? null : applicationProtocol;
    }

    @Override
    public void d(SSLSocket sSLSocket, String hostname, List list) {
        try {
            try {
                SslSocketCompat.prepareSocket(sSLSocket);
                // Edits to the returned SSLParameters reach the socket only through
                // setSSLParameters below.
                SSLParameters sslParameters = sSLSocket.getSSLParameters();
                jl.m_2 instance = jl.m_2.a;
                sslParameters.setApplicationProtocols((String[]) jl.k_2.g(list).toArray(new String[0]));
                sSLSocket.setSSLParameters(sslParameters);
                return;
            } catch (IllegalArgumentException e) {
                // IllegalArgumentException from these calls surfaces as IOException, keeping the
                // original as cause.
                throw new IOException("Android internal error", e);
            }
        } catch (Throwable undeclared) {
            // Every Throwable, that IOException included, is rethrown unchanged although d
            // declares no checked exceptions.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing at runtime; the method never returns.
        throw (T) thrown;
    }
}
