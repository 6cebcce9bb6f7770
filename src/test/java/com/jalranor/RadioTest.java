/*
 * Drives MainActivity through launch intents whose req_frag extra picks the screen: a radio
 * channel list, and a live radio player backed by SongService and its notification. setUp fills a
 * backend server with two radio channels, the first with a programme running now, plus one TV
 * channel, so the list tests can check that only radio channels appear and that paging adds more.
 * The playback test takes the service start intent the screen sends, runs SongService with it, and
 * then works the notification's actions. The server's request counts show which calls were made.
 */
package com.jalranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.server.RadioBackendServer;
import com.jalranor.services.PlayerConstants;
import com.jalranor.services.SongService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Browsing radio channels (SingleCategoryFragment) and listening to one (LiveRadioDetailFragment
 * with SongService and its notification).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ShadowSupportFactory.class)
public class RadioTest {

    private RadioBackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = RadioTestSupport.startServer();
        // Set before any screen is built, so the first requests already get this country answer.
        server.setCountry("127.0.0.1", "AE", "United Arab Emirates");
        // The formatter uses UTC, so the programme times don't depend on the host's default time
        // zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // The programme starts 3600000 ms before now and ends 3600000 ms after, so it is live
        // while the test runs.
        server.addChannel(RadioTestSupport.channel("r1", "Quran Radio", true, server.url() + "/radio/r1.mp3")
                .put("live", new JSONArray().put(new JSONObject()
                        .put("title", "Morning show").put("description", "News and music")
                        .put("img", server.url() + "/img/morning.png")
                        .put("start", utc.format(new Date(now - 3600000)))
                        .put("end", utc.format(new Date(now + 3600000))))));
        server.addChannel(RadioTestSupport.channel("r2", "Music Radio", true, server.url() + "/radio/r2.mp3"));
        // The third argument false marks this channel as not radio, so a radio list of three
        // channels should show two rows.
        server.addChannel(RadioTestSupport.channel("tv1", "News TV", false, server.url() + "/live/tv1.m3u8"));
    }

    @After
    public void tearDown() {
        RadioTestSupport.stopServer(server);
    }

    /** The radio channels list (data type 34), once its first page is shown. */
    private MainActivity radioList() throws Exception {
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("req_frag", MainActivity.FRAGMENT_SINGLE_CATEGORY)
                .putExtra("data_type", 34);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_main);
        // The list has no adapter until the first page comes back; the tests read it only after
        // that.
        RadioTestSupport.waitUntil(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void radioListShowsOnlyRadioChannelsAndOpensTheChosenOne() throws Exception {
        MainActivity activity = radioList();
        RecyclerView list = activity.findViewById(R.id.recycler_main);
        // Only r1 and r2 count: tv1 is left out.
        assertEquals(2, list.getAdapter().getItemCount());

        // RecyclerView binds no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null. The exact 1080 width and the
        // unspecified height let every row be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Rows keep the order the channels were added, so position 1 is r2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sub_image1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.FRAGMENT_LIVE_TV_RADIO, opened.getIntExtra("req_frag", -1));
        assertEquals("r2", opened.getStringExtra("media_id"));
    }

    @Test
    public void radioListScrolledToItsEndAddsTheNextPage() throws Exception {
        // Adds r3 to r31, 29 more channels, for 31 radio channels in all, more than the first page
        // holds.
        for (int i = 3; i <= 31; i++) {
            server.addChannel(RadioTestSupport.channel("r" + i, "Radio " + i, true, server.url() + "/radio/r" + i + ".mp3"));
        }
        MainActivity activity = radioList();
        RecyclerView list = activity.findViewById(R.id.recycler_main);

        NestedScrollView scroll = activity.findViewById(R.id.nested_scroll_view);
        // Scrolls to the height of the scroll view's child, its bottom end.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // as a device's next frame tells the scroll listeners (Robolectric draws no frames)
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        View paging = activity.findViewById(R.id.fl_paging_progress);
        // Two requests to the channel list mean the first page plus one more. Waiting for the
        // paging spinner to hide makes sure the second page has been added before the count.
        RadioTestSupport.waitUntil(() -> server.requests("plus/live_channels") == 2 && paging.getVisibility() == View.GONE);
        assertEquals(31, list.getAdapter().getItemCount());
    }

    @Test
    public void liveRadioPlaysThroughSongServiceAndFollowsTheNotification() throws Exception {
        // ShadowMediaPlayer can prepare only sources that have media info registered. This one is
        // the https form of the stream URL, with a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url().replace("http", "https") + "/radio/r1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("req_frag", MainActivity.FRAGMENT_LIVE_TV_RADIO)
                .putExtra("media_id", "r1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // peekNextStartedService leaves the intent in the queue, so getNextStartedService below
        // can still take it.
        RadioTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("Morning show", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("r1", start.getStringExtra("song_id"));
        assertEquals("Morning show", start.getStringExtra("song_name"));

        // Robolectric doesn't run a started service by itself, so the test builds SongService with
        // the captured intent and sends it one start command.
        SongService service = Robolectric.buildService(SongService.class, start).create().startCommand(0, 1).get();
        View playPause = activity.findViewById(R.id.btn_playPause);
        View loading = activity.findViewById(R.id.progress_player);
        RadioTestSupport.waitUntil(() -> !PlayerConstants.SONG_PAUSED && loading.getVisibility() == View.GONE
                && playPause.getVisibility() == View.VISIBLE && server.requests("plus/getchanneldetails") >= 2);
        assertEquals(R.drawable.ic_pause_controller_svg, shadowOf(((ImageView) playPause).getDrawable()).getCreatedFromResId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Morning show", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_pause_controller_svg, notification.actions[0].getIcon().getResId());

        // Action 0 toggles play and pause; while playing it shows the pause icon, and sending it
        // pauses.
        notification.actions[0].actionIntent.send();
        RadioTestSupport.waitUntil(() -> PlayerConstants.SONG_PAUSED
                && shadowOf(((ImageView) playPause).getDrawable()).getCreatedFromResId() == R.drawable.ic_play_controller_svg);
        Notification paused = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.ic_play_controller_svg, paused.actions[0].getIcon().getResId());

        // Drains the stopped-service queue, so the next stop seen comes from action 1.
        while (shadowOf(app).getNextStoppedService() != null) {
            // the screen stopped any earlier playback before starting this one
        }
        // Action 1 stops the playback service; the loop below waits until that stop shows up.
        paused.actions[1].actionIntent.send();
        Intent[] stopped = new Intent[1];
        RadioTestSupport.waitUntil(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(SongService.class.getName(), stopped[0].getComponent().getClassName());
        // Stopping playback from the notification leaves the screen open.
        assertFalse(activity.isFinishing());
        assertTrue(server.requests("nand") >= 1);
    }
}
