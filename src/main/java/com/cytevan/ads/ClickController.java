package com.cytevan.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Opens an ad's click-through url on single tap, unless a listener handles it.
 */
public class ClickController {
	protected Context context;
	protected CopyOnWriteArraySet<Listener> listeners;

	protected FrameLayout container;

	protected String url;

	public interface Listener {
	    /**
	     * Called when an url is about to be opened in the default web browser
	     *
	     * @param url	the url to be opened
	     *
	     * @return true if you treat the url by yourself and don't want the sdk to do it, false else
	     */
		boolean onUrlClick(final String url);
	}

    /**
     * Default public constructor
     *
     * @param context			the application context
     */
	public ClickController(Context context) {
		this.context = context;
		// Copy-on-write set lets listeners be added while a tap is iterating them.
		this.listeners = new CopyOnWriteArraySet<Listener>();

	    // Create the GestureDetector that will handle touches on the ad
		gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
	         public void onShowPress(MotionEvent e) {
	         }

	         // Returning true here claims the gesture, so the detector also sees the up event
	         // and onSingleTapUp can fire.
	         public boolean onDown(MotionEvent e) {
	        	 return true;
	         }

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {

			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

				return false;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
	 	        // Start a VIEW intent
	             if (url != null && !url.isEmpty()) {
	            	 String resolved = url;
	            	 if ( ! resolved.startsWith("http://") && ! resolved.startsWith("https://")) {
	            		 resolved = "http://" + resolved;
	            	 }

	            	 boolean caught = false;
	 				// Every listener is called even after one has claimed the url.
	 				for (Listener listener : listeners) {
	 					if(listener.onUrlClick(resolved)) {
	 						caught = true;
	 					}
	 				}
	 				if(!caught) {
		 	            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resolved));
		 	            // the context may be the application's, which needs a new task
		 	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 	            context.startActivity(intent);
	 				}
	             }
	        	 return false;
			}
		});
	}

	/**
	 * Add a listener to be notified on click event
	 * @param listener
	 */
	public void addListener(Listener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The listener cannot be null");
		}

		listeners.add(listener);
	}

	/**
	 * Set the ClickThrough url if the ad has one
	 *
	 * @param ad		the ad to attach the container to
	 */
	public void setAd(Ad ad) {
		String value = null;

		if (ad != null) {
			value = ad.getClickThroughUrl();

			// Empty urls are stored as null so taps do nothing.
			if (value.isEmpty()) {
				value = null;
			}
		}

		this.url = value;
	}

	/**
	 * Attach the controller to a container
	 * @param container
	 */
	public void attachTo(FrameLayout container) {
		this.container = container;

		if (container != null) {
			container.setOnTouchListener(new View.OnTouchListener() {
		         @Override
		         public boolean onTouch(View v, MotionEvent event) {
		        	 // Returns what the detector returns, which decides whether the container
		        	 // consumes the touch.
		        	 return gestureDetector.onTouchEvent(event);
		         }
			});
		}
	}

	private GestureDetector gestureDetector;
}
