package com.cytavex.hss;

import android.os.Handler;
import android.os.Looper;

import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.tools.data.utils.PrefFile;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener;
import com.cytavex.tools.security.CryptoManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;

// allows to get a reliable date from a time server
class HSSClockManager implements IRequestStateChangeListener, ConnectionChangeReceiver.ConnectionChangeListener {

    // reference to singleton instance
    private static HSSClockManager instance;

    // event handler
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    // clock state enum
    enum ClockState {
        /**
         * Clock is believed; dates come from the stored offset and no new request is launched
         * until resyncPeriod has passed since the last server check.
         */
        STATE_OK,
        /**
         * Clock cannot be trusted yet; every check asks the time server again, limited to one
         * attempt per resyncFailedPeriod.
         */
        STATE_MUST_VALIDATE,
        /**
         * A change of the system clock was detected but the correct time could be rebuilt from
         * boot runtime; still revalidated like STATE_MUST_VALIDATE.
         */
        STATE_HACKED
    }

    // clock state
    private HSSClockManager.ClockState clockState = HSSClockManager.ClockState.STATE_MUST_VALIDATE;

    // time server url
    String timeServerUrl = "https://time.example/time";

    // minimum period between synchronization
    private long resyncPeriod = 604800000L;

    // retry period if got errors
    private long resyncFailedPeriod = 3600000L;

    // used to track start time of a request
    private long requestStartTime = 0L;

    /**
     * Parses the HTTP Date header, e.g. "Sun, 06 Nov 1994 08:49:37 GMT"; the English locale keeps
     * day and month names parseable on any device locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);

    // id of pending request if any
    private int requestId = -1;

    /**
     * Kept as a single instance so removeCallbacks can cancel an already scheduled retry before
     * posting another.
     */
    private Runnable launchTimeRequestTask = new Runnable() {
        @Override
        public void run() {
            launchTimeRequest();
        }
    };

    // holds clock preferences
    private PrefFile prefs = null;

    /**
     * False until the first checkClock in this process; until then runtime deltas cannot be added
     * to the stored trusted time, so a mismatch forces STATE_MUST_VALIDATE.
     */
    private boolean hasPriorState = false;
    /**
     * Boot runtime of the last check or server sync; checks within 2000 ms of it are skipped.
     */
    private long lastSyncElapsed = 0L;


    /**
     * Order matters: checkClock reads prefs, so they must be loaded first.
     */
    private HSSClockManager()
    {
        // load preferences
        loadPrefs();

        // try to find the correct time (hacking check)
        checkClock();

        // perform a regular check every 30s as period runs or time changes are difficult to track here
        mainHandler.postDelayed(periodicCheckTask, 30000L);
    }

    /**
     * Posted on the main looper; it reposts itself, so it runs every 30 s for the life of the
     * process.
     */
    private Runnable periodicCheckTask = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                // perform a regular check every 30s as period runs or time changes are difficult to track here
                // only occur if we did not check clock manually (avoid useless checks)
                if (android.os.SystemClock.elapsedRealtime() - lastSyncElapsed > 2000) {
                    // checkClock may launch a time request, which needs the connection manager,
                    // otherwise it retries every 500 ms.
                    checkClock();
                }

                // reschedule next regular check
                mainHandler.removeCallbacks(launchTimeRequestTask);
                // Cancelling launchTimeRequestTask first drops any pending delayed retry, so a
                // retry and a check never stack up.
                mainHandler.postDelayed(periodicCheckTask, 30000L);
            }
        }
    };


    /**
     * Returns true only when a "Date" header was found; a header that fails to parse still counts
     * as handled, so no retry is posted for it.
     */
    private boolean handleDateHeader(Header[] h) {
        boolean handled = false;
        if(h != null) {
            for(Header header : h) {
                if(header != null) {
                    if ("Date".equals(header.getName())) {
                        setSecureDate(header.getValue());
                        handled = true;
                        break;
                    }
                }
            }
        }

        return handled;
    }


    /**
     * Compares the change in system time with the change in boot runtime since the last saved
     * check to detect clock edits, updates the stored offset and state, then decides whether to
     * ask the time server.
     */
    private synchronized void checkClock() {
        long currentTime = System.currentTimeMillis();
        long offset = 0L;

        // time we believe in, corrected with the stored offset
        long correctedTime = getCorrectedTime();

        // basically, will get the truth as number of millis since device boot
        long elapsed = android.os.SystemClock.elapsedRealtime();

        // stored values to compare
        long lastValidTime = prefs.getLong("last_trusted_system_time", 0);
        // Defaults to now, so a missing value gives a system delta of zero.
        long oldTime = prefs.getLong("last_system_time", currentTime);
        // Zero means no runtime was saved yet, which is handled like a reboot.
        long oldRuntime = prefs.getLong("last_runtime", 0L);

        // check system elapsed time vs saved one to detect hacking
        if(elapsed > oldRuntime && oldRuntime != 0) {
            // Runtime keeps counting while the system clock is edited, so it is the reference for
            // real elapsed time.
            long delta_runtime = elapsed - oldRuntime;
            long delta_time = currentTime - oldTime;
            // Without a prior state in this process the runtime delta is not added, because it may
            // predate the stored trusted time.
            long guessedTime = hasPriorState ? lastValidTime + delta_runtime : lastValidTime;
            HSSLog.debug( "HSSClockManager", "increasing runtime");

            // Runtime advanced more than one minute further than the system clock, so the clock
            // was set back. Example: runtime +600000 ms, system +60000 ms.
            if(delta_runtime > delta_time + 60000) {
                HSSLog.warning("HSSClockManager", "detected clock rollback change, delta_runtime = " + delta_runtime + " > delta_system = " + delta_time);

                if(hasPriorState) {
                    // compute offset and set corrected time anyway
                    HSSLog.debug("HSSClockManager", "hacked, can guess clock, but will revalidate when possible");

                    // A clock already needing validation stays in that state; STATE_HACKED is only
                    // set from STATE_OK or STATE_HACKED.
                    if(clockState != ClockState.STATE_MUST_VALIDATE)
                        clockState = ClockState.STATE_HACKED;

                    // compute offset from the time guessed above
                    offset = guessedTime - currentTime;
                    prefs.putLong("Offset", offset);

                    // apply the new offset for this check session (will be used for all requests offline or not)
                    correctedTime = getCorrectedTime();

                    try {
                        // This entry is removed whenever the stored offset is rebuilt from a guess
                        // or from the server; failures are ignored.
                        CryptoManager.getInstance().deleteEntry( "lgy_drm_touch" );
                    }
                    catch (Exception e) {}
                }
                else {
                    HSSLog.debug( "HSSClockManager", "can not properly guess clock, must validate");
                    clockState = ClockState.STATE_MUST_VALIDATE;

                    // apply offset to get back on track but require revalidation (if it has been changed manually in the past, we restore correctedTime to "last known good date")
                    if(correctedTime < lastValidTime) {
                        // Adds just enough to the current offset that corrected time does not go
                        // below the last trusted time; example: 500 behind adds 500.
                        offset = prefs.getLong("Offset", 0L) + (lastValidTime - correctedTime);
                        prefs.putLong("Offset", offset);
                        correctedTime = lastValidTime;
                    }
                    else {
                        correctedTime = guessedTime;
                    }
                }
            }
            else {
                // Both clocks moved within one minute of each other: no edit now, but an older
                // backward edit may still leave corrected time behind the trusted time.
                if(Math.abs(delta_runtime - delta_time) <= 60000) {
                    // if time still in the past, we don't know how much time is elapsed, but at least we now that clock has been altered in the past
                    if(correctedTime < lastValidTime) {
                        HSSLog.debug("HSSClockManager", "hacked, cannot guess clock, will revalidate when possible");

                        clockState = ClockState.STATE_MUST_VALIDATE;

                        // increase offset to get back on track and require revalidation
                        offset = prefs.getLong("Offset", 0L) + (lastValidTime - correctedTime);
                        prefs.putLong("Offset", offset);
                        correctedTime = lastValidTime;
                    }
                }
                else {
                    // Remaining case: the system clock moved more than one minute further than
                    // runtime, so it was set forward.
                    if(hasPriorState) {
                        HSSLog.debug( "HSSClockManager", "detected clock change to the future, delta_runtime = " + delta_runtime + " != delta_system = " + delta_time);

                        if(clockState != ClockState.STATE_MUST_VALIDATE)
                            clockState = ClockState.STATE_HACKED;

                        // compute offset from the time guessed above
                        offset = guessedTime - currentTime;
                        prefs.putLong("Offset", offset);

                        try {
                            CryptoManager.getInstance().deleteEntry( "lgy_drm_touch" );
                        }
                        catch (Exception e) {}

                        // apply the new offset for this check session (will be used for all requests offline or not)
                        correctedTime = getCorrectedTime();
                    }
                    else {
                        HSSLog.debug( "HSSClockManager", "cannot properly guess clock, must validate");
                        clockState = ClockState.STATE_MUST_VALIDATE;

                        // apply offset to get back on track but require revalidation (if it has been changed manually in the past, we restore correctedTime to "last known good date")
                        if(correctedTime < lastValidTime) {
                            offset = prefs.getLong("Offset", 0L) + (lastValidTime - correctedTime);
                            prefs.putLong("Offset", offset);
                            correctedTime = lastValidTime;
                        }
                        else {
                            correctedTime = guessedTime;
                        }
                    }
                }
            }
        }

        // new app/phone boot (device switched off)
        else {
            // Runtime restarts at boot, so runtime deltas are meaningless; only system times can
            // be compared here.
            HSSLog.debug( "HSSClockManager", "non increasing runtime, probably after a reboot");

            // first sampling
            if(lastValidTime <= 0) {
                HSSLog.debug( "HSSClockManager", "first check ever, try to validate clock and use system clock at the moment");
                clockState = ClockState.STATE_MUST_VALIDATE;
                // First run: the system clock is accepted with zero offset until the server
                // validates it.
                prefs.putLong("last_trusted_system_time", currentTime);
                prefs.putLong("Offset", 0L);
                correctedTime = currentTime;
            }
            else {
                long delta_time = currentTime - oldTime;

                // clock went back in time
                if(delta_time < 0) {
                    // The system clock now reads earlier than at the last save, which cannot
                    // happen over a reboot without an edit.
                    HSSLog.warning("HSSClockManager", "detected clock rollback change, can't know how much");
                    clockState = ClockState.STATE_MUST_VALIDATE;

                    // Offset is left unchanged here; only this session's corrected time is pinned
                    // to the last trusted time before being saved.
                    correctedTime = lastValidTime;
                }
                // normal case
                else {
                    // will have to revalidate to be sure
                    clockState = ClockState.STATE_MUST_VALIDATE;

                    // Corrected time is never allowed to fall below the last trusted time.
                    if(correctedTime <= lastValidTime) {
                        correctedTime = lastValidTime;
                    }
                }
            }
        }

        // Saved every run so the next check compares against this one; corrected time becomes the
        // new trusted baseline.
        prefs.putLong("last_trusted_system_time", correctedTime);
        prefs.putLong("last_runtime", elapsed);
        prefs.putLong("last_system_time", currentTime);
        prefs.putInt("clock_state", clockState.ordinal());
        hasPriorState = true;

        // save to avoid to do that again within the next 2 seconds
        lastSyncElapsed = elapsed;

        HSSLog.debug("HSSClockManager", "current date: " + getCurrentDate());

        if(clockState == ClockState.STATE_MUST_VALIDATE || clockState == ClockState.STATE_HACKED) {
            HSSLog.debug("HSSClockManager", "should revalidate now, cannot trust time");

            // requestStartTime is boot runtime, so after a reboot this difference may not reflect
            // real time since the last request.
            long elapsedSinceRequest = android.os.SystemClock.elapsedRealtime() - requestStartTime;

            // check if we tried to update clock not too long ago (avoid to flood server if request are failing)
            if(requestStartTime == 0 || elapsedSinceRequest > resyncFailedPeriod) {
                HSSLog.debug("HSSClockManager", "will revalidate now, cannot trust time");

                launchTimeRequest();
            }
            else {
                HSSLog.debug("HSSClockManager", "will revalidate in " + (resyncFailedPeriod - elapsedSinceRequest) / 1000L + " seconds");
            }
        }
        // we should only make one check per period
        else {
            // check time elapsed since last period
            long timeSinceLastPeriod = getCorrectedTime() - prefs.getLong("last_clock_check", 0L);

            if(timeSinceLastPeriod > resyncPeriod && (requestStartTime == 0 || android.os.SystemClock.elapsedRealtime() - requestStartTime > resyncFailedPeriod)) {
                launchTimeRequest();
            }
            else {
                HSSLog.debug("HSSClockManager", "will revalidate in " + (resyncPeriod - timeSinceLastPeriod) / 1000L + " seconds");
            }
        }

        // save to file in background
        try {
            // Saving runs off the calling thread; savePrefs is synchronized on this manager, so it
            // waits for checkClock to return.
            Thread t = new Thread() {
                @Override
                public void run() {
                    savePrefs();
                }
            };
            t.setDaemon(true);
            t.start();
        }
        catch (Exception e) {}
        catch (OutOfMemoryError e) {}
    }


    /**
     * Not synchronized: calling it from two threads at once can build two managers.
     */
    static void init() {
        if(instance != null)
            return;

        instance = new HSSClockManager();
    }

    /**
     * No-op while a request is pending; when offline it waits for a connection change instead of
     * polling.
     */
    private void launchTimeRequest() {
        try {
            // won't be able to validate clock if connection manager does not exist
            // we run a delayed retry
            if(HSSConnectionManager.getInstance() == null) {
                mainHandler.removeCallbacks(launchTimeRequestTask);
                mainHandler.postDelayed(launchTimeRequestTask, 500);
            }
            else {
                if(HSSConnectionManager.getInstance().isConnected()) {
                    if(this.requestId == -1) {
                        HSSLog.debug("HSSClockManager", "launchTimeRequest");

                        // Recorded before sending, so the retry limit in checkClock counts failed
                        // requests too.
                        this.requestStartTime = android.os.SystemClock.elapsedRealtime();

                        RequestManager.getInstance().addStateListener(this);
                        this.requestId = RequestManager.getInstance().enqueue("time", this.timeServerUrl, 2, null);
                    }
                }
                else {
                    ConnectionChangeReceiver.getInstance().addListener(this);
                }
            }
        }
        catch (Exception e) {
            HSSLog.warning("HSSClockManager", "launchTimeRequest, exception: " + e.getMessage());
            mainHandler.removeCallbacks(launchTimeRequestTask);
            // Any exception postpones the next attempt by the full retry period.
            mainHandler.postDelayed(launchTimeRequestTask, resyncFailedPeriod);
        }
    }


    /**
     * Reads the stored prefs, first with false and then with true for readEntry, and starts empty
     * if both fail; a blank store means a first check.
     */
    private void loadPrefs() {
        // init prefs
        try {
            if(!CryptoManager.getInstance().hasEntry("HSSClockPrefs"))
                prefs = new PrefFile();
            else {
                try {
                    prefs = new PrefFile(CryptoManager.getInstance().readEntry("HSSClockPrefs", false));
                }
                catch (Exception e) {
                    try {
                        prefs = new PrefFile(CryptoManager.getInstance().readEntry("HSSClockPrefs", true));
                    }
                    catch (Exception e2) {
                        prefs = new PrefFile();
                    }
                }
            }
        }
        catch (Exception e1) {
            e1.printStackTrace();
            prefs = new PrefFile();
        }

        // The state is saved as its ordinal, so reordering ClockState changes how saved values
        // load; 0 loads as STATE_OK.
        clockState = HSSClockManager.ClockState.values()[prefs.getInt("clock_state", 0)];

        String s = prefs.getValueString("url");
        if(s == null || s.isEmpty())
            s = HSSAgent.time_server_url();

        // Stored URL wins over the HSSAgent value; if both are empty the built-in default stays.
        if(s != null && !s.isEmpty())
            this.timeServerUrl = s;

        HSSLog.debug("HSSClockManager", "time server url: " + this.timeServerUrl);

        int p = prefs.getInt("resync_period", 0);
        if(p <= 0)
            p = HSSAgent.time_update_frequency();

        // Periods are stored in seconds and held in milliseconds; values of zero or less keep the
        // defaults.
        if(p > 0)
            resyncPeriod = p * 1000L;

        p = prefs.getInt("resync_failed_period", 0);
        if(p > 0)
            resyncFailedPeriod = p * 1000L;
    }

    private synchronized void savePrefs() {
        // save into same file
        try {
            CryptoManager.getInstance().writeEntry(prefs.toBytes(), "HSSClockPrefs");
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    }



    // implementation of IRequestStateChangeListener interface

    @Override
    public void onRequestStarted(int id, String file) {}

    /**
     * Only the manager's own pending request is handled; other requests on the shared
     * RequestManager are ignored.
     */
    @Override
    public void onRequestSucceeded(int id, byte[] responseBody, String contentType, Header[] headers) {
        if(this.requestId != id)
            return;

        boolean handled = handleDateHeader(headers);
        // Cleared after handling so a new request can be launched.
        requestId = -1;

        if(!handled) {
            // Without a Date header the next attempt is scheduled after the retry period.
            mainHandler.postDelayed(launchTimeRequestTask, resyncFailedPeriod);
        }
    }

    @Override
    public void onRequestFailed(int id, RequestErrors error, String errorString, byte[] responseBody, Header[] headers) {
        if(this.requestId != id)
            return;

        // try to get date in spite of error
        boolean handled = handleDateHeader(headers);

        // An error response may still carry the server Date, which is used the same way.
        requestId = -1;

        if(!handled) {
            mainHandler.postDelayed(launchTimeRequestTask, resyncFailedPeriod);
        }
    }


    // implementation of ConnectionChangeListener interface

    @Override
    public void onConnectionChanged(int connectionStatus) {
        // Any non-zero status counts as connected; the listener is removed first so one change
        // triggers one request.
        if(connectionStatus != 0) {
            ConnectionChangeReceiver.getInstance().removeListener(this);
            launchTimeRequest();
        }
    }


    // methods

    // store a trusted date and compute the offset from it
    synchronized void setSecureDate(String dateStr)
    {
        // A parse failure returns before anything is stored, leaving state and offset untouched.
        try {
            HSSLog.debug("HSSClockManager", "setSecureDate: " + dateStr);

            long now = System.currentTimeMillis();
            long elapsedSinceBoot = android.os.SystemClock.elapsedRealtime();

            Date d = dateFormat.parse(dateStr);
            long time = d.getTime();
            clockState = HSSClockManager.ClockState.STATE_OK;
            // Offset is server time minus system time; example: server 1000, device 900 gives +100
            // added to every later reading.
            prefs.putLong("Offset", time - now);
            prefs.putLong("last_trusted_system_time", time);
            prefs.putLong("last_runtime", elapsedSinceBoot);
            prefs.putInt("clock_state", clockState.ordinal());
            prefs.putLong("last_clock_check", time);

            // Counts as a check, so getCurrentTime does not rerun checkClock within the next 2 s.
            lastSyncElapsed = elapsedSinceBoot;

            savePrefs();
        }
        catch (Exception e) {
            e.printStackTrace();

            return;
        }

        try {
            CryptoManager.getInstance().deleteEntry( "lgy_drm_touch" );
        }
        catch(Exception e) {}
    }

    // update time server settings and persist them
    synchronized void updateSettings(String url, int periodSeconds, int retryPeriodSeconds)
    {
        // Empty or null values and non-positive periods leave current settings unchanged; valid
        // ones are stored for the next loadPrefs.
        if(url != null && !url.isEmpty()) {
            this.timeServerUrl = url;
            prefs.putString("url", url);
        }

        if(periodSeconds > 0) {
            resyncPeriod = periodSeconds * 1000L;
            prefs.putInt("resync_period", periodSeconds);
        }

        if(retryPeriodSeconds > 0) {
            resyncFailedPeriod = retryPeriodSeconds * 1000L;
            prefs.putInt("resync_failed_period", retryPeriodSeconds);
        }

        savePrefs();
    }

    /**
     * Skipped while STATE_OK, so a valid clock is only replaced by a server date.
     */
    synchronized void setSecureDateFromHSS(String dateStr) {
        // set the date only if we were obliged to validate it (if not, then it's a waste to get the date again from a trusted server)
       if(clockState != HSSClockManager.ClockState.STATE_OK) {
           HSSLog.debug("HSSClockManager", "setSecureDateFromHSS: " + dateStr);

           setSecureDate(dateStr);
       }
    }

    // get current time according to the clock sync state
    synchronized long getCurrentTime() {
        // check the clock again if the last check is older than 2 seconds
        if(android.os.SystemClock.elapsedRealtime() - lastSyncElapsed > 2000)
            checkClock();

        // May start a network request through checkClock, but returns the current estimate right
        // away.
        return getCorrectedTime();
    }

    static HSSClockManager getInstance() {
        return instance;
    }

    /**
     * Code is the ClockState ordinal: 0 OK, 1 must validate, 2 hacked.
     */
    public int getClockStateCode() {
        return clockState.ordinal();
    }

    Date getCurrentDate() {
        return new Date(getCurrentTime());
    }

    // system clock corrected with the offset stored in prefs
    private long getCorrectedTime() {
        // Reads the offset from prefs each call so a new offset applies at once.
        return System.currentTimeMillis() + prefs.getLong("Offset", 0);
    }
}
