/*
 * Creates TLS sockets for the https scheme on Android's SSLCertificateSocketFactory. Key and trust
 * managers are built from the bundled keystore, SSL protocol versions are switched off, SNI is set
 * to the host, and a strict host name check follows the handshake. Server chains go first to the
 * keystore's first trust manager. If it rejects a chain for a date reason, the chain is still
 * accepted when the agent clock check passes and the chain links up to one of that manager's
 * accepted issuers. createSocket relies on both factories built in the constructor.
 */
package com.cytavex.tools.requests.handlers;

import android.annotation.TargetApi;
import android.net.SSLCertificateSocketFactory;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.params.HttpParams;

/**
 * API level 17 is needed for SSLCertificateSocketFactory.setHostname, which sends the host name as
 * SNI.
 */
@TargetApi(17)
public class TlsSniSocketFactory implements LayeredSocketFactory {
  // Verify the server certificate matches the provided hostname
  
  final HostnameVerifier hostnameVerifier =  
    new StrictHostnameVerifier() {
  };
  
  /**
   * Both stay null if the constructor fails. They are read on every socket creation.
   */
  private KeyManagerFactory keyManagerFactory = null;
  private TrustManagerFactory trustManagerFactory = null;

  public TlsSniSocketFactory(KeyStore localKeystore) {
    try {
      // The same keystore and native get_hash password serve as both key material and trust
      // anchors. Any failure here is only logged.
      keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keyManagerFactory.init(localKeystore, DefaultRequestSettingsHandler.get_hash().toCharArray());
      
      trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init(localKeystore);
    } catch (Exception e) {
      e.printStackTrace();
      HSSLog.error("httpclient", "could not create SSLSocketFactory");
    }

  }

  /**
   * Accepts the chain when the agent's clock status is positive; otherwise only
   * when the first certificate is valid at the agent's time.
   */
  private boolean isAcceptedByAgentClock(X509Certificate[] chain) {
    // A positive clock status accepts the chain with no date check. Otherwise only chain[0]'s
    // validity window is compared with the agent time, in milliseconds. For example, a certificate
    // valid until 1000 is refused at agent time 1001 and accepted at 999.
    if (HSSAgent.getClockStatus() <= 0) {
      if (chain == null || chain.length == 0) {
        return false;
      }
      long agentTime = HSSAgent.getClockTime();
      X509Certificate certificate = chain[0];
      if (certificate.getNotAfter().getTime() < agentTime || certificate.getNotBefore().getTime() > agentTime) {
        return false;
      }
    }
    return true;
  }

  /**
   * Checks that every certificate of the chain is signed by the next one and that
   * the last one is, or is signed by, one of the given issuers.
   */
  private static boolean isChainSignedByIssuers(X509Certificate[] chain, X509Certificate[] issuers) {
    // Walks each adjacent pair. The names must link and the signature must verify with the next
    // key. A next certificate that is not itself an accepted issuer must be a CA (basic
    // constraints not negative) whose key usage, when present, has bit 5, keyCertSign, set. The
    // last certificate must then equal an issuer, or verify under an issuer whose subject matches
    // its issuer name. Any signature or parsing failure gives false.
    if (chain == null || chain.length == 0 || issuers == null) {
      return false;
    }
    try {
      for (int i = 0; i + 1 < chain.length; i++) {
        if (!chain[i].getIssuerX500Principal().equals(chain[i + 1].getSubjectX500Principal())) {
          return false;
        }
        chain[i].verify(chain[i + 1].getPublicKey());
        // A trusted root sent in the chain is taken as it is (an old v1 root has no extensions).
        if (!Arrays.asList(issuers).contains(chain[i + 1])) {
          if (chain[i + 1].getBasicConstraints() < 0) {
            return false;
          }
          boolean[] keyUsage = chain[i + 1].getKeyUsage();
          if (keyUsage != null && (keyUsage.length <= 5 || !keyUsage[5])) {
            return false;
          }
        }
      }
      X509Certificate last = chain[chain.length - 1];
      for (X509Certificate issuer : issuers) {
        if (last.equals(issuer)) {
          return true;
        }
        if (issuer.getSubjectX500Principal().equals(last.getIssuerX500Principal())) {
          try {
            last.verify(issuer.getPublicKey());
            return true;
          } catch (GeneralSecurityException e) {
            // try the next issuer
          }
        }
      }
    } catch (GeneralSecurityException e) {
      return false;
    }
    return false;
  }

  /**
   * Keeps every protocol not starting with SSL. For example, SSLv3 is dropped while TLSv1 and
   * TLSv1.2 stay.
   */
  private static String[] withoutSslProtocols(String[] protocols) {
    List<String> result = new ArrayList<String>();
    for (String protocol : protocols) {
      if (!protocol.startsWith("SSL")) {
        result.add(protocol);
      }
    }
    return result.toArray(new String[result.size()]);
  }

  @Override
  public Socket createSocket() throws IOException {
    // Returns an unconnected socket from the Apache default factory. connectSocket later closes it
    // and connects a new SSL socket in its place.
    SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
    return socketFactory.createSocket();
  }

  @Override
  public boolean isSecure(Socket socket) {
    // A socket counts as secure only when it is an SSLSocket and is connected.
    if(socket instanceof SSLSocket) {
      return ((SSLSocket)socket).isConnected();
    } else {
      return false;
    }
  }

  @Override
  public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress,
      int localPort, HttpParams params) throws IOException {
    // autoClose true means the socket passed in is closed and a newly connected SSL socket is
    // returned instead.
    return createSocket(socket, host, port, true);
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
    HSSLog.debug("TlsSniSocketFactory", "create socket to host: "+host);
    if(autoClose) {
      if(socket != null) {
        socket.close();
      }
    }
    
    // Sets a 4000 ms handshake timeout on a new factory instance, so the managers set below apply
    // only to the socket made here.
    final SSLCertificateSocketFactory sslSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(4000);

    sslSocketFactory.setKeyManagers(keyManagerFactory.getKeyManagers());
    TrustManager[] tms = trustManagerFactory.getTrustManagers(); 
    // When the keystore yields trust managers, the first is wrapped so date failures can be
    // rechecked. Otherwise the empty or null array is set as it is.
    if (tms != null && tms.length > 0) {
      HSSLog.debug("TlsSniSocketFactory", "we have "+tms.length+" trust managers");
      final X509TrustManager defaultTrustManager = (X509TrustManager) tms[0];
      sslSocketFactory.setTrustManagers(new TrustManager[]{
          new X509TrustManager() {

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
              
              try {
                if(chain != null) {
                  HSSLog.debug("TlsSniSocketFactory", "checkServerTrusted, authType: "+authType);

                  for(int i = 0; i < chain.length; i++) {
                    HSSLog.debug("TlsSniSocketFactory", "one cert with DN "+chain[i].getSubjectDN());
                  }
                }
                // The wrapped manager decides first. The catches below run only when it throws,
                // and each either accepts the chain by returning or rethrows the same exception.
                defaultTrustManager.checkServerTrusted(chain, authType);

              } catch (CertificateNotYetValidException e) {
                HSSLog.debug("TlsSniSocketFactory", "CertificateNotYetValidException");
                if (!isAcceptedByAgentClock(chain)
                    || !isChainSignedByIssuers(chain, defaultTrustManager.getAcceptedIssuers())) {
                    throw e;
                }
              } catch (CertificateExpiredException e) {
                HSSLog.debug("TlsSniSocketFactory", "CertificateExpiredException");
                if (!isAcceptedByAgentClock(chain)
                    || !isChainSignedByIssuers(chain, defaultTrustManager.getAcceptedIssuers())) {
                    throw e;
                }
              } catch (CertificateException e) {
                HSSLog.debug("TlsSniSocketFactory", "CertificateException "+e.getMessage());
                if(e.getCause() != null) {
                  HSSLog.debug("TlsSniSocketFactory", "CertificateException cause: "+e.getCause().getMessage());
                }
                // A date failure can also arrive wrapped. A cause with the message timestamp check
                // failed, or a cause of class CertificateNotYetValidException, gets the same clock
                // and issuer recheck. Any other cause, or no cause, is rethrown.
                if(e.getCause() != null && "timestamp check failed".equals(e.getCause().getMessage())) {
                  if (!isAcceptedByAgentClock(chain)
                      || !isChainSignedByIssuers(chain, defaultTrustManager.getAcceptedIssuers())) {
                      throw e;
                  }

                } else if(e.getCause() != null && e.getCause().getClass().equals(CertificateNotYetValidException.class)) {
                  if (!isAcceptedByAgentClock(chain)
                      || !isChainSignedByIssuers(chain, defaultTrustManager.getAcceptedIssuers())) {
                      throw e;
                  }
                } else if(e.getCause() != null && e.getCause().getClass().equals(CertificateNotYetValidException.class)) {
                  if (!isAcceptedByAgentClock(chain)
                      || !isChainSignedByIssuers(chain, defaultTrustManager.getAcceptedIssuers())) {
                      throw e;
                  }
                } else {
                  throw e;
                }
              }

            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
              // Client chains go straight to the wrapped manager, with no clock fallback.
              defaultTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
              return defaultTrustManager.getAcceptedIssuers();
            }

      }});
    } else {
      sslSocketFactory.setTrustManagers(trustManagerFactory.getTrustManagers());
    }
    final SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(
        InetAddress.getByName(host),
        port
    );
    // Protocols and SNI must be set before getSession below, which runs the handshake.
    ssl.setEnabledProtocols(withoutSslProtocols(ssl.getSupportedProtocols()));
    
    // Enable hostname verification
    sslSocketFactory.setHostname(ssl, host);
    
    // getSession runs the handshake, so the trust checks above happen here. On handshake failure
    // it returns an invalid session rather than throwing, and the strict verify then fails and
    // throws SSLPeerUnverifiedException.
    final SSLSession session = ssl.getSession();
    if (! hostnameVerifier.verify(host, session))
        throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
    
    return ssl;
  }

}
