/*
 * Singleton request dispatcher: addRequest builds a Request, indexes it by id and by a
 * url-plus-file-name key, and submits it to a RequestExecutorService, while the Request reports
 * back through onRequestFinished, onProgress and onRedirection. onRequestFinished clears the
 * bookkeeping for finished requests and fans each state change out to two listener generations,
 * either on the reporting thread or posted through a main-looper Handler. Request maps are guarded
 * by the manager's monitor and each listener map by its own lock. initialize must run before
 * getInstance returns anything but null.
 */
package com.cytavex.tools.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cytavex.hss.HSSLog;
import com.cytavex.tools.requests.handlers.DefaultRequestCategoryHandler;
import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.cytavex.tools.requests.handlers.RequestCategoryHandler;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.handlers.RequestSettingsHandler;
import com.cytavex.tools.requests.listeners.IRequestListener;
import com.cytavex.tools.requests.listeners.IRequestProgressListener;
import com.cytavex.tools.requests.listeners.IRequestRedirectionListener;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.requests.threads.RequestExecutorService;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestManager implements IRequestListener, IRequestProgressListener, IRequestRedirectionListener {
	/**
	 * Set by the first initialize call and returned by getInstance.
	 */
	private static RequestManager instance = null;
	private RequestCategoryHandler categoryHandler = null;
	private RequestSettingsHandler settingsHandler = null;
	private RequestExecutorService executorService = null;
	/**
	 * Chooses whether onRequestFinished delivers listener callbacks on the main thread through
	 * mainHandler or directly on the thread that reported the status.
	 */
	private boolean postToMainThread = false;
	/**
	 * Bound to the main looper, so posted runnables run on the main thread whichever thread posts
	 * them.
	 */
	private Handler mainHandler = new Handler( Looper.getMainLooper() );
	/**
	 * Each listener map is used as a set keyed by the listener itself, so registering the same
	 * listener twice keeps a single entry.
	 */
	private HashMap<IRequestStateChangeListener, IRequestStateChangeListener> stateListeners = new HashMap<IRequestStateChangeListener, IRequestStateChangeListener>();
	private HashMap<IRequestStateChangeListener2, IRequestStateChangeListener2> stateListeners2 = new HashMap<IRequestStateChangeListener2, IRequestStateChangeListener2>();
	private HashMap<IRequestProgressListener, IRequestProgressListener> progressListeners = new HashMap<IRequestProgressListener, IRequestProgressListener>();
	private HashMap<IRequestRedirectionListener, IRequestRedirectionListener> redirectionListeners = new HashMap<IRequestRedirectionListener, IRequestRedirectionListener>();
	/**
	 * Live requests by id; entries leave on statuses 2, 3 and 4 in onRequestFinished or in
	 * cancelRequest.
	 */
	private HashMap<Integer, Request> requestsById = new HashMap<Integer, Request>();
	/**
	 * Keyed by url concatenated with fileName, for example url u and name f.bin give uf.bin, so
	 * addRequest can return an existing id instead of queuing the same download twice.
	 */
	private HashMap<String,Integer> requestIdsByKey = new HashMap<String,Integer>();
	
	/**
	 * The executor is built after the category handler because it is constructed with it;
	 * maxDownloadedFiles goes only to the default settings handler.
	 */
	private RequestManager( Context context, int maxDownloadedFiles ) {
		categoryHandler = new DefaultRequestCategoryHandler();
		executorService = new RequestExecutorService( categoryHandler );
		settingsHandler = new DefaultRequestSettingsHandler( context, maxDownloadedFiles );
	}

	/**
	 * Only the first call has effect, so a later maxDownloadedFiles is ignored; the application
	 * context is stored rather than the caller's context.
	 */
	public static final void initialize(Context ctx, int maxDownloadedFiles) {
		if( instance != null )
			return;
		instance = new RequestManager( ctx.getApplicationContext(), maxDownloadedFiles );
	}
	
	/**
	 * Dispatches on the status codes labelled in the cases below; any other value only logs and
	 * does nothing.
	 */
	@Override
	public void onRequestFinished(final Request request, int status) {
		RQMLog.debug("RequestManager", "request status changed to " + status );
		switch( status ) {
		// A started request keeps its map entries; only listeners are told.
		case 1: // started
			if( postToMainThread ) {
				mainHandler.post( new Runnable() {
					public synchronized void run() {
						ArrayList<IRequestStateChangeListener> sc;
						synchronized( stateListeners ) {
							// Listeners are copied under their lock so callbacks run without
							// holding it and may add or remove listeners without disturbing this
							// loop.
							sc = new ArrayList<IRequestStateChangeListener>( stateListeners.values() );
						}
						for( IRequestStateChangeListener l : sc ) {
							// Each call is caught separately so one throwing listener does not
							// stop the rest.
							try {
								l.onRequestStarted( request.getId(), request.getFilePath() );
							}
							catch( Exception e ) {
								e.printStackTrace();
							}
						}
						
						ArrayList<IRequestStateChangeListener2> sc2;
						synchronized( stateListeners2 ) {
							sc2 = new ArrayList<IRequestStateChangeListener2>( stateListeners2.values() );
						}
						for( IRequestStateChangeListener2 l : sc2 ) {
							try {
								l.onRequestStarted( request.getId(), request.getFilePath() );
							}
							catch( Exception e ) {
								e.printStackTrace();
							}
						}
					}
				});
			}
			else {
				ArrayList<IRequestStateChangeListener> sc;
				synchronized( stateListeners ) {
					sc = new ArrayList<IRequestStateChangeListener>( stateListeners.values() );
				}
				for( IRequestStateChangeListener l : sc ) {
					try {
						l.onRequestStarted( request.getId(), request.getFilePath() );
					}
					catch( Exception e ) {
						e.printStackTrace();
					}
				}
				
				ArrayList<IRequestStateChangeListener2> sc2;
				synchronized( stateListeners2 ) {
					sc2 = new ArrayList<IRequestStateChangeListener2>( stateListeners2.values() );
				}
				for( IRequestStateChangeListener2 l : sc2 ) {
					try {
						l.onRequestStarted( request.getId(), request.getFilePath() );
					}
					catch( Exception e ) {
						e.printStackTrace();
					}
				}
			}
			break;
		case 2: // succeeded
			// Bookkeeping is dropped before listeners run, so a listener that re-adds the same url
			// and file name gets a new request instead of this finished one's id.
			synchronized( this ) {
				requestsById.remove( request.getId() );
				requestIdsByKey.remove( request.getUrl()+request.getFileName() );
				executorService.untrackRequest( request.getId() );
			}
			if( postToMainThread ) {
				mainHandler.post( new Runnable() {
					public void run() {
						ArrayList<IRequestStateChangeListener> sc;
						synchronized( stateListeners ) {
							sc = new ArrayList<IRequestStateChangeListener>( stateListeners.values() );
						}
						for( IRequestStateChangeListener l : sc ) {
							try {
								l.onRequestSucceeded( request.getId(), request.getResponseBytes(), request.getFilePath(), request.getResponseHeaders() );
							}
							catch( Exception e ) {
								e.printStackTrace();
							}
						}
						
						ArrayList<IRequestStateChangeListener2> sc2;
						synchronized( stateListeners2 ) {
							sc2 = new ArrayList<IRequestStateChangeListener2>( stateListeners2.values() );
						}
						for( IRequestStateChangeListener2 l : sc2 ) {
							try {
								l.onRequestSucceeded( request.getId(), request.getResponseBytes(), request.getFilePath(), request.getResponseHeaders(), request );
							}
							catch( Exception e ) {
								e.printStackTrace();
							}
						}
					}
				});
			}
			else {
				ArrayList<IRequestStateChangeListener> sc;
				synchronized( stateListeners ) {
					sc = new ArrayList<IRequestStateChangeListener>( stateListeners.values() );
				}
				for( IRequestStateChangeListener l : sc ) {
					if( l != null ) {
						try {
							l.onRequestSucceeded( request.getId(), request.getResponseBytes(), request.getFilePath(), request.getResponseHeaders() );
						}
						catch( Exception e ) {
							e.printStackTrace();
						}
					}
				}
				
				ArrayList<IRequestStateChangeListener2> sc2;
				synchronized( stateListeners2 ) {
					sc2 = new ArrayList<IRequestStateChangeListener2>( stateListeners2.values() );
					RQMLog.debug("RequestManager", "requestComplete, " + sc2.size() + " listeners (new prototype)");
				}
				for( IRequestStateChangeListener2 l : sc2 ) {
					if( l != null ) {
						try {
							l.onRequestSucceeded( request.getId(), request.getResponseBytes(), request.getFilePath(), request.getResponseHeaders(), request );
						}
						catch( Exception e ) {
							e.printStackTrace();
						}
					}
				}
			}
			break;
		// Listeners get RequestErrors.CANCELLED and a fixed message instead of the request's own
		// error and message.
		case 4: // cancelled
			synchronized( this ) {
				requestsById.remove( request.getId() );
				requestIdsByKey.remove( request.getUrl()+request.getFileName() );
			}
			if( postToMainThread ) {
				mainHandler.post( new Runnable() {
					public void run() {
						ArrayList<IRequestStateChangeListener> sc;
						synchronized( stateListeners ) {
							sc = new ArrayList<IRequestStateChangeListener>( stateListeners.values() );
						}
						
						for( IRequestStateChangeListener l : sc ) {
							try {
								l.onRequestFailed( request.getId(), RequestErrors.CANCELLED, "cancelled by user", request.getResponseBytes(), request.getResponseHeaders() );
							}
							catch( Exception e ) {
								e.printStackTrace();
							}
						}
						
						ArrayList<IRequestStateChangeListener2> sc2;
						synchronized( stateListeners2 ) {
							sc2 = new ArrayList<IRequestStateChangeListener2>( stateListeners2.values() );
						}
						
						for( IRequestStateChangeListener2 l : sc2 ) {
							try {
								l.onRequestFailed( request.getId(), RequestErrors.CANCELLED, "cancelled by user", request.getResponseBytes(), request.getResponseHeaders(), request );
							}
							catch( Exception e ) {
								e.printStackTrace();
							}
						}
					}
				});
			}
			else {
				ArrayList<IRequestStateChangeListener> sc;
				synchronized( stateListeners ) {
					sc = new ArrayList<IRequestStateChangeListener>( stateListeners.values() );
				}
				for( IRequestStateChangeListener l : sc ) {
					try {
						l.onRequestFailed( request.getId(), RequestErrors.CANCELLED, "cancelled by user", request.getResponseBytes(), request.getResponseHeaders() );
						
					}
					catch( Exception e ) {
						e.printStackTrace();
					}
				}
				
				ArrayList<IRequestStateChangeListener2> sc2;
				synchronized( stateListeners2 ) {
					sc2 = new ArrayList<IRequestStateChangeListener2>( stateListeners2.values() );
				}
				
				for( IRequestStateChangeListener2 l : sc2 ) {
					try {
						l.onRequestFailed( request.getId(), RequestErrors.CANCELLED, "cancelled by user", request.getResponseBytes(), request.getResponseHeaders(), request );
					}
					catch( Exception e ) {
						e.printStackTrace();
					}
				}
			}
			break;
		// Cleans up exactly as the success case, then forwards the request's own error code and
		// message.
		case 3: // failed
			synchronized( this ) {
				requestsById.remove( request.getId() );
				requestIdsByKey.remove( request.getUrl()+request.getFileName() );
				executorService.untrackRequest( request.getId() );
			}
			if( postToMainThread ) {
				mainHandler.post( new Runnable() {
					public void run() {
						ArrayList<IRequestStateChangeListener> sc;
						synchronized( stateListeners ) {
							sc = new ArrayList<IRequestStateChangeListener>( stateListeners.values() );
						}
						for( IRequestStateChangeListener l : sc ) {
							try {
								l.onRequestFailed( request.getId(), request.getError(), request.getErrorMessage(), request.getResponseBytes(), request.getResponseHeaders() );
							}
							catch( Exception e ) {
								e.printStackTrace();
							}
						}
						
						ArrayList<IRequestStateChangeListener2> sc2;
						synchronized( stateListeners2 ) {
							sc2 = new ArrayList<IRequestStateChangeListener2>( stateListeners2.values() );
						}
						for( IRequestStateChangeListener2 l : sc2 ) {
							try {
								l.onRequestFailed( request.getId(), request.getError(), request.getErrorMessage(), request.getResponseBytes(), request.getResponseHeaders(), request );
							}
							catch( Exception e ) {
								e.printStackTrace();
							}
						}
					}
				});
			}
			else {
				ArrayList<IRequestStateChangeListener> sc;
				synchronized( stateListeners ) {
					sc = new ArrayList<IRequestStateChangeListener>( stateListeners.values() );
				}
				for( IRequestStateChangeListener l : sc ) {
					try {
						l.onRequestFailed( request.getId(), request.getError(), request.getErrorMessage(), request.getResponseBytes(), request.getResponseHeaders() );
					}
					catch( Exception e ) {
						e.printStackTrace();
					}
				}
				
				ArrayList<IRequestStateChangeListener2> sc2;
				synchronized( stateListeners2 ) {
					sc2 = new ArrayList<IRequestStateChangeListener2>( stateListeners2.values() );
				}
				for( IRequestStateChangeListener2 l : sc2 ) {
					try {
						l.onRequestFailed( request.getId(), request.getError(), request.getErrorMessage(), request.getResponseBytes(), request.getResponseHeaders(), request );
					}
					catch( Exception e ) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
	}

	/**
	 * Returns true when nobody is registered; otherwise asks listeners in HashMap order and
	 * returns false at the first veto, so later listeners are not asked, and true only if all
	 * allow.
	 */
	@Override
	public boolean onRedirection( int id, int code, String url ) {
		ArrayList<IRequestRedirectionListener> l;
		synchronized( redirectionListeners ) {
			if( redirectionListeners.isEmpty() )
				return true;
			
			l = new ArrayList<IRequestRedirectionListener>( redirectionListeners.values() );
			RQMLog.debug("RequestManager", "there are " + l.size() + " redirection listeners");
		}
		
		for( IRequestRedirectionListener ll : l ) {
			if( !ll.onRedirection( id, code, url ) )
				return false;
		}
		return true;
	}
	
	/**
	 * Returns -1 with no listeners; otherwise the last non-negative answer wins. For answers 5,
	 * -1, 3 the result is 3, and for -1, 7, -1 it is 7; the order is HashMap iteration order, not
	 * registration order.
	 */
	@Override
	public int onProgress( int id, long downloaded, long total ) {
		ArrayList<IRequestProgressListener> l;
		synchronized( progressListeners ) {
			if( progressListeners.isEmpty() )
				return -1;
			l = new ArrayList<IRequestProgressListener>( progressListeners.values() );
		}
		
		int ret = -1, r;
		for( IRequestProgressListener ll : l ) {
			if( (r=ll.onProgress( id, downloaded, total )) > -1 )
				ret = r;
		}
		return ret;
	}

	@Override
	protected void finalize() throws Throwable {
		
		super.finalize();
	}

	/**
	 * Returns -1 for an unknown category or a null handler. An existing url-plus-file-name key
	 * returns the queued request's id unless skipDownload is true, in which case a new request
	 * replaces that key's mapping. The manager itself is passed to Request as a callback target,
	 * and in two more slots only when the handler reports caching or logging enabled.
	 */
	public synchronized int addRequest( String fileName, String url, int method, byte postData[], int categoryId, RequestSettingsHandler handler, boolean skipDownload, HashMap<String,String> headers, ArrayList<String> headerFilter ) {
		RequestCategory cat = categoryHandler.getCategory( categoryId );
		if( cat == null || handler == null )
			return -1;
		
		// don't add the same request twice !
		if (requestIdsByKey.containsKey(url+fileName) && !skipDownload)
			return requestIdsByKey.get(url+fileName);
		
		// create the new request
		Request r = new Request( fileName, url, method, postData, cat, handler, this, (handler.isCacheEnabled() ? this : null), (handler.isLoggingEnabled() ? this : null), headers );
		if( handler.getCredentialsProvider() != null )
			r.setCredentialsProvider( handler.getCredentialsProvider() );
		r.setHeaderFilter(headerFilter);
		
		// Both maps are filled before submission; since addRequest holds the manager lock and
		// onRequestFinished removes entries under the same lock, a fast completion cannot run its
		// removal before these puts.
		requestsById.put( r.getId(), r );
		requestIdsByKey.put( url+fileName, r.getId() );
		// submit the request to executor service and return it's id
		HSSLog.debug("RequestManager", "add request to executor");
		executorService.submitRequest( r );
		return r.getId();
	}
	
	/**
	 * Uses the default category, the manager's settings handler and no extra headers, and keeps
	 * the duplicate check on.
	 */
	public int enqueue( String url, String fileName, int method, byte postData[] ) {
		return addRequestWithCategory( url, fileName, method, postData, categoryHandler.getDefaultCategoryId() );
	}

	public int addRequestWithCategory( String url, String fileName, int method, byte postData[], int categoryId ) {
		return addRequestWithHandler( url, fileName, method, postData, categoryId, settingsHandler, false, null );
	}

	
	public synchronized int addRequestWithHandler( String url, String fileName, int method, byte postData[], int categoryId, RequestSettingsHandler handler, boolean skipDownload, HashMap<String,String> headers ) {
		// Hands its url and fileName to addRequest in that order, although addRequest declares its
		// first two parameters as fileName then url; addRequestWithTags does the same.
		return addRequest( url, fileName, method, postData, categoryId, handler, skipDownload, headers, null );
	}

	public int addRequestWithHeaders( String url, String fileName, int method, byte postdata[], int categoryId, HashMap<String, String> headers ) {
		return addRequestWithHandler(url, fileName, method, postdata, categoryId, settingsHandler, false, headers);
	}

	public synchronized int addRequestWithTags( String url, String fileName, int method, byte postData[], int categoryId, boolean useCache, HashMap<String,String> headers, ArrayList<String> headerFilter ) {
		// useCache is passed into addRequest's skipDownload slot, so true bypasses the duplicate
		// check and queues a new request.
		return addRequest( url, fileName, method, postData, categoryId, settingsHandler, useCache, headers, headerFilter );
	}
	
	public void addProgressListener( IRequestProgressListener l ) {
		synchronized( progressListeners ) {
			// Adding the same listener again leaves one entry, so it is called once per event.
			progressListeners.put( l, l );
		}
	}
	
	public void addRedirectionListener( IRequestRedirectionListener l ) {
		synchronized( redirectionListeners ) {
			redirectionListeners.put( l, l );
		}
	}
	
	public void addStateListener2( IRequestStateChangeListener2 l ) {
		synchronized( stateListeners2 ) {
			stateListeners2.put( l, l );
		}
	}

	/**
	 * If called, this will add a state change listener for all requests.
	 * @param l
	 */
	public void addStateListener( IRequestStateChangeListener l ) {
		synchronized( stateListeners ) {
			stateListeners.put( l, l );
		}
	}

	/**
	 * The old executor is shut down before the replacement for h is built; requestsById and
	 * requestIdsByKey keep their entries, and the settings handler is unchanged.
	 */
	public synchronized void setCategoryHandler( RequestCategoryHandler h ) {
		if( categoryHandler != null && executorService != null )
			executorService.shutdown();
		categoryHandler = h;
		executorService = new RequestExecutorService( h );
	}
	
	/**
	 * Cancel a pending/running request.
	 * 
	 * @param requestId The id of the request to cancel.
	 * @return always false.
	 */
	public boolean cancelRequest( int requestId, boolean skipListeners, boolean force ) {
		// Entries are removed from both maps under the manager lock first, so a second call for
		// the same id returns at once. Under the request's own lock the executor cancel runs; a
		// request still at status 0 is moved straight to 4 and returns, otherwise r.cancel(force)
		// runs unless skipListeners is set.
		Request r;
		synchronized( this ) {
			r = requestsById.remove( requestId );
			if( r == null ) {
				return false;
			}
			requestIdsByKey.remove( r.getUrl()+r.getFileName() );
		}
		
		synchronized (r) {
			executorService.cancelRequest( requestId, false );
			if(r.getStatus()==0){
				r.changeStatus(4);
				return false;
			}
			if( !skipListeners ) {
				try {
					r.cancel(force);
				}
				catch( Exception e ) {e.printStackTrace();}
			}
		}
		return false;
	}

	public void removeRedirectionListener( IRequestRedirectionListener l ) {
		synchronized( redirectionListeners ) {
			redirectionListeners.remove( l );
		}
	}
	
	public void removeStateListener2( IRequestStateChangeListener2 l ) {
		synchronized( stateListeners2 ) {
			stateListeners2.remove( l );
		}
	}

	public void removeStateListener( IRequestStateChangeListener l ) {
		synchronized( stateListeners ) {
			stateListeners.remove( l );
		}
	}

	/**
	 * Before using this manager, you must initialize it using RequestManager.initialize(Context, int)
	 * @return
	 */
	public static RequestManager getInstance() {
		// Returns null until initialize has run.
		return instance;
	}
}
