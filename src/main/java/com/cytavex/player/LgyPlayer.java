package com.cytavex.player;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cytavex.hss.HSSLog;
import com.cytavex.hss.HSSSubtitleStyle;
import com.cytavex.splayer.SPlayerModuleInitHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class LgyPlayer implements SurfaceHolder.Callback {

    /**
     * Playready module value
     */
    public static final int MODULE_PLAYREADY = 1;
    /**
     * Verimatrix module value
     */
    public static final int MODULE_VERIMATRIX = 2;
    /**
     * Widevine module value
     */
    public static final int MODULE_WIDEVINE = 3;
    /**
     * Marlin module value
     */
    public static final int MODULE_MARLIN = 4;

    public static final int MODULE_WIDEVINE_FROM_PLAYREADY = 769;

    // Error constants
    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_FILE_IO = 2;
    public static final int ERROR_FORMAT_UNKNOWN = 3;
    public static final int ERROR_CODEC_UNKNOWN = 4;
    public static final int ERROR_NOT_INITIALIZED = 5;
    public static final int ERROR_NOT_PREPARED = 6;
    public static final int ERROR_NOT_PLAYING = 7;
    public static final int ERROR_DRM = 8;

    public static final int ERROR_DRM_NO_HANDLER = 1;
    public static final int ERROR_DRM_OPEN_SESSION = 2;
    public static final int ERROR_DRM_DECRYPT = 3;
    public static final int ERROR_DRM_TOO_MANY_SCHEMES = 4;
    public static final int ERROR_DRM_UNSUPPORTED_SCHEME = 5;
    public static final int ERROR_DRM_FFMPEG_MODIFIED = 6;
    public static final int ERROR_DRM_AGENT_INITIALIZATION_FAILED = 7;
    public static final int ERROR_DRM_LICENSE_REQUEST_CONNECTION_FAILED = 8;
    public static final int ERROR_DRM_LICENSE_REQUEST_RESPONSE_ERROR = 9;
    public static final int ERROR_DRM_LICENSE_FORMAT_INVALID = 10;
    public static final int ERROR_DRM_LICENSE_EXPIRED = 11;
    public static final int ERROR_DRM_LICENSE_KEY_MISMATCH = 12;
    public static final int ERROR_DRM_LICENSE_CONSTRAINTS = 13;
    public static final int ERROR_DRM_INVALID_INIT_DATA = 14;
    public static final int ERROR_DRM_MISSING_CERTIFICATES = 15;
    public static final int ERROR_DRM_DEVICE_ROOTED = 16;
    public static final int ERROR_DRM_MISSING_SHARED_OBJECT = 17;
    public static final int ERROR_DRM_BLOCKED_BY_FINGERPRINT = 18;
    public static final int ERROR_DRM_AGENT_CORRUPTED = 19;

    public static final int RESULT_OK = 0;

    public static final int INFO_RETRIEVING_LICENSE_STARTED = 512;
    public static final int INFO_RETRIEVING_LICENSE_FAILED = 513;
    public static final int INFO_FOUND_VALID_LICENSE = 514;
    public static final int INFO_LICENSE_INSTALLED = 515;
    public static final int INFO_NO_VALID_LICENSE = 516;

    public static final int INFO_TRACK_CHANGE_COMPLETED = 768;

    public static final int INFO_CONTENT_IS_DRM_PROTECTED = 1536;

    public static final int INFO_AUDIO_CODEC_CREATED = 1024;
    public static final int INFO_VIDEO_CODEC_CREATED = 1025;
    public static final int INFO_FIRST_IMAGE_DISPLAYED = 1026;

    protected static final int EVENT_TYPE_OPEN_COMPLETE = 2;
    protected static final int EVENT_TYPE_ERROR = 1;
    protected static final int EVENT_TYPE_END_OF_STREAM = 3;
    protected static final int EVENT_TYPE_BUFFERING_START = 4;
    protected static final int EVENT_TYPE_BUFFERING_END = 5;
    protected static final int EVENT_TYPE_BUFFERING_UPDATE = 6;
    protected static final int EVENT_TYPE_VIDEO_SIZE_CHANGED = 7;
    protected static final int EVENT_TYPE_DISPLAY_SUBTITLE = 8;
    protected static final int EVENT_TYPE_HIDE_SUBTITLE = 9;
    protected static final int EVENT_TYPE_AUDIO_LEVEL_CHANGED = 10;
    protected static final int EVENT_TYPE_VIDEO_LEVEL_CHANGED = 11;
    protected static final int EVENT_TYPE_TRACK_CHANGE_COMPLETED = 12;
    protected static final int EVENT_TYPE_INFO = 15;

    protected static final int EVENT_TYPE_SHOW_COMPLEX_SUBTITLE = -300;
    protected static final int EVENT_TYPE_HIDE_COMPLEX_SUBTITLE = -301;
    protected static final int EVENT_TYPE_HIDE_COMPLEX_SUBTITLES = -302;

    private static final String EXCEPTION_NOT_INITIALIZED = "Player is not initialized";

    protected static final String PARAM_DATA_FOLDER = "data_path";
    public static final String PARAM_CACHE_FOLDER = "cache_folder";
    public static final String PARAM_HD_ROOT_ALLOWED = "HD_ROOT_ALLOWED";
    public static final String PARAM_HD_ROOT_MAX_PIXELS = "HD_ROOT_MAX_PIXELS";
    public static final String PARAM_HD_ROOT_MAX_BITRATE = "HD_ROOT_MAX_BITRATE";
    public static final String PARAM_LGYSLICE_KEY = "slice_key";
    public static final String PARAM_LGYSLICE_IV = "slice_IV";
    public static final String PARAM_STREAMING_BANDWIDTH_FRACTION = "bandwidth_fraction";
    public static final String PARAM_STREAMING_MAX_VIDEO_BITRATE = "max_video_bitrate";
    public static final String PARAM_STREAMING_MAX_HEIGHT = "max_height";
    public static final String PARAM_STREAMING_MAX_WIDTH = "max_width";
    public static final String PARAM_PIXELS_LIMIT = "pixels_limit";
    public static final String PARAM_USER_AGENT = "user_agent";
    public static final String PARAM_START_LOW_QUALITY = "start_low_profile";
    /**
     * Start playing with a bitrate lower or equal to specified
     */
    public static final String PARAM_START_QUALITY = "max_initial_bitrate";
    /**
     * Set the exact audio level, for adaptive streams containing several audio tracks
     */
    public static final String PARAM_FORCE_AUDIO_LEVEL = "force_audio_level";
    /**
     * Set the exact video level, for adaptive streams
     */
    public static final String PARAM_FORCE_VIDEO_LEVEL = "force_video_level";


    private static final String TAG = "LgyPlayer";
    private LgySubtitle mSubtitle;
    private FrameLayout mSubtitleContainer;
    private HSSSubtitleStyle mSubtitlesStyle;
    private Handler mHandler = null;
    protected MediaPlayer.OnPreparedListener mPreparedListener = null;
    protected MediaPlayer.OnErrorListener mErrorListener = null;
    protected MediaPlayer.OnCompletionListener mCompleteListener = null;
    protected MediaPlayer.OnBufferingUpdateListener mBufferingListener = null;
    protected MediaPlayer.OnVideoSizeChangedListener mVideoSizeChanged = null;
    protected MediaPlayer.OnInfoListener mInfoListener = null;

    protected EventListener mEventListener = null;
    protected ExtraInfoListener mExtraInfoListener = null;
    protected OnSubtitleEventListener mSubtitleListener = null;
    protected OnSEIMetadataListener mSEIListener = null;
    protected AdaptiveStreamingListener mAdaptiveListener = null;

    protected long mPlayerContext = 0;

    protected Context mContext = null;

    protected SurfaceHolder mHolder = null;

    protected Surface mSurface = null;

    private int mBackgroundColor = 0;
    private boolean mScreenOnWhilePlaying = true;
    private int mAudioDelay = 0;
    private int mBluetoothDelay = 250;
    private boolean mAutoAdjustDelay = true;
    protected double mBufferLength = 0.01;
    protected double mOutputLatency = 0.05;

    private SPlayerModuleInitHandler mModuleHandler = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    BluetoothProfile.ServiceListener mProfileListener = null;
    private BluetoothListener mBluetoothListener = null;

    private ArrayList<LgySubtitle> mSubtitles = new ArrayList<>();
    private ArrayList<LgySubtitle> mSubtitlesToShow = new ArrayList<>();
    private LgySubtitle mLastSubtitle = null;

    // loads the library at class load time
    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("openssl");
        
        System.loadLibrary("avutil");
        System.loadLibrary("avcodec");
        System.loadLibrary("avformat");
        System.loadLibrary("swscale");
        System.loadLibrary("swresample");

        System.loadLibrary("avfilter");
        System.loadLibrary("avdevice");
        System.loadLibrary("lgykeytool");
        System.loadLibrary("lgysplayer");
    }

    /**
     * Initialize a new LgyPlayer instance with activity's context
     * @param context
     */
    @TargetApi(17)
    public LgyPlayer(Context context) {

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A show message with obj set displays that one subtitle. A message with null obj,
                // as posted by showSubtitle, displays the whole mSubtitlesToShow batch.
                if (msg.what == EVENT_TYPE_SHOW_COMPLEX_SUBTITLE) {
                    if(msg.obj != null) {
                        LgySubtitle sub = (LgySubtitle)msg.obj;
                        String subText = sub.getText();
                        sub.show(mSubtitleContainer);
                        mSubtitles.add(sub);
                    } else {

                        // This locks on the Handler instance itself, which is the same monitor
                        // that showSubtitle and clearSubtitles use through mHandler. That keeps
                        // the batch list consistent while it is drained.
                        synchronized (this) {

                            for(LgySubtitle s : mSubtitlesToShow) {
                                // A subtitle that is already on screen is re-shown so that a
                                // shrunken vertical extent takes effect.
                                if (mSubtitles.contains(s)) {
                                    s.hide();
                                    s.show(mSubtitleContainer);
                                } else {
                                    // replace the displayed subtitle at the same position
                                    for(LgySubtitle current : mSubtitles) {
                                        // Subtitles are matched by exact top margin. An on-screen
                                        // subtitle at the same position is taken out before the
                                        // new one is added, so two never stack at one place.
                                        if(current.getTopMargin() == s.getTopMargin()) {
                                            current.hide();
                                            // Removing from the list inside the for-each is only
                                            // valid because the loop breaks straight after.
                                            mSubtitles.remove(current);
                                            break;
                                        }
                                    }
                                    s.show(mSubtitleContainer);
                                    mSubtitles.add(s);
                                }
                            }
                            mSubtitlesToShow.clear();
                        }
                    }
                } else if (msg.what == EVENT_TYPE_HIDE_COMPLEX_SUBTITLE) {
                    synchronized(this) {
                        // The hide is ignored if the subtitle is no longer tracked, for example
                        // after clearSubtitles already hid everything.
                        if(null != msg.obj && mSubtitles.contains((LgySubtitle)msg.obj)) {
                            LgySubtitle subtitle = (LgySubtitle)msg.obj;
                            subtitle.hide();
                            String subText = subtitle.getText();
                            mSubtitles.remove((LgySubtitle)msg.obj);
                        }
                    }
                } else if(msg.what == EVENT_TYPE_HIDE_COMPLEX_SUBTITLES) {
                    synchronized(this) {
                        // hides all subtitles
                        for(LgySubtitle subtitle : mSubtitles) {
                            subtitle.hide();
                        }
                        mSubtitles.clear();
                    }
                } else {
                    handleEvent(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
        // This must run before initializePlayer, because it computes mBufferLength and
        // mOutputLatency, which the native player receives.
        initSampleRate(context);
        mContext = context.getApplicationContext();
        // A zero context means native initialization failed. Every method that calls
        // checkPlayerContext then throws IllegalStateException.
        mPlayerContext = initializePlayer(this, context, mBufferLength, mOutputLatency);
        // set the data directory and copy the audio resources into it
        try {
            File dataDir = context.getFilesDir();
            if(!dataDir.exists()) {
                dataDir.mkdirs();
            }
            // The native data path is given with a trailing slash, so the native side can append
            // file names directly.
            setParam(mPlayerContext, PARAM_DATA_FOLDER, dataDir.getAbsolutePath() + "/");

            // Open the file directly, because we need to copy it
            // from the APK's "asset" directory to the file system.
            AssetManager am = context.getAssets();
            String[] resources = new String[]{ "E35_A45.wav",
                    "E35_A135.wav",
                    "E35_A-45.wav",
                    "E35_A-135.wav",

                    "E-35_A45.wav",
                    "E-35_A135.wav",
                    "E-35_A-45.wav",
                    "E-35_A-135.wav"};
            // Each asset is copied on its own. One missing or failing file is logged and skipped,
            // and the rest are still copied. Existing files are overwritten.
            for(String res : resources) {
                try {
                    InputStream is = am.open(res);
                    String path = dataDir.getAbsolutePath() + "/";

                    File outputFile = new File(path, res);
                    OutputStream os = new FileOutputStream(outputFile);
                    copyFile(is, os);
                    is.close();
                    // Flushes any persistent data to the file system
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + res, e);
                }
            }
        } catch (Exception e) {
            // ignored
        }
        // get bluetooth device state change
        initBluetoothListener();
    }

    private void checkPlayerContext() {
        if(mPlayerContext == 0) {
            throw new IllegalStateException(EXCEPTION_NOT_INITIALIZED);
        }
    }

    /**
     * remove leading "file:" prefix if it is present
     */
    private static String cleanPath(String url) {
        try {
            if (url != null && url.startsWith("file:")) {
                if (url.length() > 7) {
                    url = url.substring(7);
                }
            }
        } catch (Exception e) { e.printStackTrace();}
        return url;
    }

    /**
     * The module-handler bridges below return -1, or null, when no handler is set, so native code
     * sees a failure instead of a crash.
     */
    private  int closeModuleSession(int module, long moduleContext)
    {
        if(mModuleHandler != null) {
            return mModuleHandler.closeModule(module, moduleContext);
        }
        return -1;
    }

    /** helper method to copy an asset file to the file system
     *
     * @param in
     * @param out
     * @throws IOException
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    /**
     * The result is null when no module handler is set.
     */
    private Object getSpecificData(int dataId, long playerContext, int sessionId) {

        if(mModuleHandler != null) {
            return mModuleHandler.getSpecificData(dataId, playerContext, sessionId);
        }
        return null;
    }

    private void handleEvent(final int eventId, final int info1, final int info2, Object data) {
        switch(eventId) {
            case EVENT_TYPE_BUFFERING_START :
                if(mBufferingListener != null) {
                    // Buffering start and end are mapped to 0 % and 100 % on the MediaPlayer-style
                    // listener. The player argument is always null.
                    mBufferingListener.onBufferingUpdate(null, 0 );
                }
                break;

            case EVENT_TYPE_BUFFERING_END :
                if(mBufferingListener != null) {
                    mBufferingListener.onBufferingUpdate(null, 100 );
                }
                break;
            case EVENT_TYPE_BUFFERING_UPDATE :
                if(mBufferingListener != null) {
                    mBufferingListener.onBufferingUpdate(null, info1 );
                }
                break;
            case EVENT_TYPE_INFO :
                // Besides the extra-info listener, the start of a license retrieval is also
                // reported to the event listener, with the value in info2.
                if(info1 == INFO_RETRIEVING_LICENSE_STARTED){
                    final HashMap<String, Object> properties = new HashMap<String, Object>();
                    properties.put("value", info2);
                    properties.put("from", "Java");
                    sendEvent(1048582, properties);
                }
                if(mExtraInfoListener != null) {
                    mExtraInfoListener.onExtraInfo(info1, info2, data);
                }
                break;
            case EVENT_TYPE_TRACK_CHANGE_COMPLETED :
                if(mInfoListener != null) {
                    mInfoListener.onInfo(null, INFO_TRACK_CHANGE_COMPLETED, info1 );
                }
                break;
            case EVENT_TYPE_VIDEO_LEVEL_CHANGED :
                if(mAdaptiveListener != null) {
                    mAdaptiveListener.onNewVideoLevelSelected(info1, info2);
                }
                break;
            case EVENT_TYPE_AUDIO_LEVEL_CHANGED :
                if(mAdaptiveListener != null) {
                    mAdaptiveListener.onNewAudioLevelSelected(info1, info2);
                }
                break;
            case EVENT_TYPE_HIDE_SUBTITLE :
                if (null != mSubtitleListener) {
                    mSubtitleListener.onHideSubtitle(info1);
                }
                break;
            case EVENT_TYPE_VIDEO_SIZE_CHANGED :
                if (null != mVideoSizeChanged) {
                    mVideoSizeChanged.onVideoSizeChanged(null, info1, info2);
                }
                break;
            case EVENT_TYPE_OPEN_COMPLETE:
                if (null != mPreparedListener) {
                    mPreparedListener.onPrepared(null);
                }
                break;
            case EVENT_TYPE_END_OF_STREAM:
                if (null != mCompleteListener) {
                    mCompleteListener.onCompletion(null);
                }
                break;
            case EVENT_TYPE_ERROR :
                if (null != mErrorListener) {
                    mErrorListener.onError(null, info1, info2);
                }
                break;

            // These INFO_ codes arrive directly as event ids, outside the EVENT_TYPE_ range, and
            // are forwarded with the same code to onInfo.
            case INFO_CONTENT_IS_DRM_PROTECTED:
                if(mInfoListener != null) {
                    mInfoListener.onInfo(null, INFO_CONTENT_IS_DRM_PROTECTED,
                            info1);
                }
                break;

            case INFO_AUDIO_CODEC_CREATED:
                if(mInfoListener != null) {
                    mInfoListener.onInfo(null, INFO_AUDIO_CODEC_CREATED,
                            0);
                }
                break;

            case INFO_VIDEO_CODEC_CREATED:
                if(mInfoListener != null) {
                    mInfoListener.onInfo(null, INFO_VIDEO_CODEC_CREATED,
                            0);
                }
                break;

            case INFO_FIRST_IMAGE_DISPLAYED:
                if(mInfoListener != null) {
                    mInfoListener.onInfo(null, INFO_FIRST_IMAGE_DISPLAYED,
                            0);
                }
                break;

            default:
                break;
        }
    }

    @TargetApi(11)
    private void initBluetoothListener() {

        // This is null on devices without Bluetooth. The profile listener and receiver are then
        // never created, and the auto-delay methods do nothing.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mBluetoothAdapter == null) {
            // Device does not support Bluetooth
            return;
        }

        mProfileListener = new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceDisconnected(int profile) {
                if (profile == BluetoothProfile.A2DP) {
                    if(mAutoAdjustDelay) {
                        mAudioDelay = 0;
                        setAudioDelay(0);
                    }
                }

            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                try {
                    if (profile == BluetoothProfile.A2DP) {
                        BluetoothA2dp a2dp = (BluetoothA2dp)proxy;
                        List<BluetoothDevice> devices = a2dp.getConnectedDevices();

                        boolean active = false;
                        // Any connected A2DP device counts as active and turns on the Bluetooth
                        // delay. With none connected, the delay drops back to 0.
                        if (devices.size() != 0 ){   // Ok there is at least one device connected
                            for(BluetoothDevice device : devices) {
                                active = true;
                            }
                        }
                        if(active) {
                            if(mAutoAdjustDelay) {
                                mAudioDelay = mBluetoothDelay;
                                setAudioDelay(mBluetoothDelay);
                            }
                        } else {
                            if(mAutoAdjustDelay) {
                                mAudioDelay = 0;
                                setAudioDelay(0);
                            }
                        }
                    }
                    // The proxy is released after each query. Every later connection change asks
                    // for a new one through getProfileProxy.
                    mBluetoothAdapter.closeProfileProxy(profile, proxy);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };

        // If querying the profile fails, the method returns without registering the
        // connection-state receiver.
        try {
            if (mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.A2DP);
            }

        } catch (Exception e) {
            e.getMessage();
            return;
        }

        // create bluetooth listener, to detect device connection/disconnection
        try {
            mBluetoothListener = new BluetoothListener();
            IntentFilter iFilter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            // The receiver is registered on the application context, so it is not tied to the
            // lifetime of the context passed in. removeBluetoothListener must unregister it on the
            // same context.
            mContext.getApplicationContext().registerReceiver(mBluetoothListener, iFilter);
        } catch (Exception e) {
            // ignored
        }
    }

    private int initModuleSession(int moduleId, byte[] initData, long[] context)
    {
        if(mModuleHandler != null) {
            return mModuleHandler.initModule(moduleId, initData, context);
        }
        return -1;
    }

    private int selectModule(int[] modules) {
        if(mModuleHandler != null) {
            return mModuleHandler.getPreferedModule(modules);
        }
        return -1;
    }

    private void sendEvent(int type, Map<String, Object> properties)
    {
        if(mEventListener != null) {
            mEventListener.onEvent(type, properties);
        }
    }

    /**
     * computes the audio buffer length and output latency from the device audio properties
     * @param context
     */
    @TargetApi(17)
    protected void initSampleRate(Context context) {
        int sampleRate = 44100;
        // The fallback buffer is the minimum AudioTrack buffer in bytes divided by 4. That is the
        // bytes per frame for 16-bit stereo, which gives a frame count.
        int framesPerBuffer = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT) / 4;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String sampleRateProperty = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        String framesPerBufferProperty = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        // Device-reported values are used only when both properties are present, so the rate and
        // frame count always come from the same source.
        if (sampleRateProperty != null && framesPerBufferProperty != null) {
            sampleRate = Integer.parseInt(sampleRateProperty);
            framesPerBuffer = Integer.parseInt(framesPerBufferProperty);
        }
        try {
            // hidden AudioManager method, looked up by reflection
            Object latency = audioManager.getClass().getMethod("getOutputLatency", int.class).invoke(audioManager, AudioManager.STREAM_MUSIC);
            if (latency != null) {
                int latencyMs = (Integer) latency;
                latency.toString();
                // A reported latency outside 1–200 ms is treated as unreliable and replaced with
                // 50 ms.
                if (latencyMs <= 0 || latencyMs > 200) {
                    latencyMs = 50;
                }
                // On low-latency devices the latency is capped at 50 ms, and it is converted to
                // seconds. For example, a reported 120 ms gives 0.05 with the feature and 0.12
                // without it.
                mOutputLatency = (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY)
                        || latencyMs <= 50 ? latencyMs : 50) / 1000.0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, 240 frames at 48000 Hz give a buffer of 0.005 s, and that buffer time is
        // added to the output latency.
        mBufferLength = (double) framesPerBuffer / sampleRate;
        mOutputLatency += mBufferLength;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (display != null) {
            float refreshRate = display.getRefreshRate();
            if (refreshRate != 0.0F) {
                // subtract two frames of display latency
                mOutputLatency -= (double) (2.0F / refreshRate);
            }
        }
    }

    @Override
    protected void finalize()
            throws Throwable
    {

        // check if player has been properly released
        if(mPlayerContext != 0) {
            // This is a backstop for when release() was never called. release() zeroes
            // mPlayerContext so the native player is never freed twice.
            uninitializePlayer(mPlayerContext);
        }
        super.finalize();
    }

    // commands
    /**
     * Tells the player to load a media resource (file path or url).
     * @param path the media resource path
     * @param preload tells player to try to preload the stream
     * @return the native result code
     *
     * @see #pause()
     * @see #start()
     */
    public int open(String path, boolean preload) {
        checkPlayerContext();
        return open(mPlayerContext, cleanPath(path), preload);
    }

    /**
     * Tells the player to start playing.
     *
     * @return
     */
    @TargetApi(16)
    public int start() {
        checkPlayerContext();
        return start(mPlayerContext);
    }


    /**
     * Tells the player to stop.
     *
     * @return
     */
    public int stop() {
        checkPlayerContext();
        int res = stop(mPlayerContext);

        // clear all subtitles
        clearSubtitles();

        return res;
    }

    /**
     * releases the player and its native resources
     */
    @TargetApi(16)
    public void release() {
        // The receiver is unregistered even when the player was already released, so calling
        // release twice is harmless.
        removeBluetoothListener();
        long context = mPlayerContext;
        if(context == 0) {
            return;
        }
        // The context is zeroed before the native teardown. Later calls through checkPlayerContext
        // then fail fast instead of using a freed context.
        mPlayerContext = 0;
        if (mHolder != null) {
            mHolder.removeCallback(this);
        }
        uninitializePlayer(context);
    }

    protected void removeBluetoothListener() {
        if (mBluetoothListener != null) {
            try {
                mContext.getApplicationContext().unregisterReceiver(mBluetoothListener);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * tells the player to reset
     */
    public void reset() {
        if(mPlayerContext == 0) {
            return;
        }
        reset(mPlayerContext);
    }

    /**
     * Tells the player to pause.
     *
     * @return
     */
    public int pause() {
        checkPlayerContext();
        return pause(mPlayerContext);
    }

    /**
     * Tells the player to unpause.
     * @return
     */
    public int unpause() {
        checkPlayerContext();

        return unpause(mPlayerContext);
    }


    /**
     * Tells the player to go at position.
     *
     * @param position new position (in ms).
     * @return
     */
    public boolean setPosition(long position) {
        // Subtitles on screen belong to the old position, so they are cleared before seeking.
        clearSubtitles();
        // The native result 0 means success.
        return setPosition(mPlayerContext, position) == 0;
    }

    public boolean seekTo(long position) {
        return setPosition(position);
    }

    /**
     * @return the current position (in ms)
     */
    public long getPosition() {
        return getPosition(mPlayerContext);
    }


    /** get current stream duration (in ms).
     * @return the duration
     */
    public long getDuration() {
        return getDuration(mPlayerContext);
    }

    /**
     * Checks whether the playlist is complete.
     * @return
     */
    public boolean isComplete() {
        return isComplete(mPlayerContext);
    }

    /**
     * Checks whether the player is playing or not.
     *
     * @return
     */
    public boolean isPlaying() {
        return isPlaying(mPlayerContext);
    }

    /**
     * Check if current stream is live or not.
     * @return the live property value
     */
    public boolean isLive() {
        return isLive(mPlayerContext);
    }

    /**
     * @return the current live point in ms
     *
     * @see #isLive()
     */
    public long getLivePosition() {
        return getLivePosition(mPlayerContext);
    }


    /**
     * sets the live position offset (in ms)
     * @return true if move to live point has been initialized
     * @see #isLive()
     */
    public boolean setLivePosition(long position) {
        return setLivePosition(mPlayerContext, position) == 0;
    }

    /**
     * @return the current live duration in ms
     *
     * @see #isLive()
     */
    public long getLiveDuration() {
        return getLiveDuration(mPlayerContext);
    }
    /**
     * @return the seekable duration of the live stream
     * @see #isLive()
     */
    public long getLiveDVRWindow() {
        return getLiveDVRWindow(mPlayerContext);
    }


    /**
     * @return bufferlength (in ms)
     */
    public long getBufferLength() {
        return getBufferLength(mPlayerContext);
    }

    /**
     * gets the player playback speed
     * @return the playback speed rate
     */
    public double getRate() {
        checkPlayerContext();
        return getRate(mPlayerContext);
    }

    /**
     * Checks whether the player is paused.
     *
     * @return
     */
    public boolean isPaused() {
        return isPaused(mPlayerContext);
    }


    /**
     * gets the player state
     * @return the current state of the player
     */
    public int getState() {
        checkPlayerContext();
        return getState(mPlayerContext);
    }

    /**
     * Gets current streaming bitrate
     * @return the current bitrate
     */
    public double getCurrentBandwidth() {
        return getCurrentBandwidth(mPlayerContext);
    }


    /**
     * Validate a drm failure from the caller.
     *
     * <p>Failure is an error code, defined in LgyPlayer.
     *
     *
     * @param code
     */
    public void failWithError(int code)
    {
        failWithError(mPlayerContext, code);
    }


    /**
     * get all available tracks from the media source
     * @return an array containing all tracks
     */
    public LgyTrack[] getTracks()
    {
        return getTracks(mPlayerContext);
    }

    /** get the selected track index
     *
     * @param type
     * @return the selected track index
     */
    public int getSelectedTrackIndex(LgyTrack.TrackType type) {
        return getSelectedTrack(mPlayerContext, type.ordinal());
    }


    /**
     * set the selected track index for the specified type
     * @param type
     * @param index
     * @return the native selection result
     */
    public boolean selectTrack(LgyTrack.TrackType type, int index)
    {
        // Subtitles are cleared only when the subtitle track actually changes. mLastSubtitle is
        // reset under the same lock showSubtitle uses, so the next subtitle is not merged with one
        // from the old track.
        if(type == LgyTrack.TrackType.TYPE_SUBTITLE && getSelectedTrackIndex(type) != index) {
            // clear all displayed subtitles
            synchronized (mHandler) {
                mLastSubtitle = null;
            }
            clearSubtitles();
        }
        return selectTrack(mPlayerContext, type.ordinal(), index);
    }

    /**
     * @return the redirected URL
     */
    public String getRedirectedUrl() {
        return getRedirectedUrl(mPlayerContext);
    }

    /**
     * insert a media source
     * @param url
     * @return
     */
    public int addSource(String url) {
        return addSource(mPlayerContext, url, false);
    }

    /**
     * rotate the camera for 3D streams
     * @param xAngle
     * @param yAngle
     * @param zAngle
     */
    public void setCameraRotation(float xAngle, float yAngle, float zAngle) {
        setCameraRotation(mPlayerContext, xAngle, yAngle, zAngle);
    }

    /**
     * gets the name of audio codec used to play the stream.
     * @return the audio stream active codec name
     */
    public String getAudioCodecName() { return getAudioCodecName(mPlayerContext); }

    /**
     * gets the name of video codec used to play the stream.
     * @return the video stream active codec name
     */
    public String getVideoCodecName() {
        return getVideoCodecName(mPlayerContext);
    }

    /**
     * @return the current player video width
     */
    public int getVideoWidth()
    {
        return getVideoWidth(mPlayerContext);
    }

    /**
     * @return the current player video height
     */
    public int getVideoHeight()
    {
        return getVideoHeight(mPlayerContext);
    }
    /**
     * Set player audio delay (in milliseconds)
     * @param delay the audio sync delay, in milliseconds
     */
    public void setAudioDelay(int delay) {

        mAudioDelay = delay;
        setAudioDelay(mPlayerContext, mAudioDelay);
    }


    @TargetApi(11)
    public void setAutoAdjustBluetoothDelay(boolean enabled, int delay) {
        // The delay is stored even when auto-adjust is disabled. It is applied the next time an
        // A2DP device is found connected.
        mAutoAdjustDelay = enabled;
        mBluetoothDelay = delay;
        if(enabled) {
            try {
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.A2DP);
                }

            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        } else {
            // Turning auto-adjust off always resets the delay to 0, even if a Bluetooth device is
            // still connected.
            mAudioDelay = 0;
            setAudioDelay(mAudioDelay);
        }
    }

    /**
     *  get the audio delay applied on PCM samples
     * @return the applied audio delay
     */
    public int getAudioDelay() {
        return mAudioDelay;
    }

    /*************************
     *
     * video (and more) display settings
     *
     *************************/
    /**
     * sets the surface holder to draw video streams to.
     * @param holder
     * @param width
     * @param height
     * @param backgroundColor
     */
    public void setDisplay(SurfaceHolder holder, int width, int height, int backgroundColor) {
        checkPlayerContext();

        synchronized (this) {
            if (mHolder != null) {
                // The callback is detached from the previous holder, so surface events from an old
                // view no longer change this player.
                mHolder.removeCallback(this);
            }
            mHolder = holder;
            if(mHolder != null) {
                mHolder.addCallback(this);
                mHolder.setKeepScreenOn(mScreenOnWhilePlaying);
            }
            mBackgroundColor = backgroundColor;

            if( mPlayerContext != 0) {
                // A null holder also clears the native surface.
                setSurface(mPlayerContext, holder != null ? holder.getSurface() : null);
            }
        }
    }

    /**
     * set the applicative callback used to read data
     * @param ioContext the C++ call back context . It must be an AVIOContext initialized using ffmpeg's avio_alloc_context()
     */
    public void setIOCallback(long ioContext) {
        checkPlayerContext();
        setIOCallback(mPlayerContext, ioContext);
    }

    /**
     * sets whether the screen must be kept on while playing.
     * @param screenOn true is the setKeepScreenOn() method must be called on the surface holder
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
        if(mHolder != null) {
            mHolder.setKeepScreenOn(screenOn);
        }
    }
    /**
     * Set content display Surface.
     * @param surface
     */
    public void setSurface(Surface surface) {
        checkPlayerContext();
        // remove the surfaceHolder, because we want to set a surface
        if (mHolder != null) {
            // The holder is detached but still referenced, so setScreenOnWhilePlaying still
            // applies to it.
            mHolder.removeCallback(this);
        }

        mSurface = surface;
        if (mPlayerContext != 0) {
            setSurface(mPlayerContext, mSurface);
        }
    }


    /**
     * Supports the surface created.
     *
     * @param holder the holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        mHolder.setKeepScreenOn(mScreenOnWhilePlaying);
    }

    /**
     * Support surface size changed.
     *
     * @param holder
     * @param format
     * @param width
     * @param height
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Support surface destroyed.
     *
     * @param holder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        synchronized(this) {
            if (mHolder != null) {
                mHolder.removeCallback(this);
            }
            // The native surface is cleared as soon as the holder's surface is destroyed, so
            // native code never renders to a released surface.
            mHolder = null;

            if (mPlayerContext != 0) {
                setSurface(mPlayerContext, null);
            }
        }
    }

    /**
     * set the delegate for SDK listeners (errors, state change, ...)
     * @param listener
     */
    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /**
     * Set the delegate for extra informations (ip address, ...)
     * @param listener
     */
    public void setExtraInfoListener(ExtraInfoListener listener) {
        mExtraInfoListener = listener;
    }

    /**
     * Set the delegate for subtitle management (C++ to java)
     * @param listener
     */
    public void setOnSubtitleEventListener(OnSubtitleEventListener listener) {
        mSubtitleListener = listener;
    }


    /**
     * sets the delegate for player prepared event.
     * @param listener
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    /**
     * sets the delegate for player error state change.
     * @param listener
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mErrorListener = listener;
    }

    /**
     * sets the delegate for player completed state change.
     * @param listener
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mCompleteListener = listener;
    }

    /**
     * sets the delegate for player buffering state change.
     * @param listener
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mBufferingListener = listener;
    }

    /**
     * sets the delegate for video size change.
     * @param listener
     */
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mVideoSizeChanged = listener;
    }

    /**
     * sets the delegate for player info events.
     * @param listener
     */
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mInfoListener = listener;
    }


    /**
     * set the delegate for player adaptive level (video/audio) change
     * @param listener
     */
    public void setAdaptiveStreamingListener(AdaptiveStreamingListener listener)
    {
        mAdaptiveListener = listener;
    }

    public void setModuleHandler(SPlayerModuleInitHandler moduleHandler) {
        mModuleHandler = moduleHandler;
    }


    /**
     * Set a parameter to the player
     * <p>parameters value depends on the module used for the stream currently played (DRM, HLS, 3D, ...)</p>
     * @param key name of the parameter to set
     * @param value value of the parameter
     * @return the native result code
     */
    public int setParam(String key, String value) {
        return setParam(mPlayerContext, key, value);
    }

    public float getVolume()
    {
        return get_volume(mPlayerContext);
    }

    /**
     * Sets the playing volume for demuxed audio stream.
     * @param volume value to set from 0 to 1
     */
    public void setVolume(float volume) {
        // The volume is clamped to the range 0..1. For example, 1.5 becomes 1 and -0.2 becomes 0.
        if(volume > 1) {
            volume = 1;
        } else if(volume < 0) {
            volume = 0;
        }
        set_volume(mPlayerContext, volume);
    }


    /** get the picture aspect ratio of current stream.
     *
     * @return the current picture aspect ratio
     */
    public double getPictureAspectRatio() {
        return getPictureAspectRatio(mPlayerContext);
    }
    /**
     * @return the pixel aspect ratio for video content
     */
    public double getSampleAspectRatio() {
        return getSampleAspectRatio(mPlayerContext);
    }


    /**
     * prepare a text subtitle to be shown at startTime
     */
	protected void prepareTextSubtitle(int startTime, String subtitle, double duration) {

        // Without a container, subtitles are not prepared, so showSubtitle does nothing.
        if(mSubtitleContainer == null) {
            return;
        }

        mSubtitle = new LgySubtitle(startTime, subtitle, duration);
    }

    /**
     * prepare a bitmap subtitle to be shown at startTime
     * @param startTime
     * @param bitmap
     */
    protected void prepareImageSubtitle(int startTime, ByteBuffer bitmap, int bitmapWidth, int bitmapHeight, double duration)
	{
        if(mSubtitleContainer == null) {
            return;
        }
        mSubtitle = new LgySubtitle(startTime, duration);

        try {
            // A width and height of 0 mean the buffer holds an encoded image for BitmapFactory.
            // Otherwise it holds raw ARGB_8888 pixels of the given size.
            if(bitmapWidth == bitmapHeight && bitmapWidth == 0) {
                // encoded image, create bitmap from that
                byte[] bitmapBytes = new byte[bitmap.remaining()];
                bitmap.get(bitmapBytes);
                Bitmap bmp = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                if(bmp == null) {
                    mSubtitle = null;
                }
                mSubtitle.setBitmap(bmp);

            } else {
                // create a bitmap with internal data
                Bitmap bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                // change Buffer endianness so that its suitable for Bitmap decoding
                bitmap.order (ByteOrder.LITTLE_ENDIAN);
                bmp.copyPixelsFromBuffer(bitmap);
                mSubtitle.setBitmap(bmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LgyPlayer", "could not create bitmap: "+e.getMessage());
            // Any failure to build the bitmap drops the prepared subtitle, so nothing is shown for
            // it.
            mSubtitle = null;
        }
    }

    protected void applySubtitleStyle(int backgroundColor, int textColor, float textSize, int textSizeUnit,
                                      float textWidth, int textWidthUnit, float lineHeight, int lineHeightUnit,
                                      int textAlign)
    {
        if(mSubtitle == null) {
            return;
        }

        // clear horizontal gravity bits
        int subtitleAlignment = mSubtitle.getTextAlignment() & ~0x07;

        // Alignment 1 means center and 2 means right. Any other value falls back to left.
        switch(textAlign) {
            case 1:
                subtitleAlignment |= Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                subtitleAlignment |= Gravity.RIGHT;
                break;
            default:
                subtitleAlignment |= Gravity.LEFT;
                break;
        }

        mSubtitle.setTextAlignment(subtitleAlignment);

        mSubtitle.setBackgroundColor(backgroundColor);
        mSubtitle.setColor(textColor);

        // apply text size
        mSubtitle.setTextSize(textSize, LgySubtitle.toUnit(textSizeUnit));
        // apply other subtitle properties
        mSubtitle.setTextWidth(textWidth, LgySubtitle.toUnit(textWidthUnit));
        mSubtitle.setLineHeight(lineHeight, LgySubtitle.toUnit(lineHeightUnit));
    }

    protected void applySubtitleExtent(double left, double top, double width, double height, int textAlignJust)
    {
        if(mSubtitle == null) {
            return;
        }

        // clear vertical gravity bits
        int subtitleAlignment = mSubtitle.getTextAlignment() & ~0x70;
        // Value 1 means vertical center and 2 means bottom. Any other value falls back to top.
        switch(textAlignJust) {
            case 1:
                subtitleAlignment |= Gravity.CENTER_VERTICAL;
                break;
            case 2:
                subtitleAlignment |= Gravity.BOTTOM;
                break;
            default:
                subtitleAlignment |= Gravity.TOP;
                break;
        }

        mSubtitle.setTextAlignment(subtitleAlignment);
        // apply extent
        if(left < 0) { // never draw out of screen
            left = 0;
        }
        if(top < 0) {
            top = 0;
        }

        mSubtitle.setLeftMargin(left);
        mSubtitle.setTopMargin(top);

        // adjust height (avoid drawable scrolling out of screen)
        double remainingHeight = (1.0-top);
        if(height > remainingHeight) {
            height = remainingHeight;
        }
        double remainingWidth = (1.0-left);
        if(width > remainingWidth) {
            width = remainingWidth;
        }

        mSubtitle.setHorizontalExtent(width);
        mSubtitle.setVerticalExtent(height);
    }


    public void setSubtitlesContainer( FrameLayout container) {
        mSubtitleContainer = container;
    }

    public void setSubtitlesStyle(HSSSubtitleStyle style) {
    }


    /**
     * schedule the display of the prepared subtitle and its hiding after the given duration
     * @param startTime
     */
    protected void showSubtitle(long startTime) {

        // Nothing is scheduled unless a container was set and a subtitle was prepared. The prepare
        // methods leave mSubtitle unset when there is no container.
        if( mSubtitleContainer == null || mSubtitle == null) {
            return;
        }
        // The value passed in is used as the display duration: it sets the hide delay below. It is
        // capped at 30 s so a bad value cannot pin a subtitle on screen.
        if(startTime > 30000) {
            HSSLog.error(TAG, "got subtitle duration > 30000, truncating");
            startTime = 30000;
        }

        Message msg;
        synchronized (mHandler) {
            // last subtitle handling
            if (null != mLastSubtitle) {
                if (mLastSubtitle.getStartTime() == mSubtitle.getStartTime()) {
                    // Only the new subtitle shares this start time with the previous one; when
                    // both appear together, the previous one is shrunk so it ends where the new
                    // one begins.
                    double rowSize = mLastSubtitle.getStartTime();
                    // Any pending batched show is cancelled here, and a single new show is posted
                    // below, so subtitles sharing a start time appear together in one pass of the
                    // handler.
                    mHandler.removeMessages(EVENT_TYPE_SHOW_COMPLEX_SUBTITLE);

                    // shrink the previous subtitle if it overlaps the new one
                    double previousBottom = mLastSubtitle.getTopMargin() + mLastSubtitle.getVerticalExtent();
                    if (mSubtitle.getTopMargin() < previousBottom) {
                        if(!mSubtitlesToShow.contains(mLastSubtitle)) {
                            mSubtitlesToShow.add(mLastSubtitle);
                        }
                        // The previous subtitle's extent is reduced by the overlap. For example, a
                        // previous top of 0.7 with extent 0.2 gives a bottom of 0.9. With a new
                        // top of 0.8, the extent becomes 0.2 - (0.9 - 0.8) = 0.1.
                        mLastSubtitle.setVerticalExtent(mLastSubtitle.getVerticalExtent() - (previousBottom - mSubtitle.getTopMargin()));
                    }
                }
            }

            mLastSubtitle = mSubtitle;

            mSubtitlesToShow.add(mLastSubtitle);
            msg = mHandler.obtainMessage(EVENT_TYPE_SHOW_COMPLEX_SUBTITLE);
            // The 20 ms delay gives further subtitles with the same start time a chance to join
            // mSubtitlesToShow before the handler shows the whole batch.
            mHandler.sendMessageDelayed(msg, 20);

            // PROCESS HIDE SUBTITLE
            if (mSubtitlesToShow.size() == 0) {
                clearSubtitles();
            } else {
                msg = mHandler.obtainMessage(EVENT_TYPE_HIDE_COMPLEX_SUBTITLE, mSubtitle);

                if(startTime < 0) {
                    startTime = 0; // immediate hide to avoid subtitle staying permanently displayed
                }
                // The hide is scheduled 80 ms after the given duration, which is at most 30000 ms.
                // So a subtitle stays on screen for at most 30080 ms.
                mHandler.sendMessageDelayed(msg, startTime + 80);
            }

            // Each prepared subtitle is consumed exactly once. The next prepare call must run
            // before another show does anything.
            mSubtitle = null;
        }
    }

    protected void clearSubtitles() {
        // Pending per-subtitle hides are dropped first, because the hide-all message posted below
        // supersedes them.
        mHandler.removeMessages(EVENT_TYPE_HIDE_COMPLEX_SUBTITLE);
        Message msg = mHandler.obtainMessage(EVENT_TYPE_HIDE_COMPLEX_SUBTITLES);
        // This clears the pending batch so that a show message already queued with null obj finds
        // nothing to display.
        mSubtitlesToShow.clear();
        synchronized(mHandler) {
            mHandler.sendMessage(msg);
        }
    }

    /**
     * event handling callback from JNI
     * @param eventId the occured event id
     * @param info1 event first detail
     * @param info2 event 2nd detail
     * @param info3 data associated to event eventId
     * @return return value is ignored
     */
    protected int onLegacyEvent(int eventId, int info1, int info2, Object info3) {
        //
        // send message to handler to handle the event from main thread
        //
        Message msg = mHandler.obtainMessage(eventId, info1, info2, info3);

        // Display-subtitle events go to the app listener as plain text, and only when a listener
        // is set. All other native events are handled on the main thread by the handler.
        if(eventId == EVENT_TYPE_DISPLAY_SUBTITLE) {
            if (null != mSubtitleListener) {
                // info1 is passed to native code as the time used to look up the current subtitle.
                LgySubtitle sub = getCurrentSubtitle(mPlayerContext, info1);
                if (sub != null) {
                    if (null != sub.getText()) {
                        sub.setText(LgySubtitle.toSimpleText(sub.getText()));
                    }
                    postSubtitle(sub);
                }
            }
        } else
            mHandler.sendMessage(msg);

        return 0;
    }

    /**
     * event callback from JNI, forwarded to the event listener
     */
    protected void onEvent(int type, Map<String, Object> properties) {
        sendEvent(type, properties);
    }

    private void postSubtitle(LgySubtitle sub)
    {
        final LgySubtitle lsub = sub;

        // The listener is called on the main thread, and it is read at run time rather than at
        // post time.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if(mSubtitleListener != null) {
                    mSubtitleListener.onShowSubtitle(lsub);
                }
            }
        });
    }

    private void setupThread() {
    }

    protected static native String get_client_name();

    public static native String getVersionName();

    //
    // Player control
    //
    // open
    private static native int open(long context, String source, boolean preload);
    private static native int pause(long context);
    private static native int unpause(long context);
    private static native int setPosition(long context, long position);
    private static native long getPosition(long context);
    private static native long getBufferLength(long context);
    private static native int setLivePosition(long context, long position);
    private static native long getLivePosition(long context);
    private static native long getDuration(long context);
    private static native long getLiveDuration(long context);
    private static native long getLiveDVRWindow(long context);

    private static native boolean isPaused(long context);
    private static native boolean isComplete(long context);
    private static native boolean isPlaying(long context);
    private static native boolean isLive(long context);
    private static native double getRate(long context);
    private static native double getCurrentBandwidth(long context);
    private static native int getState(long context);
    private static native int reset(long context);

    //
    // Track API
    //
    private static native LgyTrack[] getTracks(long context);
    private static native int getSelectedTrack(long context, int trackType);
    private static native boolean selectTrack(long context, int trackType, int index);
    private static native String getRedirectedUrl(long context);

    //
    // player configuration
    //
    /**
     * Set a parameter to the player
     * <p>parameters value depends on the module used for the stream currently played (DRM, HLS,...)</p>
     * @param context current player context
     * @param key name of the parameter to set
     * @param value value of the parameter
     * @return the native result code
     */
	protected static native int setParam(long context, String key, String value);

    private static native float get_volume(long context);
    private static native int set_volume(long context, float volume);
    // audio sync delay
    private static native int setAudioDelay(long context, int delay);

    /**
     * codec names of the current streams
     *
     * @param context current player context
     */
    private static native String getVideoCodecName(long context);
    private static native String getAudioCodecName(long context);
    private static native double getPictureAspectRatio(long context);
    private static native double getSampleAspectRatio(long context);
    private static native int getVideoWidth(long context);
    private static native int getVideoHeight(long context);

    // insert a media source with custom url
    private static native int addSource(long context, String url, boolean preload);

    /**
     * validate a drm failure from the caller.
     * <p>Failure is an error code, defined in <b><i>LgyPlayer.ERROR_XX</i></b>.</p>
     *
     * @param context player context
     * @param error error code which caused the failure.
     *
     * @see #ERROR_DRM_NO_HANDLER
     * @see #ERROR_DRM_OPEN_SESSION
     * @see #ERROR_DRM_DECRYPT
     * @see #ERROR_DRM_TOO_MANY_SCHEMES
     * @see #ERROR_DRM_UNSUPPORTED_SCHEME
     * @see #ERROR_DRM_FFMPEG_MODIFIED
     * @see #ERROR_DRM_AGENT_INITIALIZATION_FAILED
     * @see #ERROR_DRM_LICENSE_REQUEST_CONNECTION_FAILED
     * @see #ERROR_DRM_LICENSE_REQUEST_RESPONSE_ERROR
     * @see #ERROR_DRM_LICENSE_FORMAT_INVALID
     * @see #ERROR_DRM_LICENSE_EXPIRED
     * @see #ERROR_DRM_LICENSE_KEY_MISMATCH
     * @see #ERROR_DRM_LICENSE_CONSTRAINTS
     * @see #ERROR_DRM_INVALID_INIT_DATA
     * @see #ERROR_DRM_MISSING_CERTIFICATES
     * @see #ERROR_DRM_DEVICE_ROOTED
     * @see #ERROR_DRM_MISSING_SHARED_OBJECT
     * @see #ERROR_DRM_BLOCKED_BY_FINGERPRINT
     */
    private static native void failWithError(long context, int error);

    //
    // player creation / deletion
    //
    public static native void setLogsEnabled(boolean enabled) ;
    private static native long initializePlayer(LgyPlayer playerInstance, Context ctx, double nBufferSize, double fLatency);
    private static native int uninitializePlayer(long context);
    private static native void setCameraRotation(long context, float xAngle, float yAngle, float zAngle);
    private static native void setIOCallback( long context, long ioContext);
    private native void setSurface(long context, Surface surface);
    private static native int start(long context);
    protected static native int stop(long context);
    private static native LgySubtitle getCurrentSubtitle(long context, int passedTime);

    /**
     * interface to receive SDK events.
     * interface is set using Player.setEventListener() method.
     */
    public interface EventListener {
        void onEvent(int eventId, Map<String, Object> properties);
    }

    /**
     * interface to receive extra informations.
     * interface is set using Player.setExtraInfoListener() method.
     */
    public interface ExtraInfoListener {
        /**
         * listener event type: specific extra information
         */
        public static final int EXTRA_INFO_IP_ADDRESS = 0x0100;
        public static final int EXTRA_INFO_FRAME_DROPPED = 0x0200;

        /**
         * listener event type: timestamp of seek operation
         */
        public static final int EXTRA_INFO_SEEK_ENDED = 0x0300;

        /**
         * @see MediaPlayer.OnInfoListener
         * @param extraInfo event type
         * @param info1 first extra information
         * @param info2 second extra information
         */
        void onExtraInfo(int extraInfo, int info1, Object info2);
    }

    /**
     * interface to handle subtitle display and animation on screen.
     * this interface is set using Player.setOnSubtitleEventListener() method.
     */
    public interface OnSubtitleEventListener {
        void onShowSubtitle(LgySubtitle subtitle);
        void onHideSubtitle(int index);
    }

    /**
     * interface for SEI event management
     */
    public interface OnSEIMetadataListener {
        void onSEIUserDataReceived(byte[] uuid, byte[] payload);
    }

    /**
     * interface for Adaptive HTTP Live Streaming tracks management
     */
    public interface AdaptiveStreamingListener {
        /**
         * notify a video level to start rendering
         * @param level the new selected video level
         * @param index index of the track among available video tracks
         */
        void onNewVideoLevelSelected(int level, int index);
        /**
         * notify an audio level to start rendering
         * @param level the new selected audio level
         * @param index index of the track among available audio tracks
         */
        void onNewAudioLevelSelected(int level, int index);
    }

    /**
     * handler to receive plugged / unplugged bluetooth device events
     */
    @TargetApi(11)
    private class BluetoothListener extends BroadcastReceiver {

        /**
         * Any Bluetooth A2DP connection change triggers a new profile query, which updates the
         * audio delay when auto-adjust is on.
         */
        @TargetApi(11)
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.A2DP);
                }
            }
            catch (Exception e){
                // ignored
            }
        }
    }
}
