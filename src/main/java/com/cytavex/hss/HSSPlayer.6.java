package com.cytavex.hss;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.media.MediaRouter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.widget.FrameLayout;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.CryptoManager;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class HSSPlayer implements HSSDownloadListener, LibraryStatusListener, HSSRequestListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, SPlayerModuleInitHandler,
        DrmModuleListener, LgyPlayer.AdaptiveStreamingListener, MediaPlayer.OnBufferingUpdateListener, LgyPlayer.ExtraInfoListener,
        MediaPlayer.OnVideoSizeChangedListener, LgyPlayer.EventListener,
		HSSCheckinManager.OnCheckinPlayerParametersChanged, HSSCheckinManager.OnCheckinBlockStatusChanged {

    static UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

    private static boolean staticFlagA = false;
    private static boolean staticFlagB = false;

    private String playbackType;
    private HandlerThread handlerThread;
    private int adaptiveStreamingListenerSlot;
    private Boolean drmPending;
    private Boolean drmCheckResult;
    private boolean licenseValid;
    private boolean hasVideoStarted;

    private LicenseHelper engine = null;

    HSSDownload download = null;
    private FrameLayout videoContainer = null;
    private Surface surface = null;
    private boolean playRequested = false;
    CopyOnWriteArraySet<IPlayerEventListener> eventListeners = new CopyOnWriteArraySet<>();
    private LgyPlayer.ExtraInfoListener extraInfoListener = null;
    private ArrayList<LgyPlayer.ExtraInfoListener> extraInfoListeners = new ArrayList<>();
    private MediaPlayer.OnErrorListener errorListener = null;
    private ArrayList<MediaPlayer.OnErrorListener> errorListeners = new ArrayList<>();
    private MediaPlayer.OnPreparedListener preparedListener = null;
    private ArrayList<MediaPlayer.OnPreparedListener> preparedListeners = new ArrayList<>();
    private MediaPlayer.OnCompletionListener completionListener = null;
    private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
    private LgyPlayer.OnSubtitleEventListener subtitleListener = null;
    private LgyPlayer.AdaptiveStreamingListener adaptiveListener = null;
    private ArrayList<LgyPlayer.AdaptiveStreamingListener> adaptiveListeners = new ArrayList<>();
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = null;
    private ArrayList<MediaPlayer.OnVideoSizeChangedListener> videoSizeListeners = new ArrayList<>();
    private ArrayList<Long> pendingTimestamps = null;
    private long lastBufferedCheckMs = 0L;
    private long defaultPeriodMs = 86400000L;
    private int errorCount = 0;
    private long lastEventTime = 0L;
    private long lastPositionMs = 0L;
    private long resumePosition = 0L;
    private int statusValue = 0;
    private long durationUs = -1L;
    private String assetId = null;
    private PK12Wrapper pk12Wrapper = null;
    private String pairFirst = null;
    private String pairSecond = null;
    private String additionalInfo = null;
    private MediaRouter mediaRouter = null;
    private List<Integer> levelList = null;
    private int currentIndex = 0;
    private long eventTimestamp = 0L;
    private long bufferingStartMs = 0L;
    private int bufferPercent = 100;
    private long bufferedPosAtStart = 0L;
    private int drmType = -1;
    private boolean hasReportedError = false;
    private String cdnIp = null;
    private int droppedFrames = 0;
    private HashMap<UUID, MediaDrm> mediaDrms = new HashMap<>();
    private byte[] drmSessionId = null;
    private byte[] keyRequestData = null;
    HashMap<String, String> playerOptions = new HashMap<>();
    private float playbackSpeed = 1.0F;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean stateFlag = false;
    private boolean extraFileLoaded = false;
    private boolean optionFlag = false;
    private boolean isStopped = false;
    private Object checkinLock = new Object();

    /**
     * releases the player when the download it plays is being removed
     */
    @Override
    public void onDownloadStateChanged(HSSDownload download, HSSDownloadState state) {
        // Only the REMOVING state of the exact download being played releases the player.
        if (this.download != null && download.getId() == this.download.getId() && state == HSSDownloadState.REMOVING) {
            release();
        }
    }

    public long getBufferedSize() {
        return  this.engine!=null?this.engine.getBufferedSize():0;

    }

    /**
     * Upper bound for seeking while a download is still in progress. Without an engine it returns
     * 0; without a download, once the download is DONE, or without property 16 it returns the full
     * duration.
     */
    public synchronized long getCurrentPosition2() {
        if (this.engine == null)
            return 0;

        if (this.download == null)
            return this.engine.getDuration();

        if (this.download.getState() == HSSDownloadState.DONE || !this.download.hasProperty(16L))
            return this.engine.getDuration();

        long dl = this.download.getBytesDownloaded();

        // The index scan runs at most once every 2000 ms, because the timestamp is refreshed on
        // every call that reaches the ratio computation below.
        if (this.lastBufferedCheckMs + 2000 < System.currentTimeMillis()) {
            if (this.pendingTimestamps != null) {
                // move the index to the first timestamp beyond the downloaded bytes
                for (int i = this.errorCount; i < this.pendingTimestamps.size(); i++) {
                    if (this.pendingTimestamps.get(i).longValue() > dl) {
                        this.errorCount = i;
                        break;
                    }
                }
            }
        }

        // only the downloaded part of the media can be played
        int pos = (int) (this.engine.getDuration() * dl / this.download.getSize());
        this.lastBufferedCheckMs = System.currentTimeMillis();
        return Math.max(0, pos - 10);
    }

	public double getLoadRatio() {
        return this.engine!=null?this.engine.getLoadRatio():0.0;
    }

    /**
     * Returns 0 when the libraries are absent, the entry is missing, the tags are absent or at
     * index 0, or the content does not parse as an integer.
     */
    public int getSecurityLevel() {
        int securitylevel = 0;
        try {
            if (HSSLibraryManager.getInstance() != null && HSSLibraryManager.getInstance().hasAllLibs2()) {
                byte[] certBytes = CryptoManager.getInstance().readEntry("devcerttemplate.dat", false);
                if (certBytes != null) {
                    // The stored template is decoded as UTF-16LE text before the tag search.
                    String certificate = new String(certBytes, Charset.forName("UTF-16LE"));
                    int i1 = certificate.indexOf("<SECURITYLEVEL>");
                    int i2 = certificate.indexOf("</SECURITYLEVEL>");
                    if (i1 > 0 && i2 > 0) {
                        i1 += "<SECURITYLEVEL>".length();
                        securitylevel = Integer.valueOf(certificate.substring(i1, i2));
                    }
                }
            }
        } catch (Exception ignored){}
        return securitylevel;

    }

    /**
     * set a listener which will be called when a subtitle event occurs
     * @param listener
     */
    public void setSubtitleListener(LgyPlayer.OnSubtitleEventListener listener) {
        this.subtitleListener = listener;
        if (this.engine != null) {
            this.engine.setSubtitleListener(listener);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        // Buffering start is recorded only on the first update below 100 percent. The time and
        // position stay fixed until the timer is cleared elsewhere.
        if (percent < 100 && this.bufferingStartMs == 0) {
            this.bufferingStartMs = System.currentTimeMillis();
            this.bufferedPosAtStart = this.engine!=null?engine.getCurrentPosition():0;
        } else if (percent > 100) {
            if (this.bufferingStartMs > 0) {
                this.accumulatePlayTime();
            }
        }

        this.bufferPercent = percent;
        dispatchBufferingUpdate(mp, percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        HSSLog.debug("HSSPlayer", "onCompletion");

        // Stats are sent only if play() succeeded at least once, which is when lastEventTime is
        // set. The final position is reported as the full duration.
        if (this.lastEventTime > 0) {
            // send playback stats
            this.resumePosition = this.engine.getDuration();
            this.sendPlaybackStats();

        }

        // Dispatch event to external listener
        try {
            // A null completionListener throws here and is absorbed by the catch, so the list
            // listeners still run.
            this.completionListener.onCompletion(mp);
        } catch (Exception e) {
            // Ignore listeners exceptions
        }
        // The list is copied so listeners may add or remove themselves during dispatch.
        for (MediaPlayer.OnCompletionListener listener : new ArrayList<MediaPlayer.OnCompletionListener>(this.completionListeners)) {
            try {
                listener.onCompletion(mp);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }

    }

    @Override
    @TargetApi(18)
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int extra) {
        HSSLog.error("HSSPlayer", "onError from player, what=" + errorCode + " and extra=" + extra);

        // Errors that arrive after stop are consumed without dispatch or reporting.
        if (isStopped) {
            HSSLog.error("HSSPlayer", "Player stopped, ignore error");
            return true;
        }
        
        // Errors -5 and 2 are rewritten to 23 when there is no connection, so offline failures are
        // reported under one code.
        if (errorCode == -5 || errorCode == 2) {
            // See if we are offline btw
            if (!HSSConnectionManager.getInstance().isConnected()) {
                HSSLog.error("HSSPlayer", "onError, we are offline, change to ERROR_OFFLINE");
                errorCode = 23;
            }
        }
        // For error 8, the extra code selects a more specific error code. Once any error 8 has
        // been handled, a later extra 13 is reported as 272 instead.
        if (errorCode == 8) {
            switch (extra) {
                case 13:
                    // report a different error when it happens again
                    if (this.hasReportedError) {
                        errorCode = 272;
                        extra = 0;
                    }
                    break;
                case 16:
                    errorCode = 288;
                    extra = 0;
                    break;
                case 18:
                    if (DeviceCapabilityChecker.getInstance().hasCapability())
                        errorCode = 320;
                    else
                        errorCode = 321;
                    extra = 0;
                    break;
                case 20:
                    // With drmType 3, a KID-mismatch error within 15000 ms of the stored end time
                    // is treated as expiry (extra 11) instead of removing keys.
                    if (this.drmType == 3 && durationUs>0 && Math.abs(System.currentTimeMillis()-durationUs)<15000) {
                        HSSLog.debug("HSSPlayer", "onError with ERROR_DRM_LICENSE_KID_MISMATCH, but it is actually a key expiration");
                        extra = 11;
                    } else if (this.drmSessionId != null) {
                        HSSLog.debug("HSSPlayer", "onError with ERROR_DRM_LICENSE_KID_MISMATCH, remove keys");
                        try {
                            // This throws inside the try when no Widevine MediaDrm is registered.
                            // The failure is logged and the error is still dispatched.
                            MediaDrm mediaDrm = mediaDrms.get(HSSPlayer.WIDEVINE_UUID);
                            if (this.keyRequestData!=null) {
                                HSSLog.debug("HSSPlayer", "remove widevine keyset from storage");
                                HSSXmlFactoryProvider.removeKeySet(this.keyRequestData, mediaDrm);
                            }
                            mediaDrm.removeKeys(this.drmSessionId);
                        } catch (Exception e) {
                            HSSLog.debug("HSSPlayer", "onError with ERROR_DRM_LICENSE_KID_MISMATCH, error removing keys");
                        }
                    }
                    break;
            }
            this.hasReportedError = true;
        }

        // Really dispatch error
        dispatchError(mediaPlayer, errorCode, extra);

        // Save position for later
        this.resumePosition = this.engine!=null?engine.getCurrentPosition():0;
        this.reportError(errorCode, String.valueOf(extra), null);

        // Returning true marks the error as handled, so MediaPlayer-style completion does not
        // follow.
        return true;
    }

    @Override
    public void onEvent(int eventtype, Map<String, Object> extra) {

        // The counter is guarded by checkinLock because engine events can arrive off the main
        // thread.
        if (eventtype == 1048594) {
            synchronized (this.checkinLock) {
                this.adaptiveStreamingListenerSlot++;
            }
        }

        // Switch to main thread to send event to external app
        this.mainHandler.post(new EventDispatcher(this, eventtype, extra));
    }

    @Override
    public void onExtraInfo(int extraCode, int intValue, Object otherValue) {

        HSSLog.debug("HSSPlayer", "got extra info of type: " + extraCode);

        switch (extraCode) {
            case 256:
                cdnIp = (String) otherValue;
                break;

            case 512:
                this.droppedFrames = intValue;
                break;
        }

        // Dispatch event to external listener
        if (this.extraInfoListener != null)
            this.extraInfoListener.onExtraInfo(extraCode, intValue, otherValue);
        for (LgyPlayer.ExtraInfoListener listener : new ArrayList<LgyPlayer.ExtraInfoListener>(this.extraInfoListeners)) {
            try {
                listener.onExtraInfo(extraCode, intValue, otherValue);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }

    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        HSSLog.debug("HSSPlayer", "onInfo: what=" + what + ", extra=" + extra);
        switch (what) {
            case 513:
                this.reportLicenseStats(false, extra);
                break;

            case 514:
                // The end date is read twice; the second call's result is discarded.
                HSSLog.debug("HSSPlayer", "found a valid license with end date: " + this.getDurationUs());
                if (this.download != null && this.download.isProtected() && this.download.getRights() != null)
                    HSSDownloadManager.getInstance().forceCheckRights(this.download);
                this.getDurationUs();
                this.licenseValid = this.checkLicense();
                break;

            case 515:
                this.licenseValid = true;
                this.reportLicenseStats(true, 0);
                break;

            case 1026:
                this.hasVideoStarted = true;
                break;

            case 1536:
                // drmPending stays null until this info arrives. Seek-time stats are skipped while
                // it is null.
                this.drmPending = extra == 1;
                break;
        }

        dispatchInfo(mediaPlayer, what, extra);
        // Returning false lets the info keep propagating.
        return false;
    }

    @Override
    public void onNewAudioLevelSelected(int content, int level) {

        // Dispatch event
        if (this.adaptiveListener != null) {
            try {
                this.adaptiveListener.onNewAudioLevelSelected(content, level);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }
        for (LgyPlayer.AdaptiveStreamingListener listener : new ArrayList<LgyPlayer.AdaptiveStreamingListener>(this.adaptiveListeners)) {
            try {
                listener.onNewAudioLevelSelected(content, level);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }

    }

    @Override
    public void onNewVideoLevelSelected(int content, int level) {

        this.setCurrentBitrate(level);

        // Dispatch event
        if (this.adaptiveListener != null) {
            try {
                this.adaptiveListener.onNewVideoLevelSelected(content, level);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }
        // Unlike the audio path, exceptions from these listeners are not caught and propagate to
        // the caller.
        for (LgyPlayer.AdaptiveStreamingListener listener : new ArrayList<LgyPlayer.AdaptiveStreamingListener>(this.adaptiveListeners)) {
            listener.onNewVideoLevelSelected(content, level);
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // load the extra file once before reporting the player as prepared
        if (this.download != null && this.download.extraFileUrl() != null &&
                this.download.extraFileUrl().length() > 0 && !this.extraFileLoaded) {

            this.extraFileLoaded = true;
            this.engine.loadExtraFile(HSSDownloadManager.getInstance().getDownloadPath(this.download));
            return;

        } else if (this.assetId != null && this.assetId.length() > 0 && !this.extraFileLoaded) {

            this.extraFileLoaded = true;
            this.engine.loadExtraFile(this.assetId);
            return;
        }

        // true when the media has no video track
        this.drmCheckResult = null;
        LgyTrack tracks[] = this.getTracks();
        if (tracks!=null) {
            for (LgyTrack t : tracks) {
                if (t.getType() == LgyTrack.TrackType.TYPE_VIDEO) {
                    this.drmCheckResult = false;
                    break;
                }
            }

            if(this.drmCheckResult == null) {
                this.drmCheckResult = true;
            }
        }
        
        
        HSSLog.debug("HSSPlayer", "HSS player is prepared");
        // apply the stored value once prepared
        if (this.engine != null)
            this.engine.setVolume(this.playbackSpeed);

        // Playback time accounting starts from the moment the player is prepared.
        this.accumulatePlayTime();

        // Dispatch event to external listener
        if (this.preparedListener != null) {
            try {
                // Listeners receive null instead of a MediaPlayer.
                this.preparedListener.onPrepared(null);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }
        for (MediaPlayer.OnPreparedListener listener : new ArrayList<MediaPlayer.OnPreparedListener>(this.preparedListeners)) {
            try {
                listener.onPrepared(null);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        try {
            if (this.videoSizeListener != null)
                this.videoSizeListener.onVideoSizeChanged(mp, width, height);
        } catch (Exception e) {
            // Ignore listeners exceptions
        }
        for (MediaPlayer.OnVideoSizeChangedListener listener : new ArrayList<MediaPlayer.OnVideoSizeChangedListener>(this.videoSizeListeners)) {
            listener.onVideoSizeChanged(mp, width, height);
        }

    }

    /**
     * get current playback position
     * @return
     */
    public long getCurrentPosition() {
        return this.engine!=null?this.engine.getCurrentPosition():0;
    }

    public double getPlaybackSpeed() {
        return this.engine!=null?this.engine.getPlaybackSpeed():1.0;

    }

    /**
     * Set the player parameters that will be used when creating the LgyPlayer
     * @param key
     * @param value
     */
    public void setConfigValue(String key, String value) {
        // The stream type key is kept only locally and never forwarded to the engine.
        if (key == null) {
            return;
        }
        if ("stat_stream_type".equals(key)) {
            this.playbackType = value;
            return;
        }
        // A null value removes the override and pushes whatever getConfigValue now returns to a
        // running engine.
        if (value == null) {
            this.playerOptions.remove(key);
            String defaultValue = this.getConfigValue(key);
            if (this.engine != null) {
                this.engine.setConfigValue(key, defaultValue);
            }
            return;
        }
        this.playerOptions.put(key, value);
        if (this.engine != null) {
            this.engine.setConfigValue(key, value);
        }
    }

    /**
     * get number of tracks available based on TrackType
     * @param track_type
     */
    public int getTrackCount(LgyTrack.TrackType track_type) {
        // The count is -1 without an engine, distinguishing no engine from zero tracks.
        return (this.engine != null)?this.engine.getTrackCount(track_type):-1;
    }

    public void setStringPair(String first, String second) {
        this.pairFirst = first;
        this.pairSecond = second;
    }

    /**
     * get current player state
     * @return
     */
    public synchronized PlayerState getPlayerState() {
        return this.engine!=null?this.engine.getPlayerState():PlayerState.UNINITIALIZED;
    }

    /**
     * seek to a time position in ms
     * @param timeMs
     * @return
     */
    public boolean seekTo(long timeMs) {

        if (this.engine == null)
            return false;

        HSSLog.debug("HSSPlayer", "ask seek to " + timeMs);
        this.dispatchInfo(null, 1283, 0);
        // The target is clamped to the readable limit, so a seek past the downloaded part lands at
        // that limit. The requested value is still what gets stored in lastPositionMs.
        long target = Math.min(this.getCurrentPosition2(), timeMs);

        // Stats are flushed before the seek only once playback was started and the DRM state is
        // known. While no video has started, they are flushed only when the media was found to
        // have no video track.
        if (this.lastEventTime > 0 && this.drmPending != null) {
            if(!this.drmPending || this.licenseValid) {
                if (!this.hasVideoStarted) {
                    if (this.drmCheckResult != null && this.drmCheckResult) {
                        this.resumePosition = this.engine.getCurrentPosition();
                        this.sendPlaybackStats();
                        // Restarting the timer keeps the next stats report from counting the time
                        // before the seek again.
                        this.lastEventTime = System.currentTimeMillis();
                    }
                } else {
                    this.resumePosition = this.engine.getCurrentPosition();
                    this.sendPlaybackStats();
                    this.lastEventTime = System.currentTimeMillis();
                }
            }
        }

        this.lastPositionMs = timeMs;

        HSSLog.debug("HSSPlayer", "will seek to " + timeMs);
        return this.engine.seekTo(target);
    }

    HashMap<String, String> parseHeaders() {

        // Headers are CRLF-separated "Name: value" lines. A line whose separator is at position 0
        // or missing is skipped, and a repeated name keeps the last value.
        String headersToken = "\r\n";
        String headersType = ": ";
        String configuredHeaders = this.getConfigValue("headers");
        HashMap<String, String> result = new HashMap<String,String>();
        if (configuredHeaders != null) {
            String [] headers = configuredHeaders.split(headersToken);
            int i = 0;
            for (; i < headers.length; i++) {
                String header = headers[i];
                int j = header.indexOf(headersType);
                if (j > 0) {
                    result.put(header.substring(0, j), header.substring(j + headersType.length()));
                }
            }
        }
        return result;
    }

    public LgyTrack[] getTracks() {
        return  this.engine==null?null:this.engine.getTracks();

    }

    /**
     * set a video container for player
     * @param container
     */
    public void setVideoContainer(FrameLayout container) {
        this.videoContainer = container;
        if (this.engine != null) {
            this.engine.setVideoContainer(container);
        }
    }

    /**
     * get infos about the player
     * @return
     */
    public String getCodecInfo() {
        return (this.engine!=null)?engine.getCodecInfo():""; 

    }

    public void setSubtitleStyle(HSSSubtitleStyle style) {
        if (this.engine != null) {
            this.engine.setSubtitleStyle(style);
        }
    }

    public int getIntegerInfo() {
        return (this.engine != null)?this.engine.getIntegerInfo():0;
    }

    public void setVolume(float volume) {
        this.playbackSpeed = volume;

        if (this.engine != null) {
            this.engine.setVolume(volume);
        }
    }

    /**
     * get current bitrate
     * @return
     */
    public int getBitrate() {
        return (this.engine != null)?this.engine.getBitrate():0;
    }

    public int play() {
        if (this.engine == null)
            return -1;

        boolean wasStarted = false;
        this.dispatchInfo(null, 1281, 0);
        // The 300 ms pause happens before the license check on every play call.
        Request.delay(300);
        this.playRequested = true;
        // Play fails with -1 without touching the engine when the license check fails.
        // playRequested is still left true.
        if (!this.checkLicense())
            return -1;

        int ordinal = this.engine.getPlayerState().ordinal();
        PlayerState state = PlayerState.UNINITIALIZED;
        // Ordinal 4 or higher means the engine had already been started, so a zero rate afterwards
        // is treated as paused and resumed.
        if (ordinal >= 4)
            wasStarted = true;

        int result = this.engine.play();
        // Only a successful play starts the stats timer used by seekTo and onCompletion.
        if (result == 0)
            this.lastEventTime = System.currentTimeMillis();

        if (this.engine.getRate() == 0.0 && wasStarted)
            this.engine.resume();

        return result;
    }
}
