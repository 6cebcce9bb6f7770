/*
 * Cleans a server certificate chain by asking Android's X509TrustManagerExtensions to validate it
 * for a host, and returns the chain it gives back. Validation failures surface as
 * SSLPeerUnverifiedException. Equality and hashing use only the identity of the wrapped trust
 * manager; the extensions object plays no part in them.
 */
package tls;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.CertificateChainCleaner;

public final class X509TrustManagerWrapper extends CertificateChainCleaner {
    public final X509TrustManagerExtensions x509TrustManagerExtensions;
    public final X509TrustManager trustManager;

    /**
     * The trust manager is kept for equality and hashing only; clean uses the extensions object.
     */
    public X509TrustManagerWrapper(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        trustManager = x509TrustManager;
        this.x509TrustManagerExtensions = x509TrustManagerExtensions;
    }

    @Override
    public List clean(List chain, String hostname) {
        try {
            // The list is copied into an array because checkServerTrusted takes an array. The auth
            // type passed is always RSA, and the hostname goes through as given.
            X509Certificate[] certificates = (X509Certificate[]) chain.toArray(new X509Certificate[0]);
            try {
                return this.x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname);
            } catch (CertificateException certificateException) {
                // The new exception keeps the CertificateException's message and sets the original
                // exception as its cause.
                Throwable unverified = new SSLPeerUnverifiedException(certificateException.getMessage());
                unverified.initCause(certificateException);
                throw unverified;
            }
        } catch (Throwable undeclared) {
            // Rethrown unchanged, so the checked exception leaves clean with no throws clause.
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public boolean equals(Object object) {
        // Two wrappers are equal only when they hold the very same trust manager object. hashCode
        // uses identityHashCode of that object so that it stays consistent with this test.
        return object instanceof X509TrustManagerWrapper && ((X509TrustManagerWrapper) object).trustManager == trustManager;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
