package com.cytavex.hss;

import android.content.Context;
import android.text.TextUtils;

import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.data.Lib;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.xml.URLHandler;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.data.utils.PrefFile;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.CUtils;
import com.cytavex.tools.security.utils.Generator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.Header;

/**
 * this class is responsible for handling the files that we need to work
 * it requests and retrieves those files from the server
 */
class HSSLibraryManager implements HSSRequestListener, IRequestStateChangeListener {
	
	/**
	 * the list of libraries that we have
	 */
	private List<Lib> libs = new ArrayList<Lib>();
	
	/**
	 * context where the current instance of this class runs
	 */
	private Context context = null;
	
	/**
	 * where the preferences for this class are saved 
	 */
	private PrefFile prefs = null;
	
	private HSSRequestManager hssRequestManager = null;
	
	private RequestManager requestManager = null;
	
	private HSSAgent agent = null;
	
	private int libListRequestId = -1;
	private int libUrlRequestId = -1;
	private int libDownloadRequestId = -1;
	
	/**
	 * set of the listeners that have registered for this class
	 * broadcasting a message on these is done using {@link HSSLibraryManager#broadcastStatus(int)}
	 */
	private Set<LibraryStatusListener> listeners = new HashSet<LibraryStatusListener>();
	
	/**
	 * if we are in the process of downloading things
	 */
	private boolean downloading = false;
	
	private HSSRequestBodyBuilder requestBuilder = null;
	
	private DeviceCapabilityChecker securityManager = null;
	
	private Lib currentLib = null;
	
	private HSSLibraryRequestSettings certStore = null;
	
	private static HSSLibraryManager instance = null;
	
	/**
	 * if set, the libs are deleted when the manager is loaded
	 */
	static boolean deleteLibsOnLoad = false;
	
	/**
	 * is this manager loaded (and thus can we save preferences ?)
	 */
	private boolean loaded = false;
	
	private HSSLibraryManager(HSSAgent a, HSSParams params) {
		
		agent = a;
		
		// initialization of the requestBuilder
		requestBuilder = new HSSRequestBodyBuilder();
		
		hssRequestManager = HSSRequestManager.getInstance();
		requestManager = RequestManager.getInstance();
		
		securityManager = DeviceCapabilityChecker.getInstance();
		
		loadPrefs();
		
		context = agent.getContext();	
		
		certStore = new HSSLibraryRequestSettings(context, params.certStoreResource);
		
		synchronized (this) {
			loaded = true;
		}
		
		if(deleteLibsOnLoad) {
			HSSLog.warning("HSSLibraryManager", "asked to delete libs on load");
			deleteLibsOnLoad = false;
			redownloadLibs();
		} else {
			if(agent.getParams().downloadLibsRightAway && ! hasAllLibs2()) {
				launchLibs();
			}
		}
		
	}
	
	/**
	 * finds a lib with the given name (or containing it as a sob name) in the list, if it exists
	 * @param name the name of the lib
	 * @return the lib, if it exists
	 */
	private Lib findLib(String name) {
		
		if(libs == null) {
			if(hasAllLibs2()) {
				loadPrefs();
			}
			return null;
		}
		
		if(hasAllLibs2() && libs.isEmpty()) {
			loadPrefs();
		}
		synchronized (libs) {
			for(Lib l : libs) {
				if(l.getName().equals(name)) {
					return l;
				}
				
				if(l.getType() == 98 && l.getSobNames() != null) {
					String[] soNames = l.getSobNames();
					for(String ll : soNames) {
						if(ll.equals(name)) {
							return l;
						}
					}
				}
			}
			
		}
		
		return null;
		
		
	}
	
	/**
	 * broadcasts a status change to all the listeners
	 */
	private void broadcastStatus(int status) {
		ArrayList<LibraryStatusListener> al = new ArrayList<LibraryStatusListener>(listeners);
		HSSLog.debug("HSSLibraryManager", "broadcast library status change to " + al.size() + " listeners");
		for(LibraryStatusListener lsl : al) {
			try {
				lsl.onLibrariesReady(status, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	static void initialize(HSSAgent a, HSSParams params) {
		if(instance != null) {
			return;
		}
		instance = new HSSLibraryManager(a, params);
	}
	
	/**
	 * launches the download of the currently selected lib
	 */
	private void downloadCurrentLib() {
		try {
			HSSLog.debug("HSSLibraryManager", "launch download of current lib with name "+currentLib.getName());
			
			String tag = Generator.randomString(16);
			
			savePrefs();
			
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("X-Lgy-Hss-A", HSSAuthentManager.instance.getAToken());
			headers.put("X-Lgy-Hss-Device-Id", HSSAuthentManager.instance.getDeviceId());
			
			currentLib.setStartTime(System.currentTimeMillis());
			
			if(currentLib.getType() == 2) {
				requestManager.addStateListener(this);
				libDownloadRequestId = requestManager.addRequestWithHeaders(tag, currentLib.getUrl(), 0, null, 0, headers);
				HSSLog.debug("HSSLibraryManager", "launched download of current lib with name "+currentLib.getName()+", reqId : "+libDownloadRequestId);
			} else {
				requestManager.addStateListener(this);
				libDownloadRequestId = requestManager.addRequestWithHandler(tag, currentLib.getUrl(), 0, null, 0, certStore, true, headers);
				HSSLog.debug("HSSLibraryManager", "launched download of current lib with name "+currentLib.getName()+", reqId : "+libDownloadRequestId);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			downloading = false;
			broadcastStatus(4);
		}
	}
	
	/**
	 * loads the preferences of the class from the local storage
	 */
	private void loadPrefs() {
		
		CryptoManager cman = CryptoManager.getInstance();
		if(cman == null) {
			HSSLog.error("HSSLibraryManager", "could not get crypto manager !");
			return;
		}
		
		try {
			if(cman.hasEntry("HSSLibraryPrefs")) {
				
				HSSLog.debug("HSSLibraryManager", "preferences exist");
				
				// recover the preferences
				try {
					prefs = new PrefFile(cman.readEntry("HSSLibraryPrefs", false));
				} catch (Exception e) {
					try {
						prefs = new PrefFile(cman.readEntry("HSSLibraryPrefs", true));
					} catch (Exception e1) {
						prefs = new PrefFile();
						
						if(DeviceCapabilityChecker.getInstance() != null)
							DeviceCapabilityChecker.getInstance().log(3, "HSSLibraryManager could not load its preferences");
						
						HashMap<String, Object> extra = new HashMap<>();
						extra.put("details", "HSSLibraryManager could not load its preferences");
						agent.securityHandler.reportSecurityInfo(5242884, extra);
					}
				}
				
				if(prefs.getBoolean("hasLibList", false)) {
					HSSLog.debug("HSSLibraryManager", "we have the list of libs");
					byte[] objectData = cman.readEntry("HSSLibsList", false);
					if(objectData == null) {
						objectData = cman.readEntry("HSSLibsList", true);
					}
					if(objectData != null) {
						
						// restore the object from the data using an ObjectStream
						ByteArrayInputStream bais = new ByteArrayInputStream(objectData);
						try {
							ObjectInputStream ois = new ObjectInputStream(bais);
							Object o = ois.readObject();
							libs = (List<Lib>)o;
							hasAllLibs2();
						} catch (StreamCorruptedException e) {
							e.printStackTrace();
							prefs.putBoolean("hasLibList", false);
						} catch (IOException e) {
							e.printStackTrace();
							prefs.putBoolean("hasLibList", false);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							prefs.putBoolean("hasLibList", false);
						}
						
					}
				}
			} else {
				prefs = new PrefFile();
			}
			
		
			
		} catch (Exception e) {
			e.printStackTrace();
			prefs = new PrefFile();
		}
		
	}
	
	/**
	 * saves the preferences to the class' storage
	 */
	private void savePrefs() {
		
		synchronized(this) {
			if(! loaded) {
				HSSLog.warning("HSSLibraryManager", "not saving preferences, not loaded yet");
				return;
			}
		}
		
		try {
			synchronized (prefs) {
				CryptoManager.getInstance().writeEntry(prefs.toBytes(), "HSSLibraryPrefs");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		if(libs != null && libs.size() > 0) {
			
			synchronized (libs) {
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos;
				try {
					oos = new ObjectOutputStream(bos);
					oos.writeObject(libs);
					
					boolean ret = CryptoManager.getInstance().writeEntry(bos.toByteArray(), "HSSLibsList");
					if(! ret) {
						HSSLog.warning("HSSLibraryManager", "Could not save lib list");
						if(DeviceCapabilityChecker.getInstance() != null)
							DeviceCapabilityChecker.getInstance().log(3, "HSSLibraryManager could not save data");
						
						HashMap<String, Object> extra = new HashMap<>();
						extra.put("details", "HSSLibraryManager could not save data");
						agent.securityHandler.reportSecurityInfo(5242884, extra);
					}
					
					
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
			}
		}
	}
	
	/*****************************************************************************************************************
	 **********************
	 * implementation of response handlers
	 **********************
	 ******************************************************************************************************************/

	@Override
	public void onResponse(int id, byte[] data, String requestId) {
		
		// handle a response for the list of libraries
		if(id == libListRequestId || id == libUrlRequestId) {
			
			SAXParserFactory spf = HSSXmlFactoryProvider.getFactory();
			
			if(id == libUrlRequestId) {
				// the request is for the url of the library
				try {
					SAXParser parser = spf.newSAXParser();
					URLHandler h = new URLHandler();
					parser.parse(new ByteArrayInputStream(data), h);
					
					if(h.getStatus() == 0) {
						currentLib.setUrl(h.getUrl());
						currentLib.setMd5(h.getMd5());
						
						if(currentLib.getUrl() == null || TextUtils.isEmpty(currentLib.getUrl())) {
							throw new Exception("url is empty");
						}
						
						downloadCurrentLib();
						
					} else {
						throw new Exception("wrong response status");
					}
					
				} catch(Exception e) {
					e.printStackTrace();
					downloading = false;
					broadcastStatus(4);
				}
			} else {
				
				try {
					SAXParser parser = spf.newSAXParser();
					GetLibsHandler h = new GetLibsHandler();
					parser.parse(new ByteArrayInputStream(data), h);
					
					if(h.getStatus() == 0) {
						List<Lib> newLibs = h.getLibs();
						HSSLog.debug("HSSLibraryManager", "got " + newLibs.size() + " libs in the response, looking at how many we need to keep");
						for(Lib l : newLibs) {
							int i = -1;
							synchronized (libs) {
								i = libs.indexOf(l);
							}
							if(i >= 0) {
								Lib curLib = null;
								synchronized (libs) {
									curLib = libs.get(i);
								}
								if(curLib.getMd5() != null && curLib.getMd5().equals(l.getMd5()) && curLib.isRetrieved()) {
									continue;
								} else {
									synchronized (libs) {
										libs.set(i, l);
									}
								}
							} else {
								synchronized (libs) {
									libs.add(l);
								}
							}
						}
						
						
						if(libs == null || libs.isEmpty()) {
							downloading = false;
							HSSLog.warning("HSSLibraryManager", "No libs to download -> error");
							prefs.putBoolean("hasLibList", false);
							// something went wrong -> error
							broadcastStatus(4);
						} else {
							HSSLog.debug("HSSLibraryManager", "got " + libs.size() + " libs");
							prefs.putBoolean("hasLibList", true);
							savePrefs();
							broadcastStatus(2);
							downloadNextLib();
						}
					} else {
						throw new Exception("wrong response status");
					}
				} catch(Exception e) {
					e.printStackTrace();
					downloading = false;
					// something went wrong
					prefs.putBoolean("hasLibList", false);
					broadcastStatus(4);
				}
				
			}
			
		} else 
		// handle a response for a lib download that is saved on the crypto manager
		if(id == libDownloadRequestId) {
			String md5 = CUtils.digest(data, "MD5");
			if(! md5.equals(currentLib.getMd5())) {
				downloading = false;
				prefs.putBoolean("hasLibList", false);
				broadcastStatus(4);
			} else {
				
				CryptoManager.getInstance().writeEntry(data, currentLib.getName());
				
				currentLib.setRetrieved(true);
				savePrefs();
				
				downloadNextLib();
			}
		} 
		
		
	}

	@Override
	public void onRequestStarted(int id, String tag) {
	}

	/**
	 * handles errors by marking the lib list as missing and broadcasting an error to the listeners
	 */
	@Override
	public void onRequestError(int id, HSSError error) {
		if(id == libListRequestId || id == libUrlRequestId || id == libDownloadRequestId) {
			prefs.putBoolean("hasLibList", false);
			downloading = false;
			broadcastStatus(4);
		}
	}
	
	/**
	 * 
	 * @param libName the name of the library
	 * @return the path of the local copy of the library with the given name
	 */
	String getLibPath(String libName) {
		Lib l = findLib(libName);
		if(l != null) {
			return l.getPath();
		}
		
		return null;
	}
	
	boolean isLibInSob(String libName) {
		Lib l = findLib(libName);
		if(l != null) {
			return (l.getType() == 98);
		}
		
		return false;
	}
	
	/**
	 * forces a redownload of the libraries, by deleting preferences
	 */
	void redownloadLibs() {
		HSSLog.error("HSSLibraryManager", "will download libs again !");
		removeAllLibs();
		savePrefs();
	}
	
	/**
	 * removes, if they exist, all the downloaded libs and their local copies
	 */
	void removeAllLibs() {
		
		if(downloading) {
			if(downloading) {
				libUrlRequestId = -1;
				libListRequestId = -1;
				
				downloading = false;
				broadcastStatus(0);
				if(hasLibList()) requestManager.cancelRequest(libDownloadRequestId, false, true);
				
				
				
			}
		}
		
		if(libs == null) return;
		synchronized (libs) {
			if(libs != null) {
				HashMap<String, String> extra = new HashMap<String, String>();
				extra.put("e", "hsssdk");
				extra.put("m", "drm-certicates-removed");
				HSSStatsManager.instance.addStatLine(1, extra);
				for(Lib l : libs) {
					try {
						if(l.getPath() != null) {
							new File(l.getPath()).delete();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				libs.clear();
			}
		}
		
		prefs.putBoolean("hasAllLibs", false);
		prefs.putBoolean("hasLibList", false);
		savePrefs();
	}
	
	/**
	 * loads the library with the given name
	 * @param libName : the name of the library
	 * @return 1 if the library was loaded, 0 otherwise
	 */
	public int loadLibrary(String libName) {
			
		if(! hasAllLibs2()) {
			return 0;
		}
		
		Lib l = findLib(libName);
		if(l == null) {
			return 0;
		}
		
		if(l.getType() == 98) {
			HSSLog.warning("HSSLibraryManager", "SOB no longer supported!");
			return 0;
		}
		
		if(l.isEncrypted()) {
			HSSLog.warning("HSSLibraryManager", "encrypted libs are no longer supported!");
			return 0;
		}
		
	try {
		String md5 = CUtils.nMS(l.getPath());
			if(md5 == null || ! md5.equals(l.getMd5())) {
				securityManager.log(3, "wrong md5 for lib "+l.getName());

				HashMap<String, Object> extra = new HashMap<>();
				extra.put("details", "wrong md5 for lib "+l.getName());
				agent.securityHandler.reportSecurityInfo(5242884, extra);
				return 0;
			}
			try {
				System.load(l.getPath());
				return 1;
			} catch (Exception | UnsatisfiedLinkError e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		securityManager.log(3, "could not load "+l.getName());

		HashMap<String, Object> extra = new HashMap<>();
		extra.put("details", "could not load "+l.getName());
		agent.securityHandler.reportSecurityInfo(5242884, extra);
		return 0;
	}
	
	/**
	 * downloads the next library, given our current position in the lib list, or the first lib if we haven't downloaded anything yet
	 */
	void downloadNextLib() {
		
		currentLib = null;
		
		synchronized (libs) {
			for(Lib lib : libs) {
				if(! lib.isRetrieved()) {
					// this lib has not been downloaded, so we put our current pointer to it, and we break out of the loop
					currentLib = lib;
					break;
				}
			}
		}
		
		// if our current pointer is on null, then the request is complete
		if(currentLib == null) {
			
			prefs.putBoolean("hasAllLibs", true);
			savePrefs();
			
			HSSLog.info("HSSLibraryManager", "download next lib : has all libs now : "+libs.size());
			broadcastStatus(3);
			downloading = false;
			
		} else {
			// otherwise, we do our request
			if(currentLib.hasAlwaysSameUrl()) {
				downloadCurrentLib();
			} else {
				currentLib.setStartTime(System.currentTimeMillis());
				HashMap<String, String> data = new HashMap<String, String>();
				hssRequestManager.addListener(this);
				HashMap<String, String> params = new HashMap<String, String>();
				HashMap<String, String> keys = new HashMap<String, String>();
				params.put("id", String.valueOf(currentLib.getId()));
				params.put("name", currentLib.getName());
				keys.put("key", securityManager.getDeviceKey());
				libUrlRequestId = 
						hssRequestManager.requestWithoutHeaders("libUrlReq",
																"hss-lite/device", 
																requestBuilder.buildBody("getLibUrl", params, keys),
																data);

			}
		}
	}
	
	/**
	 * 
	 * @return true if the hss agent has all the libs we need
	 */
	boolean hasAllLibs2() {
		
		if(HSSAgent.hasLocalCertificates()) {
			return true;
		}
		
		if(libs == null || ! loaded) return false;
			
		synchronized (libs) {
			for(Lib l : libs) {
				if(! l.isRetrieved()) {
					return false;
				}
			}
		}
		
		HSSLog.debug("HSSLibraryManager", "hasAllLibs() ? "+(prefs.getBoolean("hasAllLibs", false) && libs.size() > 0)+" count: "+libs.size());
		
		return (prefs.getBoolean("hasAllLibs", false) && libs.size() > 0);
		
	}
	
	/**
	 * 
	 * @return true if the hss agent has the libs list
	 */
	boolean hasLibList() {
		
		if((libs == null) || ! loaded) return false;
		
			return prefs.getBoolean("hasLibList", false);
	}
	
	/**
	 * starts the process of downloading the libraries if we don't have them yet, retrieving the list of libraries first if we don't have it
	 */
	synchronized void launchLibs() {
		
		HSSLog.debug("HSSLibraryManager", "launchLibs");
		
		if(downloading) {
			HSSLog.error("HSSLibraryManager", "already running");
			return;
		}
		
		if(DeviceCapabilityChecker.getInstance().isRestricted()) {
			HSSLog.warning("HSSLibraryManager", "cannot launch download of libs");
			broadcastStatus(4);
			return;
		}
		
		downloading = true;
		
		// if we don't have the lib list
		if(! hasLibList()) {
			// begin by getting the list of libraries
			HSSLog.debug("HSSLibraryManager", "will retrieve lib list");
			HashMap<String, String> data = new HashMap<String, String>();
			
			hssRequestManager.addListener(this);
			libListRequestId = 
					hssRequestManager.requestWithoutHeaders("libsReq",
															"hss-lite/device", 
															requestBuilder.buildBody("getLibs", null, null),
															data);

		} else {
			broadcastStatus(2);
			downloadNextLib();
		}
	
	}

	static HSSLibraryManager getInstance() {
		return instance;
	}

	/*****************************************************************************************************************
	 **********************
	 * functions to manage the registered listeners
	 **********************
	 ******************************************************************************************************************/
	
	void addListener(LibraryStatusListener l) {
		listeners.add(l);
	}
	
	void removeListener(LibraryStatusListener l) {
		listeners.remove(l);
	}

	@Override
	public void onRequestFailed(int reqId, RequestErrors errorType,
			String errorMessage, byte[] response, Header[] responseHeaders) {
		if(reqId == libDownloadRequestId) { 
			
			HSSLog.warning("HSSLibraryManager", "error downloading lib "+currentLib.getName()+" because of error "+errorType.name()+" : "+errorMessage);
			
			if(response != null) {
				try {
					HSSLog.warning("HSSLibraryManager", "response from server: "+new String(response));
				} catch (Exception e) {
					// ignore
				}
			}
			
			prefs.putBoolean("hasLibList", false);
			prefs.putBoolean("hasAllLibs", false);
			
			savePrefs();
		
			downloading = false;
			broadcastStatus(4);
			
		} 
	}

	@Override
	public void onRequestSucceeded(int reqId, byte[] storedData, String storedPath, Header[] responseHeaders) {
		
		if(reqId == libDownloadRequestId) {
			
			String md5 = null;
			HSSLog.debug("HSSLibraryManager", "download of lib "+currentLib.getName()+" completed");
			
			if(currentLib.getType() == 2) {
				md5 = CUtils.digest(storedData, "MD5");
			} else {
				try {
					md5 = CUtils.nMS(storedPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if(md5 == null || ! md5.equals(currentLib.getMd5())) {
				
				HSSLog.warning("HSSLibraryManager", "wront md5 for lib "+currentLib.getName());
				prefs.putBoolean("hasLibList", false);
				
				FileUtils.wipeFile(storedPath);
				
				downloading = false;
				broadcastStatus(4);
				
			} else {
				if(currentLib.getType() == 2) {
					HSSLog.debug("HSSLibraryManager", "saving lib "+currentLib.getName()+" into crypto manager");
					CryptoManager.getInstance().writeEntry(storedData, currentLib.getName());
				} else {
					currentLib.setPath(storedPath);
				}

				switch (currentLib.getType()) {
					default:
					break;

				}
				
				currentLib.setRetrieved(true);
				savePrefs();
				requestManager.removeStateListener(this);
				downloadNextLib();
			}
			
		}
		
	}
	
}
