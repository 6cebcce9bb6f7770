/*
 * Declares the settings a request reads from its handler, from the HttpClient it sends with to
 * where downloads go and which features are on. Subclasses must implement the abstract getters.
 * The concrete methods at the end give fixed defaults, for in-memory responses with no response
 * callback, that can be overridden one at a time.
 */
package com.cytavex.tools.requests.handlers;

import java.util.HashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This abstract object handles the Request libarry settings.
 * 
 */
public abstract class RequestSettingsHandler {

  /**
   * This method handles the DefaultHttpClient to be used by the Requests. 
   * 
   * It may return a different DefaultHttpClient everytime it is called or always the same one. 
   */
  public abstract DefaultHttpClient getHttpClient();
  
  /**
   * Gets the CookieStore associated to an HttpRequest.
   * This allows to handle the cookies received from the remote server.
   * 
   * @return the CookieStore or null.
   */
  public abstract CookieStore getCookieStore();

  /**
   * Gets the CredentialsProvider to be used if any authentication is required by the network.
   * 
   * @return An object derivated from CredentialsProvider or null if no authentication is to be done.
   */
  public abstract CredentialsProvider getCredentialsProvider();

  /**
   * Gets the Extra headers to be added to each request.
   */
  public abstract HashMap<String, String> getExtraHeaders();

  /**
   * User Agent to be used for requests.
   */
  public abstract String getUserAgent();
  
  /**
   * Retrieves the local directory to write the file on.
   * @return the path to the local directory into which new files should
   * be written.
   */
  public abstract String getDownloadDirectory();
  
  /**
   * Retrieve the number of times a retry of the same request can be performed.
   * @return the number of times a retry must be performed at max before giving up.
   */
  public abstract int getMaxRetries();
  
  /**
   * Indicates what to do if a local file download name is a duplicata, in the
 case there is already a local file with the same name.
   * @return the policy to apply, e.g. RESUME to resume the download.
   */
  public abstract RequestFilePolicies getFilePolicy();

  /**
   * Indicates what is the processor to be used for a downloaded file.
   * @param type the type of the downloaded data
   */
  public abstract DataProcessor getDataProcessor(String type);
  
  /**
   * @return the preferred size for a buffer in order to read buffers
   * during a transfer over the network
   */
  public abstract int getBufferSize();
  
  /**
   * Resets out state of RequestSettingsHandle, if any;
   */
  public abstract void reset();
  
  /**
   * Gets the status of logging.
   * @return true if logging is enabled.
   */
  public abstract boolean isLoggingEnabled();

  /**
   * Whether cache feature must be enabled or not.
   * @return true if the cache is enabled.
   */
  public abstract boolean isCacheEnabled();
  
  /**
   * Whether the connection to the remote server is kept alive or it is closed
   * and reopen when the next request is performed. 
   * @return true if keep-alive is enabled meaning that a connection must not
   * be closed right at the end of the request.
   */
  public abstract boolean isKeepAliveEnabled();
  
  /**
   * Whether the given URL is allowed.
   */
  public abstract boolean isUrlAllowed(String str);  

  /**
   * Enable or disable cookie.
   */
  public abstract boolean useCookies();

  /**
   * Used to check it resume is supported.
   */
  public abstract boolean isResumeSupported();

  /**
   * Whether the response is kept in memory only (getResponseBytes) rather than written to a file
   * of the download directory; settings made for downloads say false.
   */
  public boolean isMemoryOnly() {
    // The default is true, so a handler that writes files has to override this.
    return true;
  }

  /**
   * Whether requests report their progress to the progress listener they are given.
   */
  public boolean isProgressEnabled() {
    return true;
  }

  /**
   * Whether the file of that name is kept in memory by these settings; none is.
   */
  public boolean isInMemoryFile(String fileName) {
    // A subclass returning true here for a name should also override getInMemoryFile, which
    // returns null for every name by default.
    return false;
  }

  public byte[] getInMemoryFile(String fileName) {
    return null;
  }

  /**
   * Whether onResponse is to be called when a response arrives.
   */
  public boolean hasResponseCallback() {
    // With false here, the empty onResponse below is left unused by default. A subclass wanting
    // the callback overrides both methods.
    return false;
  }

  public void onResponse() {
  }

  /**
   * Whether the body of an error response is read.
   */
  public boolean readsErrorResponses() {
    return false;
  }
}
