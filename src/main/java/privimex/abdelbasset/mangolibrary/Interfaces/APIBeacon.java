/*
 * Declares the Retrofit calls for playback reporting: reading and saving a resume position,
 * posting online and completion-rate statistics, and marking a user as watching a channel or
 * stopped. Every argument is a String, so callers format positions, durations and times as text
 * themselves.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIBeacon {

    /**
     * This endpoint names the user channel_userid, while updateOnline uses channel_user_id; each
     * call must use its own spelling.
     */
    @GET("nand/getResumePosition")
    Call<Object> getResumePosition(
            @Query("video_id") String video_id,
            @Query("channel_userid") String channel_userid
    );

    @FormUrlEncoded
    @POST("nand/setResumePosition")
    Call<Object> setResumePosition(
            @Field("position") String position,
            @Field("video_id") String video_id,
            @Field("channel_userid") String channel_userid
    );

    @FormUrlEncoded
    @POST("crosssitestats/UpdateOnline")
    Call<Object> updateOnline(
            @Field("channelid") String channelid,
            @Field("sessionid") String sessionid,
            @Field("channel_user_id") String channel_user_id,
            @Field("userid") String userid,
            @Field("videoid") String videoid,
            @Field("browserOS") String browserOS,
            @Field("domain") String domain,
            @Field("device") String device
    );

    /**
     * The scope and action query sits in the relative path, so only the form fields below vary per
     * call.
     */
    @FormUrlEncoded
    @POST("nand/?scope=player&action=completionrate")
    Call<Object> completionRate(
            @Field("channelid") String channelid,
            @Field("duration") String duration,
            @Field("is_completed") String is_completed,
            @Field("paused") String paused,
            @Field("channel_userid") String channel_userid,
            @Field("videoid") String videoid,
            @Field("time") String time,
            @Field("platform") String platform,
            @Field("parent_url") String parent_url,
            @Field("country") String country,
            @Field("ip") String ip
    );

    /**
     * Pairs with stopWatching, which sends only the token and no channel_id.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/watching")
    Call<Object> watching(
            @Field("X-API-KEY") String user_token,
            @Field("channel_id") String channel_id
    );

    @FormUrlEncoded
    @POST("endpoint/auth/stop_watching")
    Call<Object> stopWatching(
            @Field("X-API-KEY") String user_token
    );
}
