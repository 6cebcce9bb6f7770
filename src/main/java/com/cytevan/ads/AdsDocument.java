/*
 * Base class for an ads document that reports to its outer listener only after all of its pending
 * sub-loads have finished. A subclass sets the pending count and hands the internal listener to
 * each sub-load. Each callback on that listener lowers the count under the shared lock. When the
 * count reaches zero, the internal listener is set to null and the outer listener is told once. A
 * completion reported while the document is not retryable ends it at once with a failure notice.
 */
package com.cytevan.ads;

import com.cytevan.ads.event.AdsError;

public abstract class AdsDocument {
    
    private AdsSession session;
    private AdsError error;
    private String url;
    private int depth;
    private boolean loaded;
    private AdsDocumentListener listener;
    private AdsDocumentListener internalListener;
    private int pendingCount;
    private final Object lock = new Object();
    
    private boolean retryable = true;
    
    public AdsDocument(final AdsSession session) {
        this.session = session;
        // Both callbacks return early once internalListener is null. This is what keeps the outer
        // listener from being notified twice.
        this.internalListener = new AdsDocumentListener() {
            
            @Override
            public void onSuccess(AdsDocument document) {
                boolean toNotify = false;
                synchronized (lock) {
                    if (internalListener == null) {
                        // this document already completed
                        return;
                    }
                    toNotify = releasePending();
                    if (toNotify) {
                        internalListener = null;
                    }
                }
                // The notification is made after the lock is released, so the outer listener runs
                // without holding lock.
                if (toNotify) {
                    notifySuccess();
                }
            }
            
            @Override
            public void onComplete(AdsDocument document) {
                boolean toNotify = false;
                synchronized (lock) {
                    if (internalListener == null) {
                        // this document already completed
                        return;
                    }
                    toNotify = releasePending();
                    // When not retryable, the document finishes on the first completion even if
                    // sub-loads are still pending. When retryable, a completion counts the same as
                    // a success.
                    if (toNotify || !retryable) {
                        internalListener = null;
                    }
                }
                
                if (retryable) {
                    if (toNotify) {
                        notifySuccess();
                    }
                } else {
                    notifyFailure();
                }
            }
        };        
    }
    
    /**
     * Lowers the count without going below zero and reports whether nothing remains. With a count
     * of 2, the first call leaves 1 and returns false, and the second leaves 0 and returns true. A
     * count of 0 returns true on every call.
     */
    private boolean releasePending() {
        synchronized (lock) {
            if (pendingCount > 0) {
                pendingCount--;
            }
            // is it finished completely?
            return pendingCount <= 0;
        }
    }
    
    protected void notifySuccess() {
        if (listener != null) {
            listener.onSuccess(this);
        }
    }
    
    protected void notifyFailure() {
        if (listener != null) {
            listener.onComplete(this);
        }
    }
    
    protected void setPendingCount(final int pendingCount) {
        synchronized (lock) {
            this.pendingCount = pendingCount;
        }
    }
    
    public AdsError getError() {
        return error;
    }
    
    protected AdsDocumentListener getInternalListener() {
        return internalListener;
    }
    
    protected int getDepth() {
        return depth;
    }
    
    public AdsSession getSession() {
        return session;
    }
    
    public String getUrl() {
        return url;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setError(AdsError error) {
        this.error = error;
    }

    protected void setListener(AdsDocumentListener listener) {
        this.listener = listener;
    }    
    
    protected void setDepth(int depth) {
        this.depth = depth;
    }
    
    protected void setUrl(String url) {
        this.url = url;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

}
