/*
 * Bridges the Cytavex player objects to the engine's PlayerAdapterHandler: it turns player
 * callbacks into the handler's notify calls and reports duration, position, bitrate and version.
 * attachPlayer builds a CytavexPlayerWrapper around engineExtra and puts this adapter in as that
 * player's listener, and each callback is then forwarded to playerObj whenever playerObj
 * implements the matching interface. initSessionPlayerObjects resets the per-session flags and
 * starts the shared CytavexStateManager, which reports pause, resume and seek back through the
 * IListener methods. detachPlayer and releaseSessionPlayerObjects release that shared manager.
 */
package tv.zenmetor.smartlib.player;

import android.media.MediaPlayer;

import com.hippo.quickjs.android.JSContext;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.cytavex.hss.HSSAgent;
import com.cytavex.player.LgyPlayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.manager.LoggerManager;
import tv.zenmetor.smartlib.engine.player.PlayerAdapterHandler;

/**
 * Player Adapter for Cytavex players
 */
public class CytavexPlayerAdapter extends PlayerAdapterHandler implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, LgyPlayer.ExtraInfoListener, com.cytavex.player.LgyPlayer.AdaptiveStreamingListener, CytavexStateManager.IListener
{
    private static final String TAG = "BpkCytavexPlayerAdapter";

    /**
     * Current video bitrate in kbps, taken from the latest video level; it is -1 after a session
     * reset until the first level arrives.
     */
    private int mBitrate;
    /**
     * Set by the first video level callback; until then, buffering updates raise no stall events.
     */
    private boolean mStarted;

    /**
     * The attached playerObj; callbacks are passed on to it only for the listener interfaces it
     * implements.
     */
    private Object mListener;

    /**
     * True while a stall is open, so that position jumps the state manager sees during buffering
     * are not reported as seeks.
     */
    private boolean mIgnoreSeek;
    private boolean mBuffering;
    private CytavexPlayerWrapper mPlayerWrapper;

    @Override
    public boolean attachPlayer(JSObject engineObj, Object engineExtra, Object playerObj)
    {
        // Only engineExtra decides the match; playerObj is never inspected here.
        if(this.checkPlayer(engineExtra, playerObj))
        {
            super.attachPlayer(engineObj, engineExtra, playerObj);
            // The wrapper replaces the player's listeners with this adapter, so forwarding to
            // mListener is what keeps the app's own callbacks working.
            mPlayerWrapper = new CytavexPlayerWrapper(engineExtra);
            mPlayerWrapper.setListener(this);
            mListener = playerObj;
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void detachPlayer()
    {
        // Stopping the shared state manager first keeps its polling from calling back into this
        // adapter once the wrapper is cleared.
        CytavexStateManager.getInstance().release();
        if(mPlayerWrapper != null)
        {
            // Passing null clears all six listeners the wrapper registered on the player.
            mPlayerWrapper.setListener(null);
            mPlayerWrapper = null;
        }
        mListener = null;
        super.detachPlayer();
    }

    @Override
    public boolean checkPlayer(Object engineExtra, Object playerObj)
    {
        return (engineExtra instanceof com.cytavex.hss.HSSPlayer) ||
                (engineExtra instanceof com.cytevan.ads.AdsPlayerLegacy);
    }

    @Override
    public String getName()
    {
        return "Cytavex";
    }

    @Override
    public JSValue getCapabilities()
    {
        JSContext jsContext = CoreEngine.getInstance().getJSContext();
        JSObject capabilities = jsContext.createJSObject();
        // Reports to the engine that this adapter does no ad tracking.
        capabilities.setProperty("adTracking", jsContext.createJSBoolean(false));
        return capabilities;
    }

    @Override
    public double getDuration()
    {
        if(mPlayerWrapper != null)
        {
            return mPlayerWrapper.getDuration();
        }
        return 0;
    }

    @Override
    public double getPosition()
    {
        if(mPlayerWrapper != null)
        {
            return mPlayerWrapper.getPosition();
        }
        return 0;
    }

    @Override
    public String getVersion()
    {
        String version = HSSAgent.getVersion();

        // keep major.minor.patch only
        Pattern p = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)");
        try
        {
            // find returns the first x.y.z run anywhere in the string, so "5.12.3-rc1" gives
            // "5.12.3".
            Matcher m = p.matcher(version);
            if(m.find())
            {
                return m.group(0);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // else fallback
        if(version.length() > 32)
        {
            version = version.substring(0, 32);
        }

        return version;
    }

    @Override
    public void initSessionPlayerObjects()
    {
        // Per-session reset; must run before playback callbacks so that the first video level
        // counts as the first image again.
        mBitrate = -1;
        mStarted = false;
        mBuffering = false;
        mIgnoreSeek = false;
        if(mPlayerWrapper != null)
        {
            // The state manager is started only when a wrapper exists, which means attachPlayer
            // must have succeeded.
            CytavexStateManager.getInstance().init(mPlayerWrapper, this);
        }
    }

    @Override
    public void releaseSessionPlayerObjects()
    {
        CytavexStateManager.getInstance().release();
    }

    @Override
    public void onInit(Object player) {

    }

    @Override
    public void onStateChange(Object player, boolean oldState, boolean newState) {
        // Only a real change in the boolean is reported: true to false gives a pause and false to
        // true a resume, while equal values report nothing.
        if(oldState && !newState)
        {
            notifyPause();
        }
        else if(!oldState && newState)
        {
            notifyResume();
        }
    }

    @Override
    public void onSeek(Object player, double oldTimecode, double newTimecode) {
        // Seeks seen during a stall are logged and dropped instead of being sent to notifySeek.
        if(mIgnoreSeek)
        {
            LoggerManager.getInstance().info(TAG, "player seek ignored while buffering");
        }
        else
        {
            // Timecodes are truncated to long, so 1234.9 becomes 1234.
            notifySeek((long)oldTimecode, (long)newTimecode);
        }
    }

    @Override
    public void onUpdatePlayerPosition(Object player, double position) {

    }

    /**
     * player callbacks
     */

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // Ignored before the first video level, so initial loading is not counted as a stall.
        if(mStarted)
        {
            // The mBuffering flag makes repeated percentages act once: a run of values below 100
            // opens one stall, and the first value of 100 or more closes it.
            if(i >= 100 && mBuffering)
            {
                // The argument is true when the wrapper no longer reports the engine as buffering.
                notifyStallEnd(!mPlayerWrapper.isBuffering());
                mIgnoreSeek = false;
                mBuffering = false;
            }
            else if(i < 100 && !mBuffering)
            {
                notifyStallStart();
                // Checks the position once at stall start, before seeks are suppressed, so a jump
                // that came before the stall can still be reported.
                CytavexStateManager.getInstance().checkPosition();
                mIgnoreSeek = true;
                mBuffering = true;
            }
        }

        if(mListener instanceof MediaPlayer.OnBufferingUpdateListener)
        {
            ((MediaPlayer.OnBufferingUpdateListener) mListener).onBufferingUpdate(mediaPlayer, i);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(mListener instanceof MediaPlayer.OnCompletionListener)
        {
            ((MediaPlayer.OnCompletionListener) mListener).onCompletion(mediaPlayer);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // map the player error to a session status code
        int statusCode = 3005;

        if(i == 2
                || i == 23
                || i == -5)
        {
            // Three player codes (2, 23 and -5) all map to the same status.
            statusCode = 3003;
            LoggerManager.getInstance().warn(TAG, "on networking error !");
        }
        else if(i == 3)
        {
            statusCode = 3001;
            LoggerManager.getInstance().warn(TAG, "on format error !");
        }
        else if(i == 4)
        {
            statusCode = 3002;
            LoggerManager.getInstance().warn(TAG, "on decoding error !");
        }
        else if(i == 8)
        {
            statusCode = 3004;
            LoggerManager.getInstance().warn(TAG, "on access right error !");
        }

        setStatusCode(statusCode);
        // Both codes are kept as text, so what 3 and -1 give status 3001 and error code "3.-1".
        setPlayerErrorCode(i + "." + i1);

        if(mListener instanceof MediaPlayer.OnErrorListener)
        {
            ((MediaPlayer.OnErrorListener) mListener).onError(mediaPlayer, i, i1);
        }

        // Returning false tells the player this adapter did not consume the error.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // The codes 256 and 512 are only logged here; every info event is still forwarded below.
        if(256 == i)
        {
            LoggerManager.getInstance().info(TAG, "IP adress : " + i1);
        }
        else if(512 == i)
        {
            LoggerManager.getInstance().info(TAG, "number of frames dropped : " + i1);
        }

        if(mListener instanceof MediaPlayer.OnInfoListener)
        {
            ((MediaPlayer.OnInfoListener) mListener).onInfo(mediaPlayer, i, i1);
        }

        return false;
    }

    @Override
    public void onNewAudioLevelSelected(int i, int i1) {
        if(mListener instanceof com.cytavex.player.LgyPlayer.AdaptiveStreamingListener)
        {
            ((com.cytavex.player.LgyPlayer.AdaptiveStreamingListener) mListener).onNewAudioLevelSelected(i, i1);
        }
    }

    @Override
    public void onNewVideoLevelSelected(int i, int i1) {
        LoggerManager.getInstance().info(TAG, "Receiving bitrate " + (i1/1000) + "kbps");
        // The first video level marks the first image and turns on stall tracking; each later
        // level is reported as a layer switch.
        if(!mStarted)
        {
            // Integer division: 2500000 becomes 2500 kbps.
            mBitrate = i1 / 1000;
            notifyFirstImage();
            mStarted = true;
        }
        else
        {
            mBitrate = i1 / 1000;
            notifyLayerSwitch(mBitrate);
        }

        if(mListener instanceof com.cytavex.player.LgyPlayer.AdaptiveStreamingListener)
        {
            ((com.cytavex.player.LgyPlayer.AdaptiveStreamingListener) mListener).onNewVideoLevelSelected(i, i1);
        }
    }

    @Override
    public int getBitrate()
    {
        return mBitrate;
    }

    @Override
    public void onExtraInfo(int i, int i1, Object o) {
        if(mListener instanceof com.cytavex.player.LgyPlayer.ExtraInfoListener)
        {
            ((com.cytavex.player.LgyPlayer.ExtraInfoListener) mListener).onExtraInfo(i, i1, o);
        }
    }
}
