package com.cytavex.hss;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Represents a download and its state
 * 
 *
 */
public class HSSDownload implements Serializable
{
    /**
     * Bumping this id makes previously serialized downloads fail to deserialize; only
     * non-transient fields are persisted.
     */
    private static final long serialVersionUID = 9116411756489592082L;

    /***************************************************************************
     * DRM types (low-level values)
     **************************************************************************/

    /**
     * The stream is not protected
     */
    public static final int PROTECTION_NONE         = 1;

    /**
     * The stream is protected with Playready
     */
    public static final int PROTECTION_PR           = 2;

    /**
     * The stream is protected with AES
     */
    public static final int PROTECTION_AES          = 3;

    /**
     * The stream is protected with Marlin
     */
    public static final int PROTECTION_MARLIN       = 4;

    /**
     * The stream is protected with Widevine
     */
    public static final int PROTECTION_WIDEVINE     = 5;

    /**
     * Default quality
     */
    public static final int HSSDOWNLOAD_QUALITY_DEFAULT = 0;

    /**
     * Low quality
     */
    public static final int HSSDOWNLOAD_QUALITY_LOW     = 1;

    /**
     * Medium quality
     */

    public static final int HSSDOWNLOAD_QUALITY_MEDIUM  = 2;

    /**
     * High quality
     */
    public static final int HSSDOWNLOAD_QUALITY_HIGH    = 3;

    /**
     * Not fragmented (progressive file)
     */
    public static final int FRAGMENTATION_TYPE_NONE     = 0;

    /**
     * HLS Streaming
     */
    public static final int FRAGMENTATION_TYPE_HLS      = 1;

    /**
     * SSM Streaming
     */
    public static final int FRAGMENTATION_TYPE_SSM      = 2;

    /**
     * Manual
     */
    public static final int FRAGMENTATION_TYPE_MANUAL   = 3;

    /**
     * DASH
     */
    public static final int FRAGMENTATION_TYPE_DASH = 4;

    /**
     * Play code indicating stream is allowed to play
     */
    public static final int PLAY_CODE_SUCCESS                               = 0;
    /**
     * Play code indicating the device is unknown
     */
    public static final int PLAY_CODE_ERROR_UNKNOWN_DEVICE                  = 8;
    /**
     * Play code indicating the live stream is not allowed on this device
     */
    public static final int PLAY_CODE_ERROR_LIVE_DEVICE_NOT_ALLOWED         = 101;
    /**
     * Play code indicating the live stream is not allowed in this country
     */
    public static final int PLAY_CODE_ERROR_LIVE_COUNTRY_NOT_ALLOWED        = 102;
    /**
     * Play code indicating the live stream is not allowed by parental control
     */
    public static final int PLAY_CODE_ERROR_LIVE_PARENTAL_NOT_ALLOWED       = 103;
    /**
     * Play code indicating the device needs the right to access the service
     */
    public static final int PLAY_CODE_ERROR_REDLINE_DEVICE_NEED_RIGHT_ACCESS_SERVICE    = 110;
    /**
     * Play code indicating the device needs the right to access the live stream
     */
    public static final int PLAY_CODE_ERROR_REDLINE_DEVICE_NEED_RIGHT_LIVE_STREAM       = 111;


    /*
     * ================ Internal Install Requirements ===========
     */

    /**
     * Main file (progressive media file or manifest) is downloaded
     */
    static final long HSSDOWNLOAD_FLAG_MAIN_DONE                    = 1 << 6;
    /**
     * Slice is downloaded
     */
    static final long HSSDOWNLOAD_FLAG_SLICE_DONE                   = 1 << 2;
    /**
     * Slice URL consumed
     */
    static final long HSSDOWNLOAD_FLAG_SLICE_URL_CONSUMMED          = 1 << 3;
    /**
     * Main URL consumed
     */
    static final long HSSDOWNLOAD_FLAG_MAIN_URL_CONSUMMED           = 1 << 5;
    /**
     * License URL consumed
     */
    static final long HSSDOWNLOAD_FLAG_LICENSE_URL_CONSUMMED        = 1 << 12;
    /**
     * Protection is checked
     */
    static final long HSSDOWNLOAD_FLAG_PROTECTION_CHECKED           = 1 << 10;
    /**
     * Init files downloaded
     */
    static final long HSSDOWNLOAD_FLAG_INIT_DONE                    = 1 << 0;
    /**
     * The main file is required
     */
    static final long HSSDOWNLOAD_FLAG_MAIN_REQUIRED                = 1 << 4;
    /**
     * Protection is done
     */
    static final long HSSDOWNLOAD_FLAG_PROTECTION_DONE              = 1 << 13;
    /**
     * Stream is fragmented
     */
    static final long HSSDOWNLOAD_FLAG_FRAGMENTED                   = 1 << 7;
    /**
     * Fragment list is retrieved
     */
    static final long HSSDOWNLOAD_FLAG_FRAGMENT_LIST_RETRIEVED      = 1 << 8;
    /**
     * All fragments are downloaded
     */
    static final long HSSDOWNLOAD_FLAG_FRAGMENTS_DOWNLOADED         = 1 << 9;
    /**
     * Stream is protected
     */
    static final long HSSDOWNLOAD_FLAG_PROTECTED                    = 1 << 11;
    /**
     * Slice needs to be downloaded
     */
    static final long HSSDOWNLOAD_FLAG_SLICED                       = 1 << 1;
    /**
     * Extra files is downloaded
     */
    static final long HSSDOWNLOAD_FLAG_EXTRA_FILE_DONE              = 1 << 14;


    /*
     * ======================= Current step values
     * ==================
     */

    /** Slice part of the job */
    static final long HSSDOWNLOAD_CURRENT_SLICE                   = 1 << 1;
    /** Init part of the job */
    static final long HSSDOWNLOAD_CURRENT_INIT                    = 1 << 0;
    /** Main part of the job */
    static final long HSSDOWNLOAD_CURRENT_MAIN                    = 1 << 2;
    static final long HSSDOWNLOAD_CURRENT_PROTECTION              = 1 << 6;
    /** Fragment list part of the job */
    static final long HSSDOWNLOAD_CURRENT_FRAGMENT_LIST           = 1 << 4;
    /** Fragments part of the job */
    static final long HSSDOWNLOAD_CURRENT_FRAGMENTS               = 1 << 5;
    /**
     * Protection check, protection use and extra-file work each use separate step bits.
     */
    static final long HSSDOWNLOAD_CURRENT_PROTECTION_CHECK        = 1 << 3;
    /**
     * Own bit, so hasCurrent can tell extra-file work from protection work.
     */
    static final long HSSDOWNLOAD_CURRENT_EXTRA_FILE         = 1 << 7;
    /*
     * ======================= Failed terminate values
     * =======================
     */

    static final long HSSDOWNLOAD_FAILED_SLICE  = 1 << 0;
    /**
     * These failure bits overlap the low bits of the FAILED_SLICE counter if stored in failFlags.
     */
    static final long HSSDOWNLOAD_FAILED_MAIN   = 1 << 1;

    // bit offsets of the 4-bit failure counters
    static final long FAILED_SLICE      = 0;
    /**
     * Each counter holds 0..15; the offsets step by 4 so counters never overlap within the 64-bit
     * failFlags.
     */
    static final long FAILED_MAIN       = 4;
    static final long FAILED_LICENSE    = 8;

    static final long FAILED_PLAY       = 12;
    static final long FAILED_FRAG_LIST  = 16;
    static final long FAILED_SEGMENT    = 20;
    /**
     * Highest counter occupies bits 24..27; a new counter needs offset 28, and past 28 the int
     * shift in addFail overflows.
     */
    static final long FAILED_EXTRA_FILE = 24;

    private long mId = -1;
    private HSSDownloadStatus mStatus = HSSDownloadStatus.STATUS_PREPARING;
    private HSSDownloadError mDownloadError = null;
    private HSSDownloadState mState = HSSDownloadState.WAITING;
    private String mMainUrl = null;
    private String mSliceUrl = null;
    private String mLicenseUrl = null;
    private String mLicenseCustomData = null;
    private String mWidevineCustomData = null;
    private String mToken = null;
    private String mTokenMode = null;

    private String mCID = null;
    private String mFID = null;

    private long mPropertyFlags = 0;
    /**
     * Step and failure state are transient: after deserialization every step is idle and every
     * failure count is zero.
     */
    private transient long currentFlags = 0;
    private transient long failFlags = 0;
    transient int mCurrentKey = 0;
    /**
     * The negative start value marks that no estimate has been computed yet.
     */
    transient long mRemainingTime = -1000L;

    private long mSize = 0;
    private long mDownloaded = 0;

    private int mProtectionType = PROTECTION_NONE;
    private HSSDownloadRights mRights = null;
    private String mExtra1 = null;
    private String mExtra2 = null;
    private String mExtra3 = null;
    private HashMap<String, String> mCustomHeaders = null;

    private Serializable mSerializableExtra = null;

    private int mNetworkConstraints = 0;
    private long mAddedDate = System.currentTimeMillis();
    transient long mLastETAUpdate = System.currentTimeMillis();
    
    private int mFragmentationType = FRAGMENTATION_TYPE_NONE;
    private double mPercentComplete = 0.0D;
    private transient List<byte[]> drmHeaders = null;
    
    private transient List<HSSDownloadPlaylist> playlists = null;

    private long    mMaxVideoBitrate = Long.MAX_VALUE;
    private int     mForcedVideoLevel = 0;
    
    /**
     * Segment and playlist cursors start at -1 so the first advance lands on index 0.
     */
    private transient int curSegment = -1;
    private transient int curPlaylist = -1;
    private transient int maxSegmentsPerPlaylist = 1;

    transient int curProtectionIndex = 0;
    private int mTotalSegments = 0;
    private int mDownloadedSegments = 0;
    
    transient boolean launchingStep = false;
    transient boolean launchingPendingSegment = false;
    transient boolean launchSegmentScheduled = false;
    
    transient long lastProgressUpdate = 0L;
    
    private byte[] keyData = null;
    private boolean mRetrieveLicenseLater = false;

    private String mPlayreadyLicenseUrl = null;
    private String mPlayreadyCustomData = null;
    private String mWidevineLicenseUrl  = null;
    private String mMarlinToken         = null;

    private int mPriority = 0;
    private String mUserAgent = null;

    private int mQualityPreset = 0;

    /**
     * HD limits are copied from agent settings when the object is created; later agent changes do
     * not reach existing downloads.
     */
    private long mHDBitrateLimit = HSSAgent.get_hd_root_max_bitrate();
    private long mHDPixelsLimit = HSSAgent.get_hd_root_max_pixels();
    private boolean mHDRootAllowed = HSSAgent.is_hd_root_allowed();
    private boolean mHDSWDRMAllowed = HSSAgent.is_hd_sw_drm_allowed();

    transient int running_requests = 0;
    transient int launch_segment_start_index = 0;
    transient HSSDownloadError previousDrmError = null;
    private boolean mSizeFromPlaylist = false;
    
    /**
     * Ordered by preference once sortProtectionTypes runs; index 0 is tried first.
     */
    private ArrayList<Integer> mProtectionTypes = new ArrayList<Integer>();
    
    private String mDownloadFolder = null;

    // OBSOLETE
    @Deprecated
    private String mMainPath = null;
    @Deprecated
    private String mExternalId = "";
    @Deprecated
    private String mExternalObjectId = "";
    private String mExtraFileUrl = "";

    private boolean mOptionalExtraFile;
    int mDownloadedTracks = 0;
    double mSegmentMaxDuration = 0;

    // transient holders
    transient BooleanRunnable licenseCompletionHandler = null;

    void addDRMHeader(byte[] header){
        if (drmHeaders==null)
            drmHeaders = new ArrayList<byte[]>();
        
        // contains compares arrays by reference, so an equal header in a new array is still added.
        if (!drmHeaders.contains(header))
            drmHeaders.add(header);
        
    }
    
    /**
     * Counts are 4 bits wide: after 15 failures the next increment wraps to 0, because clearFail
     * masks it.
     */
    void addFail(long flag){
        // Read and clear before writing, since OR-ing into the old count would mix bits.
        int value = failedCount(flag)+1;
        clearFail(flag);
        
        // Shift is done on int, so offsets must stay below 28 for the count to fit.
        failFlags |= (value)<<(int)flag;
    }
    
    public void addPlaylist(HSSDownloadPlaylist playlist){
        if (playlists==null)
            playlists = new ArrayList<HSSDownloadPlaylist>();
        // Relies on HSSDownloadPlaylist equality to reject duplicates.
        if (!playlists.contains(playlist))
            playlists.add(playlist);
    }
    
    boolean addProtectionType(int type){
        if (!mProtectionTypes.contains(type)){
            mProtectionTypes.add(type);
            return true;
        }
        return false;
    }
    
    void clearCurrent(long flag){
        currentFlags &= ~flag;
    }
    
    /**
     * Also resets launch guards so a new step can start after all step bits are dropped.
     */
    void clearCurrents(){
        currentFlags = 0;
        launchingStep = false;
        launchingPendingSegment = false;
    }
    
    void clearFail(long flag){
        
        // Clears the whole 4-bit counter at the offset, e.g. offset 4 clears bits 4..7.
        failFlags &= ~(0xf << (int)flag);
    }
    
    void clearFails(){
        failFlags = 0;
    }

    void clearProperty(long flag){
        mPropertyFlags &= ~flag;
        // Property changes are persisted through the manager, unlike step and failure flags.
        HSSDownloadManager.getInstance().saveDownloads();
    }

    @Override
    public boolean equals(Object o)
    {
        // Identity is the id only; two downloads with id -1 compare equal. hashCode is not
        // overridden to match.
        return o instanceof HSSDownload && ((HSSDownload) o).getId() == mId;
    }
    
    public String extraFileUrl() {
        return mExtraFileUrl;
    }

    int failedCount(long flag){
        // Example: failFlags 0x30 with offset 4 gives count 3.
        return (int) ((failFlags>>flag) & 0xf);
    }
    
    public long getAddedDate() {
        return mAddedDate;
    }

    String getBigFileName()
    {
        // Colons are replaced so the name can be used as a file name.
        return (mExternalId + "_" + mExternalObjectId).replace(':', '_');
    }

    public long getBytesDownloaded() {
        return mDownloaded;
    }

    public String getCID() {
        return mCID;
    }

    int getCurPlaylist() {
        return curPlaylist;
    }
    
    int getCurSegment() {
        return curSegment;
    }
    
    /**
     * Retrieve custom HTTP headers
     * 
     * @return the custom HTTP headers, or null if none were set
     */
    public HashMap<String, String> getCustomHTTPHeaders()
    {
        return mCustomHeaders;
    }
    
    List<byte[]> getDRMHeaders() {
        return drmHeaders;
    }
    String getDownloadFolder(){
        return mDownloadFolder;
    }
    
    int getDownloadedSegments() {
        return mDownloadedSegments;
    }

    public HSSDownloadError getError() {
        return mDownloadError;
    }

    public String getExternalId() {
        return mExternalId;
    }

    public String getExternalObjectId() {
        return mExternalObjectId;
    }

    public String getExtra1() {
        return mExtra1;
    }

    public String getExtra2() {
        return mExtra2;
    }

    public String getExtra3() {
        return mExtra3;
    }

    public String getFID() {
        return mFID;
    }

    int getForcedVideoLevel(){
        return mForcedVideoLevel;
    }
    
    /**
     * Get the type of fragmentation done by this download
     * 
     * @return one of the FRAGMENTATION_TYPE_* values
     */

    public int getFragmentationType() {
        return mFragmentationType;
    }

    public long getHDBitrateLimit() {
        return mHDBitrateLimit;
    }

    public long getHDPixelsLimit() {
        return mHDPixelsLimit;
    }

    public long getId() {
        return mId;
    }
    
    int getInstalledProtectionType(){
        return mProtectionType;
    }

    byte[] getKeyData() {
        return keyData;
    }

    public String getLicenseCustomData() {
        return mLicenseCustomData;
    }

    public String getLicenseUrl() {
        return mLicenseUrl;
    }

    @Deprecated
    String getMainPath() {
        return mMainPath;
    }

    String getMainUrl() {
        return mMainUrl;
    }

    public String getMarlinLicenseToken() {
        return mMarlinToken;
    }

    int getMaxSegmentsPerPlaylist(){
        return maxSegmentsPerPlaylist;
    }

    public long getMaxVideoBitrate() { return mMaxVideoBitrate; }

    public int getNetworkConstraints() {
        return mNetworkConstraints;
    }

    public double getPercentComplete() {
        return mPercentComplete;
    }

    List<HSSDownloadPlaylist> getPlaylists() {
        return playlists;
    }

    public String getPlayreadyCustomData() {
        return mPlayreadyCustomData;
    }

    public String getPlayreadyLicenseUrl() {
        return mPlayreadyLicenseUrl;
    }

    public int getPriority() {
        return mPriority;
    }

    int getProtectionCount(){
        // A single installed type with an empty list still counts as one protection.
        return Math.max(mProtectionTypes.size(), mProtectionType == PROTECTION_NONE?0:1);
    }

    int getProtectionType(int index){
        HSSLog.debug("HSSDownload","getProtectionType, index "+index+"/"+mProtectionTypes.size());
        // With an empty list, index 0 falls back to the installed type; any other index throws
        // from get.
        if (index == 0 && mProtectionTypes.size() == 0)
            return mProtectionType;
        Integer result = mProtectionTypes.get(index);
        // Only reachable if a null was stored in the list.
        if (result==null){
            HSSLog.error("HSSDownload", "getProtectionType at index "+index+", value is null");
            return -1;
        }
        return result.intValue();
    }

    public int getQualityPreset() {
        return mQualityPreset;
    }

    public long getRemainingTime() {
        return mRemainingTime;
    }

    public HSSDownloadRights getRights() {
        return mRights;
    }

    public Serializable getSerializableExtra() {
        return mSerializableExtra;
    }

    /**
     * Retrieves the size of the file(s) associated to this download, in bytes
     * 
     */
    public long getSize() {
        return mSize;
    }

    String getSliceUrl() {
        return mSliceUrl;
    }

    /**
     * Current speed at which the download is done
     * 
     * @return always 0
     * 
     */
    public float getSpeed() {
        return 0.0f;
    }

    public HSSDownloadState getState() {
        return mState;
    }

    public HSSDownloadStatus getStatus() {
        return mStatus;
    }

    public String getStreamUrl() {
        return mMainUrl;
    }

    String getToken() {
        return mToken;
    }

    public String getTokenMode() {
        return mTokenMode;
    }

    int getTotalSegments() {
        return mTotalSegments;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public String getWidevineCustomData() {
        return mWidevineCustomData;
    }

    public String getWidevineLicenseUrl() {
        return mWidevineLicenseUrl;
    }

    boolean hasCurrent(long flag){
        return (currentFlags & flag) != 0;
    }
    
    boolean hasProperty(long flag) {
        return (mPropertyFlags & flag) != 0;
    }

    boolean hasValidLicenseUrl() {
        return mLicenseUrl != null 
                || mPlayreadyLicenseUrl != null 
                || mLicenseCustomData != null 
                || mWidevineLicenseUrl != null
                || mMarlinToken != null;
    }

    public boolean isHDRootAllowed() {
        return mHDRootAllowed;
    }

    public boolean isHDSWDRMAllowed() {
        return mHDSWDRMAllowed;
    }

    public boolean isOptionalExtraFile() {
        return mOptionalExtraFile;
    }

    public boolean isProtected() {
        // mProtectionTypes is never null here as built, but the check keeps this safe after
        // deserialization of older data.
        return mProtectionType != PROTECTION_NONE || (mProtectionTypes != null && mProtectionTypes.size() > 0);
    }

    public boolean isSizeFromPlaylist() {
        return mSizeFromPlaylist;
    }

    public boolean retrieveLicenseLater() {
        return mRetrieveLicenseLater;
    }

    void setAddedDate(long addedDate) {
        mAddedDate = addedDate;
    }

    void setCID(String cID) {
        mCID = cID;
    }

    void setCurPlaylist(int curPlaylist) {
        this.curPlaylist = curPlaylist;
    }

    void setCurSegment(int curSegment) {
        this.curSegment = curSegment;
    }

    void setCurrent(long flag){
        currentFlags |= flag;
    }

    void setDRMHeaders(List<byte[]> drmHeaders) {
        this.drmHeaders = drmHeaders;
    }

    void setDownloadFolder(String folder) {
        mDownloadFolder = folder;
    }

    void setDownloaded(long downloaded) {
        mDownloaded = downloaded;
    }

    void setDownloadedSegments(int downloadedSegments) {
        this.mDownloadedSegments = downloadedSegments;
    }

    void setError(HSSDownloadError downloadError) {
        this.mDownloadError = downloadError;
    }

    void setExternalId(String externalId) {
        mExternalId = externalId;
    }

    void setExternalObjectId(String externalObjectId) {
        mExternalObjectId = externalObjectId;
    }

    /**
     * Sets customs HTTP headers for the file(s) associated to this download
     * 
     * @param headers
     */
    public void setCustomHTTPHeaders(HashMap<String, String> headers)
    {
        mCustomHeaders = headers;
        HSSDownloadManager.getInstance().saveDownloads();
    }
    
    /**
     * Sets extra data for convenience.
     * 
     * @param extra Extra data you want to attach to the download, you can use this data in your custom activities or in your application
     */
    public void setExtra1(String extra)
    {
        mExtra1 = extra;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    public void setExtra2(String extra)
    {
        mExtra2 = extra;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    public void setExtra3(String extra)
    {
        mExtra3 = extra;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    /**
     * Updates the extra file url of this download.
     */
    public void setExtraFileUrl(String extra) {
        mExtraFileUrl = extra;
        HSSLog.debug("HSSDownload", "download "+mId+" has a new extra file url: "+mExtraFileUrl);
        HSSDownloadManager.getInstance().saveDownloads();
    }

    void setFID(String fID) {
        mFID = fID;
    }

    /**
     * Sets the forced video level of this download.
     *
     * @param level the video level to use
     */
    void setForcedVideoLevel(int level){
        mForcedVideoLevel = level;
    }

    void setFragmentationType(int type) {
        mFragmentationType = type;
        if (type != FRAGMENTATION_TYPE_NONE)
            setProperty(HSSDOWNLOAD_FLAG_FRAGMENTED);
    }

    /**
     * Set how this download will handle HD content.
     */
    public void setHDBitrateLimit(long bitrate) { mHDBitrateLimit = bitrate; }
    public void setHDPixelsLimit(long pixels) { mHDPixelsLimit = pixels; }
    public void setHDRootAllowed(boolean allowed) { mHDRootAllowed = allowed; }
    public void setHDSWDRMAllowed(boolean allowed) { mHDSWDRMAllowed = allowed; }

    void setId(long id) {
        mId = id;
    }

    void setInstalledProtectionType(int type) {
        mProtectionType = type;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    void setKeyData(byte[] data) {
        keyData = data;
    }

    public void setLicenseCustomData(String data) {
        mLicenseCustomData = data;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    public void setLicenseUrl(String url) {
        mLicenseUrl = url;
        HSSLog.debug("HSSDownload", "download "+mId+" has a new license url: "+mLicenseUrl);
        HSSDownloadManager.getInstance().saveDownloads();
    }

    /**
     * Sets the URL of the file you want to download
     * 
     * @param mainUrl The URL of the file you want to download
     */
    void setMainUrl(String mainUrl) {
        // Logs the previous URL because the assignment comes after the log call.
        HSSLog.debug("HSSDownload","download "+mId+" has a new stream url: "+mMainUrl);
        mMainUrl = mainUrl;
    }

    public void setMarlinLicenseToken(String token) {
        mMarlinToken = token;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    @Deprecated
    synchronized void setMainPath(String newPath) {
        mMainPath = newPath;
    }

    void setMaxSegmentsPerPlaylist(int count){
        maxSegmentsPerPlaylist = count;
    }
    
    public void setMaxVideoBitrate(long maxVideoBitrate) { mMaxVideoBitrate = maxVideoBitrate; }

    void setNetworkConstraints(int constraints) {
        mNetworkConstraints = constraints;
        // Notifies the manager of this download so the new constraints can be applied, instead of
        // only persisting.
        HSSDownloadManager.getInstance().applyNetworkConstraints(this);
    }

    public void setOptionalExtraFile(boolean optionalExtraFile) {
        mOptionalExtraFile = optionalExtraFile;
    }

    void setPercentComplete(double percent) {
        mPercentComplete = percent;
    }

    void setPlaylists(List<HSSDownloadPlaylist> playlists) {
        this.playlists = playlists;
    }

    public void setPlayreadyCustomData(String data) {
        mPlayreadyCustomData = data;
    }

    public void setPlayreadyLicenseUrl(String url) {
        mPlayreadyLicenseUrl = url;
        HSSLog.debug("HSSDownload", "download "+mId+" has a new playready license url: "+mPlayreadyLicenseUrl);
        HSSDownloadManager.getInstance().saveDownloads();
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    void setProperty(long flag){
        mPropertyFlags |= flag;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    public void setQualityPreset(int preset) {
        mQualityPreset = preset;
    }

    void setRemainingTime(long eta) {
        mRemainingTime = eta;
    }

    public void setRetrieveLicenseLater(boolean retrieveLicenseLater) {
        mRetrieveLicenseLater = retrieveLicenseLater;
    }

    void setRights(HSSDownloadRights rights) {
        mRights = rights;
    }

    public void setSerializableExtra(Serializable extra) {
        mSerializableExtra = extra;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    void setSize(long size) {
        mSize = size;
    }

    void setSizeFromPlaylist(boolean size) {
        mSizeFromPlaylist = size;
    }

    void setSliceUrl(String sliceUrl) {
        mSliceUrl = sliceUrl;
    }

    void setState(HSSDownloadState state) {
        mState = state;
    }

    void setStatus(HSSDownloadStatus status) {
        mStatus = status;
    }

    /**
     * Sets the URL of the file(s) you want to download.
     * 
     * @param streamUrl the URL of the stream or file to download
     */
    public void setStreamUrl(String streamUrl) {
        mMainUrl = streamUrl;
        HSSLog.debug("HSSDownload","download "+mId+" has a new stream url: "+mMainUrl);
        HSSDownloadManager.getInstance().saveDownloads();
    }

    /**
     * Sets application authentication token for this download
     * 
     * @param token Application authentication token
     */
    void setToken(String token)
    {
        mToken = token;
    }

    /**
     * Sets the mode for application authentication.
     * 
     * @param mode the mode for application authentication
     */
    void setTokenMode(String mode)
    {
        mTokenMode = mode;
    }

    void setTotalSegments(int totalSegments) {
        mTotalSegments = totalSegments;
    }

    boolean supportsProtection(int protection){
        // Goes through getProtectionType so the installed-type fallback is checked too.
        for (int i = 0; i < getProtectionCount();i++){
            if (getProtectionType(i) == protection) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Sets the user agent used for the requests of this download.
     * 
     * @param userAgent
     */
    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    public void setWidevineCustomData(String data) {
        mWidevineCustomData = data;
        HSSDownloadManager.getInstance().saveDownloads();
    }

    public void setWidevineLicenseUrl(String url) {
        mWidevineLicenseUrl = url;
        HSSLog.debug("HSSDownload", "download "+mId+" has a new widevine license url: "+mWidevineLicenseUrl);
        HSSDownloadManager.getInstance().saveDownloads();
    }

    /**
     * Returns -1 when the type is not supported, same search order as supportsProtection.
     */
    int protectionIndex(int protectionType){
        for (int i = 0; i < getProtectionCount();i++){
            if (getProtectionType(i) == protectionType)
                return i;
        }
        return -1;
    }

    /** Sorts the protection types by preference.
     * Protections with a lower index in protectionOrder come first.
     * Protections not included in the list come after the listed ones.
     *
     * @param protectionOrder
     */
    void sortProtectionTypes(final ArrayList<Integer> protectionOrder){
        // A null order leaves the current order unchanged.
        if (protectionOrder == null)
            return;

        if (mProtectionTypes != null) {
            // Sort is stable, so unlisted types keep their relative order after the listed ones.
            Collections.sort(mProtectionTypes, new Comparator() {
                @Override
                public int compare(Object o, Object o2) {
                    Integer t1 = (Integer) o;
                    Integer t2 = (Integer) o2;
                    int i1 = protectionOrder.indexOf(t1);
                    int i2 = protectionOrder.indexOf(t2);

                    // Example: order [5,2], types [3,2,5] sorts to [5,2,3].
                    if (i1 == -1 && i2 >= 0) { // unlisted type goes after listed ones
                        return 1;
                    } else if (i1 >= 0 && i2 == -1) { // listed type goes before unlisted ones
                        return -1;
                    } else if (i1 == i2) { // same
                        return 0;
                    } else // <=> return i1-i2
                        return (i1 < i2) ? -1 : 1;
                }
            });
        }
    }

}
