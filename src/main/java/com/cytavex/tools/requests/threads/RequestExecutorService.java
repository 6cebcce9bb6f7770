package com.cytavex.tools.requests.threads;

import com.cytavex.hss.HSSLog;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestCategory;
import com.cytavex.tools.requests.handlers.RequestCategoryHandler;

import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on one thread pool per category, keyed by category id, and tracks each request's
 * Future by request id.
 */
public class RequestExecutorService {
	private RequestCategoryHandler categoryHandler =  null;
	
	// each future corresponds to a request running in a thread of its category
	private HashMap<Integer, Future<?>> futures = new HashMap<Integer, Future<?>>();
	
	// each thread pool executor handles a category of request
	private HashMap<Integer, ThreadPoolExecutor> executors = new HashMap<Integer, ThreadPoolExecutor>();
	
	public RequestExecutorService(RequestCategoryHandler categories) {
		categoryHandler = categories;
		
		initExecutors();
	}
	
	/**
	 * Creates all needed executors according to the categories passed at construction.
	 * Each executor is a ThreadPoolExecutor whose threads expire after a delay set in each category
	 */
	private void initExecutors() {
		for(RequestCategory category : categoryHandler.getCategories()) {
			LinkedBlockingQueue<Runnable> queue =  new LinkedBlockingQueue<Runnable>();
			
			// The timeout is in seconds; Integer.MAX_VALUE is widened to Long.MAX_VALUE so that
			// threads never expire.
			long time = category.getThreadTimeout();
			
			// Integer.MAX_VALUE means the threads never expire
			if(time == Integer.MAX_VALUE) {
				time = Long.MAX_VALUE ;
			}
			
			// The queue is unbounded, so the pool never grows past the category's thread count and
			// tasks wait instead of being rejected.
			ThreadPoolExecutor executor =  new ThreadPoolExecutor(
					// core and maximum pool sizes are both the category's thread count
					category.getThreadCount(),category.getThreadCount(),
					time,
					TimeUnit.SECONDS,
					queue,
					new CategoryThreadFactory(category.getType()));
			
			// make the core threads expire so we zero consumption when not needed, but we leave parallelism
			// when it's needed
			if(time > 0) {
				// Core threads time out only when the timeout is positive; allowCoreThreadTimeOut
				// rejects a zero keep-alive time.
				executor.allowCoreThreadTimeOut(true);
			}
			
			// ADD executor to hashmap
			executors.put(category.getId(), executor);
		}
	}
	
	/**
	 * Passes the request to the appropriate executor (given the request's category).
	 * @param r the Request to launch
	 */
	public synchronized void submitRequest(Request r){
		// A request id may be submitted only once while it is tracked; a duplicate is logged and
		// ignored.
		if(futures.containsKey(r.getId())){
			HSSLog.error("RequestExecutorService","#### ERROR #### request already added to executor");
			return;
		}
		
		// Throws NullPointerException if the request's category id has no executor, that is, if it
		// was not among the categories given at construction.
		Future<?> future = executors.get(r.getCategory().getId()).submit(r);
		futures.put(r.getId(), future);
	}
	
	/**
	 * Attempts to cancel a request's future.
	 * @param requestId identifier of the request to cancel
	 * @param interruptIfRunning if the thread running the request should be interrupted
	 * @return True if the request was actually canceled.
	 */
	public synchronized boolean cancelRequest(int requestId, boolean interruptIfRunning) {
		// check if the request is still tracked
		if(!futures.containsKey(requestId)) {
			return false;
		}
		
		Future<?> future =  futures.get(requestId);
		
		// A tracked id never maps to null, since submitRequest always stores the Future that
		// submit returns.
		if(future == null) {
			return false;
		}
		
		// don't try to cancel an already executed request, and don't forget to remove it
		if(future.isDone()) {
			// A finished request is dropped from tracking so the map does not grow.
			futures.remove(requestId);
			return false;
		}
		
		boolean canceled =  future.cancel(interruptIfRunning);
		
		if(canceled) {
			// A failed cancel leaves the Future tracked, so a later call can still clean it up
			// once it is done.
			futures.remove(requestId);
		}

		return canceled;
	}
	
	/**
	 * Queued requests still run; no further submissions are accepted.
	 */
	public synchronized void shutdown() {
		for(ThreadPoolExecutor executor : executors.values()) {
			executor.shutdown();
		}
	}
	
	// stops tracking the future of a request
	public synchronized void untrackRequest(int requestId) {
		futures.remove(requestId);
	}
	
	/**
	 * Specialized thread factory that adds debug info to a
	 * thread's name such as the thread's category type.
	 */
	private class CategoryThreadFactory implements ThreadFactory {
		/**
		 * Thread numbers start at 1 and are unique within one factory.
		 */
		private final AtomicInteger threadCounter = new AtomicInteger(1);
		private String namePrefix = null;

		public CategoryThreadFactory(String categoryType) {
			namePrefix = "Thread for " + categoryType + " #";
		}

		@Override
		public Thread newThread(Runnable r) {
			HSSLog.debug("RequestExecutorService","creating thread");
			return new Thread(r, namePrefix + threadCounter.getAndIncrement());
		}
	}
}
