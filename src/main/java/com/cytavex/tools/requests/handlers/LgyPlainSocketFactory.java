/*
 * Opens plain TCP sockets for the http scheme, taking connect and read timeouts from the
 * HttpParams and binding a local address only when one is asked for. Sometimes connecting fails
 * with UnknownHostException and the host is a dotted IPv4 address followed by more labels. Then
 * the connection is retried once with just the address part.
 */
package com.cytavex.tools.requests.handlers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class LgyPlainSocketFactory implements SocketFactory {

  @Override
  public Socket connectSocket(Socket sock, String host, int port,
      InetAddress localAddress, int localPort, HttpParams params)
    throws IOException {

    int timeout = HttpConnectionParams.getConnectionTimeout(params);
    int soTimeout = HttpConnectionParams.getSoTimeout(params);

    InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
    if(sock == null) {
      sock = createSocket();
    }

    // Binds only when a local address or a positive port is given. A negative port with an address
    // becomes 0, which means any port.
    if (localAddress != null || localPort > 0) {
      // we need to bind explicitly
      if (localPort < 0) {
        localPort = 0; // indicates "any"
      }

      InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
      sock.bind(isa);
    }
    
    try {
      sock.connect(remoteAddress, timeout);
    } catch(UnknownHostException e) {
      //some device append a domain on ip adresses, remove it 
      if(host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+\\..*")) {
        sock.connect(new InetSocketAddress(host.replaceAll("(\\d+\\.\\d+\\.\\d+\\.\\d+)\\..*", "$1"), port), timeout);
      } else {
        throw e;
      }
    }
    // The read timeout is applied only after the connect has succeeded.
    sock.setSoTimeout(soTimeout);
    return sock;
  }

  /**
   * @see org.apache.http.conn.scheme.SocketFactory#createSocket()
   */
  @Override
  public Socket createSocket() {
    return PlainSocketFactory.getSocketFactory().createSocket();
  }

  /**
   * Checks whether a socket connection is secure.
   * This factory creates plain socket connections
   * which are not considered secure.
   *
   */
  @Override
  public boolean isSecure(Socket sock) {
    return false;
  }
}
