/*
 * Serializable set of SDK options with public fields and defaults, read by other classes;
 * HSSLibraryManager, for example, uses certStoreResource and downloadLibsRightAway when it starts.
 * allowProxy and cacheMediaDrm are static, so they are shared by all instances and are not
 * serialized.
 */
package com.cytavex.hss;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;

public class HSSParams implements Serializable {
	
	/**
	 * Fixed, so serialized instances stay readable as long as their fields remain compatible.
	 */
	private static final long serialVersionUID = -7044597415078512928L;

	/**
	 * indicates if the HSS should delete expired assets by itself
	 */
	public boolean autoDeleteExpired = false;
	
	/**
	 * set this to true to allow network proxies on device
	 */
	public static boolean allowProxy = false;
	
	/**
	 * indicates if the HSS should pause downloads when playing a content or not
	 */
	public boolean pauseDownloadsWhenPlaying = true;
	
	/**
	 * how many download that are in progress we allowed at a given instant
	 */
	public int maxSimultaneousDownloads = 1;
	
	/**
	 * the resource to use for certificates
	 */
	public int certStoreResource = 0;
	
	/**
	 * whether to download the needed native libraries right away, or when they are needed
	 */
	public boolean downloadLibsRightAway = false;
	
	/**
	 * whether the sdk should decide where to save downloaded content
	 */
	public boolean autoSelectSaveLocation = false;
	
	/**
	 * forces the save location
	 */
	public String forcedSaveLocation = null;


	public boolean forceWidevineL3 = false;

	/**
	 * the list of models for which Widevine L3 is forced
	 */
	public ArrayList<String> modelsForcedWidevineL3 = new ArrayList<>();

	/**
	 * Default network constraints value, 8.
	 */
	public int defaultNetworkConstraints = 8;
	
	/**
	 * whether to output logs concerning the HSS or not 
	 */
	public boolean hssLogsEnabled = false;
	
	/**
	 * whether to output logs concerning the player or not 
	 */
	public boolean playerLogsEnabled = false;
	
	/**
	 * whether the HSS player implementation should store keys for offline VERIMATRIX content
	 */
	public boolean storeVerimatrixKeysForDownloads = false;
	
	/**
	 * the verimatrix server address, with port, to use.
	 */
	public String verimatrixAddress = null;
	public String verimatrixCompany = null;
	
	/**
	 * whether the content id (kid) should be appended to the MS3 url or not
	 */
	public boolean appendKIDToMarlinMS3Url = false;
	
	/**
	 * cache MediaDrm instance
	 */
	public static boolean cacheMediaDrm = false;

	/**
	 * Maximum payload size used for stats, 300.
	 */
	public int maxPayloadSizeForStats = 300;
	
	/**
	 * the number of download threads by default
	 */
	public int downloadThreads = 8;
	
	/**
	 * do we check the available free space at startup
	 */
	public boolean checkFreeSpaceAtStartup = false;
	
	/**
	 * network error tolerance, in milliseconds
	 */
	public long networkErrorTolerance = 1000l * 5l;
	
	public HSSParams() {

		// Below API 26, one model is added to the forced list by default; on newer releases the
		// list starts empty.
		if(Build.VERSION.SDK_INT < 26) {
			modelsForcedWidevineL3.add("LG-H850");
		}

	}

	/**
	 * The TV output and rights checks of the players stay on: no setting turns them off.
	 */
	public boolean isLicenseCheckDisabled() {
		// Always false, whatever the other fields hold.
		return false;
	}
}
