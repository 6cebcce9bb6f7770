/*
 * Records what the library hands back through five callback interfaces, so that a test can pass
 * one object to any library call. Each callback stores its answer in a list or field. A test then
 * polls with await until a field is set or a failure appears. await also runs the main looper, so
 * answers posted to the main thread are delivered while the test waits. freshProcess runs before a
 * test builds CommonMethods and clears RetrofitClient's static state, so nothing from an earlier
 * test carries over.
 */
package privimex.abdelbasset.mangolibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import privimex.abdelbasset.mangolibrary.CustomObjects.BannerObject;
import privimex.abdelbasset.mangolibrary.CustomObjects.BlocksObject;
import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;
import privimex.abdelbasset.mangolibrary.CustomObjects.UserSettings;
import privimex.abdelbasset.mangolibrary.Interfaces.SecurityCheckCallback;
import privimex.abdelbasset.mangolibrary.Interfaces.bannerCallable;
import privimex.abdelbasset.mangolibrary.Interfaces.blocksCallable;
import privimex.abdelbasset.mangolibrary.Interfaces.itemCallable;
import privimex.abdelbasset.mangolibrary.Interfaces.userSettingsCallable;

/**
 * What the library hands back to its host, recorded for the tests, and the wait for it.
 */
class Calls implements blocksCallable, bannerCallable, userSettingsCallable, itemCallable, SecurityCheckCallback {
    /**
     * Holds every string answer in arrival order, and lastString reads the newest.
     */
    final List<String> strings = new ArrayList<>();
    final List<Throwable> failures = new ArrayList<>();
    /**
     * These are volatile because a callback may write them on another thread while await's
     * condition reads them on the test thread.
     */
    volatile BlocksObject blocks;
    volatile ArrayList<BannerObject> banners;
    volatile UserSettings settings;
    volatile ArrayList<ItemCarousel> genres;
    /**
     * A null value means the security check has not answered yet, which is what setUp waits on.
     */
    volatile Boolean securityPassed;

    @Override public synchronized void returnString(String response) { strings.add(response); }
    @Override public synchronized void returnFail(Throwable throwable) { failures.add(throwable); }
    /**
     * This is recorded as a failure so that waits which end on a non-empty failure list end here
     * too.
     */
    @Override public void returnNoInternetAccess() { failures.add(new IllegalStateException("no internet")); }
    @Override public void returnBlocks(BlocksObject blocksObject) { blocks = blocksObject; }
    @Override public void returnBannerList(ArrayList<BannerObject> list) { banners = list; }
    @Override public void returnUserSettings(UserSettings userSettings) { settings = userSettings; }
    @Override public void returnLists(ArrayList<ItemCarousel> genresList, ArrayList<ItemCarousel> showsList) { genres = genresList; }
    @Override public void onSuccess() { securityPassed = true; }
    @Override public void onFail() { securityPassed = false; }

    /**
     * Returns null while nothing has arrived, which the answer helpers read as still waiting.
     */
    synchronized String lastString() { return strings.isEmpty() ? null : strings.get(strings.size() - 1); }

    interface Condition { boolean met(); }

    /** Waits up to 20 s, running the main looper as the host's main thread would. */
    static void await(Condition condition) throws InterruptedException {
        // The loop polls every 10 ms against a 20000 ms deadline, so it runs about 2000 rounds at
        // most.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.met() && System.currentTimeMillis() < deadline) {
            // Runs whatever has been posted to the main looper so far, so callbacks sent to the
            // main thread reach this object.
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(10);
        }
        // The condition is checked once more after the loop, so an answer that lands on the last
        // round still counts.
        if (!condition.met()) throw new AssertionError("no answer in time");
    }

    /**
     * RetrofitClient keeps its services and its demo server for the whole process; each test
     * starts as a fresh process would.
     */
    static void freshProcess() throws Exception {
        // Sets the three static service fields to null so no service built in an earlier test is
        // reused.
        for (String name : new String[]{"apiService", "apiServiceAuthentication", "apiServiceBeacon"}) {
            Field field = RetrofitClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field server = RetrofitClient.class.getDeclaredField("mockWebServer");
        server.setAccessible(true);
        ((MockWebServer) server.get(null)).shutdown();
        server.set(null, new MockWebServer());
    }
}
