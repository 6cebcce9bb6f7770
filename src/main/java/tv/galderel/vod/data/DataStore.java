/*
 * Holds one process-wide, in-memory copy of the app's session, user, device, catalogue and
 * navigation state, which callers read and replace through paired setters and getters. Several
 * getters create an empty list or a placeholder object on first read, so callers get a usable
 * value before any data has been stored. A second group of methods searches the collection tree
 * stored by setRootCollection by slug, slug suffix or type. Some calls depend on earlier ones:
 * setRatings must come before setParentalControl, setRootCollection before setLocation and the
 * tree lookups, and each set…Asset before its matching set…AssetChildren.
 */
package tv.galderel.vod.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import tv.galderel.vod.data.enums.FormFieldOption;
import tv.galderel.vod.data.enums.FormFieldType;
import tv.galderel.vod.data.models.api.ApplicationSetting;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Avatar;
import tv.galderel.vod.data.models.api.ZenmetorOptions;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Device;
import tv.galderel.vod.data.models.api.EPGEvent;
import tv.galderel.vod.data.models.api.MetaData;
import tv.galderel.vod.data.models.api.OperatorData;
import tv.galderel.vod.data.models.api.OperatorResult;
import tv.galderel.vod.data.models.api.ParentalControl;
import tv.galderel.vod.data.models.api.Profile;
import tv.galderel.vod.data.models.api.RaceVenue;
import tv.galderel.vod.data.models.api.RacingOptions;
import tv.galderel.vod.data.models.api.Rating;
import tv.galderel.vod.data.models.api.ResourceString;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.SubProfile;
import tv.galderel.vod.data.models.api.Subscription;
import tv.galderel.vod.data.models.api.Transaction;
import tv.galderel.vod.data.models.api.WalletBalance;
import tv.galderel.vod.data.models.download.DownloadSettings;
import tv.galderel.vod.mediaplayer.utils.AssetHelper;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;

public final class DataStore
{
    /**
     * Created eagerly when the class loads and returned by getInstance; the private constructor
     * means this is the only instance, so every caller shares the same state.
     */
    private static final DataStore instance = new DataStore();

    private boolean initialized;
    private boolean ready;
    private String location = "";

    private String userToken = "";

    private String platform;
    private String accountId;
    private int version;
    private String parentalRatingCode;
    private boolean dataLoaded = false;

    private static PaymentMethod defaultPaymentMethod = PaymentMethod.CREDIT_CARD;

    private Profile profile=null;
    private SubProfile subProfile=null;
    private WalletBalance walletBalance=null;
    private ParentalControl parentalControl=null;
    private ArrayList<OperatorData> operatorData=null;

    private ArrayList<Subscription> subscriptions = null;
    private ArrayList<ResourceString> resourceStrings = null;
    private ArrayList<ApplicationSetting> applicationSettings = null;
    private ArrayList<String> adminEmails=null;
    private DownloadSettings downloadSettings = null;
    private ArrayList<Avatar> avatars=null;
    private ArrayList<Rating> ratings=null;
    private ArrayList<RaceVenue> raceVenues=null;
    private ArrayList<Device> devices=null;
    private Asset promoAsset=null;
    private Asset spotlightAsset=null;
    private Asset heroAsset=null;
    private Asset bannerAsset=null;
    private Asset tertiaryAsset=null;
    private Asset trailerAsset=null;

    private ArrayList<Asset> assetList=null;

    private ArrayList<Asset> savedAssets=null;
    private ArrayList<Asset> recentAssets=null;
    private ArrayList<Asset> watchlistAssets=null;
    private ArrayList<Asset> favoriteAssets=null;
    private ArrayList<Asset> featuredAssets=null;

    /**
     * Paging offsets passed to setSavedAssets and setRecentAssets, stored next to each list so
     * callers can resume loading from that position.
     */
    private int savedAssetsIndex;
    private int recentAssetsIndex;

    private EPGEvent currentEpgEvent=null;

    private String downloadsFolderName=null;

    private SessionInfo sessionInfo = null;
    private SessionInfo backupSessionInfo = null;

    private Device device = null;
    private Asset selectedAsset = null;
    private Asset currentAsset = null;

    private ArrayList<Asset> currentAssetList = null;

    private Asset parentAsset = null;

    private ArrayList<Transaction> transactions = null;
    private int transactionCount;
    private HashMap<FormFieldType, FormFieldOption> formFieldOptions = null;
    private ArrayList<SubProfile> subProfiles = null;
    private MetaData metaData = null;
    private ZenmetorOptions zenmetorOptions = null;
    private RacingOptions racingOptions = null;

    /**
     * Only added to and read in this class, so messages build up for the life of the process;
     * getWelcomeMessages hands out this same list, not a copy.
     */
    ArrayList<DisplayMgr.WelcomeMsg> welcomeMessages = new ArrayList<>();

    private DataStore() {}

    public static DataStore getInstance() { return instance; }

    /**
     * Inner, non-static holder, so each instance belongs to the singleton; it is filled by
     * setDeviceInfo or given placeholder values by getDeviceInfo.
     */
    public class DeviceInfo
    {
        public String manufacturer;
        public String model;
        public String osName;
        public String serialNumber;
        public String screenResolution;
        public String appVersion;
        public String language;
    }

    private Collection rootCollection;
    private Collection footerCollection;

    private DeviceInfo deviceInfo=null;

    private OrderDetails orderDetails;

    /**
     * Built lazily by setOrderType or setOrderAmount, whichever runs first; the two setters write
     * separate fields of the same object, so they can be called in either order.
     */
    public class OrderDetails
    {
        public int typeCode;
        public int amountValue;
    }

    private SearchParams searchParams;

    /**
     * Filled by setSearchParams, which writes only the query and offset; totalCount keeps whatever
     * value was assigned to it directly.
     */
    public class SearchParams
    {
        public String searchQuery;
        public int searchOffset;
        public int totalCount;
    }

    private CollectionParams collectionParams;

    /**
     * pageIndex is replaced on every setCollectionParams call, but sortBy changes only when a
     * non-empty value is passed.
     */
    public class CollectionParams
    {
        public int pageIndex;
        public String sortBy;
    }

    public enum PaymentMethod
    {
        CREDIT_CARD,
        DEBIT_ORDER
    }

    public void setInitialized(boolean initialized) { this.initialized = initialized; }
    public boolean isInitialized() { return this.initialized; }

    public void setReady(boolean ready) { this.ready = ready; }
    public void markDataLoaded() { this.dataLoaded = true; }

    public boolean isReady() { return this.ready; }
    public boolean isDataLoaded() { return this.dataLoaded; }

    public void setPlatform(String platform) { this.platform = platform; }

    /**
     * True only for the exact string "mobile"; a platform that was never set is null and gives
     * false.
     */
    public boolean isMobilePlatform() {
        return (this.platform != null  &&   this.platform.contentEquals("mobile"));
    }

    public void setVersion(int version) { this.version = version; }

    public int getVersion() { return this.version; }

    /**
     * setRatings must already have stored a non-empty list, because the default code is read from
     * index 0. With ratings [G, PG, R] and a control whose parentalRatingId is R's id, the stored
     * code becomes R's code; with a null id it stays G's code.
     */
    public void setParentalControl(ParentalControl parentalControl)
    {
        if (this.parentalControl == null) {
            this.parentalControl = new ParentalControl();
        }
        this.parentalControl = parentalControl;

        // Defaults to the first rating unless the control names another one
        String code = getRatings().get(0).code;

        // With no id, or an id that matches no rating, the first rating's code is kept; if several
        // ratings match, the last one in list order wins, because the loop does not break.
        if (parentalControl.parentalRatingId != null) {
            for (Rating rating : getRatings()){
                if (rating.id == parentalControl.parentalRatingId)
                    code = rating.code;
            }
        }
        setParentalRatingCode(code);
    }

    public ParentalControl getParentalControl() { return this.parentalControl; }

    public void setParentalRatingCode(String parentalRatingCode) { this.parentalRatingCode = parentalRatingCode; }
    public String getParentalRatingCode() { return this.parentalRatingCode; }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
    public String getUserToken() { return this.userToken; }

    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getAccountId() { return this.accountId; }

    public void setWalletBalance(WalletBalance walletBalance) { this.walletBalance = walletBalance; }
    public WalletBalance getWalletBalance() { return this.walletBalance;}

    public void setOperatorData(OperatorResult operatorResult)
    {
        if (operatorData == null) {
            operatorData = new ArrayList<>();
        }
        // The cast requires userOperators to be an ArrayList at runtime; any other List type
        // throws ClassCastException.
        operatorData = (ArrayList<OperatorData>) operatorResult.userOperators;
    }
    /**
     * The lazily created list is stored in the field, so items a caller adds to it stay visible to
     * later calls.
     */
    public ArrayList<OperatorData> getOperatorData() {
        if (operatorData == null)
            operatorData = new ArrayList<>();
        return this.operatorData;
    }

    public void setOrderType(int type)
    {
        if (orderDetails == null) {
            orderDetails = new OrderDetails();
        }
        orderDetails.typeCode = type;
    }

    public void setOrderAmount(int amount)
    {
        if (orderDetails == null) {
            orderDetails = new OrderDetails();
        }
        orderDetails.amountValue = amount;
    }

    /**
     * Reuses an existing DeviceInfo if there is one, so a holder that was handed out earlier,
     * including the placeholder from getDeviceInfo, sees the new values.
     */
    public void setDeviceInfo(String manufacturer, String model, String osName, String serialNumber, String screenResolution, String appVersion, String language) {

        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        deviceInfo.manufacturer = manufacturer;
        deviceInfo.model = model;
        deviceInfo.osName = osName;
        deviceInfo.serialNumber = serialNumber;
        deviceInfo.screenResolution = screenResolution;
        deviceInfo.appVersion = appVersion;
        deviceInfo.language = language;
    }

    /**
     * Before setDeviceInfo runs, every field is filled with "N/A" except the OS name, which is
     * "Android". This placeholder is cached, so later calls return the same object.
     */
    public DeviceInfo getDeviceInfo()
    {
        if(deviceInfo == null)
        {
            deviceInfo = new DeviceInfo();
            deviceInfo.manufacturer = "N/A";
            deviceInfo.model = "N/A";
            deviceInfo.osName = "Android";
            deviceInfo.serialNumber = "N/A";
            deviceInfo.screenResolution = "N/A";
            deviceInfo.appVersion = "N/A";
            deviceInfo.language = "N/A";
        }
        return deviceInfo;
    }

    public void setFormFieldOptions(HashMap<FormFieldType, FormFieldOption> formFieldOptions) {
        this.formFieldOptions = formFieldOptions;
    }

    /**
     * Returns FFO_NONE when no map has been set or the key is missing. A key that is present but
     * mapped to null returns null, because HashMap.containsKey is true for it.
     */
    public FormFieldOption getFormFieldOption(FormFieldType key) {

        FormFieldOption value = FormFieldOption.FFO_NONE;

        if(formFieldOptions != null   &&   formFieldOptions.containsKey(key))
        {
            value = formFieldOptions.get(key);
        }
        return value;
    }

    public void setResourceStrings(ArrayList<ResourceString> resourceStrings) {
        this.resourceStrings = resourceStrings;
    }
    public ArrayList<ResourceString> getResourceStrings() { return this.resourceStrings; }

    /**
     * Resolution is a linear search for the first resource whose key matches exactly. For example,
     * key "btn_ok" returns that resource's value. An unknown key comes back unchanged, so the raw
     * key is shown as the text.
     */
    public String getLocalizedString(String key)
    {
        String output = key;
        // A null or empty key yields "" before the resource list is checked, so the result is
        // never null for such input.
        if(Helper.isNullOrEmpty(key))
        {
            return "";
        }
        // Before setResourceStrings has run, the key itself is returned, matching the result for
        // an unknown key.
        if(this.resourceStrings == null)
            return output;
        for (ResourceString resourceString : this.resourceStrings) {
            if (resourceString.key.contentEquals(output)) {
                output = resourceString.value;
                break;
            }
        }
        return output;
    }

    /**
     * keys must have at least one element, because keys[0] is read when no resources are loaded.
     */
    public String getLocalizedStringFromKeys(String[] keys)
    {
        String output = "";

        if(this.resourceStrings == null)
            return keys[0];

        // The outer loop runs over resources, not keys, so the winner is the first matching
        // resource in list order. With keys {"a","b"} and resources [b→"B", a→"A"], the result is
        // "B", even though "a" comes first among the keys.
        for (ResourceString resourceString : this.resourceStrings) {
            for (String key : keys) {
                if (resourceString.key.contentEquals(key)) {
                    output = resourceString.value;
                    return output;
                }
            }
        }

        // No match: fall back to the keys joined together
        for (String key : keys) {
            output = output + key;
        }
        return output;
    }

    public void setProfile(Profile profile) {
        if (this.profile==null) {
            this.profile = new Profile();
        }
        this.profile = profile;
    }
    public Profile getProfile() { return this.profile;}

    /**
     * A null argument is replaced with an empty SubProfile, so after any call getSubProfile
     * returns a non-null value; before the first call it is still null.
     */
    public void setSubProfile(SubProfile subProfile)
    {
        this.subProfile = (subProfile == null) ? new SubProfile() : subProfile;
    }

    public void setMetaData(MetaData metaData) { this.metaData = metaData;}
    /**
     * The fallback MetaData is a new object each time and is not stored, so changes a caller makes
     * to it are lost on the next call.
     */
    public MetaData getMetaData() {
        if(metaData == null)
            return new MetaData();
        return metaData;
    }
    public void setZenmetorOptions(ZenmetorOptions zenmetorOptions) {this.zenmetorOptions = zenmetorOptions;}
    public void setRacingOptions(RacingOptions racingOptions) { this.racingOptions = racingOptions;}

    public SubProfile getSubProfile() { return this.subProfile;}

    public ArrayList<SubProfile> getSubProfiles() {
        return subProfiles;
    }

    public void setSubProfiles(ArrayList<SubProfile> subProfiles) {
        if(this.subProfiles == null)
        {
            this.subProfiles = new ArrayList<>();
        }
        this.subProfiles = subProfiles;
    }

    /**
     * Requires setSubProfiles to have stored a non-null list; the profile is appended to that
     * shared list.
     */
    public void addSubProfile(SubProfile subProfile) { subProfiles.add(subProfile);}

    /**
     * Finds the position of the entry with the same id and replaces it in place, so the list keeps
     * its order.
     */
    public void updateSubProfile(SubProfile subProfile)
    {
        int index = 0;
        for (SubProfile profile : subProfiles) {
            if (profile.id == subProfile.id)
                break;
            index++;
        }
        // If no id matched, index equals the list size, and ArrayList.set throws
        // IndexOutOfBoundsException, so the profile must already be in the list.
        subProfiles.set(index, subProfile);
    }

    public void setDownloadSettings(DownloadSettings downloadSettings) { this.downloadSettings = downloadSettings;}
    public DownloadSettings getDownloadSettings() { return this.downloadSettings; }

    public void setAdminEmails(ArrayList<String> adminEmails) { this.adminEmails = adminEmails;}

    /**
     * Checks the configured admin list by exact string match, then one fixed built-in address, so
     * that address counts as admin even when no list has been set.
     */
    public boolean isAdminEmail(String email)
    {
        if (adminEmails != null) {
            for (String jdx : adminEmails) {
                if (jdx.contentEquals(email))
                    return true;
            }
        }
        if ( email.contentEquals("admin@vod-operator.example"))
            return true;

        return false;
    }

    public void setAvatars(ArrayList<Avatar> avatars) { this.avatars = avatars;}
    public ArrayList<Avatar> getAvatars() { return this.avatars; }

    public void setPromoAsset(Asset promoAsset) { this.promoAsset = promoAsset;}
    public Asset getPromoAsset() { return this.promoAsset; }

    public void setSpotlightAsset(Asset spotlightAsset) { this.spotlightAsset = spotlightAsset;}
    public Asset getSpotlightAsset() { return this.spotlightAsset; }

    public void setHeroAsset(Asset heroAsset) { this.heroAsset = heroAsset;}
    public Asset getHeroAsset() { return this.heroAsset; }

    public void setBannerAsset(Asset bannerAsset) { this.bannerAsset = bannerAsset;}
    public Asset getBannerAsset() { return this.bannerAsset; }

    public void setFeaturedAsset(Asset featuredAsset) { this.tertiaryAsset = featuredAsset;}
    public Asset getTertiaryAsset() { return this.tertiaryAsset; }

    public void setTrailerAsset(Asset trailerAsset) { this.trailerAsset = trailerAsset;}
    public Asset getTrailerAsset() { return this.trailerAsset; }

    public void setRatings(ArrayList<Rating> ratings)
    {
        if(this.ratings == null)
        {
            this.ratings = new ArrayList<>();
        }
        this.ratings = ratings;
    }
    public ArrayList<Rating> getRatings() { return this.ratings; }

    public void setRaceVenues(ArrayList<RaceVenue> raceVenues) { this.raceVenues = raceVenues;}
    /**
     * Gives a new empty list when nothing is stored and does not keep it, unlike the asset
     * getters, which keep their lazily created list.
     */
    public ArrayList<RaceVenue> getRaceVenues() {
        if(raceVenues == null)
            return new ArrayList<>();
        return raceVenues;
    }

    public void setApplicationSettings(ArrayList<ApplicationSetting> applicationSettings) { this.applicationSettings = applicationSettings;}
    public ArrayList<ApplicationSetting> getApplicationSettings() { return this.applicationSettings; }

    public void setSubscriptions(ArrayList<Subscription> subscriptions)
    {
        if(this.subscriptions == null)
        {
            this.subscriptions = new ArrayList<>();
        }
        this.subscriptions = subscriptions;
    }

    /**
     * The empty list created here is stored, so subscriptions added to it by a caller remain for
     * later reads.
     */
    public ArrayList<Subscription> getSubscriptions() {
        if(subscriptions == null)
        {
            subscriptions = new ArrayList<>();
        }
        return this.subscriptions;
    }

    public void setDevices(ArrayList<Device> devices)
    {
        if(this.devices == null)
        {
            this.devices = new ArrayList<>();
        }
        this.devices = devices;
    }
    public ArrayList<Device> getDevices() { return this.devices; }

    /**
     * Replaces the device with the matching id at its current position. If no id matches, index
     * reaches the list size and set throws IndexOutOfBoundsException.
     */
    public void updateDevice(Device device)
    {
        int index = 0;
        for (Device value : devices) {
            if (value.id == device.id)
                break;
            index++;
        }
        devices.set(index, device);
    }

    public void setFavoriteAssets(ArrayList<Asset> assets)
    {
        this.favoriteAssets = assets;
    }
    /**
     * This getter and the watchlist, saved, recent, featured and transaction getters keep the list
     * they create, so callers can add to it and later reads see those items.
     */
    public ArrayList<Asset> getFavoriteAssets() {
        if(favoriteAssets == null)
            favoriteAssets = new ArrayList<>();
        return favoriteAssets;
    }

    public void setWatchlistAssets(ArrayList<Asset> assets)
    {
        this.watchlistAssets = assets;
    }
    public ArrayList<Asset> getWatchlistAssets() {
        if(watchlistAssets == null)
            watchlistAssets = new ArrayList<>();
        return watchlistAssets;
    }

    /**
     * offset is stored as savedAssetsIndex. For example, storing a 20-item page loaded at offset
     * 40 lets a caller request the next page from 60.
     */
    public void setSavedAssets(ArrayList<Asset> assets, int offset)
    {
        if(savedAssets == null)
        {
            savedAssets = new ArrayList<>();
        }
        this.savedAssets = assets;
        savedAssetsIndex = offset;
    }
    public ArrayList<Asset> getSavedAssets() {
        if(savedAssets == null)
            savedAssets = new ArrayList<>();
        return savedAssets;
    }

    public int getSavedAssetsIndex() { return this.savedAssetsIndex; }

    public void setRecentAssets(ArrayList<Asset> assets, int offset)
    {
        if(recentAssets == null)
            recentAssets = new ArrayList<>();
        this.recentAssets = assets;
        recentAssetsIndex = offset;
    }
    public ArrayList<Asset> getRecentAssets() {
        if(recentAssets == null)
            recentAssets = new ArrayList<>();
        return recentAssets;
    }

    public int getRecentAssetsIndex() { return this.recentAssetsIndex; }
    public void setCurrentEpgEvent(EPGEvent currentEpgEvent) { this.currentEpgEvent = currentEpgEvent; }

    public void setAssetList(ArrayList<Asset> assets)
    {
        this.assetList = null;
        this.assetList = new ArrayList<>();
        this.assetList = assets;
    }
    public ArrayList<Asset> getFeaturedAssets() {
        if(featuredAssets == null)
            featuredAssets = new ArrayList<>();
        return featuredAssets;
    }

    public void setFeaturedAssets(ArrayList<Asset> featuredAssets) {
        this.featuredAssets = featuredAssets;
    }

    /**
     * The default folder name is stored on first read; passing null to setDownloadsFolderName
     * makes the next read restore the default.
     */
    public String getDownloadsFolderName() {
        if(this.downloadsFolderName == null)
        {
            this.downloadsFolderName = "_All_Downloads_";
        }
        return downloadsFolderName;
    }

    public void setDownloadsFolderName(String folderName) { this.downloadsFolderName = folderName; }

    public void setSessionInfo(SessionInfo sessionInfo) { this.sessionInfo = sessionInfo; }
    public SessionInfo getSessionInfo() { return this.sessionInfo; }

    public void setBackupSessionInfo(SessionInfo backupSessionInfo) { this.backupSessionInfo = backupSessionInfo; }
    public SessionInfo getBackupSessionInfo() { return this.backupSessionInfo; }

    public void setDevice(Device device)
    {
        this.device = device;
    }
    public Device getDevice() { return this.device; }

    public void setSelectedAssetOrDefault(Asset asset)
    { this.selectedAsset = asset; }
    public Asset getSelectedAsset() { return this.selectedAsset; }

    public void setCurrentAsset(Asset asset)
    {
       this.currentAsset = null;
       this.currentAsset = new Asset();
       this.currentAsset = asset;
    }
    public Asset getCurrentAsset() { return this.currentAsset; }
    /**
     * currentAsset must be set first. The children are attached to it and the whole tree is then
     * cached through AssetHelper.
     */
    public void setCurrentAssetChildren(ArrayList<Asset> childAssets) { this.currentAsset.childs = childAssets; AssetHelper.cacheAssetTree(currentAsset);}

    public void setCurrentAssetList(ArrayList<Asset> assetList)
    { this.currentAssetList = null; this.currentAssetList = new ArrayList<>(); this.currentAssetList = assetList;}

    public void setParentAsset(Asset asset) {
        this.parentAsset = null;
        this.parentAsset = new Asset();
        this.parentAsset = asset;
    }

    public void addWelcomeMessage(DisplayMgr.WelcomeMsg msg) { this.welcomeMessages.add(msg);}

    /**
     * Returns the live list, so changes a caller makes affect what later readers see.
     */
    public ArrayList<DisplayMgr.WelcomeMsg> getWelcomeMessages() { return welcomeMessages; }

    public Asset getParentAsset() { return this.parentAsset; }
    /**
     * parentAsset must be set first; as with the current asset, the updated tree is cached.
     */
    public void setParentAssetChildren(ArrayList<Asset> childAssets) { this.parentAsset.childs = childAssets; AssetHelper.cacheAssetTree(parentAsset);}

    /**
     * Unlike the other children setters, this caches only the child list, under a key built from
     * the selected asset's id. An id of 42 gives "playlists-42".
     */
    public void setSelectedAssetChildren(ArrayList<Asset> childAssets) { this.selectedAsset.childs = childAssets; AssetHelper.cacheAssets("playlists-" + this.selectedAsset.id, this.selectedAsset.childs);}

    /**
     * When the count is not positive, transactions must be non-null, because its size is read.
     */
    public void setTransactions(ArrayList<Transaction> transactions, int transactionCount)
    {
        if(this.transactions == null)
        {
            this.transactions = new ArrayList<>();
        }
        this.transactions = transactions;
        // A positive count from the server wins. Otherwise a non-empty list supplies its size, and
        // an empty list leaves the previous count as it was. (list of 5, 20) gives 20, (list of 5,
        // 0) gives 5, and (empty, 0) keeps the old value.
        if(transactionCount>0) {
            this.transactionCount = transactionCount;
        }
        else{
            if(transactions.size()>0) {
                this.transactionCount = transactions.size();
            }
        }
    }
    public ArrayList<Transaction> getTransactions() {
        if(transactions == null)
            transactions = new ArrayList<>();
        return transactions;
    }
    public int getTransactionCount() { return this.transactionCount; }

    /**
     * Returns 0 when racing options or their calendar collection are missing, so callers can treat
     * 0 as "none".
     */
    public int getRaceEventCalendarCollectionId() {
        Collection raceEventCalendarCollection = getRaceEventCalendarCollection();
        if(raceEventCalendarCollection == null) return 0;

        return raceEventCalendarCollection.id;

    }
    public int getRaceArchivesLatestCollectionId() {
        return (!Helper.isNullOrEmpty(racingOptions) && !Helper.isNullOrEmpty(racingOptions.raceArchivesLatestCollection))
                ? racingOptions.raceArchivesLatestCollection.id
                : 0;
    }

    /**
     * Falls back to 10 when racing options are missing, the size is missing, or the size is 0. A
     * configured 25 gives 25, and 0 gives 10.
     */
    public int getRaceEventCalendarCollectionSize() { return (!Helper.isNullOrEmpty(racingOptions) && !Helper.isNullOrEmpty(racingOptions.raceEventCalendarCollectionSize)) ? (racingOptions.raceEventCalendarCollectionSize != 0) ? racingOptions.raceEventCalendarCollectionSize : 10 : 10; }
    /**
     * Returns null when racing options or the calendar collection are missing.
     */
    public Collection getRaceEventCalendarCollection() {
        if(!Helper.isNullOrEmpty(racingOptions) && !Helper.isNullOrEmpty(racingOptions.raceEventCalendarCollection)) {
            // Sets the stored collection's type in place on every call, so every holder of this
            // object sees "gen".
            racingOptions.raceEventCalendarCollection.type = "gen";

            return racingOptions.raceEventCalendarCollection;
        }
        return null;
    }
    /**
     * Creates the holder on first use, then overwrites the query and offset; totalCount is left as
     * it was.
     */
    public void setSearchParams(String searchQuery, int searchOffset) {
        if(searchParams == null)
            searchParams = new SearchParams();
        searchParams.searchQuery = searchQuery;
        searchParams.searchOffset = searchOffset;
    }
    public SearchParams getSearchParams() { return searchParams; }

    public void setCollectionParams(int pageIndex, String sortBy) {

        if (collectionParams == null)
            collectionParams = new CollectionParams();

        collectionParams.pageIndex = pageIndex;

        // sortBy must be non-null. An empty string keeps the previous sort order instead of
        // clearing it.
        if (!sortBy.isEmpty())
            collectionParams.sortBy = sortBy;
    }

    public void setRootCollection(Collection rootCollection) { this.rootCollection = rootCollection; }

    public Collection getRootCollection() { return this.rootCollection; }

    public void setFooterCollection(Collection footerCollection) { this.footerCollection = footerCollection; }

    public Collection getFooterCollection() { return this.footerCollection; }

    /**
     * Stores the location of the first collection whose slug ends with the given suffix, or "" if
     * there is none; rootCollection must already be set.
     */
    public void setLocation(String routeSuffix) { this.location = findLocationBySlugSuffix(routeSuffix);  }

    public String getLocation() { return this.location; }

    /**
     * Searches depth-first through three levels below the root. Each parent is checked before its
     * children, so the first match in that order wins. The match is a plain endsWith, so the
     * suffix "movies" matches both "home/movies" and "newmovies".
     */
    public String findLocationBySlugSuffix(String slugSuffix)
    {
        String output = "";

        // Every collection visited must have a non-null child list and slug; a leaf needs an empty
        // list.
        for (Collection level1 : rootCollection.childs) {

            if (level1.locationSlug.endsWith(slugSuffix)) {
                output = level1.location;
                return output;
            }

            for (Collection level2 : level1.childs) {

                if (level2.locationSlug.endsWith(slugSuffix)) {
                    output = level2.location;
                    return output;
                }

                for (Collection level3 : level2.childs) {

                    if (level3.locationSlug.endsWith(slugSuffix)) {
                        output = level3.location;
                        return output;
                    }
                }
            }
        }
        return output;
    }

    /**
     * Searches the whole subtree at any depth for an exact slug match, checking each node before
     * its children. Null child lists are skipped, but every visited node must have a non-null
     * slug.
     */
    public Collection findCollectionBySlug(Collection collection, String slug) {
        if (collection == null) {
            return null;
        }

        if (slug.contentEquals(collection.slug)) {
            return collection;
        }

        // Null or empty children end this branch, so leaves without a child list are allowed here.
        if (!Helper.isNullOrEmpty(collection.childs)) {
            for (Collection item : collection.childs) {
                Collection foundCollection = findCollectionBySlug(item, slug);
                if (foundCollection != null) {
                    return foundCollection;
                }
            }
        }

        return null;
    }

    /**
     * A node matches only when both type and slug are equal. The search goes to any depth,
     * checking each node before its subtree, and returns the first match or null.
     */
    public Collection findCollectionByTypeAndSlug(Collection collection, String type, String slug)
    {
        Collection outputCollection = null;

        if(collection == null)
            return null;

        if(type.contentEquals(collection.type))
        {
            if(slug.contentEquals(collection.slug))
            {
                outputCollection = collection;
                return outputCollection;
            }
        }

        // There is no null check here, so every node visited needs a non-null childs list.
        for(Collection item : collection.childs)
        {
            Collection foundCollection = findCollectionByTypeAndSlug(item, type, slug);
            if(foundCollection != null)
            {
                outputCollection = foundCollection;
                return outputCollection;
            }
        }

        return outputCollection;
    }

    public Collection findRootCollectionByTypeAndSlug(String type, String slug)
    {
        return findCollectionByTypeAndSlug(rootCollection, type, slug);
    }

    /**
     * Finds the node of type "nav" with slug "footer-mobile" anywhere under the root.
     */
    public Collection findFooterMobileCollection()
    {
        return findRootCollectionByTypeAndSlug("nav", "footer-mobile");
    }

    /**
     * Searches four levels below the root, checking each parent before its children, for a node
     * matching both type and slug, and returns its location or "" if none is found.
     */
    public String findLocationByTypeAndSlug(String type, String slug)
    {
        String output = "";

        for (Collection level1 : rootCollection.childs) {

            if (level1.type.contentEquals(type))
            {
                if (level1.slug.contentEquals(slug))
                {
                    output = level1.location;
                    return output;
                }
            }

            for (Collection level2 : level1.childs) {

                if (level2.type.contentEquals(type))
                {
                    if (level2.slug.contentEquals(slug)) {
                        output = level2.location;
                        return output;
                    }
                }

                for (Collection level3 : level2.childs) {

                    if (level3.type.contentEquals(type))
                    {
                        if (level3.slug.contentEquals(slug)) {
                            output = level3.location;
                            return output;
                        }
                    }

                    for (Collection level4 : level3.childs) {

                        if (level4.type.contentEquals(type))
                        {
                            if (level4.slug.contentEquals(slug)) {
                                output = level4.location;
                                return output;
                            }
                        }
                    }
                }
            }
        }
        return output;
    }

    /**
     * Only subtrees whose top-level node has the first type are searched. Within them, levels two
     * to four are searched for the second type plus the slug, and the node's name is returned. For
     * example, ("nav", "gen", "sports") finds a "gen" node with slug "sports" under any top-level
     * "nav" node.
     */
    public String findNameByTypeAndSlugs(String type, String type2,  String slug)
    {
        String output = "";

        for (Collection level1 : rootCollection.childs) {

            // The top-level node's slug is not compared, so every top-level node of this type is
            // searched until a match is found.
            if (level1.type.contentEquals(type)) {

                for (Collection level2 : level1.childs) {

                    if (level2.type.contentEquals(type2)) {
                        if (level2.slug.contentEquals(slug)) {
                            output = level2.name;
                            return output;
                        }
                    }

                    for (Collection level3 : level2.childs) {

                        if (level3.type.contentEquals(type2)) {
                            if (level3.slug.contentEquals(slug)) {
                                output = level3.name;
                                return output;
                            }
                        }

                        for (Collection level4 : level3.childs) {

                            if (level4.type.contentEquals(type2)) {
                                if (level4.slug.contentEquals(slug)) {
                                    output = level4.name;
                                    return output;
                                }
                            }
                        }
                    }
                }
            }
        }
        return output;
    }

    /**
     * Like findNameByTypeAndSlugs but returns a location, and a top-level node of the first type
     * can also match directly on its slug before its children are searched.
     */
    public String findLocationByTypeAndSlugs(String type, String type2,  String slug)
    {
        String output = "";

        for (Collection level1 : rootCollection.childs) {

            if(level1.type.contentEquals(type))
            {
                if (level1.slug.contentEquals(slug)) {
                    output = level1.location;
                    return output;
                }

                for (Collection level2 : level1.childs) {

                    // Logs the type of each second-level child visited during the search.
                    Log.d("childLevel1",level2.type);


                    if (level2.type.contentEquals(type2)) {
                        if (level2.slug.contentEquals(slug)) {
                            output = level2.location;
                            return output;
                        }
                    }

                    for (Collection level3 : level2.childs) {

                        if (level3.type.contentEquals(type2)) {
                            if (level3.slug.contentEquals(slug)) {
                                output = level3.location;
                                return output;
                            }
                        }

                        for (Collection level4 : level3.childs) {

                            if (level4.type.contentEquals(type2)) {
                                if (level4.slug.contentEquals(slug)) {
                                    output = level4.location;
                                    return output;
                                }
                            }
                        }
                    }
                }
            }
        }
        return output;
    }

    /**
     * Follows the fixed path nav "mobile-menu", then gen "packages", then slug "all-packages". If
     * that path is not found, it returns a new empty Collection instead of null.
     */
    public Collection findAllPackagesCollection()
    {
        Collection collection = new Collection();

        for (Collection level1 : getRootCollection().childs) {

            if (level1.type.contentEquals("nav")) {

                if (level1.slug.contentEquals("mobile-menu")) {

                    for (Collection level2 : level1.childs) {

                        if (level2.type.contentEquals("gen")) {

                           if (level2.slug.contentEquals("packages"))
                            {
                                for (Collection level3 : level2.childs) {

                                    // The loops do not stop at a match, so if several nodes fit
                                    // the path, the last one found is returned. At this level only
                                    // the slug is compared.
                                    if (level3.slug.contentEquals("all-packages"))
                                    {
                                        collection = level3;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return collection;
    }

    /**
     * Returns, in pre-order, only the collections that Helper.isHomeCollection accepts.
     * Collections it rejects are still searched, so accepted descendants of a rejected parent are
     * included. A null argument gives an empty list.
     */
    public ArrayList<Collection> flattenCollections(Collection collection)
    {
        ArrayList<Collection> output = new ArrayList<>();

        if (collection == null)
        {
            return output;
        }

        if (Helper.isHomeCollection(collection))
        {
            output.add(collection);
        }

        if (!Helper.isNullOrEmpty(collection.childs) )
        {
            for (Collection item : collection.childs)
            {
                output.addAll(flattenCollections(item));
            }
        }

        return output;
    }

    public boolean isSmartLibEnabled()
    {
        // Without zenmetor options this is false, whatever else has been configured.
        if(Helper.isNullOrEmpty(zenmetorOptions)) {
            return false;
        }
        else{
            return zenmetorOptions.smartLibEnabled;
        }
    }
}
