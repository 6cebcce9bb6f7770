/*
 * Runs MyAsyncClass requests against a loopback server and then reads the Room cache through
 * DatabaseRoom and a raw COUNT query. request wraps the callback interface so that each call
 * yields one string, "ok:" plus the body or "error:" plus the message. Every database read goes
 * through offMainThread, because Room refuses queries on the main thread by default. The tests
 * check that a repeated GET replaces the cached answer for its URL, and that a URL containing 1000
 * or a failed request leaves no row.
 */
package com.jalranor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.RadioTestSupport;
import com.jalranor.ShadowSupportFactory;
import com.jalranor.database.AppDatabase;
import com.jalranor.database.DatabaseRoom;
import com.jalranor.models.UrlModel;
import com.jalranor.server.RadioBackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;

/**
 * The HTTP cache: every answered request is kept in the Room table UrlModel, one row per URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ShadowSupportFactory.class)
public class MyAsyncClassTest {

    /**
     * The tests expect this address to be answered by the server started in setUp, listing its
     * radio channels.
     */
    private static final String RADIO_LIST = "https://admin.mediaplatform.example/analytics/index.php/plus/live_channels?key=k&is_radio=1";

    private RadioBackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = RadioTestSupport.startServer();
        // r1 is the only channel at first, so adding r2 later changes the answer.
        server.addChannel(RadioTestSupport.channel("r1", "Quran Radio", true, server.url() + "/radio/r1.mp3"));
    }

    @After
    public void tearDown() {
        RadioTestSupport.stopServer(server);
    }

    /** Runs one request and returns "ok:" + body or "error:" + message. */
    private String request(int type, String url) throws Exception {
        // Arrays let the anonymous callback write results out, since it can only read effectively
        // final locals.
        String[] outcome = new String[1];
        String[] body = new String[1];
        new MyAsyncClass(context, type, url, null, new MyAsyncClass.AsyncInterface() {
            public void onPreExecute() {
            }

            public void parseJson(String json) {
                // onSuccess reads this body, so the test relies on parseJson having been called
                // before onSuccess.
                body[0] = json;
            }

            public RequestBody setParams() {
                // Every request sends an empty body and no extra headers.
                return RequestBody.create(new byte[0]);
            }

            public HashMap<String, String> setHeaders() {
                return null;
            }

            public void onSuccess() {
                outcome[0] = "ok:" + body[0];
            }

            public void onError(String msg) {
                outcome[0] = "error:" + msg;
            }
        }).execute();
        // Exactly one of onSuccess or onError must set the outcome, or the wait times out after
        // ten seconds.
        RadioTestSupport.waitUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    private static <T> T offMainThread(Callable<T> work) throws Exception {
        // Each call gets a new single-thread executor. get blocks until the work ends and rethrows
        // any failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private int rows(String url) throws Exception {
        return offMainThread(() -> {
            // The URL is bound as a query parameter, and try-with-resources closes the cursor even
            // if reading it fails.
            try (Cursor cursor = AppDatabase.getAppDatabase(context).query("SELECT COUNT(*) FROM UrlModel WHERE url = ?", new Object[]{url})) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    @Test
    public void answersAreKeptOneRowPerUrlAndRefreshedOnTheNextRequest() throws Exception {
        String first = request(MyAsyncClass.GET, RADIO_LIST);
        UrlModel cached = offMainThread(() -> DatabaseRoom.with(context).getUrlModel(RADIO_LIST));
        assertNotNull(cached);
        // The stored response is exactly the body that was handed to parseJson.
        assertEquals(first, "ok:" + cached.getResponse());

        // The second channel makes the server's answer differ, so a stale cache would show up as
        // first equal to second.
        server.addChannel(RadioTestSupport.channel("r2", "Music Radio", true, server.url() + "/radio/r2.mp3"));
        String second = request(MyAsyncClass.GET, RADIO_LIST);
        assertNotEquals(first, second);
        UrlModel refreshed = offMainThread(() -> DatabaseRoom.with(context).getUrlModel(RADIO_LIST));
        assertEquals(second, "ok:" + refreshed.getResponse());
        // Still one row after two requests, so the row for the URL is replaced rather than added.
        assertEquals(1, rows(RADIO_LIST));
    }

    @Test
    public void urlsWith1000AndFailedAnswersAreNotKept() throws Exception {
        // Adding "&limit=1000" to the same address must keep the answer out of the cache.
        String paged = RADIO_LIST + "&limit=1000";
        request(MyAsyncClass.GET, paged);
        assertNull(offMainThread(() -> DatabaseRoom.with(context).getUrlModel(paged)));

        String unknown = "https://admin.mediaplatform.example/analytics/index.php/plus/no_such_endpoint?key=k";
        // An unknown endpoint ends in onError with the str_error_no_internet text, and no row is
        // written for it.
        assertEquals("error:" + context.getString(R.string.str_error_no_internet), request(MyAsyncClass.GET, unknown));
        assertNull(offMainThread(() -> DatabaseRoom.with(context).getUrlModel(unknown)));
    }
}
