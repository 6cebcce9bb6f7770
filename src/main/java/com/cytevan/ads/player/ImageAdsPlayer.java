/*
 * Shows one still image as an ad and runs a timer so it acts like a timed media player. setSource
 * cancels any earlier request, moves to OPENING and submits an ADS_MEDIA request. A completed
 * request is forwarded as a LOAD message to a private handler thread, which decodes the body into
 * a bitmap, posts it to the image view on the main thread and moves to OPEN. onOpened then calls
 * play when autoPlay is set, and play starts a TICK loop on the handler thread that advances
 * position every 250 ms until it reaches duration. Position, duration and volume are read and
 * written under one lock object, and state changes and listener notifications are handed to
 * AdsExecutor rather than run inline.
 */
package com.cytevan.ads.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cytevan.ads.AdsExecutor;
import com.cytevan.ads.AdsRequest;
import com.cytevan.ads.AdsRequestListener;
import com.cytevan.ads.AdsRequestManager;
import com.cytevan.ads.AdsRequestOptions;
import com.cytevan.ads.IAdsPlayer;
import com.cytevan.ads.IAdsPlayerInternal;
import com.cytevan.ads.IAdsPlayerListener;
import com.cytavex.hss.PlayerState;
import com.cytavex.tools.requests.handlers.RequestErrors;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ImageAdsPlayer implements IAdsPlayer, IAdsPlayerInternal {

    /**
     * The request for the current source. Completion or failure callbacks for any other request
     * are ignored, and reset cancels and clears it.
     */
    private AdsRequest currentRequest;
    private Context context;
    /**
     * Handler on handlerThread that runs LOAD and TICK messages. It is created by the first
     * setSource after construction or after release.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    private Bitmap bitmap;
    /** Container holding the image view */
    private FrameLayout container;
    private ImageView imageView;
    /**
     * Guards position, duration, volume and the request and handler fields. The handler thread
     * takes it before processing each message.
     */
    private final Object lock = new Object();
    /** Volume */
    private double volume;
    /** Position in milliseconds **/
    long position;
    /** Duration in milliseconds **/
    long duration;
    /** Player listeners */
    Set<IAdsPlayerListener> listeners;
    /**
     * SystemClock.uptimeMillis at the last play or continuing tick; tick adds the time elapsed
     * since then to position.
     */
    private long lastTickTime;
    private PlayerState state;
    /**
     * When true, onOpened starts playback as soon as the image is shown. It is set through
     * setFullscreen.
     */
    private boolean autoPlay = true;
    /**
     * True until the first play after a reset, so play sends event 1048579 once per source.
     */
    private boolean firstPlayPending = true;
    private Handler mainHandler;
    private AdsRequestOptions requestOptions;
    private AdsRequestManager requestManager;
    private AdsRequestListener requestListener;
    /**
     * Set by pause while the state stays PLAYING. tick returns without advancing while it is true,
     * and play clears it.
     */
    private boolean paused;

    public ImageAdsPlayer(Context context, AdsRequestManager requestManager) {

        this.context = context;
        this.requestManager = requestManager;
        this.requestOptions = new AdsRequestOptions();

        // Init state
        state = PlayerState.INITIALIZED;

        imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);

        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArraySet<>();

        requestListener = new AdsRequestListener() {

            @Override
            public void onRequestComplete(AdsRequest request) {

                // Drops callbacks for a request that a later setSource replaced or that reset
                // cancelled.
                if(currentRequest != request) return;

                // Send LOAD command
                Message cmd = handler.obtainMessage();
                // Decoding runs on the handler thread, under lock, rather than inside this
                // callback.
                cmd.what = CMD.LOAD.ordinal();
                cmd.obj = request;
                handler.sendMessage(cmd);

            }

            @Override
            public void onRequestFailed(AdsRequest request) {

                if(currentRequest != request) return;

                // Map the request error to a player error code
                RequestErrors error = request.getError();
                // Maps the error by ordinal. No error, ordinal 0 or ordinal 13 give code 0,
                // ordinal 11 gives 13, and every other ordinal gives 2; for example, ordinal 11 is
                // reported as 13.
                long errorCode;
                if (error == null) {

                    errorCode = 0;
                }
                else {

                    switch (error.ordinal()){

                        case 0:
                        case 13:
                            errorCode = 0;
                            break;
                        case 11:
                            errorCode = 13;
                            break;

                        default:
                            errorCode = 2;
                            break;
                    }
                }

                reportError(errorCode);
            }
        };
        this.requestManager.addListener(requestListener);

    }

    @Override
    public void load(AdsRequestOptions options) {

        this.requestOptions = options;
    }

    @Override
    public void close() {

        // Pending LOAD and TICK messages are dropped before reset, so a queued tick cannot advance
        // position after reset zeroes it. The handler thread stays alive for the next setSource.
        synchronized (lock) {

            // Reset handler
            if(handler != null)
                handler.removeCallbacksAndMessages(null);

            reset();

            setState(PlayerState.INITIALIZED);
        }
    }

    // View Listeners
    @Override
    public synchronized void attachView(FrameLayout container, boolean update, View.OnClickListener l) {

        // Save old view
        ViewGroup old = this.container;
        // Save current player view
        this.container = container;
        // Prevent non-UI thread
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalArgumentException("This method (internal only to the SDK), should only be called on the main thread: check code logic and fix it");

        // The image view moves from the previous container to the new one. removeAllViews empties
        // the old container completely, not only of the image view, and passing null only detaches
        // the view.
        if (old != null) {

            old.removeAllViews();
        }

        if (container != null) {

            container.addView(imageView);
        }
    }

    // Getters
    @Override
    public PlayerState getState() {

        return state;
    }

    @Override
    public long getDuration() {

        synchronized (lock) {
            return duration;
        }
    }

    @Override
    public long getPosition() {

        synchronized (lock) {

            return position;
        }
    }

    @Override
    public double getVolume() {

        synchronized (lock) {

            return volume;
        }
    }

    @Override
    public boolean isPlaying() {

        synchronized (lock) {

            // True for states whose ordinal is 6 or more. This is the same bound pause uses to
            // decide whether it may act.
            return state.ordinal() >= 6;
        }
    }

    @Override
    public void release() {

        synchronized (lock) {

            // Unlike close, release also unregisters from the request manager and quits the
            // handler thread. The next setSource must therefore build a new thread and register
            // again.
            requestManager.removeListener(requestListener);

            // Remove all callbacks
            mainHandler.removeCallbacksAndMessages(null);

            if(handler != null)
                handler.removeCallbacksAndMessages(null);

            if(handlerThread != null){

                handlerThread.quit();
                handlerThread = null;
            }

            reset();
            setState(PlayerState.UNINITIALIZED);
        }
    }

    // Setters
    @Override
    public void seekTo(long position) {

        // Seeking is not supported. Position only changes through tick, setPosition or reset.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAdUrl(String adUrl) {


    }

    public void setDuration(long duration) {

        synchronized (lock) {

            this.duration = duration;
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {

        // The flag stored here is the one onOpened reads to decide whether to play automatically.
        this.autoPlay = fullscreen;
    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void setPlaying(boolean playing) {


    }

    @Override
    public void setPosition(long position) {

        synchronized (lock) {

            this.position = position;
        }
    }

    @Override
    public void setScalingMode(VideoScalingMode mode) {

    }

    /**
     * Listeners receive the value passed to this call on AdsExecutor, even when the volume is
     * unchanged. play calls this with 1 and pause with 0.
     */
    public void setVolume(double volume) {

        synchronized (lock) {

            this.volume = volume;
        }

        // Notify listeners
        AdsExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                for (IAdsPlayerListener l : listeners) {

                    l.onVolumeChanged(ImageAdsPlayer.this, volume);
                }
            }
        });
    }

    @Override
    public void addListener(IAdsPlayerListener listener) {

        // The set ignores a listener that is already present. Copy-on-write lets notification
        // loops on AdsExecutor iterate while listeners are being added.
        if(listener != null)
            this.listeners.add(listener);
        else
            throw new IllegalArgumentException("The listener cannot be null");
    }

    @Override
    public String getParameter(String name) {

        return null;
    }

    @Override
    public void setParameter(String name, String value) {


    }

    @Override
    public void setSource(String url) {

        synchronized (lock) {

            // Reset player in case already started
            close();

            // Set state to opening
            setState(PlayerState.OPENING);

            // Create handler
            if(handlerThread == null) {

                // The thread is created once and reused across setSource calls until release quits
                // it and clears the field.
                handlerThread = new HandlerThread("ImageAdsPlayer");
                handlerThread.start();

                // Re-registers the request listener, which release removes. Removing before adding
                // leaves a single registration whether or not release ran since the constructor
                // registered it.
                requestManager.removeListener(requestListener);
                requestManager.addListener(requestListener);

                handler = new Handler(handlerThread.getLooper()){

                    @Override
                    public void handleMessage(Message msg) {

                        synchronized (lock) {

                            // The obj check repeats the listener's check, because a later
                            // setSource may replace currentRequest while this LOAD message waits
                            // in the queue.
                            if (msg.what == CMD.LOAD.ordinal()) {

                                // Load poster
                                if (msg.obj == currentRequest)
                                    showImage(currentRequest.getBody());
                            }
                            else if (msg.what == CMD.TICK.ordinal()) {

                                tick();
                            }
                        }
                    }
                };
            }
            else{

                // An existing thread is reused. Its queue is emptied so that no message for the
                // old source runs.
                handler.removeCallbacksAndMessages(null);
            }

            boolean success;
            try{

                // An IllegalArgumentException from building or submitting the request is treated
                // like a failed submit and reported as error 1.
                currentRequest = new AdsRequest(AdsRequest.RequestType.ADS_MEDIA, url, requestOptions);
                success = requestManager.submit(currentRequest, true, false);
            }
            catch(IllegalArgumentException ex){

                success = false;
            }

            if(!success)
                reportError(1);
        }
    }

    /**
     * Writes ERROR directly and sends the error code with the state task. setState always sends 0
     * as the code.
     */
    void reportError(long errorCode){

        // Set error status
        state = PlayerState.ERROR;

        AdsExecutor.getInstance().execute(new StateTask(this, state, errorCode));
    }

    void setState(PlayerState state){

        this.state = state;

        AdsExecutor.getInstance().execute(new StateTask(this, state, 0));
    }

    // Actions
    @Override
    public void play() {

        synchronized (lock) {

            // Play acts only in states with an ordinal of 4 or above; in lower states the call is
            // ignored.
            if (state.ordinal() >= 4) {

                // Change state to playing
                setState(PlayerState.PLAYING);
                paused = false;

                // Unmute if muted
                setVolume(1);

                // Start timer
                lastTickTime = SystemClock.uptimeMillis();
                // lastTickTime was just set to now, so the first tick counts only time since play
                // and not time spent opening or paused.
                AdsExecutor.getInstance().execute(new TickTask(this));

                // firstPlayPending is cleared here and set again only by reset, so playing again
                // after pause does not resend the event.
                if(firstPlayPending){

                    firstPlayPending = false;

                    AdsExecutor.getInstance().execute(new Runnable() {

                        @Override
                        public void run() {

                            for (IAdsPlayerListener l : listeners) {

                                l.onEvent(ImageAdsPlayer.this, 1048579, new HashMap<String, Object>());
                            }
                        }
                    });
                }

                // Force start tick
                handler.sendEmptyMessage(CMD.TICK.ordinal());
            }
        }
    }

    @Override
    public void pause() {

        synchronized (lock) {

            // pause removes pending ticks and leaves the state as PLAYING; a tick already taken
            // off the queue is stopped by the paused flag.
            if (state.ordinal() < 6) {

                // Silently ignore not initialized video player
                return;
            }

            handler.removeMessages(CMD.TICK.ordinal());
            paused = true;

            // Mute volume
            setVolume(0);
        }
    }

    /**
     * Apply a tick over player position
     */
    void tick(){

        // Called from handleMessage with the lock held. Example: lastTickTime 1000, now 1250 and
        // position 4900 give position 5150. With a duration of 5000 that reaches COMPLETED, and no
        // further tick is scheduled. If duration was never set it stays 0, and the first tick
        // completes.
        if(state != PlayerState.PLAYING || paused) return;

        long currentTime = SystemClock.uptimeMillis();
        position += currentTime - lastTickTime;

        if(position >= duration){

            setState(PlayerState.COMPLETED);
        }
        else{

            // Only a continuing tick moves lastTickTime, so the next run 250 ms later measures
            // from here.
            lastTickTime = currentTime;

            AdsExecutor.getInstance().execute(new TickTask(this));

            // Schedule next message
            if(handler != null){
                handler.sendEmptyMessageDelayed(CMD.TICK.ordinal(), 250);
            }
        }
    }

    /**
     * Leaves duration and state unchanged; callers set the state afterwards.
     */
    void reset() {

        synchronized (lock) {
            
            // Close current request
            if(currentRequest != null){

                requestManager.cancel(currentRequest, false);
                currentRequest = null;
            }

            // These fields are written directly, so no volume notification is sent to listeners.
            bitmap = null;
            // Mute volume
            volume = 0;
            position = 0;
            // Not start
            firstPlayPending = true;
        }
    }

    /**
     * Runs on the handler thread. Only setImageBitmap is posted to the main thread, where Android
     * views must be updated. Null data reports 2, and bytes that fail to decode report 3.
     */
    void showImage(byte[] data){

        if(data != null){

            // Load bitmap
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if(bitmap != null){

                // The runnable reads the bitmap field when it runs, so a reset before then makes
                // it set a null image.
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        // Set bitmap
                        imageView.setImageBitmap(bitmap);
                    }
                });

                onOpened();
            }
            else{

                // Report bitmap error
                reportError(3);
            }
        }
        else{

            // Report error that cannot load file
            reportError(2);
        }
    }

    /**
     * Notify image loading is complete
     */
    void onOpened(){

        // Entered from showImage with the lock already held by the handler thread. play re-enters
        // the same lock.
        synchronized (lock) {

            setState(PlayerState.OPEN);

            // Check if should play
            if(autoPlay){

                play();
            }
        }
    }

    /** Commands handled by the player thread */
    private enum CMD{

        /**
         * Messages carry these constants as ordinal() in Message.what, and handleMessage compares
         * against the same ordinals.
         */
        LOAD,
        TICK
    }
}
