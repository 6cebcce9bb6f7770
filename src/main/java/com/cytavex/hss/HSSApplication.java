/*
 * Abstract Application base that initializes HSSAgent on a background thread, only in the app's
 * main process, and reports the result through onReady or onError on the main thread. onCreate
 * gets the key, params and security handler from the subclass, then blocks the main thread on a
 * lock shared with HSSAgent until that lock is notified.
 */
package com.cytavex.hss;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.cytavex.hss.handlers.HSSSecurityHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class HSSApplication extends Application {

	private Thread initThread;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private Object lock = new Object();

    boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if(l != null) {
            for (ActivityManager.RunningAppProcessInfo info : l) {
                // A process counts as main only when its pid is this process's pid and its name
                // equals the package name. Secondary processes, whose names differ, get false, and
                // so does a null process list.
                if (info.pid == android.os.Process.myPid() && info.processName.equals(this.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // only the main process initializes the HSSAgent
        if(!isMainProcess()) return;

        byte[] key = getKey();

        // read the key from the assets if the subclass does not provide it
        if(null == key) {
            InputStream aIs = null;
            ByteArrayOutputStream aBaos = new ByteArrayOutputStream();
            byte[] aBuf = new byte[128];
            int len;
            try {
                aIs = getAssets().open("application.key");
                while ((len = aIs.read(aBuf)) > 0) {
                    aBaos.write(aBuf, 0, len);
                }
                key = aBaos.toByteArray();
            } catch (Exception e) {
            } finally {
                try {
                    if(null != aIs) aIs.close();
                } catch (Exception e6) {}
                try {
                    aBaos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The lock is published before the thread starts, so HSSAgent can reach it during
        // initialization.
        HSSAgent.pendingLock = lock;

        final HSSParams params = getHSSParams();
        final HSSSecurityHandler securityHandler = getSecurityHandler();
        final byte[] appKey = key;

        initThread = new Thread() {
            @Override
            public void run() {
                if(HSSAgent.initialize(HSSApplication.this, params, securityHandler, appKey)) {
                    // Posting to the main looper makes onReady and onError run on the main thread
                    // rather than on initThread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onReady();
                        }
                    });
                }
                else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(HSSAgent.getErrorCode());
                        }
                    });
                }
            }
        };
        initThread.setDaemon(true);
        // The thread starts while this thread holds the lock's monitor, so a notify made under
        // that same monitor cannot happen before wait releases it. An interrupt ends the wait
        // early, and onCreate then just returns.
        synchronized (lock) {
            initThread.start();
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

	public abstract HSSParams getHSSParams();
	public abstract HSSSecurityHandler getSecurityHandler();
	public abstract void onReady();
    public void onBooted(boolean needLicense) {}
	public abstract void onError(int hssErrorCode);
	public abstract byte[] getKey();
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
