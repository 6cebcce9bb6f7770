/*
 * Turns JSON text from the server into model objects: lists of live channels with their labels and
 * scheduled events, one channel's full detail with playback, geo and ad settings, and a standalone
 * set of ad slots on a VideoModel. Every method is static and builds fresh models on each call,
 * copying a field only when its key is present, so absent keys leave the model's own defaults. A
 * JSONException is caught once per method and printed, and the method returns whatever it had
 * built before the failure. The detail parser also writes the viewer's country code into
 * MainActivity.countryCode and the preference manager, the one piece of state shared beyond the
 * returned models.
 */
package com.jalranor.utils;

import android.text.TextUtils;

import com.jalranor.MainActivity;
import com.jalranor.MyApplication;
import com.jalranor.models.AdsModel;
import com.jalranor.models.BaseModel;
import com.jalranor.models.LabelModel;
import com.jalranor.models.LiveModel;
import com.jalranor.models.VideoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so its parsers can be called in any order and from any caller without setup.
 * Each call owns the models it returns.
 */
public class JsonHelper {
    /**
     * Expects the response to be a bare JSON array of channel objects and maps each one to a
     * LiveModel, with its labels and its "live" events nested inside. When fromCatchup is true,
     * only channels whose catchup value equals "1" are returned. Input that is not an array yields
     * an empty list.
     */
    public static List<BaseModel> liveJson(String jsonResponse, boolean fromCatchup) {
        // Created before the try so it can be returned even after a parse error, holding only the
        // channels completed before the failing element.
        List<BaseModel> baseContentModelsList = new ArrayList<>();
        JSONArray jsonArray;
        try {
            // The JSONArray constructor throws for text that is not an array, such as the
            // {"data":[...]} wrapper that liveJsonWithoutActivation reads. That throw goes
            // straight to the catch, and an empty list is returned.
            jsonArray = new JSONArray(jsonResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws if the element is not an object. The catch sits outside the
                // loop, so one bad element also stops every element after it.
                JSONObject liveJsonObject = jsonArray.getJSONObject(i);
                LiveModel liveModel = new LiveModel();
                // The position is 1-based and taken from the raw array index before the catchup
                // filter runs. If elements 0 and 2 survive the filter, their positions are "1" and
                // "3", so kept positions can have gaps.
                liveModel.setPosition(String.valueOf(i + 1));
                // Each scalar below is copied only when its key is present. A missing key leaves
                // the LiveModel default untouched, so readers of the model must cope with unset
                // values.
                if (liveJsonObject.has("id"))
                    liveModel.setId(liveJsonObject.getString("id"));

                if (liveJsonObject.has("title_ar"))
                    liveModel.setTitle_ar(liveJsonObject.getString("title_ar"));

                if (liveJsonObject.has("title_en"))
                    liveModel.setTitle_en(liveJsonObject.getString("title_en"));

                if (liveJsonObject.has("description_ar"))
                    liveModel.setDescription_ar(liveJsonObject.getString("description_ar"));

                if (liveJsonObject.has("description_en"))
                    liveModel.setDescription_en(liveJsonObject.getString("description_en"));

                if (liveJsonObject.has("icon"))
                    liveModel.setIcon(liveJsonObject.getString("icon"));

                if (liveJsonObject.has("watermark"))
                    liveModel.setWatermark(liveJsonObject.getString("watermark"));

                if (liveJsonObject.has("cover"))
                    liveModel.setCover(liveJsonObject.getString("cover"));

                if (liveJsonObject.has("thumbnail"))
                    liveModel.setThumbnail(liveJsonObject.getString("thumbnail"));

                if (liveJsonObject.has("atv_thumbnail"))
                    liveModel.setAtv_thumbnail(liveJsonObject.getString("atv_thumbnail"));

                if (liveJsonObject.has("secondary_thumbnail"))
                    liveModel.setSecondary_thumbnail(liveJsonObject.getString("secondary_thumbnail"));

                if (liveJsonObject.has("live_icon"))
                    liveModel.setLive_icon(liveJsonObject.getString("live_icon"));

                if (liveJsonObject.has("catchup_icon"))
                    liveModel.setCatchup_icon(liveJsonObject.getString("catchup_icon"));

                if (liveJsonObject.has("transparent_logo"))
                    liveModel.setTransparent_logo(liveJsonObject.getString("transparent_logo"));

                if (liveJsonObject.has("AppName"))
                    liveModel.setAppName(liveJsonObject.getString("AppName"));

                if (liveJsonObject.has("StreamName"))
                    liveModel.setStreamName(liveJsonObject.getString("StreamName"));

                if (liveJsonObject.has("Live_StreamName"))
                    liveModel.setLive_StreamName(liveJsonObject.getString("Live_StreamName"));

                if (liveJsonObject.has("Src_AppName"))
                    liveModel.setSrc_AppName(liveJsonObject.getString("Src_AppName"));

                if (liveJsonObject.has("Src_StreamName"))
                    liveModel.setSrc_StreamName(liveJsonObject.getString("Src_StreamName"));

                if (liveJsonObject.has("isRadio"))
                    liveModel.setIsRadio(liveJsonObject.getString("isRadio"));

                if (liveJsonObject.has("catchup"))
                    liveModel.setCatchup(liveJsonObject.getString("catchup"));

                // The server key is read as premuim and stored through setPremium. The string must
                // match the response exactly, or the value is silently skipped.
                if (liveJsonObject.has("premuim"))
                    liveModel.setPremium(liveJsonObject.getString("premuim"));

                // In list responses playbackURL is taken as a plain string. getLiveDetailModel
                // also accepts an object form here with DRM details.
                if (liveJsonObject.has("playbackURL"))
                    liveModel.setPlaybackURL(liveJsonObject.getString("playbackURL"));

                if (liveJsonObject.has("homeLivePlayer"))
                    liveModel.setHomeLivePlayer(liveJsonObject.getString("homeLivePlayer"));

                if (liveJsonObject.has("enable_live"))
                    liveModel.setEnable_live(liveJsonObject.getString("enable_live"));

                if (liveJsonObject.has("geo_status"))
                    liveModel.setGeo_status(liveJsonObject.getString("geo_status"));

                // The geo_countries value is passed to setGeo_array as one raw string. No
                // splitting into countries happens here.
                if (liveJsonObject.has("geo_countries"))
                    liveModel.setGeo_array(liveJsonObject.getString("geo_countries"));

                // Labels are parsed only when the value is a JSON array. A missing key, a null or
                // an object leaves the label list unset. An empty array sets an empty list.
                if (liveJsonObject.has("labels") && liveJsonObject.get("labels") instanceof JSONArray) {
                    JSONArray labesJsonArray = liveJsonObject.getJSONArray("labels");
                    // Declared as a list of BaseModel, though every entry added is a LabelModel.
                    ArrayList<BaseModel> labelModelList = new ArrayList<>();
                    for (int j = 0; j < labesJsonArray.length(); j++) {
                        JSONObject labelJsonObject = labesJsonArray.getJSONObject(j);
                        LabelModel labelModel = new LabelModel();
                        // Labels use the key user_id, while events further down use userid. Each
                        // key is read exactly as written.
                        if (labelJsonObject.has("id")) {
                            labelModel.setId(labelJsonObject.getString("id"));
                        }
                        if (labelJsonObject.has("user_id")) {
                            labelModel.setUser_id(labelJsonObject.getString("user_id"));
                        }
                        if (labelJsonObject.has("name")) {
                            labelModel.setName(labelJsonObject.getString("name"));
                        }
                        if (labelJsonObject.has("image")) {
                            labelModel.setImage(labelJsonObject.getString("image"));
                        }
                        // Each label is passed to UtilMethods.LogMethod with a fixed tag before it
                        // joins the list, once per label.
                        UtilMethods.LogMethod("label2345_labelModel11111", labelModel);
                        labelModelList.add(labelModel);
                    }
                    // The list is attached only after every label parsed. A malformed label throws
                    // before this point, and this channel is never added to the result.
                    liveModel.setLabelList(labelModelList);
                }

                // Events come from the channel's "live" key under the same array-only guard. Any
                // other type leaves the event list unset.
                if (liveJsonObject.has("live") && liveJsonObject.get("live") instanceof JSONArray) {
                    ArrayList<LiveModel.EventModel> eventModelList = new ArrayList<>();
                    JSONArray liveModelJSONArray = liveJsonObject.getJSONArray("live");
                    for (int k = 0; k < liveModelJSONArray.length(); k++) {
                        JSONObject eventJsonObject = liveModelJSONArray.getJSONObject(k);
                        LiveModel.EventModel eventModel = new LiveModel.EventModel();
                        // These three values are read from the parent channel object, not from the
                        // event. Every event therefore carries the channel's thumbnail, atv
                        // thumbnail and icon, and an event's own icon key is never read.
                        if (liveJsonObject.has("thumbnail"))
                            eventModel.setParent_thumbnail(liveJsonObject.getString("thumbnail"));
                        if (liveJsonObject.has("atv_thumbnail"))
                            eventModel.setParent_atv_thumbnail(liveJsonObject.getString("atv_thumbnail"));
                        if (liveJsonObject.has("icon"))
                            eventModel.setIcon(liveJsonObject.getString("icon"));
                        // From here on, fields come from the event object itself, each copied only
                        // when present.
                        if (eventJsonObject.has("id"))
                            eventModel.setId(eventJsonObject.getString("id"));
                        if (eventJsonObject.has("userid"))
                            eventModel.setUserid(eventJsonObject.getString("userid"));
                        if (eventJsonObject.has("title"))
                            eventModel.setTitle(eventJsonObject.getString("title"));
                        if (eventJsonObject.has("description"))
                            eventModel.setDescription(eventJsonObject.getString("description"));
                        if (eventJsonObject.has("img"))
                            eventModel.setImg(eventJsonObject.getString("img"));
                        // start, end, stop, server_start and server_stop are stored as raw
                        // strings. No date parsing or range check happens here.
                        if (eventJsonObject.has("start"))
                            eventModel.setStart(eventJsonObject.getString("start"));
                        if (eventJsonObject.has("end"))
                            eventModel.setEnd(eventJsonObject.getString("end"));
                        if (eventJsonObject.has("stop"))
                            eventModel.setStop(eventJsonObject.getString("stop"));
                        if (eventJsonObject.has("server_start"))
                            eventModel.setServer_start(eventJsonObject.getString("server_start"));
                        if (eventJsonObject.has("server_stop"))
                            eventModel.setServer_stop(eventJsonObject.getString("server_stop"));
                        if (eventJsonObject.has("url"))
                            eventModel.setUrl(eventJsonObject.getString("url"));
                        if (eventJsonObject.has("allDay"))
                            eventModel.setAllDay(eventJsonObject.getString("allDay"));
                        if (eventJsonObject.has("status"))
                            eventModel.setStatus(eventJsonObject.getString("status"));
                        if (eventJsonObject.has("event_title_ar"))
                            eventModel.setEvent_title_ar(eventJsonObject.getString("event_title_ar"));
                        if (eventJsonObject.has("channel_id"))
                            eventModel.setChannel_id(eventJsonObject.getString("channel_id"));

                        // Events carry their own geo_status, geo_countries, schedule_geo and
                        // schedule_geo_action, separate from the channel-level geo values set
                        // above.
                        if (eventJsonObject.has("geo_status"))
                            eventModel.setGeo_status(eventJsonObject.getString("geo_status"));

                        if (eventJsonObject.has("geo_countries"))
                            eventModel.setGeo_array(eventJsonObject.getString("geo_countries"));

                        if (eventJsonObject.has("schedule_geo"))
                            eventModel.setSchedule_geo(eventJsonObject.getString("schedule_geo"));

                        if (eventJsonObject.has("schedule_geo_action"))
                            eventModel.setSchedule_geo_action(eventJsonObject.getString("schedule_geo_action"));

                        // An event is added only after all its fields are copied. A JSONException
                        // partway through abandons this event, the rest of this channel and all
                        // later channels.
                        eventModelList.add(eventModel);

                    }
                    // Set even when the "live" array is empty, giving the channel an empty event
                    // list rather than none.
                    liveModel.setmEventList(eventModelList);
                }
                // The channel is fully built before this test and kept only when its catchup
                // string equals "1" exactly. With fromCatchup true, a value of "0" or "yes" drops
                // the channel.
                if(fromCatchup){
                    if(liveModel.getCatchup().equals("1")){
                        baseContentModelsList.add(liveModel);
                    }
                }else{
                    // Without the catchup filter, every parsed channel is added in array order.
                    baseContentModelsList.add(liveModel);
                }

            }

        } catch (JSONException e) {
            // The error is only printed. A malformed response and an empty channel list both reach
            // the caller as an empty or shortened list.
            e.printStackTrace();
        }

        // The result is never null. At worst it is empty.
        return baseContentModelsList;
    }

    /**
     * Reads the same channel objects as liveJson, but from a wrapper object whose "data" key holds
     * the array. The same catchup filter is applied.
     */
    public static List<BaseModel> liveJsonWithoutActivation(String jsonResponse, boolean fromCatchup) {
        List<BaseModel> baseContentModelsList = new ArrayList<>();
        JSONArray jsonArray;
        try {

            // Top-level text must be a JSON object. A bare array throws here, and an empty list is
            // returned through the catch.
            JSONObject parentJsonObject = new JSONObject(jsonResponse);
            // The data value must be a JSON array. A missing key or a value such as {"data":{}}
            // returns an empty list at once.
            if (parentJsonObject.has("data") &&
                    parentJsonObject.get("data") instanceof JSONArray) {
                jsonArray = parentJsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // From here on, the per-channel mapping matches liveJson key for key. A
                    // channel object gives the same LiveModel contents through either method.
                    JSONObject liveJsonObject = jsonArray.getJSONObject(i);
                    LiveModel liveModel = new LiveModel();
                    // Position is the 1-based index within the data array, fixed before the
                    // catchup filter, so filtered results can skip numbers.
                    liveModel.setPosition(String.valueOf(i + 1));
                    if (liveJsonObject.has("id"))
                        liveModel.setId(liveJsonObject.getString("id"));

                    if (liveJsonObject.has("title_ar"))
                        liveModel.setTitle_ar(liveJsonObject.getString("title_ar"));

                    if (liveJsonObject.has("title_en"))
                        liveModel.setTitle_en(liveJsonObject.getString("title_en"));

                    if (liveJsonObject.has("description_ar"))
                        liveModel.setDescription_ar(liveJsonObject.getString("description_ar"));

                    if (liveJsonObject.has("description_en"))
                        liveModel.setDescription_en(liveJsonObject.getString("description_en"));

                    if (liveJsonObject.has("icon"))
                        liveModel.setIcon(liveJsonObject.getString("icon"));

                    if (liveJsonObject.has("watermark"))
                        liveModel.setWatermark(liveJsonObject.getString("watermark"));

                    if (liveJsonObject.has("cover"))
                        liveModel.setCover(liveJsonObject.getString("cover"));

                    if (liveJsonObject.has("thumbnail"))
                        liveModel.setThumbnail(liveJsonObject.getString("thumbnail"));

                    if (liveJsonObject.has("atv_thumbnail"))
                        liveModel.setAtv_thumbnail(liveJsonObject.getString("atv_thumbnail"));

                    if (liveJsonObject.has("secondary_thumbnail"))
                        liveModel.setSecondary_thumbnail(liveJsonObject.getString("secondary_thumbnail"));

                    if (liveJsonObject.has("live_icon"))
                        liveModel.setLive_icon(liveJsonObject.getString("live_icon"));

                    if (liveJsonObject.has("catchup_icon"))
                        liveModel.setCatchup_icon(liveJsonObject.getString("catchup_icon"));

                    if (liveJsonObject.has("transparent_logo"))
                        liveModel.setTransparent_logo(liveJsonObject.getString("transparent_logo"));

                    if (liveJsonObject.has("AppName"))
                        liveModel.setAppName(liveJsonObject.getString("AppName"));

                    if (liveJsonObject.has("StreamName"))
                        liveModel.setStreamName(liveJsonObject.getString("StreamName"));

                    if (liveJsonObject.has("Live_StreamName"))
                        liveModel.setLive_StreamName(liveJsonObject.getString("Live_StreamName"));

                    if (liveJsonObject.has("Src_AppName"))
                        liveModel.setSrc_AppName(liveJsonObject.getString("Src_AppName"));

                    if (liveJsonObject.has("Src_StreamName"))
                        liveModel.setSrc_StreamName(liveJsonObject.getString("Src_StreamName"));

                    if (liveJsonObject.has("isRadio"))
                        liveModel.setIsRadio(liveJsonObject.getString("isRadio"));

                    if (liveJsonObject.has("catchup"))
                        liveModel.setCatchup(liveJsonObject.getString("catchup"));

                    // The key is read as premuim, the same spelling liveJson uses.
                    if (liveJsonObject.has("premuim"))
                        liveModel.setPremium(liveJsonObject.getString("premuim"));

                    if (liveJsonObject.has("playbackURL"))
                        liveModel.setPlaybackURL(liveJsonObject.getString("playbackURL"));

                    if (liveJsonObject.has("homeLivePlayer"))
                        liveModel.setHomeLivePlayer(liveJsonObject.getString("homeLivePlayer"));

                    if (liveJsonObject.has("enable_live"))
                        liveModel.setEnable_live(liveJsonObject.getString("enable_live"));

                    if (liveJsonObject.has("geo_status"))
                        liveModel.setGeo_status(liveJsonObject.getString("geo_status"));

                    if (liveJsonObject.has("geo_countries"))
                        liveModel.setGeo_array(liveJsonObject.getString("geo_countries"));

                    // Labels are taken only from an array value. An empty array sets an empty
                    // list, and other types leave the list unset.
                    if (liveJsonObject.has("labels") && liveJsonObject.get("labels") instanceof JSONArray) {
                        JSONArray labesJsonArray = liveJsonObject.getJSONArray("labels");
                        ArrayList<BaseModel> labelModelList = new ArrayList<>();
                        for (int j = 0; j < labesJsonArray.length(); j++) {
                            JSONObject labelJsonObject = labesJsonArray.getJSONObject(j);
                            LabelModel labelModel = new LabelModel();
                            if (labelJsonObject.has("id")) {
                                labelModel.setId(labelJsonObject.getString("id"));
                            }
                            if (labelJsonObject.has("user_id")) {
                                labelModel.setUser_id(labelJsonObject.getString("user_id"));
                            }
                            if (labelJsonObject.has("name")) {
                                labelModel.setName(labelJsonObject.getString("name"));
                            }
                            if (labelJsonObject.has("image")) {
                                labelModel.setImage(labelJsonObject.getString("image"));
                            }
                            // Each label goes to UtilMethods.LogMethod under the same tag liveJson
                            // uses.
                            UtilMethods.LogMethod("label2345_labelModel11111", labelModel);
                            labelModelList.add(labelModel);
                        }
                        liveModel.setLabelList(labelModelList);
                    }

                    // Events follow the same array-only guard and field mapping as in liveJson,
                    // without digital_rights.
                    if (liveJsonObject.has("live") && liveJsonObject.get("live") instanceof JSONArray) {
                        ArrayList<LiveModel.EventModel> eventModelList = new ArrayList<>();
                        JSONArray liveModelJSONArray = liveJsonObject.getJSONArray("live");
                        for (int k = 0; k < liveModelJSONArray.length(); k++) {
                            JSONObject eventJsonObject = liveModelJSONArray.getJSONObject(k);
                            LiveModel.EventModel eventModel = new LiveModel.EventModel();
                            // The channel's thumbnail, atv thumbnail and icon are copied into
                            // every event from the parent object.
                            if (liveJsonObject.has("thumbnail"))
                                eventModel.setParent_thumbnail(liveJsonObject.getString("thumbnail"));
                            if (liveJsonObject.has("atv_thumbnail"))
                                eventModel.setParent_atv_thumbnail(liveJsonObject.getString("atv_thumbnail"));
                            if (liveJsonObject.has("icon"))
                                eventModel.setIcon(liveJsonObject.getString("icon"));
                            if (eventJsonObject.has("id"))
                                eventModel.setId(eventJsonObject.getString("id"));
                            if (eventJsonObject.has("userid"))
                                eventModel.setUserid(eventJsonObject.getString("userid"));
                            if (eventJsonObject.has("title"))
                                eventModel.setTitle(eventJsonObject.getString("title"));
                            if (eventJsonObject.has("description"))
                                eventModel.setDescription(eventJsonObject.getString("description"));
                            if (eventJsonObject.has("img"))
                                eventModel.setImg(eventJsonObject.getString("img"));
                            if (eventJsonObject.has("start"))
                                eventModel.setStart(eventJsonObject.getString("start"));
                            if (eventJsonObject.has("end"))
                                eventModel.setEnd(eventJsonObject.getString("end"));
                            if (eventJsonObject.has("stop"))
                                eventModel.setStop(eventJsonObject.getString("stop"));
                            if (eventJsonObject.has("server_start"))
                                eventModel.setServer_start(eventJsonObject.getString("server_start"));
                            if (eventJsonObject.has("server_stop"))
                                eventModel.setServer_stop(eventJsonObject.getString("server_stop"));
                            if (eventJsonObject.has("url"))
                                eventModel.setUrl(eventJsonObject.getString("url"));
                            if (eventJsonObject.has("allDay"))
                                eventModel.setAllDay(eventJsonObject.getString("allDay"));
                            if (eventJsonObject.has("status"))
                                eventModel.setStatus(eventJsonObject.getString("status"));
                            if (eventJsonObject.has("event_title_ar"))
                                eventModel.setEvent_title_ar(eventJsonObject.getString("event_title_ar"));
                            if (eventJsonObject.has("channel_id"))
                                eventModel.setChannel_id(eventJsonObject.getString("channel_id"));

                            if (eventJsonObject.has("geo_status"))
                                eventModel.setGeo_status(eventJsonObject.getString("geo_status"));

                            if (eventJsonObject.has("geo_countries"))
                                eventModel.setGeo_array(eventJsonObject.getString("geo_countries"));

                            if (eventJsonObject.has("schedule_geo"))
                                eventModel.setSchedule_geo(eventJsonObject.getString("schedule_geo"));

                            if (eventJsonObject.has("schedule_geo_action"))
                                eventModel.setSchedule_geo_action(eventJsonObject.getString("schedule_geo_action"));
                            // Added only after every field is read. A throw inside this event
                            // drops the whole channel and the channels after it.
                            eventModelList.add(eventModel);

                        }
                        liveModel.setmEventList(eventModelList);
                    }
                    // The catchup filter keeps a channel only when its catchup string is exactly
                    // "1".
                    if(fromCatchup){
                        if(liveModel.getCatchup().equals("1")){
                            baseContentModelsList.add(liveModel);
                        }
                    }else{
                        baseContentModelsList.add(liveModel);
                    }
                }
            } else {
                // Early return from inside the try for a missing or non-array data value. The list
                // is still empty here.
                return baseContentModelsList;
            }

        } catch (JSONException e) {
            // Parse errors are printed, and the channels finished before the error are returned.
            e.printStackTrace();
        }

        // Never null. An empty list covers both no channels and unreadable input.
        return baseContentModelsList;
    }


    /**
     * Parses one channel object into a LiveModel with more detail than the list parsers: DRM-aware
     * playback, extra_ads_tag, per-event digital_rights, the viewer's country code and pre-, mid-
     * and post-roll ads. No position is set. The model is returned even after an error, holding
     * the fields set before it.
     */
    public static BaseModel getLiveDetailModel(String jsonResponse) {
        // Built before the try, so callers always receive a LiveModel, possibly with no fields set
        // if the text does not parse.
        LiveModel liveModel = new LiveModel();
        try {
            // The response must be a single JSON object. An array throws at once and leaves the
            // model empty.
            JSONObject liveJsonObject = new JSONObject(jsonResponse);
            if (liveJsonObject.has("id"))
                liveModel.setId(liveJsonObject.getString("id"));

            if (liveJsonObject.has("title_ar"))
                liveModel.setTitle_ar(liveJsonObject.getString("title_ar"));

            if (liveJsonObject.has("title_en"))
                liveModel.setTitle_en(liveJsonObject.getString("title_en"));

            if (liveJsonObject.has("description_ar"))
                liveModel.setDescription_ar(liveJsonObject.getString("description_ar"));

            if (liveJsonObject.has("description_en"))
                liveModel.setDescription_en(liveJsonObject.getString("description_en"));

            if (liveJsonObject.has("icon"))
                liveModel.setIcon(liveJsonObject.getString("icon"));

            if (liveJsonObject.has("watermark"))
                liveModel.setWatermark(liveJsonObject.getString("watermark"));

            if (liveJsonObject.has("cover"))
                liveModel.setCover(liveJsonObject.getString("cover"));

            if (liveJsonObject.has("thumbnail"))
                liveModel.setThumbnail(liveJsonObject.getString("thumbnail"));

            if (liveJsonObject.has("atv_thumbnail"))
                liveModel.setAtv_thumbnail(liveJsonObject.getString("atv_thumbnail"));

            if (liveJsonObject.has("secondary_thumbnail"))
                liveModel.setSecondary_thumbnail(liveJsonObject.getString("secondary_thumbnail"));

            if (liveJsonObject.has("live_icon"))
                liveModel.setLive_icon(liveJsonObject.getString("live_icon"));

            if (liveJsonObject.has("catchup_icon"))
                liveModel.setCatchup_icon(liveJsonObject.getString("catchup_icon"));

            if (liveJsonObject.has("transparent_logo"))
                liveModel.setTransparent_logo(liveJsonObject.getString("transparent_logo"));

            if (liveJsonObject.has("AppName"))
                liveModel.setAppName(liveJsonObject.getString("AppName"));

            if (liveJsonObject.has("StreamName"))
                liveModel.setStreamName(liveJsonObject.getString("StreamName"));

            if (liveJsonObject.has("Live_StreamName"))
                liveModel.setLive_StreamName(liveJsonObject.getString("Live_StreamName"));

            if (liveJsonObject.has("Src_AppName"))
                liveModel.setSrc_AppName(liveJsonObject.getString("Src_AppName"));

            if (liveJsonObject.has("Src_StreamName"))
                liveModel.setSrc_StreamName(liveJsonObject.getString("Src_StreamName"));

            if (liveJsonObject.has("isRadio"))
                liveModel.setIsRadio(liveJsonObject.getString("isRadio"));

            if (liveJsonObject.has("catchup"))
                liveModel.setCatchup(liveJsonObject.getString("catchup"));

            // Same premuim key as the list parsers.
            if (liveJsonObject.has("premuim"))
                liveModel.setPremium(liveJsonObject.getString("premuim"));

            // playbackURL has two shapes. With an object, drm is read, and only when it equals
            // "yes" are the widevine key URL and dash_url taken. For example,
            // {"drm":"yes","dash_url":"d","widevine_key_url":"w"} gives playback URL "d".
            if (liveJsonObject.has("playbackURL") && liveJsonObject.get("playbackURL") instanceof JSONObject) {
                JSONObject playbackURLJsonObject = liveJsonObject.getJSONObject("playbackURL");

                if (playbackURLJsonObject.has("drm"))
                    liveModel.setIsDrm(playbackURLJsonObject.getString("drm"));

                // The compare is case-sensitive, so "YES" or "no" skips both reads and leaves the
                // playback URL unset for the object form.
                if (liveModel.getIsDrm().equals("yes")) {
                    if (playbackURLJsonObject.has("widevine_key_url"))
                        liveModel.setWidevine_key_url(playbackURLJsonObject.getString("widevine_key_url"));

                    if (playbackURLJsonObject.has("dash_url"))
                        liveModel.setPlaybackURL(playbackURLJsonObject.getString("dash_url"));
                }

            } else if (liveJsonObject.has("playbackURL")) {
                // Any value that is not an object, typically a plain URL string, is stored
                // directly as the playback URL.
                liveModel.setPlaybackURL(liveJsonObject.getString("playbackURL"));
            }


            // extra_ads_tag is read only by this detail parser. The list parsers never set it.
            if (liveJsonObject.has("extra_ads_tag"))
                liveModel.setExtra_ads_tag(liveJsonObject.getString("extra_ads_tag"));

            if (liveJsonObject.has("homeLivePlayer"))
                liveModel.setHomeLivePlayer(liveJsonObject.getString("homeLivePlayer"));

            if (liveJsonObject.has("enable_live"))
                liveModel.setEnable_live(liveJsonObject.getString("enable_live"));

            if (liveJsonObject.has("geo_status"))
                liveModel.setGeo_status(liveJsonObject.getString("geo_status"));

            if (liveJsonObject.has("geo_countries"))
                liveModel.setGeo_array(liveJsonObject.getString("geo_countries"));


            // Logs "true" or "false" for whether the live key exists, whatever the value's type.
            UtilMethods.LogMethod("liveMOdel123_eventList111", String.valueOf(liveJsonObject.has("live")));
            // Events are parsed only from an array value, as in the list parsers, with
            // digital_rights added below.
            if (liveJsonObject.has("live") && liveJsonObject.get("live") instanceof JSONArray) {
                UtilMethods.LogMethod("liveMOdel123_eventList", "iffff");
                ArrayList<LiveModel.EventModel> eventModelList = new ArrayList<>();
                JSONArray liveModelJSONArray = liveJsonObject.getJSONArray("live");
                for (int k = 0; k < liveModelJSONArray.length(); k++) {
                    JSONObject eventJsonObject = liveModelJSONArray.getJSONObject(k);
                    LiveModel.EventModel eventModel = new LiveModel.EventModel();
                    // Channel-level thumbnail, atv thumbnail and icon are copied into each event
                    // from the parent object.
                    if (liveJsonObject.has("thumbnail"))
                        eventModel.setParent_thumbnail(liveJsonObject.getString("thumbnail"));
                    if (liveJsonObject.has("atv_thumbnail"))
                        eventModel.setParent_atv_thumbnail(liveJsonObject.getString("atv_thumbnail"));
                    if (liveJsonObject.has("icon"))
                        eventModel.setIcon(liveJsonObject.getString("icon"));
                    if (eventJsonObject.has("id"))
                        eventModel.setId(eventJsonObject.getString("id"));
                    if (eventJsonObject.has("userid"))
                        eventModel.setUserid(eventJsonObject.getString("userid"));
                    if (eventJsonObject.has("title"))
                        eventModel.setTitle(eventJsonObject.getString("title"));
                    if (eventJsonObject.has("description"))
                        eventModel.setDescription(eventJsonObject.getString("description"));
                    if (eventJsonObject.has("img"))
                        eventModel.setImg(eventJsonObject.getString("img"));
                    if (eventJsonObject.has("start"))
                        eventModel.setStart(eventJsonObject.getString("start"));
                    if (eventJsonObject.has("end"))
                        eventModel.setEnd(eventJsonObject.getString("end"));
                    if (eventJsonObject.has("stop"))
                        eventModel.setStop(eventJsonObject.getString("stop"));
                    if (eventJsonObject.has("server_start"))
                        eventModel.setServer_start(eventJsonObject.getString("server_start"));
                    if (eventJsonObject.has("server_stop"))
                        eventModel.setServer_stop(eventJsonObject.getString("server_stop"));
                    if (eventJsonObject.has("url"))
                        eventModel.setUrl(eventJsonObject.getString("url"));
                    if (eventJsonObject.has("allDay"))
                        eventModel.setAllDay(eventJsonObject.getString("allDay"));
                    if (eventJsonObject.has("status"))
                        eventModel.setStatus(eventJsonObject.getString("status"));
                    if (eventJsonObject.has("event_title_ar"))
                        eventModel.setEvent_title_ar(eventJsonObject.getString("event_title_ar"));
                    if (eventJsonObject.has("channel_id"))
                        eventModel.setChannel_id(eventJsonObject.getString("channel_id"));
                    // digital_rights appears only in this parser's events.
                    if (eventJsonObject.has("digital_rights"))
                        eventModel.setDigital_rights(eventJsonObject.getString("digital_rights"));

                    if (eventJsonObject.has("geo_status"))
                        eventModel.setGeo_status(eventJsonObject.getString("geo_status"));

                    if (eventJsonObject.has("geo_countries"))
                        eventModel.setGeo_array(eventJsonObject.getString("geo_countries"));

                    if (eventJsonObject.has("schedule_geo"))
                        eventModel.setSchedule_geo(eventJsonObject.getString("schedule_geo"));

                    if (eventJsonObject.has("schedule_geo_action"))
                        eventModel.setSchedule_geo_action(eventJsonObject.getString("schedule_geo_action"));


                    eventModelList.add(eventModel);
                    // Logged after every add, so n events produce n log calls, each with the list
                    // grown by one.
                    UtilMethods.LogMethod("liveMOdel123_eventList", String.valueOf(eventModelList));

                }
                // An empty live array still sets an empty event list.
                liveModel.setmEventList(eventModelList);
            }

            // Follows geo_details.tracking.country.code. Each getJSONObject throws if that level
            // is not an object. Because this block runs before the ads block, a malformed
            // geo_details ends parsing and leaves every ad slot unset.
            if (liveJsonObject.has("geo_details")) {
                JSONObject geo_details_object = liveJsonObject.getJSONObject("geo_details");
                if (geo_details_object.has("tracking")) {
                    JSONObject tracking_object = geo_details_object.getJSONObject("tracking");
                    if (tracking_object.has("country")) {
                        JSONObject country_object = tracking_object.getJSONObject("country");
                        if (country_object.has("code")) {
                            // The same code string goes to the static MainActivity.countryCode and
                            // to the preference manager. Each detail response carrying a code
                            // overwrites both.
                            MainActivity.countryCode = country_object.getString("code");
                            MyApplication.getInstance().getPrefManager().setCountryCode(country_object.getString("code"));
                        }
                    }
                }
            }


            // Ads are read only when "ads" is an object. Its preroll, midroll and postroll keys
            // are each optional.
            if (liveJsonObject.has("ads") && liveJsonObject.get("ads") instanceof JSONObject) {
                JSONObject adsJSONObject = liveJsonObject.getJSONObject("ads");
                if (adsJSONObject.has("preroll")) {
                    // getJSONArray throws if preroll is not an array, which skips midroll and
                    // postroll as well.
                    JSONArray prerollJsonArray = adsJSONObject.getJSONArray("preroll");
                    for (int j = 0; j < prerollJsonArray.length(); j++) {
                        JSONObject prerollJsonObject = prerollJsonArray.getJSONObject(j);
                        // A fresh AdsModel per element. setPre_load_model below is called once for
                        // each element, in array order.
                        AdsModel pre_load_model = new AdsModel();

                        if (prerollJsonObject.has("id"))
                            pre_load_model.setId(prerollJsonObject.getString("id"));

                        if (prerollJsonObject.has("ad_type"))
                            pre_load_model.setAd_type(prerollJsonObject.getString("ad_type"));

                        if (prerollJsonObject.has("countries"))
                            pre_load_model.setCountries(prerollJsonObject.getString("countries"));

                        // duration is read with getInt and stored through setIntervalTiem. A
                        // numeric string such as "30" is accepted, but a non-numeric value throws
                        // and ends all remaining parsing.
                        if (prerollJsonObject.has("duration"))
                            pre_load_model.setIntervalTiem(prerollJsonObject.getInt("duration"));

                        // The ad title is read here but not in adsJSon.
                        if (prerollJsonObject.has("title"))
                            pre_load_model.setTitle(prerollJsonObject.getString("title"));

                        // isDigitsOnly guards the integer read, so "5" gives 5, while "5s" or "-1"
                        // is skipped without throwing and leaves the skip time at its default.
                        if (prerollJsonObject.has("skip_timeout") && TextUtils.isDigitsOnly(prerollJsonObject.getString("skip_timeout")))
                            pre_load_model.setSkipTime(prerollJsonObject.getInt("skip_timeout"));

                        if (prerollJsonObject.has("link"))
                            pre_load_model.setClickUrl(prerollJsonObject.getString("link"));

                        // The ad type picks the URL source. "local_server", in any letter case,
                        // uses the m3u8 key, and every other type uses google_doubleclick.
                        if (pre_load_model.getAd_type().equalsIgnoreCase("local_server")) {
                            if (prerollJsonObject.has("m3u8")) {
                                String url = prerollJsonObject.getString("m3u8");
                                if (url != null && !url.contains("http"))
                                    url = "http://" + url;

                                pre_load_model.setAds_url(url);
                            }
                        } else {
                            if (prerollJsonObject.has("google_doubleclick"))
                                pre_load_model.setAds_url(prerollJsonObject.getString("google_doubleclick"));

                        }

                        // Runs once per preroll element, after the URL choice, so each call passes
                        // a fully filled AdsModel.
                        liveModel.setPre_load_model(pre_load_model);
                    }

                }


                // Midroll elements carry the same fields as preroll. A non-array value throws and
                // skips postroll.
                if (adsJSONObject.has("midroll")) {
                    JSONArray midrollJsonArray = adsJSONObject.getJSONArray("midroll");

                    for (int k = 0; k < midrollJsonArray.length(); k++) {
                        JSONObject midrollJsonObject = midrollJsonArray.getJSONObject(k);

                        AdsModel mid_load_model = new AdsModel();
                        if (midrollJsonObject.has("id"))
                            mid_load_model.setId(midrollJsonObject.getString("id"));

                        if (midrollJsonObject.has("ad_type"))
                            mid_load_model.setAd_type(midrollJsonObject.getString("ad_type"));

                        if (midrollJsonObject.has("countries"))
                            mid_load_model.setCountries(midrollJsonObject.getString("countries"));

                        // Same getInt read as preroll. A non-numeric duration throws here.
                        if (midrollJsonObject.has("duration"))
                            mid_load_model.setIntervalTiem(midrollJsonObject.getInt("duration"));

                        if (midrollJsonObject.has("title"))
                            mid_load_model.setTitle(midrollJsonObject.getString("title"));

                        if (midrollJsonObject.has("skip_timeout") && TextUtils.isDigitsOnly(midrollJsonObject.getString("skip_timeout")))
                            mid_load_model.setSkipTime(midrollJsonObject.getInt("skip_timeout"));

                        if (midrollJsonObject.has("link"))
                            mid_load_model.setClickUrl(midrollJsonObject.getString("link"));

                        // For local_server midroll ads the m3u8 value is stored as given, with no
                        // scheme added.
                        if (mid_load_model.getAd_type().equalsIgnoreCase("local_server")) {
                            if (midrollJsonObject.has("m3u8"))
                                mid_load_model.setAds_url(midrollJsonObject.getString("m3u8"));
                        } else {
                            if (midrollJsonObject.has("google_doubleclick"))
                                mid_load_model.setAds_url(midrollJsonObject.getString("google_doubleclick"));

                        }

                        // Called once per midroll element, in array order.
                        liveModel.setMid_load_model(mid_load_model);
                    }
                }


                // Postroll mirrors midroll, including no scheme prefix on m3u8 URLs.
                if (adsJSONObject.has("postroll")) {
                    JSONArray postJsonArray = adsJSONObject.getJSONArray("postroll");

                    for (int p = 0; p < postJsonArray.length(); p++) {
                        AdsModel post_load_model = new AdsModel();
                        JSONObject postJsonObject = postJsonArray.getJSONObject(p);
                        if (postJsonObject.has("id"))
                            post_load_model.setId(postJsonObject.getString("id"));

                        if (postJsonObject.has("ad_type"))
                            post_load_model.setAd_type(postJsonObject.getString("ad_type"));

                        if (postJsonObject.has("countries"))
                            post_load_model.setCountries(postJsonObject.getString("countries"));

                        if (postJsonObject.has("duration"))
                            post_load_model.setIntervalTiem(postJsonObject.getInt("duration"));

                        if (postJsonObject.has("title"))
                            post_load_model.setTitle(postJsonObject.getString("title"));

                        // Only digit strings reach getInt, so an unparsable skip_timeout is
                        // ignored rather than fatal.
                        if (postJsonObject.has("skip_timeout") && TextUtils.isDigitsOnly(postJsonObject.getString("skip_timeout")))
                            post_load_model.setSkipTime(postJsonObject.getInt("skip_timeout"));

                        if (postJsonObject.has("link"))
                            post_load_model.setClickUrl(postJsonObject.getString("link"));

                        // Same type switch: local_server reads m3u8, any other type reads
                        // google_doubleclick.
                        if (post_load_model.getAd_type().equalsIgnoreCase("local_server")) {
                            if (postJsonObject.has("m3u8"))
                                post_load_model.setAds_url(postJsonObject.getString("m3u8"));
                        } else {
                            if (postJsonObject.has("google_doubleclick"))
                                post_load_model.setAds_url(postJsonObject.getString("google_doubleclick"));

                        }

                        // Called once per postroll element, in array order.
                        liveModel.setPost_load_model(post_load_model);
                    }
                }
            }

        } catch (JSONException e) {
            // Printed only. The model keeps everything set before the error, so a failure in ads
            // still returns the playback and event data.
            e.printStackTrace();
        }
        // Never null, though possibly holding only defaults.
        return liveModel;
    }

    public static VideoModel adsJSon(String json_string) {
        VideoModel videoModel = null;
        try {
            // Assigned before any JSON call, and this line cannot throw JSONException, so the
            // method returns a non-null VideoModel even for unparsable text.
            videoModel = new VideoModel();
            // Text that is not a JSON object throws here and returns an empty VideoModel.
            JSONObject jsonObject = new JSONObject(json_string);
            if (jsonObject.has("preroll")) {
                // getJSONArray throws if preroll is not an array, and that skips midroll and
                // postroll too.
                JSONArray prerollJsonArray = jsonObject.getJSONArray("preroll");
                for (int p = 0; p < prerollJsonArray.length(); p++) {
                    JSONObject prerollJsonObject = prerollJsonArray.getJSONObject(p);
                    AdsModel pre_load_model = new AdsModel();
                    if (prerollJsonObject.has("id"))
                        pre_load_model.setId(prerollJsonObject.getString("id"));
                    if (prerollJsonObject.has("ad_type"))
                        pre_load_model.setAd_type(prerollJsonObject.getString("ad_type"));

                    if (prerollJsonObject.has("countries"))
                        pre_load_model.setCountries(prerollJsonObject.getString("countries"));

                    if (prerollJsonObject.has("duration"))
                        pre_load_model.setIntervalTiem(prerollJsonObject.getInt("duration"));
                    // A digit-only check guards getInt, so "10" gives 10 and "10s" leaves the skip
                    // time unset.
                    if (prerollJsonObject.has("skip_timeout") && TextUtils.isDigitsOnly(prerollJsonObject.getString("skip_timeout")))
                        pre_load_model.setSkipTime(prerollJsonObject.getInt("skip_timeout"));
                    if (prerollJsonObject.has("link"))
                        pre_load_model.setClickUrl(prerollJsonObject.getString("link"));
                    // Case-insensitive match on local_server selects the m3u8 URL, and any other
                    // type selects google_doubleclick.
                    if (pre_load_model.getAd_type().equalsIgnoreCase("local_server")) {
                        if (prerollJsonObject.has("m3u8")) {
                            String url = prerollJsonObject.getString("m3u8");
                            if (url != null && !url.contains("http"))
                                url = "http://" + url;
                            pre_load_model.setAds_url(url);
                        }
                    } else {
                        if (prerollJsonObject.has("google_doubleclick"))
                            pre_load_model.setAds_url(prerollJsonObject.getString("google_doubleclick"));
                    }
                    // Called once per preroll element, in array order.
                    videoModel.setPre_load_model(pre_load_model);
                }
            }

            // Midroll is read independently of preroll's presence, but a throw in preroll never
            // reaches here.
            if (jsonObject.has("midroll")) {
                JSONArray midrollJsonArray = jsonObject.getJSONArray("midroll");
                for (int k = 0; k < midrollJsonArray.length(); k++) {
                    JSONObject midrollJsonObject = midrollJsonArray.getJSONObject(k);
                    AdsModel mid_load_model = new AdsModel();
                    if (midrollJsonObject.has("id"))
                        mid_load_model.setId(midrollJsonObject.getString("id"));
                    if (midrollJsonObject.has("ad_type"))
                        mid_load_model.setAd_type(midrollJsonObject.getString("ad_type"));

                    if (midrollJsonObject.has("countries"))
                        mid_load_model.setCountries(midrollJsonObject.getString("countries"));

                    if (midrollJsonObject.has("duration"))
                        mid_load_model.setIntervalTiem(midrollJsonObject.getInt("duration"));
                    if (midrollJsonObject.has("skip_timeout") && TextUtils.isDigitsOnly(midrollJsonObject.getString("skip_timeout")))
                        mid_load_model.setSkipTime(midrollJsonObject.getInt("skip_timeout"));

                    if (midrollJsonObject.has("link"))
                        mid_load_model.setClickUrl(midrollJsonObject.getString("link"));

                    // Local midroll URLs are stored unchanged, with no scheme added.
                    if (mid_load_model.getAd_type().equalsIgnoreCase("local_server")) {
                        if (midrollJsonObject.has("m3u8"))
                            mid_load_model.setAds_url(midrollJsonObject.getString("m3u8"));
                    } else {
                        if (midrollJsonObject.has("google_doubleclick"))
                            mid_load_model.setAds_url(midrollJsonObject.getString("google_doubleclick"));
                    }
                    // Called once per midroll element.
                    videoModel.setMid_load_model(mid_load_model);
                }
            }

            // Postroll uses the same fields and URL choice as midroll.
            if (jsonObject.has("postroll")) {
                JSONArray postJsonArray = jsonObject.getJSONArray("postroll");
                for (int p = 0; p < postJsonArray.length(); p++) {
                    AdsModel post_load_model = new AdsModel();
                    JSONObject postJsonObject = postJsonArray.getJSONObject(p);
                    if (postJsonObject.has("id"))
                        post_load_model.setId(postJsonObject.getString("id"));
                    if (postJsonObject.has("ad_type"))
                        post_load_model.setAd_type(postJsonObject.getString("ad_type"));

                    if (postJsonObject.has("countries"))
                        post_load_model.setCountries(postJsonObject.getString("countries"));

                    if (postJsonObject.has("duration"))
                        post_load_model.setIntervalTiem(postJsonObject.getInt("duration"));
                    if (postJsonObject.has("skip_timeout") && TextUtils.isDigitsOnly(postJsonObject.getString("skip_timeout")))
                        post_load_model.setSkipTime(postJsonObject.getInt("skip_timeout"));

                    if (postJsonObject.has("link"))
                        post_load_model.setClickUrl(postJsonObject.getString("link"));

                    if (post_load_model.getAd_type().equalsIgnoreCase("local_server")) {
                        if (postJsonObject.has("m3u8"))
                            post_load_model.setAds_url(postJsonObject.getString("m3u8"));
                    } else {
                        if (postJsonObject.has("google_doubleclick"))
                            post_load_model.setAds_url(postJsonObject.getString("google_doubleclick"));
                    }
                    // Called once per postroll element.
                    videoModel.setPost_load_model(post_load_model);
                }
            }

        } catch (JSONException e) {
            // The error is printed. The returned model keeps whichever ad slots were set before
            // it.
            e.printStackTrace();
        }
        // The model is passed to UtilMethods.LogMethod on every call, including after a parse
        // error.
        UtilMethods.LogMethod("total_related123_videoModel1111", videoModel);
        return videoModel;
    }
}
