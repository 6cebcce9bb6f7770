/*
 * Builds the program guide timeline for a set of channel assets and derives now/next information
 * for the footer channels. loadTimeline stores the assets and calls buildTimeline. That method
 * spans the timeline from the start of the hour of the earliest event to just before the latest
 * final event, then fills hourly labels and one day item per calendar day, indexed relative to
 * today. The getters return that state, or empty lists before any build. getNowNextEvents works on
 * its own on the footer collection held by the DataStore, matching each channel's events against
 * the current time in epoch seconds.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import tv.galderel.vod.data.models.EPGDayItem;
import tv.galderel.vod.data.models.EPGNowNextEvent;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.EPGEvent;
import tv.galderel.vod.data.models.api.EPGProgram;
import tv.galderel.vod.utilities.DateUtils;

/**
 * Handles building the EPG (Electronic Program Guide)
 */

public class EPGEventMgr {

    private static final String logTag = EPGEventMgr.class.getSimpleName();

    private Activity activity;
    private DataStore dataStore;

    private ArrayList<String> timeLabels;
    private ArrayList<EPGDayItem> dayItems;

    /**
     * Epoch seconds, rewritten by every buildTimeline call.
     */
    private long timelineStart = 0;

    public long getTimelineStart() {
        return timelineStart;
    }

    private long timelineEnd = 0;

    private ArrayList<Asset> assets = new ArrayList<>();

    public int getSelectedDay() {
        return selectedDay;
    }

    /**
     * Reset to 0 by loadTimeline; only stored and returned here.
     */
    private int selectedDay = 0;

    public long getTimelineEnd() {
        return timelineEnd;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    public void buildTimeline(String timelineStartStr, String timelineEndStr) {

        // These parsed values are replaced below by values taken from the events, so the final
        // timeline depends only on the assets.
        this.timelineStart = DateUtils.parseToEpoch(timelineStartStr);
        this.timelineEnd = DateUtils.parseToEpoch(timelineEndStr);

        // Starts at Long.MAX_VALUE so the first event found always becomes the earliest; every
        // event of every channel is checked.
        Long earliestEventStart = Long.MAX_VALUE;

        for (Asset asset : assets) {
            for (EPGEvent event : asset.epgEvents) {

                Long eventStartDateTs = DateUtils.parseToEpoch(event.startDate);
                if (eventStartDateTs < earliestEventStart) {
                    earliestEventStart = eventStartDateTs;
                }

            }
        }

        Log.d(logTag, "firstEventStartDateTs: " + earliestEventStart);

        // Rounded down to the hour, e.g. a first event at 09:40 gives a timeline starting at
        // 09:00.
        this.timelineStart = DateUtils.getStartOfHour(earliestEventStart);

        // loop through all channels
        this.timelineEnd = 0;
        // Only each channel's last event is read, so the end relies on events being listed in time
        // order; channels without events are skipped. The stored end is one second before that
        // event's end, so an event ending at 23:00:00 gives 22:59:59.
        for (Asset a : assets) {
            if (a.epgEvents.size() > 0) {
                EPGEvent lastEvent = a.epgEvents.get(a.epgEvents.size() - 1);

                if (DateUtils.parseToEpoch(lastEvent.endDate) > this.timelineEnd) {
                    this.timelineEnd = DateUtils.parseToEpoch(lastEvent.endDate) - 1;
                }
            }
        }

        // create hours list
        this.timeLabels = new ArrayList<>();
        long timeOnTimeline = this.timelineStart;
        // One label per hour from the start while before the end, e.g. start 09:00 and end
        // 11:59:59 give 09:00, 10:00 and 11:00; 3600 is one hour in seconds.
        while (timeOnTimeline < this.timelineEnd) {
            String hourTxt = DateUtils.formatEpoch(timeOnTimeline, "HH");
            this.timeLabels.add(hourTxt + ":00");
            timeOnTimeline += 3600;
        }

        this.dayItems = new ArrayList<>();

        long firstDayTs = DateUtils.getStartOfDay(this.timelineStart);
        long lastDayTs = DateUtils.getStartOfDay(this.timelineEnd);

        int todaysIndex = 0;
        long currentTs = firstDayTs;
        int dayIndex = 0;

        // One item per calendar day from the start's day to the end's day inclusive, stepping
        // 86400 seconds.
        while (currentTs <= lastDayTs) {
            String dayName = DateUtils.formatEpoch(currentTs, "EEEE");

            // isToday expects milliseconds, hence the factor 1000 on the epoch seconds.
            if (android.text.format.DateUtils.isToday(currentTs * 1000)) {
                todaysIndex = dayIndex;
            }

            EPGDayItem dayItem = new EPGDayItem();
            dayItem.index = dayIndex;
            // Minutes from the timeline start to this day's start; for the first day this is zero
            // or negative, e.g. -540 when the timeline begins nine hours into that day.
            dayItem.startTs = (currentTs - this.timelineStart) / 60;
            dayItem.name = dayName;
            this.dayItems.add(dayItem);

            Log.d(logTag, dayName + ":" + currentTs);

            currentTs += 86400;
            dayIndex++;
        }

        // set the index positions to minus todays index
        for (EPGDayItem dayItem : this.dayItems) {
            // Shifts indexes so today is 0, earlier days negative and later days positive; three
            // days with today second give -1, 0 and 1. If today is outside the range, todaysIndex
            // stays 0 and the first day keeps index 0.
            dayItem.index -= todaysIndex;
        }

        Log.d(logTag, "timelineStartEpoch: " + this.timelineStart);
        Log.d(logTag, "timelineEndEpoch: " + this.timelineEnd);
    }

    public ArrayList<EPGNowNextEvent> getNowNextEvents() {
        // This local list shadows the assets field, so now/next comes from the footer collection,
        // not from the loaded timeline.
        ArrayList<Asset> assets = dataStore.getFooterCollection().assets;

        ArrayList<EPGNowNextEvent> epgNowNextEvents = new ArrayList<>();

        for (Asset asset : assets) {

            // Placeholder with empty dates and program id -1, used when no event matches; the same
            // object fills both the now and next slots.
            EPGEvent defaultEPGEvent = new EPGEvent();
            defaultEPGEvent.id = asset.id;
            defaultEPGEvent.startDate = "";
            defaultEPGEvent.endDate = "";
            defaultEPGEvent.program = new EPGProgram();
            defaultEPGEvent.program.id = -1;
            defaultEPGEvent.program.programTypes = new ArrayList<>();
            defaultEPGEvent.program.title = "";

            EPGNowNextEvent epgNowNextEvent = new EPGNowNextEvent();
            epgNowNextEvent.channelId = asset.id;
            epgNowNextEvent.now = defaultEPGEvent;
            epgNowNextEvent.next = defaultEPGEvent;

            for (EPGEvent event : asset.epgEvents) {

                long nowTs = System.currentTimeMillis() / 1000;
                long eventStartDateTs = DateUtils.parseToEpoch(event.startDate);
                long eventEndDateTs = DateUtils.parseToEpoch(event.endDate);

                Log.d(logTag, "startDateTs: " + eventStartDateTs);
                Log.d(logTag, "endDateTs: " + eventEndDateTs);
                Log.d(logTag, "nowTs: " + nowTs);

                // Both bounds are inclusive. An event from 10:00 to 11:00 seen at 10:15 gives "45"
                // minutes left and playedPercentage 0.25; an event with equal start and end
                // divides zero by zero in float and yields NaN rather than an exception.
                if (nowTs >= eventStartDateTs && nowTs <= eventEndDateTs) {
                    epgNowNextEvent.now = event;

                    String startDateTxt = DateUtils.formatDate(event.startDate, "HH:mm");
                    long minsLeft = (eventEndDateTs - nowTs) / 60;

                    epgNowNextEvent.nowDurationTxt = startDateTxt + " . " + minsLeft + " " + dataStore.getLocalizedString("_min_left_");

                    long elapsedTs = nowTs - eventStartDateTs;
                    long totalDurationTs = eventEndDateTs - eventStartDateTs;

                    epgNowNextEvent.playedPercentage = (float) elapsedTs / (float) totalDurationTs;

                    Log.d(logTag, "epgNowNextEvent.playedPercentage: " + epgNowNextEvent.playedPercentage);
                }

                // The first event that has not yet started becomes next and ends the loop; an
                // event starting exactly now matches both checks and fills both now and next.
                if (nowTs <= eventStartDateTs) {
                    epgNowNextEvent.next = event;

                    String startDateTxt = DateUtils.formatDate(event.startDate, "HH:mm");

                    epgNowNextEvent.nextDurationTxt = startDateTxt;
                    break;
                }
            }

            epgNowNextEvents.add(epgNowNextEvent);
        }

        return epgNowNextEvents;
    }

    public static EPGEventMgr getInstance() {
        return instance;
    }

    private static EPGEventMgr instance;

    public ArrayList<EPGDayItem> getDayItems() {
        // Before the first build these return a fresh empty list, so callers never get null.
        return dayItems == null ? new ArrayList<EPGDayItem>() : dayItems;
    }

    public ArrayList<String> getTimeLabels() {
        return timeLabels == null ? new ArrayList<String>() : timeLabels;
    }

    /**
     * Registers itself as the shared instance returned by getInstance.
     */
    public EPGEventMgr(Activity activity) {
        instance = this;
        this.activity = activity;
        dataStore = DataStore.getInstance();
    }

    /**
     * The selection goes back to day 0 each time a new set of channels is loaded.
     */
    public void loadTimeline(ArrayList<Asset> assets, String startDateStr, String endDateStr) {
        this.setSelectedDay(0);

        this.assets = assets;

        buildTimeline(startDateStr, endDateStr);
    }
}
