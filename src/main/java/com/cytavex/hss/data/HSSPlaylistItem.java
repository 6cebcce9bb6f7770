/*
 * A mutable description of one media item: its source, start position, DRM and license settings,
 * HTTP headers and extra parameters, and its track and bitrate lists. The source is a remote URL,
 * a local path or an offline download id. The constructor is private, so items come only from the
 * static factories. Each factory sets a single source and leaves every other field at its default,
 * to be changed through the setters.
 */
package com.cytavex.hss.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A playlist item for a HSS playlist
 * 
 */
public class HSSPlaylistItem {

	/**
	 * URL of item
	 */
	private String url = null;
	/**
	 * Local path of item
	 */
	private String localPath = null;
	/**
	 * Title of item
	 */
	private String title = null;
	/**
	 * Description of item
	 */
	private String description = null;
	/**
	 * Thumbnail of item
	 */
	private String thumbnail = null;
	/**
	 * Url of the license
	 */
	private String licenseUrl = null;
	/**
	 * Url of the certificate
	 */
	private String certUrl = null;
	/**
	 * Mime type of the item (can be null)
	 */
	private String mimeType = null;
	/**
	 * DRM type of the item (can be null)
	 */
	private String drmType = null;
	/**
	 * Ticket of the item (can be null)
	 */
	private String ticket = null;

	/**
	 * HTTP headers to add to the item
	 */
	private HashMap<String, String> headers = new HashMap<String, String>();
	/**
	 * Params to add to the item
	 */
	private HashMap<String, String> params = new HashMap<String, String>();

	/**
	 * Audio tracks list
	 */
	private ArrayList<String> audioTracks;
	/**
	 * Text tracks list
	 */
	private ArrayList<String> tracks; // text
	/**
	 * Subtitle list
	 */
	private ArrayList<String> subtitles = null;
	/**
	 * A list of bitrates
	 */
	private ArrayList<Integer> bitrates;

	/**
	 * A start position
	 */
	private long startPosition = -1;
	/**
	 * Duration of item
	 */
	private long duration;

	/**
	 * Is DRM active
	 */
	private boolean encrypted;
	/**
	 * Is item enabled
	 */
	private boolean enabled = true;
	/**
	 * Number of retries to be allocated for this item.
	 */
	private int retryCount = 0;

	/**
	 * Cache duration
	 */
	private int cacheDuration = 86400000;

	/**
	 * Content id for HSS
	 */
	private String contentId;
	
	/**
	 * True if offline
	 */
	private boolean offline = false;
	
	/**
	 * True if live
	 */
	private boolean live;
	
	/**
	 * Bitrate of item (can be 0)
	 */
	private long bitrate = 0;
	
	/**
	 * DRM Key of item (can be null)
	 */
	private String drmKey = null;

	
	/**
	 * Constructor of HSSPlaylistItem
	 */
	private HSSPlaylistItem() {
	}

	/**
	 * Create an item given a start position
	 * @param startPosition start position
	 * @return item created
	 */
	public static HSSPlaylistItem ofStartPosition(long startPosition) {
		// Sets only startPosition; localPath and url stay null and downloadId stays -1.
		HSSPlaylistItem item = new HSSPlaylistItem();
		item.startPosition = startPosition;
		return item;
	}

	/**
	 * Create an item that plays a download of the HSSDownloadManager (offline)
	 * @param downloadId id of the download
	 * @return item created
	 */
	public static HSSPlaylistItem ofDownloadId(long downloadId) {
		HSSPlaylistItem item = new HSSPlaylistItem();
		// The only factory that sets offline to true; the id is stored without a range check.
		item.downloadId = downloadId;
		item.offline = true;
		return item;
	}

	/**
	 * Id of the download the item plays, -1 for a stream
	 */
	private long downloadId = -1;

	/**
	 * -1 unless the item was built with ofDownloadId.
	 */
	public long getDownloadId() {
		return downloadId;
	}

	/**
	 * Set the position (ms) the playback starts at
	 */
	public void setStartPosition(long startPosition) {
		// Replaces the -1 default that stands for no start position.
		this.startPosition = startPosition;
	}

	/**
	 * Create an item given a local path
	 * @param localPath the local path
	 * @return item created
	 */
	public static HSSPlaylistItem ofLocalPath(String localPath) {
		HSSPlaylistItem item = new HSSPlaylistItem();
		// Sets localPath but leaves offline false, unlike ofDownloadId.
		item.localPath = localPath;
		return item;
	}

    /**
     * Get description of item
     *
     * @return The description of item
     */
    public String getDescription()
    {
            return description;
    }

    /**
     * Get title of item
     *
     * @return the title of item
     */
    public String getTitle()
    {
            return title;
    }

	/**
	 * Set duration of cache for item
	 * @param cacheDuration the duration to set
	 *        Set the default to 86400000
	 */
	public void setCacheDuration(int cacheDuration) {
		// Stored as given, with no range check, so 0 or negative values are kept.
		this.cacheDuration = cacheDuration;
	}

	/**
	 * Set additional params for authentication of stream
	 *
	 */
	public void setParams(HashMap<String, String> params) {
		// Replaces the whole map rather than merging into it, and keeps the caller's map, so the
		// caller's later changes show here; null makes getParams return null.
		this.params = params;
	}

	/**
	 * Set the retry count for current playlist item.
	 */
	public void setRetryCount(int count){
		this.retryCount = count;
	}

	/**
	 * Set the Licence Url for the current playlist item.
	 */
	public void setLicenseUrl(String licenseUrl) {
		this.licenseUrl = licenseUrl;
	}

	/**
	 * get the retry count for current playlist item
	 */
	public int getRetryCount(){
		return this.retryCount;
	}

	/**
	 * get the url for the current object.
	 */
	public String getUrl(){
		return this.url;
	}

	/**
	 * get the local path for the current object.
	 */
	public String getLocalPath() {
		return this.localPath;
	}

	/**
	 * Add a header
	 */
	public void addHeader(String key, String value) {
		// A repeated key keeps only the last value.
		headers.put(key, value);
	}

	/**
	 * Get if item is encrypted
	 * @return true if encrypted
	 *         false else
	 */
	public boolean isEncrypted() {
		return encrypted;
	}

	/**
	 * Get if item is enabled
	 * @return true if enabled
	 *         false else
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Get start position
	 * @return start position
	 */
	public long getStartPosition() {
		// -1 means no start position was given.
		return startPosition;
	}

	/**
	 * Check the offline state of the playlist item
	 * 
	 * @return Returns true if the item is offline. False otherwise.
	 */
	public boolean isOffline() {
		return offline;
	}

	/**
	 * Get the Content ID
	 * 
	 * @return Returns the content id
	 */
	public String getContentId(){
		return contentId;
	}
	
	/**
	 * Get the cache duration
	 * 
	 * @return Returns the cache duration value
	 */
	public int getCacheDuration() {
		return cacheDuration;
	}

	/**
	 * Return the bitrates for current item
	 * @return the bitrates
	 */
	public List<Integer> getBitrates() {
		// Returns the stored list itself, which may be null.
		return bitrates;
	}

	/**
	 * Return the list of subtitles
	 */
	public ArrayList<String> getSubtitles() {
		return subtitles;
	}

	/**
	 * Return the tracks for current stream
	 */
	public ArrayList<String> getTracksOther() {
		// Returns the tracks list, which is kept apart from audioTracks and subtitles.
		return tracks;
	}

	/**
	 * Return the audio tracks for current stream
	 */
	public ArrayList<String> getAudioTracks() {
		return audioTracks;
	}

	/**
	 * Return the subtitles for current stream
	 */
	public ArrayList<String> getSubtitleList() {
		// Alias for getSubtitles(); both return the same list object.
		return getSubtitles();
	}

	/**
	 * Return the headers for current stream
	 */
	public HashMap<String, String> getHeaders() {
		// Returns the map itself, so changes made through it alter the item's headers.
		return headers;
	}

	/**
	 * Return the ticket for current stream
	 * @return the ticket
	 */
	public String getTicket() {
		return ticket;
	}

	/**
	 * Return the duration for current stream
	 * @return the duration
	 */
	public long getDuration() {
		return duration;
	}

	/**
	 * Return the bitrate for current stream
	 * @return the bitrate
	 */
	public long getBitrate() {
		return bitrate;
	}

	/**
	 * Get the additional params for authentication of stream
	 * @return the HashMap of params
	 */
	public HashMap<String, String> getParams() {
		// Returns the map itself, so changes made through it alter the item's params.
		return params;
	}

	/**
	 * Return drm type for content
	 * @return the drm type as a String
	 */
	public String getDrmType() {

			return drmType;
	}

	/**
	 * Return mime type for content
	 * @return the mime type as a String
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Return thumbnail location corresponding to current item
	 * @return the thumbnail location
	 */
	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * Return the drm key for authentication
	 * @return the key as a String
	 */
	public String getDrmKey() {
		return drmKey;
	}

	/**
	 * Return certficate url
	 * @return the certificate url as a String
	 */
	public String getCertUrl() {
		return certUrl;
	}

	/**
	 * Return license url
	 * @return the license url as a String
	 */
	public String getLicenseUrl() {
		return licenseUrl;
	}

	/**
	 * Return if stream is live
	 * @return true if stream is live
	 *         false else
	 */
	public boolean isLive() {
		return live;
	}

}
