/*
 * Builds and configures the Apache HttpClient objects the request library sends with, and gives
 * fixed defaults for timeouts, buffers, retries and file handling. getHttpClient hands each thread
 * its own client, held weakly in clientCache. Each new client gets a connection manager from
 * createConnectionManager, which needs the static schemeRegistry. That registry is built once per
 * process on a helper thread while the caller waits on lock: plain http uses
 * LgyPlainSocketFactory, and https uses TlsSniSocketFactory over the bundled CA keystore. The user
 * agent is static as well and is read once from the http.agent system property.
 */
package com.cytavex.tools.requests.handlers;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.cytavex.hss.HSSLog;
import com.cytavex.hss.R;
import com.cytavex.tools.requests.RequestNoRedirectHandler;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * This Default Handler gives some default implementation of the Settings.
 * It creates and returns default DefaultHttpClient with the proper configuratino.
 * 
 * To get different settings, extends this class (instead of RequestSettingsHandler)
 * and override methods from this.
 */

public class DefaultRequestSettingsHandler extends RequestSettingsHandler {

  /**
   * Guards schemeRegistry and is the monitor the building thread uses to wake the caller waiting
   * in initSchemeRegistry.
   */
  private static final Object lock = new Object();
  /**
   * Static, so every instance shares one value. It is set by the first constructor call that runs
   * in the main process, or by setUserAgent.
   */
  private static String userAgent = null;
  private Context context;
  private static SchemeRegistry schemeRegistry = null;

  /**
   * 
   * @param context the context
   * @param requestInitiatorType type of the initiator.
   */
  public DefaultRequestSettingsHandler(Context context, int requestInitiatorType) {
    this.context = context;

    // 1st time, get user agent, only in the main process
    if(userAgent == null && isMainProcess(context)) {
      
      userAgent = System.getProperty("http.agent");

      // When the platform gives no http.agent property, a fixed library string is used instead.
      if(userAgent == null) {
        userAgent = "CYTEVAN/RequestManagementLibrary";
      }
    }

  }

  /**
   * Returns true only when some running process has this pid and a name equal to the package name;
   * a null process list gives false. It also stores the given context in the context field.
   */
  private boolean isMainProcess(Context cxt) {
    int mypid;
    ActivityManager manager;

    context = cxt;

    manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> pids = manager.getRunningAppProcesses();

    if (pids != null) {
      mypid = android.os.Process.myPid();
      for (ActivityManager.RunningAppProcessInfo proc : pids) {
        if (proc.pid == mypid && proc.processName.equals(context.getPackageName())) {
          return true;
        }
      }
    }

    return false;
  }
  static native String get_hash();

  /**
   * Builds the shared registry on a daemon thread and blocks the caller until that thread
   * publishes it. The caller already holds lock when it gets here. wait releases the monitor
   * completely, which is what lets the helper thread enter its own synchronized block and call
   * notifyAll.
   */
  private static void initSchemeRegistry(final Context ctx) {
    Thread t = new Thread() {

      @Override
      public void run() {
        
        SchemeRegistry schemeRegistryTmp = new SchemeRegistry();
        SocketFactory sf = new LgyPlainSocketFactory();
        
        // http scheme
        schemeRegistryTmp.register(new Scheme("http", sf, 80));

        // https scheme
        InputStream in = null;
        KeyStore localKeystore = null;
        try {
          localKeystore = KeyStore.getInstance("BKS");
          in = ctx.getResources().openRawResource(R.raw.hss_cacerts);
          
          // The keystore password comes from the native get_hash. If anything in this block
          // throws, the error is only logged, and the https scheme below is still registered with
          // whatever localKeystore holds.
          localKeystore.load(in, get_hash().toCharArray());
  
        } catch (Exception e) {
          e.printStackTrace();
          HSSLog.error("DefaultRequestSettingsHandler", "Could not load CA keystore: " + e.getMessage());
        } finally {
          try {
            if(in != null) {
              in.close();
            }
          } catch (Exception e) {}
        }
        
        schemeRegistryTmp.register(new Scheme("https", new TlsSniSocketFactory(localKeystore), 443));
  
        // The registry is assigned before notifyAll under the same lock, so the woken caller sees
        // the finished registry.
        synchronized (lock) {
          schemeRegistry = schemeRegistryTmp;
          lock.notifyAll();
        }
      }
    };
    t.setDaemon(true);
    
    // Checking for null under lock means a caller arriving after the registry exists never starts
    // another thread. An interrupt ends the wait early, and the registry can still be null when
    // this method returns.
    synchronized (lock) {
      if (schemeRegistry == null) {
        t.start();
        try {
          lock.wait();
        } catch (InterruptedException e) {
          //do nothing
        }
      }
    }
  }  
  
  /**
   * Per-thread cache of HTTP clients, keyed by thread id.
   */
  private final Map<Long, WeakReference<DefaultHttpClient>> clientCache = new HashMap<Long, WeakReference<DefaultHttpClient>>();
  
  /**
   * These are protected so subclasses can assign them. getCookieStore and getCredentialsProvider
   * return them as they stand, null by default.
   */
  protected BasicCookieStore cookieStore = null;
  protected CredentialsProvider credentialsProvider = null;

  /**
   * Drops entries whose client has been garbage collected, so ids of finished threads do not pile
   * up. It is called only from getHttpClient, which already holds clientCache.
   */
  private void removeClearedClients() {    
    synchronized (clientCache) {
      Iterator<Map.Entry<Long, WeakReference<DefaultHttpClient>>> it = clientCache.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<Long, WeakReference<DefaultHttpClient>> entry = it.next();
        if (entry.getValue().get() == null)
          it.remove();
      }
    }
  }

  /**
   * Base method to create and configure an HttpClient.
   */
  @Override
  public DefaultHttpClient getHttpClient() {
    // Clients are keyed by thread id, so two threads never share one. This matters because each
    // client sits on a SingleClientConnManager, which manages a single connection at a time.
    long tid = Thread.currentThread().getId();

    synchronized (clientCache) {
      removeClearedClients();
      WeakReference<DefaultHttpClient> wr = clientCache.get(tid);
      // The reference is weak, so a client nobody else holds may be collected. A missing entry and
      // a collected client both give null, and both lead to building a fresh client.
      DefaultHttpClient httpClient = wr == null ? null : wr.get();

      if (httpClient == null) {
        httpClient = new DefaultHttpClient(createConnectionManager(), createHttpParams());

        // Allows one retry and no retry of a request that was already sent. Redirects are handed
        // to RequestNoRedirectHandler.
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(1, false));
        httpClient.setRedirectHandler(new RequestNoRedirectHandler());

        // useCookies returns false by default, so no store is attached. A subclass must override
        // useCookies and supply a store through getCookieStore.
        if(useCookies()) {
          httpClient.setCookieStore(getCookieStore());
        }

        clientCache.put(tid, new WeakReference<DefaultHttpClient>(httpClient));
      }
      return httpClient;
    }
  }  
  
  /**
   * Makes sure the shared registry exists before building a SingleClientConnManager over it. Each
   * call returns a new manager with freshly built params.
   */
  public ClientConnectionManager createConnectionManager() {
    ClientConnectionManager clientConnectionManager;
    synchronized (lock) {
      if(schemeRegistry == null)
        initSchemeRegistry(context);
    }
    clientConnectionManager = new SingleClientConnManager(createHttpParams(), schemeRegistry);
    return clientConnectionManager;
  }


  /**
   * Creates and configures a new {@link HttpParams}.
   */
  public synchronized HttpParams createHttpParams() {
    HttpParams params = new BasicHttpParams();           
    
    HttpConnectionParams.setConnectionTimeout(params, getConnectionTimeout());
    HttpConnectionParams.setSoTimeout(params, getSocketTimeout());
    HttpConnectionParams.setTcpNoDelay(params, true);
    // The manager timeout is 10 * 60 * 1000 = 600000 ms, ten minutes. The connect and read
    // timeouts come from the overridable getters, 10000 ms and 20000 ms by default.
    ConnManagerParams.setTimeout(params, 10 * 60 * 1000);
    HttpConnectionParams.setStaleCheckingEnabled(params, false);
    // This value can be null when no constructor ran in the main process and setUserAgent was
    // never called.
    HttpProtocolParams.setUserAgent(params, getUserAgent());
    
    return params;
  }

  public int getConnectionTimeout() {
    return 10000;
  }

  public int getSocketTimeout() {
    return 20000;
  }

  /**
   * Changes the static value for every instance. Clients already built keep the params they were
   * created with; only later clients pick up the new value.
   */
  public void setUserAgent(String ua) {
    userAgent = ua;
  }
  
  @Override
  public int getBufferSize() {
    // 7 * 4096 = 28672 bytes.
    return 7 * 4096;
  }

  @Override
  public boolean isResumeSupported() {
    return true;
  }

  @Override
  public CookieStore getCookieStore() {
    return cookieStore;
  }

  @Override
  public boolean useCookies() {
    return false;
  }

  @Override
  public CredentialsProvider getCredentialsProvider() {
    return credentialsProvider;
  }

  @Override
  public HashMap<String, String> getExtraHeaders() {
    return null;
  }

  @Override
  public String getDownloadDirectory() {
    // By default, files go to the root of external storage.
    return Environment.getExternalStorageDirectory().getAbsolutePath();
  }

  @Override
  public DataProcessor getDataProcessor(String mime) {
    return null;
  }

  @Override
  public RequestFilePolicies getFilePolicy() {
    return RequestFilePolicies.RESUME;
  }

  @Override
  public void reset() {
  }

  @Override
  public int getMaxRetries() {
    return 3;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public boolean isLoggingEnabled() {
    return false;
  }

  @Override
  public boolean isCacheEnabled() {
    return true;
  }

  @Override
  public boolean isUrlAllowed(String url) {
    return false;
  }

  @Override
  public boolean isKeepAliveEnabled() {
    return true;
  }
}
