/*
 * Drives screen navigation for one FragmentActivity. navigate maps a Type to a newly built
 * fragment, adds it on top of R.id.flContainer in a transaction that is also put on the
 * FragmentManager back stack, and records a BackStackItem in a static list that mirrors that
 * stack. goBack, popBackTo, popNonHomeEntries and clearBackStack drop entries from the list and
 * pop one FragmentManager entry for each (the last two only when that entry's fragment is still
 * found), and refreshCurrent then redraws whatever is on top. Fragments are found again by tag,
 * which is the value of the fragment's getClassName(). The most recently constructed manager is
 * published through getInstance, and its boolean flags let other screens steer the next refresh or
 * recovery.
 */
package tv.galderel.vod.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.models.ActivationSuccessModel;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.GenreList;
import tv.galderel.vod.data.models.collection.CollectionStructure;
import tv.galderel.vod.fragments.account.AccountActivatedFr;
import tv.galderel.vod.fragments.account.ActivationFr;
import tv.galderel.vod.fragments.account.ForgotPassFr;
import tv.galderel.vod.fragments.account.LoginFr;
import tv.galderel.vod.fragments.account.ResendActivationFr;
import tv.galderel.vod.fragments.account.ResetPassFr;
import tv.galderel.vod.fragments.account.ResetPassSuccessFr;
import tv.galderel.vod.fragments.account.SignupFr;
import tv.galderel.vod.fragments.account.StartupFr;
import tv.galderel.vod.fragments.asset.EpisodeAssetFr;
import tv.galderel.vod.fragments.asset.MovieAssetFr;
import tv.galderel.vod.fragments.asset.MusicAssetFr;
import tv.galderel.vod.fragments.asset.SeasonEpisodesAssetFr;
import tv.galderel.vod.fragments.asset.ShowAssetFr;
import tv.galderel.vod.fragments.collection.GenericCollectionFr;
import tv.galderel.vod.fragments.collection.GenreFilterFr;
import tv.galderel.vod.fragments.collection.RaceArchivesCollectionFr;
import tv.galderel.vod.fragments.collection.RaceArchivesFilterFr;
import tv.galderel.vod.fragments.collection.TabCollectionFr;
import tv.galderel.vod.fragments.collection.VodCollectionFr;
import tv.galderel.vod.fragments.collection.VodInfoCollectionFr;
import tv.galderel.vod.fragments.collection.WebLinkCollectionFr;
import tv.galderel.vod.fragments.collection.tv.TVAssetFr;
import tv.galderel.vod.fragments.collection.tv.TVCollectionFr;
import tv.galderel.vod.fragments.collection.tv.TVGuideFr;
import tv.galderel.vod.fragments.collection.tv.TVNowNextFr;
import tv.galderel.vod.fragments.collection.tv.TVProgramFr;
import tv.galderel.vod.fragments.collection.tv.TVProgramRemindersFr;
import tv.galderel.vod.fragments.menu.AboutFr;
import tv.galderel.vod.fragments.menu.MenuFr;
import tv.galderel.vod.fragments.menu.PackagesFr;
import tv.galderel.vod.fragments.menu.SearchFr;
import tv.galderel.vod.fragments.menu.myAccount.MyAccountFr;
import tv.galderel.vod.fragments.menu.myAccount.myLibrary.AddToMyPlaylistFr;
import tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyLibraryFr;
import tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyPlaylistFr;
import tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyRecordingsFr;
import tv.galderel.vod.fragments.menu.myAccount.myLibrary.ShareViaUsernameFr;
import tv.galderel.vod.fragments.menu.myAccount.myProfile.ChangePasswordFr;
import tv.galderel.vod.fragments.menu.myAccount.myProfile.EditProfileFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.AvatarSelectFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.DeviceRenameFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.DevicesFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.DownloadSettingsFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.ParentalLevelSelectFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.PaymentMethodFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.SchDownloadEndTimeFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.SchDownloadStartTimeFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.SubProfileEditFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.SubProfileParentalControlFr;
import tv.galderel.vod.fragments.menu.myAccount.mySettings.SubProfilesFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.AccountBalanceFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.ActivePackagesFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.DownloadsFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.DownloadsGenreFilterFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.OperatorDataFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.PaymentHistoryFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.PlaylistFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.RedeemVoucherFr;
import tv.galderel.vod.fragments.menu.myAccount.myStuff.RentedOwnedFr;
import tv.galderel.vod.fragments.menu.setup.LanguageSettingsFr;
import tv.galderel.vod.fragments.menu.setup.tenantSettings.CountryListFr;
import tv.galderel.vod.fragments.menu.setup.tenantSettings.PartnerListFr;
import tv.galderel.vod.fragments.menu.setup.tenantSettings.TenantSettingsFr;
import tv.galderel.vod.fragments.splash.SplashFr;
import tv.galderel.vod.fragments.splash.WelcomeFr;
import tv.galderel.vod.fragments.splash.tenant.CountriesFr;
import tv.galderel.vod.fragments.splash.tenant.PartnersFr;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * Each construction replaces the static instance and clears the shared back stack, so an activity
 * must construct its own manager before it navigates.
 */
public class ScreenMgr {
    /**
     * Last manager constructed; null until the constructor has run, so getInstance() returns null
     * before that.
     */
    private static ScreenMgr instance = null;

    /**
     * Host activity whose FragmentManager, window, views and system services every navigation step
     * works on.
     */
    private FragmentActivity activity;
    private static final String logTag = ScreenMgr.class.getSimpleName();

    /**
     * Set through setClickInProgress(); navigate clears it on every path except PLAYER, and
     * recoverCurrent clears it as well, both at the start and in its error handler.
     */
    private boolean clickInProgress = false;
    /**
     * backPending, refreshPending, dataPending and clearOnNavigate are set and read only through
     * their public accessors; no method in this class branches on them.
     */
    private boolean backPending = false;
    private boolean refreshPending = false;
    /**
     * Consumed by refreshCurrent: when set, the next refresh detaches and reattaches the top
     * fragment (and the one below it unless the top is HOME) instead of doing the show/hide
     * refresh, and then the flag is cleared.
     */
    private boolean reattachPending = false;
    /**
     * When set, recoverCurrent shows HomeFr before anything else; only the START, HOME and
     * fallback branches of recoverCurrent, or clearHomeRefresh(), reset it.
     */
    private boolean homeRefresh = false;
    private boolean dataPending = false;
    private boolean clearOnNavigate = false;

    /**
     * Screen types used to navigate to.
     */
    public enum Type {
        DEBUG,
        SPLASH,
        WELCOME,
        COUNTRIES,
        PARTNERS,
        START,
        HOME,
        MENU,
        SEARCH,

        MY_ACCOUNT, MY_LIBRARY, MY_PLAYLIST, ADD_TO_MY_PLAYLIST, ABOUT,
        SETUP, LANGUAGE_SETTINGS, TENANT_SETTINGS, COUNTRY_LIST, PARTNER_LIST,
        MY_ACC_PLAYLIST, MY_ACC_RENTED_OWNED, MY_ACC_DOWNLOADS, MY_ACC_DOWNLOADS_GENRE_FILTER,
        MY_ACC_PLAYLIST_SHARE,
        MY_ACC_ACTIVE_PACKAGES, MY_ACC_PAYMENT_HISTORY, MY_ACC_REDEEM_VOUCHER, MY_ACC_ACCOUNT_BALANCE, MY_ACC_OPERATOR_DATA,
        MY_ACC_RECORDINGS, MY_ACC_EDIT_PROFILE, MY_ACC_CHANGE_PASSWORD,
        MY_ACC_SUBPROFILES, MY_ACC_SUBPROFILE_EDIT, MY_ACC_SUBPROFILE_PARENTAL_CONTROL, MY_ACC_PARENTAL_LEVEL_SELECT, MY_ACC_AVATAR_SELECT,
        MY_ACC_DEVICES, MY_ACC_DEVICE_RENAME, MY_ACC_PAYMENT_METHOD,
        MY_ACC_DOWNLOAD_SETTINGS, MY_ACC_SCH_DOWNLOAD_START_TIME, MY_ACC_SCH_DOWNLOAD_END_TIME,

        SIGNUP, ACTIVATION, ACTIVATION_SUCCESS, RESEND_ACTIVATION_CODE, LOGIN, FORGOT_PASS, RESET_PASS, RESET_PASS_SUCCESS, FACEBOOK_LOGIN,
        PACKAGES, PAYMENT_METHOD, PAYMENT_DETAILS, PAYMENT_CONFIRMATION, PAYMENT_RESULT,

        TV_COLLECTION, TV_NOW_NEXT, TV_GUIDE, GENERIC_COLLECTION, VOD_COLLECTION, VOD_INFO_COLLECTION, GENRE_FILTER, WEBLINK_COLLECTION, TAB_COLLECTION, RACE_ARCHIVES_COLLECTION, RACE_ARCHIVES_FILTER,
        MOVIE_DETAILS, MUSIC_DETAILS, SHOW_DETAILS, SEASON, EPISODES, EPISODE_DETAILS, TV_CHANNEL, TV_PROGRAM, TV_PROGRAM_REMINDERS,
        /**
         * The one type that starts playback instead of building a fragment; see navigate.
         */
        PLAYER,
        WEB_VIEW,
    }

    /**
     * Mirror of the FragmentManager back stack, one item per transaction navigate committed, with
     * the bottom at index 0 and the top at size-1. It is static, so it outlives any one ScreenMgr;
     * the constructor clears it for the new activity.
     */
    private static ArrayList<BackStackItem> backStack = new ArrayList<>();


    /**
     * Main constructor
     */
    public ScreenMgr(FragmentActivity activity) {
        this.activity = activity;
        instance = this;
        // Because the list is static, entries left by an earlier manager are dropped here, along
        // with any of their fragments that the new activity's FragmentManager still finds by tag.
        clearBackStack();
    }

    /**
     * Create a new fragment and add it to the stack.
     *
     * @param screenType   Type of fragment to create.
     * @param param        Optional parameter.
     * @param clearOnBack  If true all entries except HOME are removed before the new screen is added.
     */
    public void navigate(Type screenType, Object param, boolean clearOnBack) {
        // Hides the soft keyboard before the screen changes; the focus and window token checks
        // skip the call when no focused view is attached to a window.
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        BackStackItem topItem = getTopItem();
        // Going HOME makes the system bars visible and clears FLAG_FULLSCREEN from the window
        // attributes. It then pops every non-HOME entry, so a HOME entry already on the stack
        // becomes the top.
        if (screenType == Type.HOME) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags = attrs.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);

            popNonHomeEntries();

        }

        // Reuse path: when the requested type is already on top, no fragment is built and the
        // existing one is shown and refreshed. GENERIC_COLLECTION and the three details types are
        // excluded, so opening a movie from a movie pushes a second MOVIE_DETAILS. Example:
        // navigate(HOME) with [HOME, SEARCH] pops SEARCH above, leaving HOME on top, so it returns
        // here.
        if (backStack.size() > 0 && getTopItem().type == screenType && (
                getTopItem().type != Type.GENERIC_COLLECTION &&
                        getTopItem().type != Type.MOVIE_DETAILS &&
                        getTopItem().type != Type.MUSIC_DETAILS &&
                        getTopItem().type != Type.SHOW_DETAILS)) {


            // Reads the top item again, since HOME may have popped entries. The tag is the
            // fragment's class name.
            BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(getTopItem().tag);

            // Calling show() before refreshCurrent makes refreshCurrent's isShown branch rebuild
            // this fragment's view and then hide() it, unless a reattach is pending.
            if (fragment != null) {

                fragment.show();
            }

            // This early return still clears the click flag and dismisses the progress dialog, as
            // the normal path does at its end.
            refreshCurrent();
            ProgressDialogMgr.getInstance().dismiss();
            clearClickInProgress();

            return;
        }

        // Reset so that a navigation which builds no fragment, such as PLAYER, cannot add the
        // fragment built by an earlier call.
        currentFragment = null;

        // Each case casts param to the type its fragment expects. A param of another type throws
        // ClassCastException here, before any transaction starts, while a null param is passed on
        // as is.
        switch (screenType) {

            case DEBUG:
                currentFragment = DebugFr.newInstance();
                break;
            case SPLASH:
                currentFragment = SplashFr.newInstance();
                // With a Wi-Fi or mobile connection, the "title_logo" entry is removed from the
                // "DEOD" preferences; commit() writes synchronously, so the removal is saved
                // before navigation continues.
                if (Connectivity.isConnectedWifi(activity.getApplicationContext()) ||
                        Connectivity.isConnectedMobile(activity.getApplicationContext())) {
                    SharedPreferences prefs = activity.getSharedPreferences("DEOD",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("title_logo");
                    editor.commit();
                }
                break;
            case WELCOME:
                currentFragment = WelcomeFr.newInstance();
                break;
            case COUNTRIES:
                currentFragment = CountriesFr.newInstance();
                break;
            case PARTNERS:
                currentFragment = PartnersFr.newInstance();
                break;
            case HOME:
                currentFragment = HomeFr.newInstance();
                break;

            case MENU:
                currentFragment = MenuFr.newInstance(null);
                break;

            case SEARCH:
                currentFragment = SearchFr.newInstance((CollectionStructure) param);
                break;

            case PACKAGES:

                // PACKAGES opened from a screen that was itself opened from MENU forces
                // clearOnBack. Example: [HOME, MENU, MY_ACCOUNT] is trimmed to [HOME], and the
                // result is [HOME, PACKAGES]. With a single entry, getPreviousItem() is null and
                // the rule does not apply.
                if (getTopItem() != null && getTopItem().type != Type.HOME &&
                        getPreviousItem() != null && getPreviousItem().type == Type.MENU) {
                    clearOnBack = true;
                }
                currentFragment = PackagesFr.newInstance((Collection) param);

                break;

            case MY_ACCOUNT:
                currentFragment = MyAccountFr.newInstance();
                break;
            case MY_LIBRARY:
                currentFragment = MyLibraryFr.newInstance();
                break;
            case MY_PLAYLIST:
                currentFragment = MyPlaylistFr.newInstance();
                break;
            case ADD_TO_MY_PLAYLIST:
                currentFragment = AddToMyPlaylistFr.newInstance((Asset) param);
                break;
            case ABOUT:
                currentFragment = AboutFr.newInstance();
                break;
            case SETUP:
                // SETUP and TENANT_SETTINGS open the same fragment class and so share a tag, but
                // they record different types in the back stack.
                currentFragment = TenantSettingsFr.newInstance();
                break;

            case LANGUAGE_SETTINGS:
                currentFragment = LanguageSettingsFr.newInstance();
                break;

            case TENANT_SETTINGS:
                currentFragment = TenantSettingsFr.newInstance();
                break;

            case COUNTRY_LIST:
                currentFragment = CountryListFr.newInstance();
                break;

            case PARTNER_LIST:
                currentFragment = PartnerListFr.newInstance();
                break;

            case MY_ACC_PLAYLIST:
                currentFragment = PlaylistFr.newInstance();
                break;
            case MY_ACC_PLAYLIST_SHARE:
                currentFragment = ShareViaUsernameFr.newInstance();
                break;
            case MY_ACC_RENTED_OWNED:
                currentFragment = RentedOwnedFr.newInstance();
                break;
            case MY_ACC_DOWNLOADS:
                currentFragment = DownloadsFr.newInstance();
                break;
            case MY_ACC_DOWNLOADS_GENRE_FILTER:
                currentFragment = DownloadsGenreFilterFr.newInstance((ArrayList) param);
                break;
            case MY_ACC_ACTIVE_PACKAGES:
                currentFragment = ActivePackagesFr.newInstance();
                break;
            case MY_ACC_PAYMENT_HISTORY:
                currentFragment = PaymentHistoryFr.newInstance();
                break;
            case MY_ACC_REDEEM_VOUCHER:
                currentFragment = RedeemVoucherFr.newInstance();
                break;
            case MY_ACC_ACCOUNT_BALANCE:
                currentFragment = AccountBalanceFr.newInstance();
                break;
            case MY_ACC_OPERATOR_DATA:
                currentFragment = OperatorDataFr.newInstance();
                break;
            case MY_ACC_EDIT_PROFILE:
                currentFragment = EditProfileFr.newInstance();
                break;
            case MY_ACC_CHANGE_PASSWORD:
                currentFragment = ChangePasswordFr.newInstance();
                break;
            case MY_ACC_SUBPROFILES:
                currentFragment = SubProfilesFr.newInstance();
                break;
            case MY_ACC_SUBPROFILE_EDIT:
                currentFragment = SubProfileEditFr.newInstance();
                break;
            case MY_ACC_SUBPROFILE_PARENTAL_CONTROL:
                currentFragment = SubProfileParentalControlFr.newInstance();
                break;
            case MY_ACC_PARENTAL_LEVEL_SELECT:
                currentFragment = ParentalLevelSelectFr.newInstance();
                break;
            case MY_ACC_AVATAR_SELECT:
                currentFragment = AvatarSelectFr.newInstance();
                break;
            case MY_ACC_DEVICES:
                currentFragment = DevicesFr.newInstance();
                break;
            case MY_ACC_DEVICE_RENAME:
                currentFragment = DeviceRenameFr.newInstance();
                break;
            case MY_ACC_PAYMENT_METHOD:
                currentFragment = PaymentMethodFr.newInstance();
                break;
            case MY_ACC_DOWNLOAD_SETTINGS:
                currentFragment = DownloadSettingsFr.newInstance();
                break;
            case MY_ACC_SCH_DOWNLOAD_START_TIME:
                currentFragment = SchDownloadStartTimeFr.newInstance();
                break;
            case MY_ACC_SCH_DOWNLOAD_END_TIME:
                currentFragment = SchDownloadEndTimeFr.newInstance();
                break;
            case MY_ACC_RECORDINGS:
                currentFragment = MyRecordingsFr.newInstance();
                break;


            //Account
            case START:
                currentFragment = StartupFr.create();
                break;

            case SIGNUP:
                currentFragment = SignupFr.newInstance();
                break;

            case ACTIVATION:
                currentFragment = ActivationFr.newInstance();
                // The email reaches ActivationFr only through its "email" argument, built from
                // param.toString(); a null param leaves the fragment without arguments.
                if (param != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("email", param.toString());
                    currentFragment.setArguments(bundle);
                }
                break;

            case ACTIVATION_SUCCESS:
                String username = null;
                String password = null;
                // With credentials, everything above HOME is popped before the success screen is
                // added, so the stack becomes [HOME, ACTIVATION_SUCCESS] when HOME was present. A
                // null param keeps the stack and passes null for both username and password.
                if (param != null) {
                    ActivationSuccessModel asm = (ActivationSuccessModel) param;
                    username = asm.username;
                    password = asm.password;
                    popNonHomeEntries();
                }
                currentFragment = AccountActivatedFr.newInstance(username, password);
                break;

            case RESEND_ACTIVATION_CODE:
                currentFragment = new ResendActivationFr();
                break;

            case LOGIN:
                currentFragment = LoginFr.newInstance();
                break;

            case FORGOT_PASS:
                currentFragment = ForgotPassFr.newInstance();
                break;

            case RESET_PASS:
                currentFragment = ResetPassFr.newInstance();
                break;

            case RESET_PASS_SUCCESS:
                currentFragment = ResetPassSuccessFr.newInstance();
                break;

            case TV_COLLECTION:
                currentFragment = TVCollectionFr.newInstance((Collection) param);
                break;

            case TV_NOW_NEXT:
                currentFragment = TVNowNextFr.newInstance((Collection) param);
                break;

            case TV_GUIDE:
                currentFragment = TVGuideFr.newInstance((Collection) param);
                break;

            case TV_CHANNEL:
                currentFragment = TVAssetFr.newInstance();
                break;

            case TV_PROGRAM:
                currentFragment = TVProgramFr.newInstance();
                break;

            case TV_PROGRAM_REMINDERS:
                currentFragment = TVProgramRemindersFr.newInstance((Collection) param);
                break;

            case GENERIC_COLLECTION:
                currentFragment = GenericCollectionFr.newInstance((Collection) param);
                break;

            case VOD_COLLECTION:
                currentFragment = VodCollectionFr.newInstance((Collection) param);
                break;
            case VOD_INFO_COLLECTION:
                currentFragment = VodInfoCollectionFr.newInstance((Collection) param);
                break;
            case GENRE_FILTER:
                currentFragment = GenreFilterFr.newInstance((GenreList) param);
                break;

            case WEBLINK_COLLECTION:
                currentFragment = WebLinkCollectionFr.newInstance((Collection) param);
                break;
            case TAB_COLLECTION:
                currentFragment = TabCollectionFr.newInstance((Collection) param);
                break;
            case RACE_ARCHIVES_COLLECTION:
                currentFragment = RaceArchivesCollectionFr.newInstance((Collection) param);
                break;
            case RACE_ARCHIVES_FILTER:
                currentFragment = RaceArchivesFilterFr.newInstance((RaceArchivesFilterFr.Params) param);
                break;
            case MOVIE_DETAILS:
                currentFragment = MovieAssetFr.newInstance();
                break;

            case MUSIC_DETAILS:
                currentFragment = MusicAssetFr.newInstance();
                break;

            case SHOW_DETAILS:
                currentFragment = ShowAssetFr.newInstance();
                break;

            case SEASON:
            // SEASON and EPISODES share one fragment class and therefore one tag. Only the
            // recorded type tells them apart, and recoverCurrent uses it to choose which asset to
            // reopen.
            case EPISODES:
                currentFragment = SeasonEpisodesAssetFr.newInstance();
                break;

            case EPISODE_DETAILS:
                currentFragment = EpisodeAssetFr.newInstance();
                break;

            case PLAYER:
                // Hands playback to Helper.checkLicenseAndWatch. Nothing is pushed on either
                // stack, and the click flag and progress dialog are left as they are.
                Helper.checkLicenseAndWatch(activity, (AssetVideo) param);
                break;

            case WEB_VIEW:
                currentFragment = WebViewFr.newInstance((WebViewData) param);
                break;
        }

        // Applied after the switch, so the stack is trimmed to its HOME entries just before the
        // new fragment is pushed; for PLAYER the trim still happens even though nothing is added.
        if (clearOnBack) {
            popNonHomeEntries();
        }

        if (currentFragment != null) {
            activity.findViewById(R.id.rlMainContainer).requestLayout();
            activity.findViewById(R.id.rlMainContainer).invalidate();
        }

        if (currentFragment != null)
            try {
                // The fragment is added rather than replacing the current one, so earlier screens
                // stay in flContainer and a single popBackStack removes the newest one to uncover
                // the previous screen. The tag passed here is the same getClassName() value that
                // BackStackItem stores. commit() is asynchronous, so findFragmentByTag may not
                // find this fragment until the transaction has run.
                FragmentTransaction fc = activity.getSupportFragmentManager().beginTransaction().addToBackStack(null);
                fc.add(R.id.flContainer, currentFragment, currentFragment.getClassName()).commit();

                // Recorded only after commit() returns, so a commit that throws leaves both stacks
                // without the entry.
                backStack.add(new BackStackItem(screenType, currentFragment));
            } catch (IllegalStateException e) {
                Log.d(logTag, "Probably activity has been destroyed!" + e.getMessage());
            } catch (Exception e) {
                Log.d(logTag, "Crash " + e.getMessage());
            }

        if (screenType != Type.PLAYER) {
            clearClickInProgress();
            ProgressDialogMgr.getInstance().dismiss();
        }

    }

    /**
     * Removes every recorded screen. Each fragment still found by tag is removed in its own
     * transaction and one FragmentManager entry is popped for it, while entries whose fragment is
     * gone are dropped from the list without a pop. popBackStack() is asynchronous and always pops
     * the topmost entry, not the one belonging to this item.
     */
    public void clearBackStack() {
        for (int i = 0; i < backStack.size(); i++) {
            BackStackItem item = backStack.get(i);

            BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(item.tag);
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                activity.getSupportFragmentManager().popBackStack();
            }

        }

        backStack.clear();

    }

    /**
     * Removes every non-HOME entry, wherever it sits. The first pass removes each fragment that is
     * found and pops the FragmentManager once for it. Example: [HOME, MENU, SEARCH] gives two
     * removes and two pops, and the list ends as [HOME].
     */
    public void popNonHomeEntries() {
        for (int i = 0; i < backStack.size(); i++) {
            BackStackItem item = backStack.get(i);

            if (item.type != Type.HOME) {
                BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(item.tag);
                if (fragment != null) {
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    activity.getSupportFragmentManager().popBackStack();
                    Log.d(logTag, item.tag + " is removed from backstack");
                    Log.d(logTag, "getBackStackEntryCount: " + activity.getSupportFragmentManager().getBackStackEntryCount());
                }
            }

        }

        // The second pass uses the iterator because removing by index inside the loop above would
        // skip the element that follows each removal.
        for (Iterator<BackStackItem> iterator = backStack.iterator(); iterator.hasNext(); ) {
            BackStackItem item = iterator.next();
            if (item.type != Type.HOME) {
                iterator.remove();
            }
        }


    }


    /**
     * Finds a fragment whose getClassName() equals tag among the activity's fragments and, one
     * level down, the children of any BaseFragment among them; the first match in FragmentManager
     * order wins. Unlike findFragmentByTag on the activity's manager, it also reaches nested
     * fragments. It returns null for a null or empty tag or when nothing matches.
     */
    public BaseFragment findFragment(String tag) {
        if (Helper.isNullOrEmpty(tag))
            return null;

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof BaseFragment) {
                BaseFragment fr = (BaseFragment) f;
                if (tag.contentEquals(fr.getClassName()))
                    return fr;

                //Check child fragments as well
                List<Fragment> fs = f.getChildFragmentManager().getFragments();
                for (Fragment fragment : fs) {
                    if (fragment instanceof BaseFragment) {
                        fr = (BaseFragment) fragment;
                        if (tag.contentEquals(fr.getClassName()))
                            return fr;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Logs when the flag is already set.
     */
    public boolean isClickInProgress() {
        if (clickInProgress)
            Log.d(logTag, "click already in progress");
        return clickInProgress;
    }

    /**
     * Refreshes the fragment on top of the recorded stack, found by its tag; it does nothing when
     * the stack is empty or the fragment is not found. goBack, popBackTo and navigate's reuse path
     * call it after changing or reusing the top.
     */
    public void refreshCurrent() {
        try {
            BackStackItem item = getTopItem();

            if (item == null)
                return;

            BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(item.tag);
            if (fragment != null) {

                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

                // Reattach mode rebuilds views by detaching and reattaching in a single
                // transaction; the entry below the top is included unless the top is HOME, and the
                // flag is cleared so only one refresh behaves this way.
                if (isReattachPending()) {

                    if (item.type != Type.HOME) {
                        BackStackItem bsiPrevious = getPreviousItem();
                        if (bsiPrevious != null) {
                            BaseFragment fr = (BaseFragment) activity.getSupportFragmentManager()
                                    .findFragmentByTag(bsiPrevious.tag);
                            fragmentTransaction.detach(fr).attach(fr);
                        }
                    }

                    fragmentTransaction.detach(fragment).attach(fragment).commit();
                    clearReattachPending();

                } else {

                    // On this path a top entry whose tag contains "DownloadsFr" is always marked
                    // shown, so its view is rebuilt on every refresh.
                    if (item.tag.contains("DownloadsFr")) {
                        fragment.show();
                    }

                    // Here show(), isShown() and hide() act as a one-shot request. The fragment is
                    // detached and then reattached with commitNowAllowingStateLoss, which runs
                    // each step immediately and is allowed after state save, so its view is
                    // recreated before hide() resets the request.
                    if (fragment.isShown()) {
                        Log.d(logTag, "Fragment data update " + item.tag);

                        activity.getSupportFragmentManager().beginTransaction();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            fragmentTransaction.setAllowOptimization(false);
                        }

                        fragmentTransaction.detach(fragment).commitNowAllowingStateLoss();
                        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNowAllowingStateLoss();

                        fragment.hide();
                    }


                    // A fragment that is still refreshing is paused and its refresh stopped after
                    // the view work above.
                    if (fragment.isRefreshing()) {
                        fragment.pause();
                        fragment.stopRefreshing();
                    }

                    // The HOME screen is reported to analytics under the root collection's name
                    // from DataStore.
                    if (item.type == Type.HOME)
                        Helper.setAnalyticsScreen(activity, DataStore.getInstance().getRootCollection().name);
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Pops exactly one screen from both stacks and refreshes the new top. Example: [HOME, MENU,
     * SEARCH] becomes [HOME, MENU] and MENU is refreshed. On an empty stack nothing is popped, but
     * the progress dialog is still dismissed.
     */
    public void goBack() {
        if (backStack.size() > 0) {

            backStack.remove(backStack.size() - 1);
            activity.getSupportFragmentManager().popBackStack();
            Log.d(logTag, "getBackStackEntryCount: " + activity.getSupportFragmentManager().getBackStackEntryCount());
            refreshCurrent();
        }

        ProgressDialogMgr.getInstance().dismiss();
    }

    /**
     * Marks entries from the top down until one of toType is reached. Example: popBackTo(MENU) on
     * [HOME, MENU, SEARCH, LOGIN] marks LOGIN and SEARCH and leaves [HOME, MENU]. The loop stops
     * at index 1, so the bottom entry is never marked, and if toType is absent everything except
     * the bottom is dropped.
     */
    public void popBackTo(Type toType) {
        int i = backStack.size() - 1;
        while (i > 0) {
            BackStackItem item = backStack.get(i);
            if (item.type == toType)
                break;
            else
                item.markedForRemoval = true;

            i--;
        }

        //Remove marked items
        for (Iterator<BackStackItem> iterator = backStack.iterator(); iterator.hasNext(); ) {
            BackStackItem item = iterator.next();
            if (item.markedForRemoval) {
                Log.d(logTag, "Removing: " + item.type);
                iterator.remove();
                activity.getSupportFragmentManager().popBackStack();
            }
        }
        Log.d(logTag, "getBackStackEntryCount: " + activity.getSupportFragmentManager().getBackStackEntryCount());
        refreshCurrent();
        ProgressDialogMgr.getInstance().dismiss();
    }


    /**
     * Returns null on an empty stack: get(-1) throws IndexOutOfBoundsException, which is caught
     * here.
     */
    public static BackStackItem getTopItem() {

        try {
            return backStack.get(backStack.size() - 1);
        } catch (IndexOutOfBoundsException ioobe) {
            return null;
        }

    }

    public static ScreenMgr getInstance() {
        return instance;
    }

    /**
     * Entry just below the top; null when fewer than two entries exist.
     */
    public static BackStackItem getPreviousItem() {
        try {
            return backStack.get(backStack.size() - 2);
        } catch (IndexOutOfBoundsException ioobe) {
            return null;
        }
    }

    /**
     * Drops only the recorded item and does not pop the FragmentManager, so the caller has to pop
     * it to keep the two stacks in step. On an empty stack, remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public static void removeTopItem() {
        backStack.remove(backStack.size() - 1);

    }

    public void setClickInProgress() {
        this.clickInProgress = true;
    }

    public void setBackPending() {
        this.backPending = true;
    }

    public void setHomeRefresh() {
        this.homeRefresh = true;
    }

    public void setClearOnNavigate(boolean clearOnNavigate) {
        this.clearOnNavigate = clearOnNavigate;
    }

    public void setDataPending() {
        this.dataPending = true;
    }

    public void setReattachPending() {
        this.reattachPending = true;
    }

    public void setRefreshPending() {
        this.refreshPending = true;
    }

    public boolean isBackPending() {
        return backPending;
    }

    public boolean isHomeRefresh() {
        return homeRefresh;
    }

    public boolean isDataPending() {
        return dataPending;
    }

    public boolean isReattachPending() {
        return reattachPending;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public boolean isClearOnNavigate() {
        return clearOnNavigate;
    }

    public void recover() {
        recoverCurrent();
    }

    /**
     * Restores the screen beneath the top, and the type of that entry picks the action. TV
     * collection types reselect the footer collection; details, season, episode and TV asset types
     * reopen a DataStore asset through NavAssetMgr; PACKAGES goes back and reselects the
     * all-packages collection; START pops back to HOME; anything else calls goBack.
     */
    public void recoverCurrent() {
        clearClickInProgress();
        DataStore store = DataStore.getInstance();

        try {
            // HomeFr is looked up by HomeFr.class.getName(), which finds it only if that equals
            // its getClassName(), the tag navigate used.
            if (isHomeRefresh()) {

                BaseFragment fr = (BaseFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(HomeFr.class.getName());
                if (fr != null)
                    fr.show();
            }


            // With fewer than two entries, getPreviousItem() is null and the .tag access throws
            // NullPointerException. The catch below then only clears the click flag.
            BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(getPreviousItem().tag);
            if (fragment != null && getPreviousItem() != null) {

                Type prevType = getPreviousItem().type;
                // In the show-and-reopen branches the top entry is not popped here; the previous
                // fragment is shown and its content is reselected through CollectionMgr or
                // NavAssetMgr.
                if (prevType == Type.TV_COLLECTION || prevType == Type.TV_NOW_NEXT || prevType == Type.TV_GUIDE) {
                    fragment.show();
                    CollectionMgr.getInstance().selectCollection(store.getFooterCollection());
                } else if (prevType == Type.TV_PROGRAM) {
                    fragment.show();
                    NavAssetMgr.getInstance().openAsset(store.getTrailerAsset().id);
                } else if (prevType == Type.TV_CHANNEL) {
                    fragment.show();
                    NavAssetMgr.getInstance().openAsset(store.getPromoAsset().id);
                } else if (prevType == Type.MOVIE_DETAILS) {
                    fragment.show();
                    NavAssetMgr.getInstance().openAsset(store.getHeroAsset().id);
                } else if (prevType == Type.SHOW_DETAILS) {
                    fragment.show();
                    NavAssetMgr.getInstance().openAsset(store.getTertiaryAsset().id);
                } else if (prevType == Type.MUSIC_DETAILS) {
                    fragment.show();
                    NavAssetMgr.getInstance().openAsset(store.getBannerAsset().id);
                } else if (prevType == Type.EPISODE_DETAILS) {
                    // Episode and season screens also show the ShowAssetFr beneath them when it is
                    // found. EPISODE_DETAILS and EPISODES reopen the current asset, while SEASON
                    // reopens the parent asset.
                    fragment.show();
                    BaseFragment frShow = (BaseFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(ShowAssetFr.class.getName());
                    if (frShow != null)
                        frShow.show();
                    NavAssetMgr.getInstance().openAsset(store.getCurrentAsset().id);

                } else if (prevType == Type.SEASON || prevType == Type.EPISODES) {
                    fragment.show();
                    BaseFragment frShow = (BaseFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(ShowAssetFr.class.getName());
                    if (frShow != null)
                        frShow.show();
                    if (prevType == Type.SEASON)
                        NavAssetMgr.getInstance().openAsset(store.getParentAsset().id);
                    else
                        NavAssetMgr.getInstance().openAsset(store.getCurrentAsset().id);
                } else if (prevType == Type.PACKAGES) {
                    // goBack pops the top first, and then the all-packages collection is selected;
                    // homeRefresh is left as it is.
                    getInstance().goBack();
                    CollectionMgr.getInstance().selectCollection(store.findAllPackagesCollection());
                } else if (prevType == Type.START) {
                    // When START sits below the top, HomeFr is shown and popBackTo(HOME) drops
                    // everything above the nearest HOME entry, or everything above the bottom
                    // entry when there is none.
                    BaseFragment fr = (BaseFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(HomeFr.class.getName());
                    if (fr != null)
                        fr.show();
                    getInstance().popBackTo(Type.HOME);
                    getInstance().clearHomeRefresh();
                } else if (prevType == Type.HOME) {
                    fragment.show();
                    getInstance().goBack();
                    getInstance().clearHomeRefresh();
                } else {
                    getInstance().goBack();
                    getInstance().clearHomeRefresh();
                }

            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            clearClickInProgress();
        }

    }

    /**
     * Same as recoverCurrent, with homeRefresh forced on so HomeFr is shown first.
     */
    public void restart() {
        getInstance().setHomeRefresh();
        recoverCurrent();
    }


    /**
     * Record of one pushed screen: its Type and the tag used to find its fragment again. As an
     * inner, non-static class it needs a ScreenMgr to be created; navigate is the only place here
     * that creates one.
     */
    public class BackStackItem {
        public Type type;
        public String tag;
        /**
         * Holds fragment.isReady() as it was when the screen was pushed; it is not updated later.
         */
        public boolean retained;
        /**
         * Scratch state: set by popBackTo on the items it is about to drop.
         */
        public boolean markedForRemoval;

        BackStackItem(Type type, BaseFragment fragment) {
            this.type = type;
            this.tag = fragment.getClassName();
            this.retained = fragment.isReady();
            markedForRemoval = false;
        }
    }

    public void clearClickInProgress() {
        this.clickInProgress = false;
    }

    public void clearHomeRefresh() {
        this.homeRefresh = false;
    }

    public void clearDataPending() {
        this.dataPending = false;
    }

    public void clearReattachPending() {
        this.reattachPending = false;
    }

    public void clearRefreshPending() {
        this.refreshPending = false;
    }

    /**
     * Fragment built by the latest navigate call that got past the reuse path; it is null after a
     * PLAYER navigation. Package-private, so other classes in this package can reach it.
     */
    BaseFragment currentFragment = null;


}
