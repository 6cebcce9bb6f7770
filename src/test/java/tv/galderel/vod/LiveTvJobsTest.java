package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.components.rvTVGuide.TVGuideItem;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.EPGEventMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.EPGDayItem;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.DateUtils;

/**
 * Live TV from the app's start, against DeodServer: the TV guide tab with its channels' programmes,
 * a programme opened and a reminder set for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class LiveTvJobsTest {

    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    /** The laid out list of this id on the screen (the home pager may hold a guide page it has let go). */
    private RecyclerView shownList(int id) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(app.view());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getId() == id && view.getWidth() > 0) {
                return (RecyclerView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** The guide's cell of the first programme still to come, once the guide has scrolled to now. */
    private View nextProgrammeCell() {
        long now = System.currentTimeMillis() / 1000;
        RecyclerView grid = shownList(R.id.rvProgramGuide);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            TVGuideItem item = (TVGuideItem) grid.getChildAt(i).getTag();
            if (item != null && item.epgEvent != null && DateUtils.parseToEpoch(item.epgEvent.startDate) > now) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Signed in, the guide's next programme opened from the TV guide tab. */
    private TVGuideItem openNextProgramme() throws Exception {
        app = DeodApp.signedInAtHome(DeodServer.start(), "tom@example.com", "secret1");
        app.click("TV Guide");
        app.waitFor("the guide at now", () -> shownList(R.id.rvTVGuideHours) != null
                && shownList(R.id.rvTVGuideHours).computeHorizontalScrollOffset() > 0);
        // an hour on, as a swipe along the timeline does (4 dp a minute)
        shownList(R.id.rvTVGuideHours).scrollBy(
                (int) (60 * 4 * app.activity.getResources().getDisplayMetrics().density), 0);
        app.waitFor("the next programme in sight", () -> nextProgrammeCell() != null);
        View cell = nextProgrammeCell();
        TVGuideItem item = (TVGuideItem) cell.getTag();
        cell.performClick();

        app.waitForScreen(ScreenMgr.Type.TV_PROGRAM);
        return item;
    }

    @Test
    public void guideShowsTheProgrammesAndSetsAReminder() throws Exception {
        TVGuideItem item = openNextProgramme();
        assertTrue(app.texts().contains(item.epgEvent.program.title));
        assertTrue(app.texts().contains("Sport One") || app.texts().contains("News 24"));
        app.click("Set reminder");
        app.waitFor("the reminder set", () -> app.texts().contains("Remove reminder"));
        assertEquals(item.epgEvent.id, UserDataMgr.getInstance().getReminders(app.activity).get(0).id);

        // the reminders screen, as the guide's options menu opens it
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.TV_PROGRAM_REMINDERS, DataStore.getInstance().getFooterCollection(), false);
        app.waitForScreen(ScreenMgr.Type.TV_PROGRAM_REMINDERS);
        app.waitFor("the reminder listed", () -> app.texts().contains(item.epgEvent.program.title));

        app.view().findViewById(R.id.rlImgDelete).performClick();
        app.waitFor("the confirmation", () -> app.dialogTexts().contains("Remove this reminder?"));
        app.click("Yes");
        app.waitFor("the reminder removed", () -> !app.texts().contains(item.epgEvent.program.title));
        assertTrue(UserDataMgr.getInstance().getReminders(app.activity).isEmpty());
    }

    @Test
    public void reminderAnsweredAfterTheProgrammeIsLeftIsSet() throws Exception {
        TVGuideItem item = openNextProgramme();
        List<Throwable> crashes = app.crashes();
        // the server answers once the programme's screen is left
        synchronized (app.server) {
            app.click("Set reminder");
            ScreenMgr.getInstance().goBack();
        }
        app.waitFor("the reminder set", () -> app.dialog() == null
                && !UserDataMgr.getInstance().getReminders(app.activity).isEmpty());
        assertEquals(item.epgEvent.id, UserDataMgr.getInstance().getReminders(app.activity).get(0).id);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void todayTappedAfterTomorrowScrollsTheGuideBackToNow() throws Exception {
        app = DeodApp.signedInAtHome(DeodServer.start(), "tom@example.com", "secret1");
        app.click("TV Guide");
        app.waitFor("the guide at now", () -> shownList(R.id.rvTVGuideHours) != null
                && shownList(R.id.rvTVGuideHours).computeHorizontalScrollOffset() > 0);
        RecyclerView hours = shownList(R.id.rvTVGuideHours);
        List<EPGDayItem> days = EPGEventMgr.getInstance().getDayItems();
        int today = 0;
        while (days.get(today).index != 0) {
            today++;
        }
        for (int day : new int[] {today + 1, today}) {
            app.tap(shownList(R.id.rvTVGuideDays).findViewHolderForAdapterPosition(day).itemView);
            app.waitFor("the day shown", () -> hours.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && EPGEventMgr.getInstance().getSelectedDay() == days.get(day).index);
        }
        // the guide's timeline starts on the hour of its first programme, before midnight or after
        float perMinute = 4 * app.activity.getResources().getDisplayMetrics().density;
        long minutes = (System.currentTimeMillis() / 1000 - EPGEventMgr.getInstance().getTimelineStart()) / 60;
        assertEquals(minutes * perMinute, hours.computeHorizontalScrollOffset(), 2 * perMinute);
    }
}
