package com.cytavex.hss;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.CryptoManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The downloads of the library: kept (encrypted by the CryptoManager) across starts, with their
 * license requests in flight and the listeners told of their state, status, progress and errors.
 */
public class HSSDownloadManager {

	private static final String ENTRY = "HSSDownloadManagerDownloads";
	private static HSSDownloadManager instance;

	final Context context;
	final Handler handler;
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	final RequestManager requestManager;
	final HashMap<Integer, HSSDownloadRequest> requests = new HashMap<>();
	private final ArrayList<HSSDownload> downloads = new ArrayList<>();
	private final CopyOnWriteArraySet<HSSDownloadListener> listeners = new CopyOnWriteArraySet<>();

	/**
	 * Collects the key ids MediaDrm reports for a download's license.
	 */
	static class KeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {
		final HSSDownload download;
		List<byte[]> keyIds = new ArrayList<>();
		private boolean received;

		KeyStatusListener(HSSDownload download) {
			this.download = download;
		}

		@Override
		public synchronized void onKeyStatusChange(MediaDrm drm, byte[] sessionId, List<MediaDrm.KeyStatus> keyInformation, boolean hasNewUsableKey) {
			if (keyInformation != null) {
				for (MediaDrm.KeyStatus status : keyInformation) {
					keyIds.add(status.getKeyId());
				}
			}
			received = true;
			notifyAll();
		}

		/** Waits up to 5 s for the key ids of the license. */
		synchronized void waitForKeyIds() {
			long end = System.currentTimeMillis() + 5000L;
			while (!received && System.currentTimeMillis() < end) {
				try {
					wait(Math.max(1L, end - System.currentTimeMillis()));
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private HSSDownloadManager(Context context) {
		this.context = context.getApplicationContext();
		this.requestManager = RequestManager.getInstance();
		HandlerThread thread = new HandlerThread("HSSDownloadManager");
		thread.start();
		handler = new Handler(thread.getLooper());
		CryptoManager crypto = CryptoManager.getInstance();
		byte[] data = crypto == null ? null : crypto.readEntry(ENTRY, false);
		if (data != null) {
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
				downloads.addAll((List<HSSDownload>) in.readObject());
			} catch (Exception e) {
				HSSLog.error("HSSDownloadManager", "could not read the downloads: " + e.getMessage());
			}
		}
	}

	static synchronized void init(Context context, HSSAgent agent) {
		if (instance == null) {
			instance = new HSSDownloadManager(context);
		}
		if (agent != null) {
			instance.networkConstraints = agent.getParams().defaultNetworkConstraints;
		}
	}

	public static synchronized HSSDownloadManager getInstance() {
		return instance;
	}

	public HSSDownload getDownload(long id) {
		synchronized (downloads) {
			for (HSSDownload download : downloads) {
				if (download.getId() == id) {
					return download;
				}
			}
		}
		return null;
	}

	public void addListener(HSSDownloadListener listener) {
		listeners.add(listener);
	}

	public void removeDownloadListener(HSSDownloadListener listener) {
		listeners.remove(listener);
	}

	String joinPath(String folder, String name) {
		return new File(folder, name).getPath();
	}

	/** The local manifest the player opens for a download. */
	String getManifestPath(HSSDownload download) {
		return joinPath(download.getDownloadFolder(), "manifest");
	}

	String getDownloadPath(HSSDownload download) {
		return download.getDownloadFolder();
	}

	/** Persists the downloads; failures are only logged. */
	void saveDownloads() {
		CryptoManager crypto = CryptoManager.getInstance();
		if (crypto == null) {
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		synchronized (downloads) {
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(new ArrayList<>(downloads));
			} catch (Exception e) {
				HSSLog.error("HSSDownloadManager", "could not save the downloads: " + e.getMessage());
				return;
			}
		}
		crypto.writeEntry(bytes.toByteArray(), ENTRY);
	}

	/** New network constraints of a download are saved and its status is told again. */
	void applyNetworkConstraints(HSSDownload download) {
		saveDownloads();
		for (HSSDownloadListener listener : listeners) {
			listener.onStatusChanged(download, download.getStatus());
		}
	}

	/** A step (flag) of the download failed with that error. */
	void setDownloadState(HSSDownload download, long step, HSSDownloadError error) {
		download.addFail(step);
		download.setError(error);
		saveDownloads();
		for (HSSDownloadListener listener : listeners) {
			listener.onError2(download, error);
		}
	}

	/** Goes on with the download after a step completed. */
	void launchStep(HSSDownload download) {
		download.clearFails();
		saveDownloads();
		for (HSSDownloadListener listener : listeners) {
			listener.onStatusChanged(download, download.getStatus());
		}
	}

	/** Fails the download when its rights have ended. */
	void forceCheckRights(HSSDownload download) {
		HSSDownloadRights rights = download.getRights();
		if (rights != null && rights.getEndDate() > 0L && rights.getEndDate() < System.currentTimeMillis()) {
			setDownloadState(download, 8L, new HSSDownloadError(HSSDownloadError.HSS_DOWNLOAD_ERROR_LICENSE_EXPIRED));
		}
	}

	/** Installs a PlayReady license received for the download and keeps its rights. */
	void handlePlayreadyLicenseResponse(HSSDownload download, byte[] response, Request request) throws Exception {
		List<byte[]> headers = download.getDRMHeaders();
		byte[] header = headers == null || headers.isEmpty() ? null : headers.get(0);
		int result = PK12DRMHandler.getInstance().installDrmData(response, header);
		if (result != 0) {
			throw new Exception("license not installed: " + result);
		}
		download.setRights(PK12DRMHandler.getInstance().parseRights(header));
		launchStep(download);
	}

	/** Index of the pattern in the data, -1 if it is not there. */
	int indexOfBytes(byte[] data, byte[] pattern) {
		outer:
		for (int i = 0; i + pattern.length <= data.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// The download operations the older app (tv/galderel) calls.

	/** Network constraints given to new downloads (HSSParams.defaultNetworkConstraints). */
	private int networkConstraints = 8;

	/** Every download kept, in the order they were added. */
	public List<HSSDownload> getDownloads() {
		synchronized (downloads) {
			return new ArrayList<>(downloads);
		}
	}

	/**
	 * Adds a download of the stream at the URL and returns its id. A download not added paused is
	 * started at once, which needs the licence (see resumeDownload).
	 */
	public long addDownload(String url, boolean paused) {
		HSSDownload download = new HSSDownload();
		synchronized (downloads) {
			long id = 1;
			for (HSSDownload other : downloads) {
				id = Math.max(id, other.getId() + 1);
			}
			download.setId(id);
			download.setMainUrl(url);
			download.setDownloadFolder(new File(new File(context.getFilesDir(), "hss_downloads"), String.valueOf(id)).getPath());
			download.setStatus(HSSDownloadStatus.STATUS_INIT);
			download.setState(paused ? HSSDownloadState.PAUSED : HSSDownloadState.WAITING);
			downloads.add(download);
		}
		// saves the list and tells the status
		download.setNetworkConstraints(networkConstraints);
		notifyState(download);
		if (!paused) {
			launch(download);
		}
		return download.getId();
	}

	/** Pauses the download; false when there is none of that id or it is no longer running. */
	public boolean pauseDownload(long id) {
		HSSDownload download = getDownload(id);
		if (download == null || (download.getState() != HSSDownloadState.WAITING && download.getState() != HSSDownloadState.RUNNING)) {
			return false;
		}
		download.setState(HSSDownloadState.PAUSED);
		saveDownloads();
		notifyState(download);
		return true;
	}

	/** Resumes a paused or failed download, which starts it again (see launch). */
	public boolean resumeDownload(long id) {
		HSSDownload download = getDownload(id);
		if (download == null || download.getState() == HSSDownloadState.DONE) {
			return false;
		}
		download.setError(null);
		download.clearFails();
		download.setState(HSSDownloadState.WAITING);
		saveDownloads();
		notifyState(download);
		launch(download);
		return true;
	}

	/** Removes the download and its files; false when there is none of that id. */
	public boolean removeDownload(long id) {
		HSSDownload download = getDownload(id);
		if (download == null) {
			return false;
		}
		download.setState(HSSDownloadState.REMOVING);
		notifyState(download);
		synchronized (downloads) {
			downloads.remove(download);
		}
		if (download.getDownloadFolder() != null) {
			deleteFiles(new File(download.getDownloadFolder()));
		}
		download.setState(HSSDownloadState.REMOVED);
		saveDownloads();
		notifyState(download);
		return true;
	}

	/**
	 * Whether playing the download can start: it has no error and is done, or has data while it
	 * is still downloading. Playing it then needs the licence (HSSPlayer.openDownload).
	 */
	public boolean canPlay(long id) {
		HSSDownload download = getDownload(id);
		if (download == null || download.getError() != null) {
			return false;
		}
		return download.getState() == HSSDownloadState.DONE
				|| (download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING && download.getBytesDownloaded() > 0);
	}

	/** Sets the network constraints of every download and of the ones added later. */
	public void setNetworkConstraints(int constraints) {
		networkConstraints = constraints;
		for (HSSDownload download : getDownloads()) {
			download.setNetworkConstraints(constraints);
		}
	}

	/**
	 * The network is back: after the delay (ms), the downloads that were waiting or running go
	 * on (see launch).
	 */
	public void relaunchDownloads(int delayMs) {
		Runnable relaunch = new Runnable() {
			@Override
			public void run() {
				for (HSSDownload download : getDownloads()) {
					if (download.getState() == HSSDownloadState.WAITING || download.getState() == HSSDownloadState.RUNNING) {
						launch(download);
					}
				}
			}
		};
		if (delayMs <= 0) {
			relaunch.run();
		} else {
			handler.postDelayed(relaunch, delayMs);
		}
	}

	/**
	 * Starts the transfer of a download, which needs the licence: without an agent (its licence
	 * check refused) or on a blocked device the download ends in an error, as HSSPlayer's open
	 * does. Past those checks it runs; its transfer is the native engine's.
	 */
	private void launch(HSSDownload download) {
		HSSDownloadError refused = null;
		if (!HSSAgent.isInitialized()) {
			refused = new HSSDownloadError(HSSDownloadError.HSS_DOWNLOAD_ERROR_OTHER, HSSAgent.getErrorCode());
		} else if (HSSCheckinManager.getInstance().isBlocked()) {
			refused = new HSSDownloadError(HSSDownloadError.HSS_DOWNLOAD_ERROR_DEVICE_BLOCKED);
		}
		if (refused != null) {
			refused.infos.put(HSSDownloadError.HSS_DOWNLOAD_ERROR_EXTRA_STEP, HSSDownloadError.HSS_DOWNLOAD_ERROR_STEP_LICENSE);
			refused.infos.put(HSSDownloadError.HSS_DOWNLOAD_ERROR_EXTRA_DOWNLOAD_ID, download.getId());
			setDownloadState(download, HSSDownload.FAILED_LICENSE, refused);
			return;
		}
		download.setState(HSSDownloadState.RUNNING);
		download.setStatus(HSSDownloadStatus.STATUS_RETRIEVING_INFOS);
		notifyState(download);
		launchStep(download);
	}

	private void notifyState(HSSDownload download) {
		for (HSSDownloadListener listener : listeners) {
			listener.onStateChanged(download, download.getState());
		}
	}

	private static void deleteFiles(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFiles(child);
			}
		}
		file.delete();
	}
}
