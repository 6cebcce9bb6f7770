/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, so that Retrofit.create builds
 * the client and each method call turns its arguments into one request. Paths are relative to the
 * base URL of the Retrofit instance: the password, refresh, Google and Facebook token exchanges
 * sit at the root, and every other endpoint is under api/. Every method except searchWithCall
 * returns an RxJava 1 Observable of ApiResponse. These need an RxJava call adapter on the Retrofit
 * instance, and they send their request only on subscription, once per subscriber. No header
 * annotations appear, so any authorization is added outside these declarations.
 */
package tv.galderel.vod.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import tv.galderel.vod.data.models.api.ApiApplication;
import tv.galderel.vod.data.models.api.ApiConfig;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Avatar;
import tv.galderel.vod.data.models.api.Banner;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Device;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.OperatorResult;
import tv.galderel.vod.data.models.api.ParentalControl;
import tv.galderel.vod.data.models.api.Profile;
import tv.galderel.vod.data.models.api.RaceArchivesSearchResultItem;
import tv.galderel.vod.data.models.api.RaceVenue;
import tv.galderel.vod.data.models.api.Rating;
import tv.galderel.vod.data.models.api.RedeemVoucherResult;
import tv.galderel.vod.data.models.api.Reminder;
import tv.galderel.vod.data.models.api.ResourceString;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.SetDLResponse;
import tv.galderel.vod.data.models.api.SubProfile;
import tv.galderel.vod.data.models.api.Subscription;
import tv.galderel.vod.data.models.api.Token;
import tv.galderel.vod.data.models.api.Transaction;
import tv.galderel.vod.data.models.api.WalletBalance;

public interface DeodApiInterface {

    //region AUTH

    /**
     * This method exchanges username and password for access token and returns that token (with refresh token).
     *
     * @param username the user's username
     * @param password the user's password
     * @param deviceName the name of the device
     * @param deviceFingerprint the fingerprint of the device
     * @param deviceOs the operating system on the device
     * @param deviceOsVersion the version of the operating system on the device
     * @param deviceModel the model of the device
     * @param deviceType the type of the device
     * @param deviceVendor the vendor of the device
     * @return an observable for token class
     */
    @FormUrlEncoded
    @POST("token")
    Observable<ApiResponse<Token>> login(
            @Field("Username") String username,
            @Field("Password") String password,
            @Field("DeviceName") String deviceName,
            @Field("DeviceFingerprint") String deviceFingerprint,
            @Field("DeviceOs") String deviceOs,
            @Field("DeviceOsVersion") String deviceOsVersion,
            @Field("DeviceModel") String deviceModel,
            @Field("DeviceType") String deviceType,
            @Field("DeviceVendor") String deviceVendor);

    /**
     * This method exchanges refresh token for access token and returns that token (with new refresh token).
     *
     * @param refreshToken refresh token string
     * @return an observable for token class
     */
    @FormUrlEncoded
    @POST("refreshtoken")
    Observable<ApiResponse<Token>> refreshToken(
            @Field("RefreshToken") String refreshToken);

    /**
     * Posts with no form fields: the username goes in the query string. sendResetPasswordCode
     * below follows the same pattern.
     */
    @POST("api/account/sendactivationcode")
    Observable<ApiResponse<String>> sendActivationCode(
            @Query("Username") String username);

    @POST("api/account/sendresetpasswordcode")
    Observable<ApiResponse<String>> sendResetPasswordCode(
            @Query("Username") String username);

    @FormUrlEncoded
    @POST("api/account/activate")
    Observable<ApiResponse<String>> activateAccount(
            @Field("Username") String username,
            @Field("Code") String code);

    /**
     * The third argument, named parentalPin, is sent as the Password field, and confirmPassword is
     * sent as ConfirmPassword.
     */
    @FormUrlEncoded
    @POST("api/account/resetpassword")
    Observable<ApiResponse<String>> resetPassword(
            @Field("Username") String username,
            @Field("Code") String code,
            @Field("Password") String parentalPin,
            @Field("ConfirmPassword") String confirmPassword);

    /**
     * A form body works on PUT as well, so all three passwords go in the body and not in the URL.
     */
    @FormUrlEncoded
    @PUT("api/account/password")
    Observable<ApiResponse<String>> changePassword(
            @Field("OldPassword") String oldPassword,
            @Field("NewPassword") String newPassword,
            @Field("ConfirmNewPassword") String confirmNewPassword);

    /**
     * Returns a Token, the same type that login and refreshToken give, for the sub-profile chosen
     * by its Long id.
     */
    @FormUrlEncoded
    @POST("api/account/switchsubprofile/token")
    Observable<ApiResponse<Token>> switchSubProfile(
            @Field("Id") Long subProfileId,
            @Field("ParentalPin") String parentalPin);

    //endregion

    //region USER

    @GET("api/account/profile")
    Observable<ApiResponse<Profile>> getProfile();

    /**
     * Null arguments are dropped from the form, so only the non-null fields reach the server.
     */
    @FormUrlEncoded
    @PUT("api/account/profile")
    Observable<ApiResponse<Profile>> updateProfile(
            @Field("Username") String username,
            @Field("Email") String email,
            @Field("Mobile") String mobile,
            @Field("Name") String name,
            @Field("Surname") String surname);

    /**
     * Boxed values are written with toString, so 25 becomes 25 and true becomes true; a null
     * leaves its field out.
     */
    @FormUrlEncoded
    @POST("api/account/signup")
    Observable<ApiResponse<String>> signUp(
            @Field("Name") String name,
            @Field("Surname") String surname,
            @Field("Email") String email,
            @Field("Mobile") String mobile,
            @Field("Username") String username,
            @Field("Password") String password,
            @Field("Age") Integer age,
            @Field("Gender") String gender,
            @Field("AddressLine1") String addressLine1,
            @Field("AddressLine2") String addressLine2,
            @Field("CampaignsAccepted") Boolean campaignsAccepted);

    @GET("api/account/cobiwalletbalance")
    Observable<ApiResponse<WalletBalance>> getWalletBalance();

    @GET("api/account/cobiprofile")
    Observable<ApiResponse<String>> getCobiProfile();

    @FormUrlEncoded
    @POST("api/account/cobiredeemvoucher")
    Observable<ApiResponse<RedeemVoucherResult>> redeemVoucher(
            @Field("VoucherCode") String voucherCode);

    /**
     * ChildIds is a list, and Retrofit writes one ChildIds pair per element: ids 3 and 7 give
     * ChildIds=3&ChildIds=7 in the form body.
     */
    @FormUrlEncoded
    @POST("api/account/containers/playlists")
    Observable<ApiResponse<ArrayList<Asset>>> createPlaylist(
            @Field("Title") String title,
            @Field("ChildIds") ArrayList<Integer> childIds);

    /**
     * playlistId fills {id}. A null path value makes Retrofit throw IllegalArgumentException when
     * the request is built, whereas a null field is simply skipped.
     */
    @FormUrlEncoded
    @POST("api/account/containers/playlists/{id}")
    Observable<ApiResponse<Asset>> addAssetToPlaylist(
            @Path("id") Integer playlistId,
            @Field("ChildId") Integer assetId);

    /**
     * This request is not form-encoded. The map is the whole request body, serialized by the
     * converter registered on the Retrofit instance, so its values must be types that converter
     * can write.
     */
    @PUT("api/account/containers/playlists/{id}")
    Observable<ApiResponse<Asset>> updatePlaylist(
            @Path("id") Integer playlistId,
            @Body HashMap<String, Object> playlistRequest);

    @FormUrlEncoded
    @POST("api/account/containers/playlists/{id}/share")
    Observable<ApiResponse<String>> sharePlaylist(
            @Path("id") Integer playlistId,
            @Field("Username") String username);

    @GET("api/account/playlist")
    Observable<ApiResponse<ArrayList<Asset>>> getPlaylist(
            @Query("take") Integer take,
            @Query("skip") Integer skip);

    /**
     * The slug replaces {slug} and is URL-encoded, so a slash or space in it is escaped instead of
     * adding path segments.
     */
    @GET("api/account/containers/{slug}")
    Observable<ApiResponse<ArrayList<Asset>>> getContainer(
            @Path("slug") String slug);

    @FormUrlEncoded
    @POST("api/account/containers/{slug}")
    Observable<ApiResponse<ArrayList<Asset>>> addAssetToContainer(
            @Path("slug") String slug,
            @Field("AssetId") Integer assetId);

    @PUT("api/account/containers/{slug}")
    Observable<ApiResponse<ArrayList<Asset>>> updateContainer(
            @Path("slug") String slug,
            @Body HashMap<String, Object> playlistRequest);

    @FormUrlEncoded
    @POST("api/account/recordings")
    Observable<ApiResponse<String>> addRecording(
            @Field("EventId") Integer eventId);

    @GET("api/account/recordings")
    Observable<ApiResponse<ArrayList<Asset>>> getRecordings();

    /**
     * The value is placed in the URL path even though the parameter is named eventId, while
     * addRecording sends its value as a form field.
     */
    @DELETE("api/account/recordings/{id}")
    Observable<ApiResponse<String>> deleteRecording(
            @Path("id") Integer eventId);

    @FormUrlEncoded
    @POST("api/account/reminders")
    Observable<ApiResponse<String>> addReminder(
            @Field("EventId") Integer eventId);

    @GET("api/account/reminders")
    Observable<ApiResponse<ArrayList<Reminder>>> getReminders();

    @DELETE("api/account/reminders/{id}")
    Observable<ApiResponse<String>> deleteReminder(
            @Path("id") Integer reminderId);

    @GET("api/account/useroperatordatapackages")
    Observable<ApiResponse<OperatorResult>> getOperatorDataPackages();

    @GET("api/account/devices")
    Observable<ApiResponse<ArrayList<Device>>> getDevices();

    @FormUrlEncoded
    @PUT("api/account/devices/{id}")
    Observable<ApiResponse<String>> renameDevice(
            @Path("id") Integer deviceId,
            @Field("Name") String name);

    @DELETE("api/account/devices/{id}")
    Observable<ApiResponse<String>> deleteDevice(
            @Path("id") Integer deviceId);

    @GET("api/account/subscriptions")
    Observable<ApiResponse<ArrayList<Subscription>>> getSubscriptions();

    /**
     * The argument named parentalPin is sent as the ValidatePassword field of a PUT form.
     */
    @FormUrlEncoded
    @PUT("api/account/validatepassword")
    Observable<ApiResponse<String>> validatePassword(
            @Field("ValidatePassword") String parentalPin);

    @GET("api/account/subprofiles")
    Observable<ApiResponse<ArrayList<SubProfile>>> getSubProfiles();

    /**
     * Posts to api/account/subprofiles and returns the created SubProfile. ValidatePassword
     * travels in the same form as the profile data.
     */
    @FormUrlEncoded
    @POST("api/account/subprofiles")
    Observable<ApiResponse<SubProfile>> nordeLor(
            @Field("ProfileName") String profileName,
            @Field("Name") String name,
            @Field("Surname") String surname,
            @Field("Email") String email,
            @Field("Mobile") String mobile,
            @Field("AvatarPath") String avatarPath,
            @Field("ValidatePassword") String validatePassword);

    /**
     * Unlike nordeLor, this PUT sends no ValidatePassword; the Long id in the path picks the
     * sub-profile.
     */
    @FormUrlEncoded
    @PUT("api/account/subprofiles/{id}")
    Observable<ApiResponse<SubProfile>> updateSubProfile(
            @Path("id") Long subprofileId,
            @Field("ProfileName") String profileName,
            @Field("Name") String name,
            @Field("Surname") String surname,
            @Field("Email") String email,
            @Field("Mobile") String mobile,
            @Field("AvatarPath") String avatarPath);

    /**
     * This DELETE has no form body, so the password goes in the query string, URL-encoded by
     * Retrofit.
     */
    @DELETE("api/account/subprofiles/{id}")
    Observable<ApiResponse<String>> deleteSubProfile(
            @Path("id") Long subprofileId,
            @Query("ValidatePassword") String validatePassword);

    @GET("api/account/subprofiles/{id}/parentalcontrol")
    Observable<ApiResponse<ParentalControl>> getParentalControl(
            @Path("id") Long subprofileId);

    /**
     * The Boolean values are sent as the text true or false, and ratingId is sent under the name
     * ParentalRatingId.
     */
    @FormUrlEncoded
    @PUT("api/account/subprofiles/{id}/parentalcontrol")
    Observable<ApiResponse<ParentalControl>> updateParentalControl(
            @Path("id") Long subprofileId,
            @Field("ParentalControl") Boolean parentalControl,
            @Field("FilterEnabled") Boolean filterEnabled,
            @Field("ParentalPin") String parentalPin,
            @Field("ParentalRatingId") Integer ratingId,
            @Field("ValidatePassword") String validatePassword);

    /**
     * take and skip are boxed and optional: a null drops that parameter, so take=20 with skip null
     * requests ?take=20.
     */
    @GET("api/account/rentedowned")
    Observable<ApiResponse<ArrayList<Asset>>> getRentedOwnedAssets(
            @Query("take") Integer take,
            @Query("skip") Integer skip);

    @GET("api/account/transactions")
    Observable<ApiResponse<ArrayList<Transaction>>> getTransactions(
            @Query("take") Integer take,
            @Query("skip") Integer skip);

    @FormUrlEncoded
    @POST("api/account/starttransaction")
    Observable<ApiResponse<String>> startTransaction(
            @Field("AssetId") Integer assetId,
            @Field("PayPlanId") Integer payplanId,
            @Field("Location") String location);

    /**
     * This POST has only a path parameter, so no form body is built.
     */
    @POST("api/account/subscriptions/{id}/cancel")
    Observable<ApiResponse<String>> cancelSubscription(
            @Path("id") Integer subscriptionId);

    //endregion

    //region UTILITY / GLOBAL

    @POST("api/events/playerevent")
    @FormUrlEncoded
    Observable<ApiResponse<String>> postPlayerEvent(
            @Field("SessionId") String sessionId,
            @Field("Player") String player,
            @Field("AssetId") Integer assetId,
            @Field("VideoRole") String videoRole,
            @Field("EntitlementId") Long entitlementId,
            @Field("Timestamp") Long timestamp,
            @Field("EventType") String eventType,
            @Field("Position") Long position,
            @Field("Bitrate") Integer bitrate,
            @Field("VideoSize") String videoSize,
            @Field("ErrorMessage") String errorMessage);

    @GET("api/ratings")
    Observable<ApiResponse<ArrayList<Rating>>> getRatings();

    @GET("api/application")
    Observable<ApiResponse<ApiApplication>> getApplication();

    @GET("api/avatars")
    Observable<ApiResponse<ArrayList<Avatar>>> getAvatars();

    @GET("api/resourcestrings")
    Observable<ApiResponse<ArrayList<ResourceString>>> getResourceStrings();

    @GET("api/config")
    Observable<ApiResponse<ApiConfig>> getConfig();

    //endregion

    //region SEARCH

    @GET("api/search")
    Observable<ApiResponse<ArrayList<Asset>>> search(
            @Query("phrase") String phrase, 
            @Query("take") int take,
            @Query("skip") int skip);

    /**
     * Uses the same endpoint and parameters as search, but returns a Retrofit Call that the caller
     * runs with execute or enqueue. A Call runs only once, so a repeat request needs clone. take
     * and skip are primitive ints and are always sent, as in ?phrase=cup&take=10&skip=0.
     */
    @GET("api/search")
    Call<ApiResponse<ArrayList<Asset>>> searchWithCall(
            @Query("phrase") String phrase,
            @Query("take") int take,
            @Query("skip") int skip);

    //endregion

    //region ASSET

    @GET("api/assets/{id}")
    Observable<ApiResponse<Asset>> getAsset(
            @Path("id") Integer assetId, 
            @Query("eventId") Integer eventId,
            @Query("containerType") String containerType,
            @Query("playlistId") Integer containerId,
            @Query("position") Integer position);

    /**
     * Takes the same optional query parameters as getAsset except eventId. containerId is sent
     * under the name playlistId, and null values are left out.
     */
    @GET("api/assets/{id}/next")
    Observable<ApiResponse<Asset>> getNextAsset(
            @Path("id") Integer assetId,
            @Query("containerType") String containerType, 
            @Query("playlistId") Integer containerId,
            @Query("position") Integer position);

    @GET("api/assets/{id}/watch")
    Observable<ApiResponse<Asset>> getWatchAsset(
            @Path("id") Integer assetId,
            @Query("containerType") String containerType,
            @Query("playlistId") Integer containerId,
            @Query("position") Integer position);

    /**
     * take and skip are primitive ints and cannot be left out; passing 0 still sends take=0.
     */
    @GET("api/assets/{id}/related")
    Observable<ApiResponse<ArrayList<Asset>>> getRelatedAssets(
            @Path("id") Integer assetId,
            @Query("take") int take,
            @Query("skip") int skip);

    @GET("api/assets/{id}/children")
    Observable<ApiResponse<ArrayList<Asset>>> getAssetChildren(
            @Path("id") Integer assetId);

    @GET("api/assets/{id}/packages")
    Observable<ApiResponse<ArrayList<Asset>>> getAssetPackages(
            @Path("id") Integer assetId);

    /**
     * assetId and videoRole fill two path segments. smartLibEnabled is a primitive and is always
     * sent as true or false, while a null eventId is dropped.
     */
    @GET("api/assets/{id}/{videoRole}/sessioninfo")
    Observable<ApiResponse<SessionInfo>> getSessionInfo(
            @Path("id") Integer assetId, 
            @Path("videoRole") String videoRole,
            @Query("eventId") Integer eventId,
            @Query("smartLibEnabled") boolean smartLibEnabled);

    /**
     * Has the same path shape as getSessionInfo but ends in downloadsessioninfo and sends no query
     * parameters.
     */
    @GET("api/assets/{id}/{videoRole}/downloadsessioninfo")
    Observable<ApiResponse<SessionInfo>> getDownloadSessionInfo(@Path("id") Integer assetId, @Path("videoRole") String videoRole);

    /**
     * SeekTime and TimeShiftOffset are Doubles written with toString, so 12.5 stays 12.5 and 30
     * becomes 30.0; a null leaves the field out.
     */
    @FormUrlEncoded
    @POST("api/assets/{id}/{videoRole}/bookmarks")
    Observable<ApiResponse<String>> addBookmark(
            @Path("id") Integer assetId,
            @Path("videoRole") String videoRole,
            @Field("Type") String type,
            @Field("ServiceType") String serviceType,
            @Field("SessionId") String sessionId,
            @Field("SeekTime") Double seekTime,
            @Field("TimeShiftOffset") Double timeShiftOffset);

    /**
     * All three values are path segments, so none may be null. The POST has no body, and the reply
     * is parsed into SetDLResponse.
     */
    @POST("api/assets/{id}/{downloadStatusSlug}/{videoRole}/downloads")
    Observable<ApiResponse<SetDLResponse>> createDownload(
            @Path("id") Integer assetId,
            @Path("downloadStatusSlug") String downloadStatusSlug,
            @Path("videoRole") String videoRole);


    /**
     * The map body is serialized by the converter, as in updatePlaylist. The banner and collection
     * resolveurl methods below follow the same pattern.
     */
    @POST("api/assets/{id}/resolveurl")
    Observable<ApiResponse<String>> resolveAssetUrl(
            @Path("id") Integer assetId,
            @Body Map<String, Object> body);

    //endregion

    //region COLLECTIONS

    @GET("api/collections/slug/{slug}/tree/details")
    Observable<ApiResponse<Collection>> getCollectionTreeDetails(@Path("slug") String collectionSlug);

    @GET("api/collections/{id}/weblinks")
    Observable<ApiResponse<ArrayList<Asset>>> getCollectionWeblinks(
            @Path("id") Integer id, 
            @Query("take") Integer take,
            @Query("skip") Integer skip);

    /**
     * Selects the collection by slug rather than by numeric id. genre is optional and is left out
     * when null.
     */
    @GET("api/collections/slug/{slug}/assets")
    Observable<ApiResponse<ArrayList<Asset>>> getCollectionAssetsBySlug(
            @Path("slug") String slug,
            @Query("take") Integer take,
            @Query("skip") Integer skip,
            @Query("genre") String genre);

    /**
     * eventStartDate and eventEndDate are plain strings sent as given, apart from URL encoding, so
     * the caller decides their format. events and eventTake are left out when null.
     */
    @GET("api/collections/{id}/assets")
    Observable<ApiResponse<ArrayList<Asset>>> getCollectionAssets(
            @Path("id") Integer id,
            @Query("take") Integer take,
            @Query("skip") Integer skip,
            @Query("genre") String genre,
            @Query("events") Boolean events,
            @Query("eventStartDate") String eventStartDate,
            @Query("eventEndDate") String eventEndDate,
            @Query("eventTake") Integer eventTake);

    /**
     * Takes the collection id as a String, unlike getCollectionAssets; Retrofit puts either type
     * into the path as text. getCollectionGenres does the same.
     */
    @GET("api/collections/{id}/banners")
    Observable<ApiResponse<ArrayList<Banner>>> getCollectionBanners(@Path("id") String id);

    @POST("api/banners/{id}/resolveurl")
    Observable<ApiResponse<String>> resolveBannerUrl(
            @Path("id") Integer bannerId,
            @Body Map<String, Object> body);

    @POST("api/collections/{id}/resolveurl")
    Observable<ApiResponse<String>> resolveCollectionUrl(
            @Path("id") Integer collectionId,
            @Body Map<String, Object> body);

    @GET("api/collections/{id}/genres")
    Observable<ApiResponse<ArrayList<Genre>>> getCollectionGenres(@Path("id") String id);

    //endregion

    //region OAuth2.0

    @FormUrlEncoded
    @POST("tokengoogle")
    Observable<ApiResponse<Token>> loginWithGoogle(
            @Field("AccessToken") String accessToken,
            @Field("DeviceName") String deviceName,
            @Field("DeviceFingerprint") String deviceFingerprint,
            @Field("DeviceOs") String deviceOs,
            @Field("DeviceOsVersion") String deviceOsVersion,
            @Field("DeviceModel") String deviceModel,
            @Field("DeviceType") String deviceType,
            @Field("DeviceVendor") String deviceVendor);

    /**
     * Sends the same device fields as loginWithGoogle and login, with a provider AccessToken in
     * place of username and password, and returns a Token.
     */
    @FormUrlEncoded
    @POST("tokenfacebook")
    Observable<ApiResponse<Token>> loginWithFacebook(
            @Field("AccessToken") String accessToken,
            @Field("DeviceName") String deviceName,
            @Field("DeviceFingerprint") String deviceFingerprint,
            @Field("DeviceOs") String deviceOs,
            @Field("DeviceOsVersion") String deviceOsVersion,
            @Field("DeviceModel") String deviceModel,
            @Field("DeviceType") String deviceType,
            @Field("DeviceVendor") String deviceVendor);

    //endregion

    //region RaceArchive extension

    @GET("api/racearchives/venues")
    Observable<ApiResponse<ArrayList<RaceVenue>>> getRaceVenues();

    /**
     * The location, venue and date filters are optional strings dropped when null, while the int
     * take and skip are always present.
     */
    @GET("api/racearchives/search")
    Observable<ApiResponse<ArrayList<RaceArchivesSearchResultItem>>> searchRaceArchives(
            @Query("location") String location,
            @Query("venue") String venue,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate,
            @Query("take") int take,
            @Query("skip") int skip);

    /**
     * id, take and skip are primitive ints, so the path is always filled and both paging values
     * are always sent; only genre can be left out.
     */
    @GET("api/collections/{id}/assets/details")
    Observable<ApiResponse<ArrayList<Asset>>> getCollectionAssetDetails(
            @Path("id") int id,
            @Query("take") int take,
            @Query("skip") int skip,
            @Query("genre") String genre);

    //endregion
}
