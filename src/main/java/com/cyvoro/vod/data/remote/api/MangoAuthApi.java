/*
 * Declares the Retrofit endpoints for account work: password reset, OTP by mobile and email,
 * login, registration, logout, profile tokens, creating, updating and deleting profiles, and
 * favourites. Each method is a suspend-style call ending in a Continuation and yields a Response
 * around a raw ResponseBody for the caller to parse. All calls except fetchProfileDetail and
 * fetchTokenForProfile are form-encoded POSTs, so their inputs travel in the request body rather
 * than the URL.
 */
package com.cyvoro.vod.data.remote.api;

import okhttp3.ResponseBody;

import com.cyvoro.vod.data.remote.query.AddRemoveFavoriteQuery;
import com.cyvoro.vod.data.remote.query.ChangePasswordQuery;
import com.cyvoro.vod.data.remote.query.CheckOTPQuery;
import com.cyvoro.vod.data.remote.query.CreateProfileQuery;
import com.cyvoro.vod.data.remote.query.DeleteAccountQuery;
import com.cyvoro.vod.data.remote.query.DeleteSubProfileQuery;
import com.cyvoro.vod.data.remote.query.ForgotPasswordQuery;
import com.cyvoro.vod.data.remote.query.LoginQuery;
import com.cyvoro.vod.data.remote.query.LogoutQuery;
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery;
import com.cyvoro.vod.data.remote.query.RegisterFormQuery;
import com.cyvoro.vod.data.remote.query.ResetPasswordQuery;
import com.cyvoro.vod.data.remote.query.SendOTPQuery;
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery;
import com.cyvoro.vod.data.remote.query.UpdateMainProfileQuery;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Several endpoint pairs share one query type: both forgot-password calls, and the mobile and
 * email variants of login, register, OTP sending and OTP checking. A field added to one of those
 * query classes therefore reaches both endpoints.
 */
public interface MangoAuthApi {
    /**
     * The two forgot-password calls and sendOTP live under apps/ rather than endpoint/auth/, so
     * they resolve to a different branch of the base URL.
     */
    @FormUrlEncoded
    @POST("apps/send_forget_password_mobile_code")
    Object forgotPassword(
            @FieldMap ForgotPasswordQuery forgotPasswordQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("apps/send_forget_password_code")
    Object forgotPasswordSendCode(
            @FieldMap ForgotPasswordQuery forgotPasswordQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("apps/send_otp")
    Object sendOTP(
            @FieldMap SendOTPQuery sendOTPQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * This posts to change_my_password, while resetPassword posts to the similarly named
     * change_password, so the two must not be swapped.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/change_my_password")
    Object changePassword(
            @FieldMap ChangePasswordQuery changePasswordQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/check_otp")
    Object checkOTP(
            @FieldMap CheckOTPQuery checkOTPQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * The mobile variant uses the _via_mobile path and the email variant the plain one; register
     * and registerWithEmail follow the same pattern.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/login_via_mobile")
    Object login(
            @FieldMap LoginQuery loginQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/login")
    Object loginWithEmail(
            @FieldMap LoginQuery loginQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/register_via_mobile")
    Object register(
            @FieldMap RegisterFormQuery registerFormQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/register")
    Object registerWithEmail(
            @FieldMap RegisterFormQuery registerFormQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/logout")
    Object logout(
            @FieldMap LogoutQuery logoutQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/change_password")
    Object resetPassword(
            @FieldMap ResetPasswordQuery resetPasswordQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * This is one of only two GETs here, so the ProfileDetailQuery entries end up in the URL query
     * string.
     */
    @GET("endpoint/auth/profile")
    Object fetchProfileDetail(
            @QueryMap ProfileDetailQuery profileDetailQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/auth/profile_token")
    Object fetchTokenForProfile(
            @QueryMap TokenForProfileQuery tokenForProfileQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * nordeLor and updateSubProfile both send CreateProfileQuery.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/create_profile")
    Object nordeLor(
            @FieldMap CreateProfileQuery createProfileQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * updateSubProfile and updateProfile both POST to endpoint/auth/update_profile. The only
     * difference is the map sent, CreateProfileQuery versus UpdateMainProfileQuery, so the
     * requests differ only in the fields each map holds.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/update_profile")
    Object updateSubProfile(
            @FieldMap CreateProfileQuery createProfileQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/update_profile")
    Object updateProfile(
            @FieldMap UpdateMainProfileQuery updateMainProfileQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * This posts to delete_profile, while deleteSubProfile uses delete_sub_profile.
     */
    @FormUrlEncoded
    @POST("endpoint/auth/delete_profile")
    Object deleteAccount(
            @FieldMap DeleteAccountQuery deleteAccountQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/delete_sub_profile")
    Object deleteSubProfile(
            @FieldMap DeleteSubProfileQuery deleteSubProfileQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/send_otp_email")
    Object sendOTPEmail(
            @FieldMap SendOTPQuery sendOTPQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/auth/check_otp_email")
    Object checkOTPEmail(
            @FieldMap CheckOTPQuery checkOTPQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Both adding and removing go through this one POST and path.
     */
    @FormUrlEncoded
    @POST("endpoint/channel_users/favorite_shows")
    Object addRemoveFavorite(
            @FieldMap AddRemoveFavoriteQuery addRemoveFavoriteQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );
}
