/*
 * Declares the Retrofit calls for login, registration, profiles and sub-profiles, passwords,
 * subscription plans and the kids PIN. Each method returns an untyped Call<Object>, so the shape
 * of the result is left to the caller and the configured converter. @FormUrlEncoded methods send
 * their @Field arguments as a form body and @GET methods send @Query arguments in the URL;
 * Retrofit leaves out a field or query whose argument is null. The user token goes as a field or
 * query named X-API-KEY, not as a header.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL, which must end in a
 * slash for the path to be appended rather than replace its last segment.
 */
public interface APIAuth {

    @FormUrlEncoded
    @POST("endpoint/auth/login")
    Call<Object> login(
            @Field("email") String email,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("endpoint/qr_auth/login_by_pin")
    Call<Object> loginByPin(
            @Field("pin") String pin
    );

    /**
     * Unlike loginByPin, this call needs an already signed-in user's token next to the pin.
     */
    @FormUrlEncoded
    @POST("endpoint/qr_auth/authorize_pin")
    Call<Object> authorizePin(
            @Field("X-API-KEY") String user_token,
            @Field("pin") String pin
    );

    @POST("apps_rest/generate_login_qr")
    Call<Object> generateQRAndPin();

    @FormUrlEncoded
    @POST("endpoint/auth/login_via_username")
    Call<Object> loginViaUsername(
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * need_profiles is a string flag, passed as text like the other flags in this interface.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/login_via_identifier")
    Call<Object> loginViaIdentifier(
            @Field("identifier") String identifier,
            @Field("password") String password,
            @Field("need_profiles") String need_profiles
    );

    @FormUrlEncoded
    @POST("endpoint/auth/login_via_mobile")
    Call<Object> loginViaMobile(
            @Field("mobile") String mobile,
            @Field("password") String password
    );
    @FormUrlEncoded
    @POST("endpoint/auth/register")
    Call<Object> register(
            @Field("email") String email,
            @Field("username") String username,
            @Field("password") String password,
            @Field("firstname") String firstname,
            @Field("lastname") String lastname,
            @Field("country") String country,
            @Field("mobile") String mobile,
            @Field("phone_code") String phone_code,
            @Field("gender") String gender,
            @Field("birthday_full") String birthday_full,
            @Field("creation_source") String creation_source
    );

    /**
     * The token travels in the URL query here, whereas the POST calls carry it in the form body.
     */
    @GET("endpoint/auth/profile")
    Call<Object> profile(
            @Query("X-API-KEY") String user_token,
            @Query("need_profiles") String need_profiles
    );

    @GET("endpoint/auth/channel_user_subtitle")
    Call<Object> channelUserSubtitle(
            @Query("lang") String lang
    );

    @GET("endpoint/auth/english_countries")
    Call<Object> englishCountries();

    @GET("endpoint/auth/arabic_countries")
    Call<Object> arabicCountries();

    @GET("endpoint/auth/profile_token")
    Call<Object> profileToken(
            @Query("X-API-KEY") String user_token,
            @Query("profile_id") String profile_id
    );

    @GET("nand/listCastByType")
    Call<Object> listCastByType(
            @Query("type") String type
    );


    @FormUrlEncoded
    @POST("endpoint/auth/logout")
    Call<Object> logout(
            @Field("X-API-KEY") String user_token,
            @Field("profile_tokens") String profile_tokens
    );

    /**
     * Overloaded by arity: the three-argument form posts to delete_sub_profile with profile_id,
     * the four-argument one below posts to delete_profile with source, social_token and password.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/delete_sub_profile")
    Call<Object> deleteProfile(
            @Field("X-API-KEY") String user_token,
            @Field("profile_id") String profile_id,
            @Field("no_need_password") String no_need_password
    );

    @FormUrlEncoded
    @POST("endpoint/auth/delete_profile")
    Call<Object> deleteProfile(
            @Field("X-API-KEY") String user_token,
            @Field("source") String source,
            @Field("social_token") String social_token,
            @Field("password") String password
    );

    /**
     * updateProfile and updateSubProfile post to the same path and differ only in the fields they
     * send.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/update_profile")
    Call<Object> updateProfile(
            @Field("X-API-KEY") String user_token,
            @Field("email") String email,
            @Field("username") String username,
            @Field("firstname") String firstname,
            @Field("lastname") String lastname,
            @Field("country") String country,
            @Field("mobile") String mobile,
            @Field("country_code") String country_code,
            @Field("phone_code") String phone_code,
            @Field("gender") String gender,
            @Field("birthday_full") String birthday_full
    );

    @FormUrlEncoded
    @POST("endpoint/auth/update_profile")
    Call<Object> updateSubProfile(
            @Field("X-API-KEY") String user_token,
            @Field("firstname") String firstname,
            @Field("character_id") String character_id,
            @Field("language") String language,
            @Field("kids") String kids
    );

    @FormUrlEncoded
    @POST("endpoint/auth/send_verification_code")
    Call<Object> sendVerificationCode(
            @Field("X-API-KEY") String user_token
    );

    @FormUrlEncoded
    @POST("endpoint/auth/update_channel_user_bitrate")
    Call<Object> updateChannelUserBitrate(
            @Field("X-API-KEY") String user_token,
            @Field("bitrate") String bitrate,
            @Field("live_bitrate") String live_bitrate
    );

    /**
     * Argument order is subtitle then token, the reverse of most calls here, so callers must match
     * it.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/update_channel_user_subtitle")
    Call<Object> updateChannelUserSubtitle(
            @Field("subtitle") String subtitle,
            @Field("X-API-KEY") String user_token
    );

    @FormUrlEncoded
    @POST("endpoint/auth/reset_password")
    Call<Object> authResetPassword(
            @Field("email") String email
    );

    /**
     * The token field is named token rather than X-API-KEY.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/change_password")
    Call<Object> plusChangePassword(
            @Field("token") String user_token,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("endpoint/auth/change_my_password")
    Call<Object> changeMyPassword(
            @Field("X-API-KEY") String user_token,
            @Field("old_password") String old_password,
            @Field("new_password") String new_password,
            @Field("profile_tokens") String profile_tokens
    );

    /**
     * The relative path carries its own scope and action query; Retrofit keeps them, and query
     * parameters added later are appended after them.
     */
    @FormUrlEncoded
    @POST("nand?scope=opt&action=change_password")
    Call<Object> changePassword(
            @Field("old_password") String old_password,
            @Field("new_password") String new_password,
            @Field("channel_user_id") String channel_user_id
    );

    @GET("endpoint/subscriptions/list_available_plans")
    Call<Object> listAvailablePlans();

    @GET("endpoint/subscriptions/list_user_plans")
    Call<Object> listUserPlans(
            @Query("X-API-KEY") String user_token
    );

    @FormUrlEncoded
    @POST("endpoint/auth_kids/assign_pin")
    Call<Object> assignKidsPin(
            @Field("pin_code") String pin_code,
            @Field("X-API-KEY") String user_token
    );

    @GET("endpoint/auth_kids/get_pin")
    Call<Object> getKidsPin(
            @Query("X-API-KEY") String user_token
    );

    @FormUrlEncoded
    @POST("endpoint/auth_kids/check_pin")
    Call<Object> checkKidsPin(
            @Field("pin_code") String pin_code,
            @Field("X-API-KEY") String user_token
    );

    @FormUrlEncoded
    @POST("endpoint/auth/create_profile")
    Call<Object> createProfile(
            @Field("X-API-KEY") String user_token,
            @Field("firstname") String firstname,
            @Field("character_id") String character_id,
            @Field("language") String language,
            @Field("kids") String kids
    );

    /**
     * Posts to the same assign_pin path as assignKidsPin but sends password instead of pin_code.
     */
    @FormUrlEncoded
    @POST("endpoint/auth_kids/assign_pin")
    Call<Object> forgotKidsPin(
            @Field("password") String password,
            @Field("X-API-KEY") String user_token
    );

    /**
     * Sends app_id as a form field; in GeneralApiInterceptor's signature this form value replaces
     * the app_id query value it adds.
     */
    @FormUrlEncoded
    @POST("apps/send_forget_password_code")
    Call<Object> sendForgetPasswordCode(
      @Field("email") String email,
      @Field("skip_sending_email") String skip_sending_email,
      @Field("need_otp") String need_otp,
      @Field("app_id") String app_id
    );
}
