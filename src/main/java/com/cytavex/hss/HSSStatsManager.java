/*
 * Collects statistics lines as URL-encoded query strings, keeps them in an in-memory buffer
 * mirrored to the hss_logs file, and posts them to a stats server derived from the agent's HSS
 * URL. The constructor starts a daemon looper thread and waits until that thread has created a
 * StatsHandler, then reloads saved lines and posts a flush message. addStatLine filters each line
 * by level and by premium state, appends it to logBuffer (or to pendingBuffer while a request is
 * in flight), saves the buffers and schedules a flush. sendStats posts logBuffer and opens a fresh
 * pendingBuffer. The request callbacks then either replace logBuffer with pendingBuffer on an "ok"
 * reply or merge pendingBuffer back into logBuffer, and reset requestId to -1.
 */
package com.cytavex.hss;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener;
import com.cytavex.tools.security.CryptoManager;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Stats manager handler
 *
 */
public class HSSStatsManager implements IRequestStateChangeListener, ConnectionChangeReceiver.ConnectionChangeListener
{
	private static final String TAG = "HSSStatsManager";

	protected static HSSStatsManager instance;

	// /////////////////////////////////////////////////////////// Members
	private StringBuffer logBuffer = null;
	/**
	 * pendingBuffer is non-null from the moment sendStats starts a request until a callback for
	 * that request runs; lines added in between land here, so they are not lost when logBuffer is
	 * replaced.
	 */
	private StringBuffer pendingBuffer = null;

	HSSConnectionManager connectionManager = null;

	private Thread thread = null;

	private Handler handler = null;

	/**
	 * requestId is -1 while no stats request is in flight; otherwise it holds the id returned by
	 * RequestManager, which is used to match callbacks.
	 */
	private int requestId = -1;
	private String appVersion = null;
	private int appVersionCode = 0;

	/**
	 * statsLevel acts as a floor for the cutoff computed in addStatLine; at -1 it never raises the
	 * configured level.
	 */
	private int statsLevel = -1;

	private String statsUrl = null;

	private Context context = null;

	private RequestManager requestManager = null;

	private HSSAgent agent = null;

	/**
	 * drmEventSent mirrors the drmEventReceived entry in CryptoManager, so the premium check
	 * survives restarts.
	 */
	private boolean drmEventSent = false;

	// /////////////////////////////////////////////////////////// Constructor
	protected HSSStatsManager(Context context, HSSAgent agent)
	{
		super();

		connectionManager = HSSConnectionManager.getInstance();
		requestManager = RequestManager.getInstance();
		this.requestId = -1;
		this.context = context;
		this.agent = agent;

		// The thread prepares a Looper, creates the handler on it, and then notifies the
		// constructor, which blocks in wait until handler exists. Without this, the scheduleFlush
		// in loadLogs could see a null handler and skip the flush.
		thread = new Thread("HSSStatsThread")
		{
			@Override
			public void run()
			{
				Looper.prepare();

				handler = new StatsHandler(HSSStatsManager.this, Looper.myLooper());

				synchronized (thread)
				{
					thread.notify();
				}

				Looper.loop();
			}
		};
		thread.setDaemon(true);

		// start is called while this thread holds the lock, so the new thread blocks on
		// synchronized(thread) until wait releases it; its notify therefore cannot happen before
		// the wait.
		synchronized (thread)
		{
			thread.setDaemon(true);
			thread.start();
			try
			{
				thread.wait();
			}
			catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}
		}

		// Runs after the handler exists, so the flush that loadLogs schedules is delivered.
		loadLogs();

		try
		{
			// The version name and code are read once, for the app-version and app-build fields.
			// On failure appVersion stays null and both fields are left out.
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
			this.appVersion = pkgInfo.versionName;
			this.appVersionCode = pkgInfo.versionCode;
		}
		catch (Exception e)
		{
			HSSLog.error(TAG, "exception when retrieving package info: " + e.getMessage());
		}

		// Registering for connectivity changes makes each network change trigger another flush
		// attempt.
		ConnectionChangeReceiver.getInstance().addListener(this);
	}

	private String getStatsUrl()
	{
		// A non-empty statsUrl is returned as is; otherwise the URL is rebuilt from the agent on
		// every call.
		if (!TextUtils.isEmpty(this.statsUrl))
			return statsUrl;

		String host = null;
		int myport = 443;
		URL url;
		String serviceId;
		try
		{
			// Any failure while parsing the HSS URL or reading the service id returns null.
			// sendStats treats null as no server and retries later.
			url = new URL(HSSAgent.instance.getHssUrl());

			host = url.getHost();

			if (url.getPort() > 0)
				myport = url.getPort();

			serviceId = HSSAgent.instance.getServiceId();
		}
		catch (Exception e)
		{
			return null;
		}
		// Hosts starting with "192." get plain http with the parsed port, or 443 when the URL
		// gives none. Every other host gets https with no port, even when the URL names a
		// non-default one.
		if (host.startsWith("192."))
			return String.format("http://%s:%d/stat/clear?e=stat&m=set&s=%s", host, myport, serviceId);
		else
			return String.format("https://%s/stat/clear?e=stat&m=set&s=%s", host, serviceId);

	}

	/*
	 * create query string for stats server out of the parameters 'st'
	 */
	private String buildQueryString(Map<String, String> st, int level)
	{
		// Returns null for a missing or empty map, or when no HSSAuthentManager instance exists;
		// appendLine later drops such a null line.
		if ((st == null) || (st.size() == 0) || (HSSAuthentManager.instance == null))
			return null;

		final StringBuffer urlLog = new StringBuffer();
		// Works on a copy, so the caller's map is never changed. Fields added here overwrite
		// caller keys of the same name.
		Map<String, String> data = new HashMap<String, String>(st);

		data.put("lgy-level", String.valueOf(level));

		// One clock reading feeds two fields: lgy-timestamp in seconds and timestamp in
		// milliseconds; for example, 12345678 ms gives lgy-timestamp 12345.
		long timestamp = HSSClockManager.getInstance().getCurrentTime();

		try
		{
			data.put("lgy-timestamp", String.valueOf(timestamp / 1000));
		}
		catch (Exception e)
		{
		}

		try
		{
			data.put("timestamp", String.valueOf(timestamp));
		}
		catch (Exception e)
		{
		}

		if (HSSAuthentManager.instance.getRomId() != null)
			data.put("rom-id", HSSAuthentManager.instance.getRomId());

		if ((HSSAuthentManager.instance != null) && (HSSAuthentManager.instance.getDeviceA() != null))
			data.put("device-a", HSSAuthentManager.instance.getDeviceA());

		data.put("app-id", this.context.getPackageName());

		if (this.appVersion != null)
		{
			data.put("app-version", this.appVersion);
			data.put("app-build", String.valueOf(this.appVersionCode));
		}

		if (TextUtils.isEmpty(this.agent.getServiceId()) == false)
			data.put("s", this.agent.getServiceId());

		data.put("v", "5.3.5(2079a36)");

		// Entries with null values are skipped. Keys and values go through the platform-default
		// URLEncoder.encode and are joined with &, in HashMap order, so the order of fields is not
		// fixed.
		for (String key : data.keySet())
		{
			String value = data.get(key);
			if (value == null)
				continue;
			if (urlLog.length() > 0)
				urlLog.append('&');
			urlLog.append(URLEncoder.encode(key));
			urlLog.append('=');
			urlLog.append(URLEncoder.encode(value));
		}
		return urlLog.toString();
	}

	/**
	 * Joins lines with single newlines: an empty or null line is dropped, so no blank lines
	 * appear, and the first line gets no leading newline.
	 */
	private void appendLine(StringBuffer buffer, String line)
	{
		if (TextUtils.isEmpty(line))
			return;

		if (buffer.length() > 0)
			buffer.append('\n');
		buffer.append(line);
	}

	// loads the logs that are on file
	private synchronized void loadLogs()
	{
		// Uses the same path as saveLogs; the file holds the newline-joined lines.
		final String filepath = context.getFilesDir().getAbsolutePath() + "/hss_logs";

		if (logBuffer == null)
			logBuffer = new StringBuffer();

		try
		{
			if (FileUtils.fileExists(filepath))
			{
				byte[] data = FileUtils.readFileBytes(filepath);
				// Saved lines are appended to whatever logBuffer already holds and are decoded
				// with the platform default charset.
				logBuffer.append(new String(data));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// If reading the entry fails, drmEventSent stays false.
			drmEventSent = CryptoManager.getInstance().hasEntry("drmEventReceived");
		}
		catch(Exception e)
		{
		}

		scheduleFlush();
	}

	private void scheduleFlush()
	{
		// Removing any queued message first collapses repeated calls into one pending flush; with
		// no handler the call does nothing.
		if (handler != null)
		{
			handler.removeMessages(434);
			handler.sendEmptyMessage(434);
		}
	}

	/*
	 * saves the current stat log buffer on the file.
	 */
	final synchronized void saveLogs()
	{
		try
		{
			final String filepath = context.getFilesDir().getAbsolutePath() + "/hss_logs";
			// Writes logBuffer plus any pendingBuffer, so lines added during an in-flight request
			// are on disk too; the whole file is rewritten each time.
			StringBuffer copy = new StringBuffer(logBuffer.toString());

			if (this.pendingBuffer != null)
				copy.append(this.pendingBuffer);

			FileUtils.writeFileBytes(filepath, copy.toString().getBytes());
			long mytime = System.currentTimeMillis();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * send stored logs to statistic server
	 */
	final synchronized void sendStats()
	{
		if ((logBuffer == null) || (logBuffer.length() == 0))
			return;

		// Only one request runs at a time. If one is already in flight, or no URL can be built,
		// the flush is retried 2000 ms later instead.
		if ((requestId < 0) && (getStatsUrl() != null))
		{
			// pendingBuffer is created before the request is queued, so addStatLine has a target
			// and the callbacks have something to merge.
			this.pendingBuffer = new StringBuffer();
			this.requestManager.addStateListener(this);
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("X-Lgy-Hss-Sdk-Version", "5.3.5(2079a36)");
			// The request body is the whole of logBuffer, that is, the newline-joined query
			// strings.
			this.requestId = this.requestManager.addRequestWithHeaders("stats", getStatsUrl(), 1, logBuffer.toString().getBytes(), 0,
					headers);
		}
		else
		{

			if (handler != null)
			{
				handler.removeMessages(434);
				handler.sendEmptyMessageDelayed(434, 2000);
			}
		}
	}

	// /////////////////////////////////////////////////////////// Listener callbacks
	@Override
	public void onRequestStarted(int requestId, String errorMsg)
	{
	}

	@Override
	public void onRequestFailed(int requestId, RequestErrors error, String errorMsg, byte[] responseData, Header[] headers)
	{
		// Callbacks for other request ids are ignored, because this listener is registered on the
		// shared RequestManager.
		if (requestId == this.requestId)
		{
			HSSLog.error(TAG, "request stat in error");
			synchronized (this)
			{
				// After a failure, logBuffer still holds the lines that were sent, so appending
				// pendingBuffer keeps every line for the next attempt.
				appendLine(logBuffer, pendingBuffer.toString());
				pendingBuffer = null;
			}
			this.requestId = -1;
			saveLogs();
		}
	}

	@Override
	public void onRequestSucceeded(int requestId, byte[] responseData, String mimeType, Header[] headers)
	{
		if (requestId == this.requestId)
		{

			try
			{
				final String[] lines = (new String(responseData)).split("\n");
				// Success needs the first response line to be "ok", in any case; any other reply,
				// or an exception, is handled like a failure.
				if ((lines.length > 0) && (lines[0].equalsIgnoreCase("ok")))
				{
					HSSLog.debug(TAG, "request stat success");
					synchronized (this)
					{
						// Replacing logBuffer with pendingBuffer drops the lines that were sent
						// and keeps only those added during the request.
						logBuffer = this.pendingBuffer;
						this.pendingBuffer = null;
					}
					saveLogs();
					long mytime = System.currentTimeMillis();
				}
				else
				{
					HSSLog.error(TAG, "request stat error");

					synchronized (this)
					{
						appendLine(logBuffer, pendingBuffer.toString());
						pendingBuffer = null;
					}
					saveLogs();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				synchronized (this)
				{
					appendLine(logBuffer, pendingBuffer.toString());
					pendingBuffer = null;
				}
				saveLogs();
			}

			// Cleared after every outcome of this request, so the next sendStats can start a new
			// one.
			this.requestId = -1;
		}
	}

	@Override
	public void onConnectionChanged(int networkType)
	{
		scheduleFlush();
	}

	/*
	 * add a stat line, eventually to send if the level is appropriate
	 */
	public void addStatLine(int level, Map<String, String> st)
	{
		try
		{
			final String toLog = buildQueryString(st, level);

			boolean drmEvent = false;
			// A line counts as a DRM event when m is "license", or when m is "play" and code is
			// "8".
			if ((st != null) && ("license".equals(st.get("m"))))
			{
				drmEvent = true;
			}
			else if ((st != null) && ("play".equals(st.get("m"))) && ("8".equals(st.get("code"))))
			{
				drmEvent = true;
			}

			// The flag is recorded before level filtering, so it is set even for a line that is
			// then dropped.
			if (!drmEventSent && drmEvent)
			{
				// remember on disk that a DRM event was received
				drmEventSent = true;
				CryptoManager.getInstance().writeEntry("1".getBytes(), "drmEventReceived");
			}

			// The cutoff is the larger of the stats_level config value (0 if absent or not an
			// integer) and statsLevel. For example, a config value of 2 keeps levels up to 2 and
			// drops level 3.
			String levelValue = null;
			if (HSSAgent.instance != null)
				levelValue = HSSAgent.getConfigValue("stats_level");
			int maxLevel = 0;
			if (levelValue != null)
			{
				try
				{
					maxLevel = Integer.parseInt(levelValue);
				}
				catch (Exception e)
				{
					maxLevel = 0;
				}
			}
			if (statsLevel > maxLevel)
				maxLevel = statsLevel;
			boolean log = level <= maxLevel;
			if (!log)
			{
				HSSLog.debug(TAG, "ignoring line of stat (level) : " + toLog);
				return;
			}

			// When stats-after-premium is on, lines are discarded until a DRM event has been seen.
			if (HSSAgent.getAgent().isStatsAfterPremiumContent() && !drmEventSent)
			{
				HSSLog.warning(TAG, "ignoring line of stat (not premium): " + toLog);
				return;
			}
			HSSLog.debug(TAG, "adding line of stat : " + toLog);
			synchronized (this)
			{
				// While a request is in flight, new lines go to pendingBuffer, so they survive the
				// replacement of logBuffer on success.
				final StringBuffer toUse = (this.requestId >= 0) ? this.pendingBuffer : this.logBuffer;
				if (toUse != null)
				{
					appendLine(toUse, toLog);
					int nbLines = 0;
					// The buffer is scanned for newlines on every added line. For example, with
					// 1003 newlines, the three oldest lines are removed.
					for (int i = 0; i < toUse.length(); i++)
					{
						if (toUse.charAt(i) == '\n')
							nbLines++;
					}

					// drop the oldest lines to keep at most 1000 line breaks
					while (nbLines > 1000)
					{
						toUse.delete(0, toUse.indexOf("\n") + 1);
						nbLines--;
					}
				}
				else
				{
					HSSLog.error(TAG, "toUse is null !!");
					return;
				}
			}
			// The buffers are saved and a flush is scheduled after the lock is released; saveLogs
			// takes the lock itself.
			saveLogs();

			scheduleFlush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
