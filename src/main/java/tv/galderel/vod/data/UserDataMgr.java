/*
 * Stores per-user app data in TinyDB under fixed keys: scheduled downloads, per-user asset caches,
 * download settings, the last logged-in user and reminder settings. Each method builds a fresh
 * TinyDB from the given Context. Readers decode the whole stored list and filter it in memory.
 * Changes read the full list, edit it and write the full list back. Users are told apart by both
 * id and partnerId. One shared instance is created lazily by getInstance, although the constructor
 * is public.
 */
package tv.galderel.vod.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Reminder;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.Token;
import tv.galderel.vod.data.models.api.User;
import tv.galderel.vod.data.models.download.DownloadSettings;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.data.models.download.UserBasedAssetCache;
import tv.galderel.vod.download.ScheduledDownload;
import tv.galderel.vod.utilities.Helper;

public class UserDataMgr {
    /**
     * Created on the first call to getInstance.
     */
    private static UserDataMgr instance;
    /**
     * Kept only in memory, so it starts false on every new instance and is never stored.
     */
    private boolean enabled = false;

    public static UserDataMgr getInstance() {
        if (instance == null) {
            instance = new UserDataMgr();
        }
        return instance;
    }

    public UserDataMgr() {
    }

    /**
     * Builds a ScheduledDownload for the asset and video, then asks AuthMgr for session info. Only
     * inside that callback is the entry appended to the list read at the start and stored,
     * followed by the service notification. If the callback never runs, nothing is saved.
     */
    public void scheduleDownload(final Context context, final User user, Token alt,
                                 final Asset asset, final AssetVideo videos) {
        final TinyDB tinyDB = new TinyDB(context);
        final ArrayList<Object> alScheduledDownloads = new ArrayList<>();
        // The existing entries are copied into an Object list because putList takes
        // ArrayList<Object>; the new entry is appended only after the session lookup.
        final ArrayList<ScheduledDownload> currentList = getScheduledDownloads(context);
        for (ScheduledDownload sd : currentList) {
            alScheduledDownloads.add(sd);
        }

        ScheduledDownload scheduledDownload = new ScheduledDownload();
        // Stamps the current partner id onto the caller's User, so lookups that match on id and
        // partnerId find this entry later.
        user.partnerId = TenantMgr.getInstance().getPartner().id;
        scheduledDownload.user = user;
        scheduledDownload.asset = asset;
        scheduledDownload.assetVideo = videos;

        scheduledDownload.videoData = new DownloadableVideoData();
        scheduledDownload.videoData.user = scheduledDownload.user;
        scheduledDownload.videoData.token = alt;
        scheduledDownload.videoData.asset = scheduledDownload.asset;

        // videoData.asset is the same object as the asset argument, so clearing here also empties
        // the caller's pay plans and packages. This is done before the entry is serialised, so
        // those lists are not stored.
        if (!Helper.isNullOrEmpty(scheduledDownload.videoData.asset.payPlans)) {
            scheduledDownload.videoData.asset.payPlans.clear();
        }

        if (!Helper.isNullOrEmpty(scheduledDownload.videoData.asset.packages)) {
            scheduledDownload.videoData.asset.packages.clear();
        }

        scheduledDownload.videoData.assetVideo = videos;
        scheduledDownload.videoData.isScheduled = true;
        scheduledDownload.videoData.isPausedByUser = false;

        final ScheduledDownload scheduled = scheduledDownload;

        AuthMgr.getInstance().getSessionInfoExtended(scheduledDownload.videoData.assetVideo.id,
                scheduledDownload.videoData.assetVideo.videoRole, null, new AuthMgr.OnTaskCompleted() {
                    @Override
                    public void onSessionInfo(SessionInfo sessionInfo) {
                        scheduled.videoData.sessionInfo = sessionInfo;
                        // alScheduledDownloads still holds the list read before the request, so
                        // the stored list becomes that snapshot plus this one entry.
                        alScheduledDownloads.add(scheduled);
                        tinyDB.putList("ScheduledDownloads", alScheduledDownloads);
                        DeodServiceClient.getInstance().getService().notifyDownloadScheduled(user, asset);
                    }
                });
    }

    /**
     * Returns the caches of all users, in stored order.
     */
    public ArrayList<UserBasedAssetCache> getAssetCacheList(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Object> aluc = tinyDB.getList("DownloadableAssetCacheList", UserBasedAssetCache.class);
        ArrayList<UserBasedAssetCache> userCacheList = new ArrayList<>();
        for (Object obj : aluc) {
            UserBasedAssetCache uc1 = (UserBasedAssetCache) obj;
            userCacheList.add(uc1);
        }
        return userCacheList;
    }

    /**
     * Returns the first cache whose user has the same id and partnerId, or null if none matches.
     */
    public UserBasedAssetCache findAssetCache(Context context, User user) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Object> storedCaches =
                tinyDB.getList("DownloadableAssetCacheList", UserBasedAssetCache.class);
        for (Object obj : storedCaches) {
            UserBasedAssetCache uc = (UserBasedAssetCache) obj;
            if (uc.user.id == user.id && uc.user.partnerId == user.partnerId) {
                return uc;
            }
        }
        return null;
    }

    /**
     * When getObject throws because nothing is stored, the catch builds default settings and saves
     * them, so later calls read them back. The defaults are Wi-Fi only when Helper.isEnabled() is
     * true, scheduled download off, and start and end times of 0. The return in finally hands back
     * downloadSettings on both paths.
     */
    public DownloadSettings getDownloadSettings(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        DownloadSettings downloadSettings = null;
        try {
            downloadSettings = (DownloadSettings) tinyDB.getObject("DownloadSettings", DownloadSettings.class);
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            // nothing stored yet: create and store default settings
            downloadSettings = new DownloadSettings();
            downloadSettings.onlyOnWifi = true;
            if (!Helper.isEnabled())
                downloadSettings.onlyOnWifi = false;
            downloadSettings.schDownload = false;
            downloadSettings.schDownloadStartTime = 0;
            downloadSettings.schDownloadEndTime = 0;
            tinyDB.putObject("DownloadSettings", downloadSettings);
        } finally {
            return downloadSettings;
        }
    }

    /**
     * When nothing can be read, returns the fresh User with id -1 instead of null.
     */
    public User getLastLoggedInUser(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        User user = new User();
        try {
            user = (User) tinyDB.getObject("LastLoggedInUser", User.class);
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            user.id = -1;
        }
        return user;
    }

    /**
     * Falls back to the built-in template, with its {{event}} and {{channel}} placeholders, only
     * when reading throws NullPointerException.
     */
    public String getReminderBodyTemplate(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        String bodyTemplate = "";
        try {
            bodyTemplate = tinyDB.getString("ReminderBodyTemplate");
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            bodyTemplate = "{{event}} is about to start on {{channel}}.";
        }
        return bodyTemplate;
    }

    /**
     * Returns 0 when no offset is stored, because that is the getInt default.
     */
    public int getReminderOffset(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        int offset = 0;
        try {
            offset = tinyDB.getInt("ReminderOffset");
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
        return offset;
    }

    /**
     * A NullPointerException while reading yields an empty list, so the result is never null.
     */
    public ArrayList<Reminder> getReminders(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Reminder> reminders = null;
        try {
            ArrayList<Object> alReminders = tinyDB.getList("Reminders", Reminder.class);
            reminders = new ArrayList<>();
            for (Object obj : alReminders) {
                Reminder r = (Reminder) obj;
                reminders.add(r);
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            reminders = new ArrayList<>();
        }
        return reminders;
    }

    /**
     * Returns the first entry with the same user id and partnerId whose asset id equals video.id
     * and whose video role equals video.videoRole. Returns null if no entry matches. A
     * NullPointerException raised while comparing fields is caught and also gives null.
     */
    public ScheduledDownload findScheduledDownload(Context context, User user, AssetVideo video) {
        TinyDB tinyDB = new TinyDB(context);
        ScheduledDownload sd = null;
        try {
            ArrayList<Object> objects = tinyDB.getList("ScheduledDownloads", ScheduledDownload.class);
            for (Object obj : objects) {
                ScheduledDownload scheduledDownload = (ScheduledDownload) obj;
                if (scheduledDownload.user.id == user.id && scheduledDownload.user.partnerId == user.partnerId
                        && scheduledDownload.asset.id == video.id && scheduledDownload.assetVideo.videoRole.contentEquals(video.videoRole)) {
                    sd = scheduledDownload;
                    break;
                }
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            sd = null;
        }
        return sd;
    }

    /**
     * Returns every stored entry in order, or an empty list if decoding throws
     * NullPointerException; scheduleDownload appends to this result.
     */
    public ArrayList<ScheduledDownload> getScheduledDownloads(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<ScheduledDownload> scheduledDownloads = new ArrayList<>();
        try {
            ArrayList<Object> objects = tinyDB.getList("ScheduledDownloads", ScheduledDownload.class);
            scheduledDownloads = new ArrayList<>();
            for (Object obj : objects) {
                ScheduledDownload sd = (ScheduledDownload) obj;
                scheduledDownloads.add(sd);
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            scheduledDownloads = new ArrayList<>();
        }
        return scheduledDownloads;
    }

    /**
     * Same as getScheduledDownloads, but keeps only the entries whose user matches on both id and
     * partnerId.
     */
    public ArrayList<ScheduledDownload> getScheduledDownloadsForUser(Context context, User user) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<ScheduledDownload> scheduledDownloads = new ArrayList<>();
        try {
            ArrayList<Object> objects = tinyDB.getList("ScheduledDownloads", ScheduledDownload.class);
            scheduledDownloads = new ArrayList<>();
            for (Object obj : objects) {
                ScheduledDownload sd = (ScheduledDownload) obj;
                if (sd.user.id == user.id && sd.user.partnerId == user.partnerId) {
                    scheduledDownloads.add(sd);
                }
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            scheduledDownloads = new ArrayList<>();
        }
        return scheduledDownloads;
    }

    /**
     * Removes every asset with assetId from each cache belonging to the matching user. Then it
     * drops any cache, of any user, that has no assets left, and writes the whole list back.
     * Example: a user's cache holds assets 5 and 9; removing 5 leaves only 9, and removing 9 next
     * deletes the cache.
     */
    public void removeAssetFromCache(Context context, User user, int assetId) {
        ArrayList<UserBasedAssetCache> userCacheList = getAssetCacheList(context);
        for (UserBasedAssetCache uc : userCacheList) {
            if (uc.user.id == user.id && uc.user.partnerId == user.partnerId) {
                Iterator<Asset> assetIterator = uc.assets.iterator();
                while (assetIterator.hasNext()) {
                    Asset asset = assetIterator.next();
                    if (asset.id == assetId)
                        assetIterator.remove();
                }
            }
        }
        // remove user cache if it has no items
        Iterator<UserBasedAssetCache> userCacheIterator = userCacheList.iterator();
        while (userCacheIterator.hasNext()) {
            UserBasedAssetCache uc = userCacheIterator.next();
            if (uc.assets.size() == 0) {
                userCacheIterator.remove();
            }
        }
        // save it back to tiny db
        saveAssetCacheList(context, userCacheList);
    }

    /**
     * Removes every entry matching on user id, partnerId, asset id and video role, duplicates
     * included, then overwrites the stored list.
     */
    public void removeScheduledDownload(Context context, ScheduledDownload scheduledDownload) {
        ArrayList<ScheduledDownload> scheduledDownloads = getScheduledDownloads(context);
        Iterator<ScheduledDownload> sdIterator = scheduledDownloads.iterator();
        while (sdIterator.hasNext()) {
            ScheduledDownload sd = sdIterator.next();
            if (sd.user.id == scheduledDownload.user.id &&
                    sd.user.partnerId == scheduledDownload.user.partnerId && sd.asset.id == scheduledDownload.asset.id
                    && sd.assetVideo.videoRole.contentEquals(scheduledDownload.assetVideo.videoRole)) {
                sdIterator.remove();
            }
        }
        saveScheduledDownloads(context, scheduledDownloads);
    }

    /**
     * Stores an empty list rather than deleting the key, so later reads return an empty list.
     */
    public void clearReminders(Context context) {
        ArrayList<Reminder> reminders = new ArrayList<>();
        saveReminders(context, reminders);
    }

    public void saveLastLoggedInUser(Context context, User user) {
        TinyDB tinyDB = new TinyDB(context);
        tinyDB.putObject("LastLoggedInUser", user);
    }

    public void saveDownloadSettings(Context context, DownloadSettings downloadSettings) {
        TinyDB tinyDB = new TinyDB(context);
        tinyDB.putObject("DownloadSettings", downloadSettings);
        // The settings are stored before the service is notified, so they are already updated when
        // the notice arrives.
        DeodServiceClient.getInstance().getService().notifySettingsChanged();
    }

    public void saveAssetCacheList(Context context, ArrayList<UserBasedAssetCache> userCacheList) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Object> userObjs = new ArrayList<>();
        for (UserBasedAssetCache uc : userCacheList) {
            userObjs.add(uc);
        }
        // Replaces the whole stored list, so any cache missing from userCacheList is lost.
        tinyDB.putList("DownloadableAssetCacheList", userObjs);
    }

    public void saveReminderBodyTemplate(Context context, String bodyTemplate) {
        TinyDB tinyDB = new TinyDB(context);
        tinyDB.putString("ReminderBodyTemplate", bodyTemplate);
    }

    public void saveReminderOffset(Context context, int offset) {
        TinyDB tinyDB = new TinyDB(context);
        tinyDB.putInt("ReminderOffset", offset);
    }

    public void saveReminders(Context context, ArrayList<Reminder> reminders) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Object> alReminders = new ArrayList<>();
        for (Reminder r : reminders) {
            alReminders.add(r);
        }
        tinyDB.putList("Reminders", alReminders);
    }

    public void saveScheduledDownloads(Context context, ArrayList<ScheduledDownload> scheduledDownloads) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Object> alScheduledDownloads = new ArrayList<>();
        for (ScheduledDownload sd : scheduledDownloads) {
            alScheduledDownloads.add(sd);
        }
        tinyDB.putList("ScheduledDownloads", alScheduledDownloads);
    }

    public boolean getEnabled() {
        // Reflects only setEnabled calls on this instance and is not stored.
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
