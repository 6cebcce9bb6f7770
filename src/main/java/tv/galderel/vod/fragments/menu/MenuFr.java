/*
 * Builds the slide-in main menu: a close button, an optional debug button, login or logout
 * actions, and a list of navigation entries assembled from DataStore collections. onViewCreated
 * does all the work. It styles the background and icons from UIConfigMgr colours and decides which
 * auth controls and debug entry to show. It then collects MenuItems from the "fixed" and
 * "mobile-menu" navs and binds them to a MenuAdapter whose click handler routes through ScreenMgr.
 * Closing, logging in and most menu choices call goBack first to leave the menu before moving on,
 * while logout stores an offline snapshot in SharedPreferences before resetting navigation to
 * home.
 */
package tv.galderel.vod.fragments.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikepenz.iconics.IconicsDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.customViews.TextViewMenu;
import tv.galderel.vod.components.rvMenu.MenuAdapter;
import tv.galderel.vod.components.rvMenu.MenuItem;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.collection.CollectionStructure;
import tv.galderel.vod.data.models.offline.OfflineData;
import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.DeodIcon;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class MenuFr extends BaseFragment {
    private static final String TAG = MenuFr.class.getSimpleName();
    private DataStore store;

    private RelativeLayout container;

    /**
     * Sets OVER_SCROLL_NEVER on the view through reflection: the method and the constant are
     * looked up on the view's runtime class, the constant is read from the view, and the method is
     * invoked with it. Any lookup or invocation failure is swallowed, leaving the view's
     * over-scroll mode unchanged.
     */
    public static void disableOverScroll(View v){
        java.lang.Class<?> viewClass = v.getClass();
        try {
            Method setOverScrollMode = viewClass.getMethod("setOverScrollMode", Integer.TYPE);
            Field overScrollNever	= viewClass.getField("OVER_SCROLL_NEVER");
            int i = (Integer) overScrollNever.get(v);
            setOverScrollMode.invoke(v,i);
        }
        catch (Exception ignored) {
            // No handling required if any of these is null, call is optional.
            // At worst, it just wont perform unnecessary tasks.
        }
    }

    /**
     * Initialization
     */

    public static MenuFr newInstance(CollectionStructure structure) {
        MenuFr fr = new MenuFr();

        fr.release();

        Bundle args = new Bundle();
        // Stored under the key "CollectionStructure"; a reader must use the same key.
        args.putSerializable("CollectionStructure", structure);
        fr.setArguments(args);
        return fr;
    }

    /**
     * Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        store = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.layout_top_menu, container, false);

        this.container = view.findViewById(R.id.rlContainer);

        return view;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    /**
     * This is called after onCreateView. Use this to setup the UI.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        UIColors uiColors = UIConfigMgr.getInstance().getColors();
        int backgroundColor;

        // Applies the configured background alpha to the background colour, and keeps the view's
        // padding when replacing its background.
        backgroundColor = Helper.withAlpha(uiColors.backgroundColor, uiColors.backgroundAlpha);
        Helper.setBackgroundKeepPadding(view, new ColorDrawable(backgroundColor));

        RelativeLayout img_close_container = view.findViewById(R.id.rlImgClose);
        ImageView img_close = img_close_container.findViewById(R.id.imgClose);

        // The pressed state is added before the empty state set because StateListDrawable uses the
        // first matching entry; the empty set matches every state, so adding it first would hide
        // the pressed icon.
        StateListDrawable states = new StateListDrawable();
        int[] backgroundActive;

        backgroundActive = new int[] {android.R.attr.state_pressed};
        states.addState(backgroundActive, new IconicsDrawable(getActivity())
                .icon(DeodIcon.Icon.gmd_exit).color(UIConfigMgr.getInstance().getColors().iconPressedColor)
                .sizePx((int) getResources().getDimension(R.dimen.iconFontDp)));
        states.addState(new int[] { }, new IconicsDrawable(getActivity())
                .icon(DeodIcon.Icon.gmd_exit).color(UIConfigMgr.getInstance().getColors().iconColor)
                .sizePx((int) getResources().getDimension(R.dimen.iconFontDp)));

        img_close.setImageDrawable(states);

        img_close_container.setVisibility(View.VISIBLE);
        img_close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "rlImgClose");
                // Hides the soft keyboard before leaving, so it does not stay open over the
                // previous screen.
                Helper.hideKeyboard(getActivity(), view);
                ScreenMgr.getInstance().goBack();
            }
        });

        // The debug button appears either when Helper.isEnabled() is false or for a logged-in user
        // whose username DataStore lists as an admin email; when both hold, addDebugButton runs
        // twice and simply repeats the same setup on the same views.
        if(!Helper.isEnabled()) {
            addDebugButton(view);
        }

        if (AuthMgr.isLoggedIn() && store.isAdminEmail(AuthMgr.getUsername())){
            addDebugButton(view);
        }

        LinearLayout layoutLoginSignup = view.findViewById(R.id.llLoginSignup);
        LinearLayout layoutLogout = view.findViewById(R.id.llLogout);

        // Exactly one of the login/signup and logout blocks is visible, chosen by the current
        // login state.
        if(AuthMgr.isLoggedIn()) {
            layoutLoginSignup.setVisibility(View.GONE);
            layoutLogout.setVisibility(View.VISIBLE);
        }
        else{
            layoutLoginSignup.setVisibility(View.VISIBLE);
            layoutLogout.setVisibility(View.GONE);
        }

        List<Country> countries = TenantMgr.getInstance().getCountries();
        int count_active_partners = 0;

        // Counts partners whose status is exactly "Active" across all countries; the count only
        // gates the setup entry below. E.g. two countries with one active partner each give 2.
        for(Country country : countries){
            for(Partner partner : country.partners){
                if(partner.status.contentEquals("Active")){
                    count_active_partners++;
                }
            }
        }

        ArrayList<MenuItem> menuItems = new ArrayList<>();

        // Entries from the fixed nav come first. Search, with an empty title, is added when a
        // "search" link exists. My account follows, only for logged-in users, when a "my-account"
        // gen child exists. If the fixed nav is missing, neither is added.
        Collection collectionFixed = store.findRootCollectionByTypeAndSlug("nav", "fixed");
        Collection collectionGen;
        Collection collectionLink;

        if(collectionFixed != null) {
            collectionLink = store.findCollectionByTypeAndSlug(collectionFixed, "link", "search");
            if (collectionLink != null) {
                menuItems.add(new MenuItem("", ScreenMgr.Type.SEARCH));
            }

            if(AuthMgr.isLoggedIn()) {
                collectionGen = store.findCollectionByTypeAndSlug(collectionFixed, "gen", "my-account");
                if (collectionGen != null) {
                    menuItems.add(new MenuItem(collectionGen.name.toUpperCase(), ScreenMgr.Type.MY_ACCOUNT));
                }
            }
        }

        Collection collectionNav = store.findRootCollectionByTypeAndSlug("nav", "mobile-menu");

        if(collectionNav != null){
            // Each mobile-menu child becomes one entry in its original order, mapped by slug to a
            // screen type. Setup is added only when more than one partner is active, so with a
            // count of 1 it is dropped. Any other slug becomes an entry built from the child's
            // locationSlug instead of a screen type.
            for (Collection collection : collectionNav.childs) {
                if (collection.slug.contentEquals("packages")) {
                    menuItems.add(new MenuItem(collection.name.toUpperCase(), ScreenMgr.Type.PACKAGES));
                }
                else if(collection.slug.contentEquals("about")){
                    menuItems.add(new MenuItem(collection.name.toUpperCase(), ScreenMgr.Type.ABOUT));
                }
                else if(collection.slug.contentEquals("language-settings")){
                    menuItems.add(new MenuItem(collection.name.toUpperCase(), ScreenMgr.Type.LANGUAGE_SETTINGS));
                }
                else if(collection.slug.contentEquals("setup")){
                    if(count_active_partners > 1){
                        menuItems.add(new MenuItem(collection.name.toUpperCase(), ScreenMgr.Type.SETUP));
                    }
                }
                else{
                    menuItems.add(new MenuItem(collection.name.toUpperCase(), collection.locationSlug));
                }
            }
        }

        RecyclerView listView;

        listView = view.findViewById(R.id.rvCommon);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        listView.setMotionEventSplittingEnabled(false);
        listView.setFocusable(false);

        // Removes the edge effect shown when the menu list is scrolled past its ends.
        disableOverScroll(listView);

        // Initialize divider for the menu item
        ShapeDrawable shapeDrawable = new ShapeDrawable ();
        // A zero-size drawable makes the divider decoration take no space, so items sit flush
        // against each other.
        shapeDrawable.setIntrinsicWidth (0);
        shapeDrawable.setIntrinsicHeight (0);

        Paint paint = new ShapeDrawable().getPaint();
        paint.setColor (0);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(listView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable (shapeDrawable);
        listView.addItemDecoration (itemDecoration);

        MenuAdapter adapter =  new MenuAdapter(getActivity(), menuItems, new MenuAdapter.OnItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
            // Items without a URL navigate inside the app. If the item's screen type matches the
            // screen directly under the menu, going back is enough. Packages also goes back first
            // and then selects the all-packages collection through CollectionMgr rather than
            // opening a screen. Any other screen is navigated to directly. Items with a URL close
            // the menu and let ComponentFactory open the address.
            if(Helper.isNullOrEmpty(item.getUrl())){
                if(ScreenMgr.getInstance().getPreviousItem().type == item.getScreenType()){
                    ScreenMgr.getInstance().goBack();
                }
                else{
                    if(item.getScreenType() == ScreenMgr.Type.PACKAGES){
                        ScreenMgr.getInstance().goBack();
                        CollectionMgr.getInstance().selectCollection(store.findAllPackagesCollection());
                    }
                    else {
                        ScreenMgr.getInstance().navigate(item.getScreenType(), null, true);
                    }
                }
            }
            else{
                ScreenMgr.getInstance().goBack();
                ComponentFactory.getInstance().openUrl(item.getUrl());
            }
            return false;
            }
        });

        listView.setAdapter(adapter);

        // Login / Logout

        TextViewMenu txtBtnLogin = view.findViewById(R.id.txtBtnLogin);
        TextViewMenu txtBtnLogout = view.findViewById(R.id.txtBtnLogout);

        // Button labels come from the localized resource strings keyed _LOGIN_ and _LOGOUT_.
        txtBtnLogin.setText(DataStore.getInstance().getLocalizedString("_LOGIN_"));
        txtBtnLogout.setText(DataStore.getInstance().getLocalizedString("_LOGOUT_"));

        txtBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "btnLogin");
                // Closes the menu first, so the login screen opens from the screen beneath the
                // menu.
                ScreenMgr.getInstance().goBack();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
            }
        });

        txtBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "btnLogout");
                SharedPreferences preferences = getActivity().getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                DataStore store = DataStore.getInstance();
                // Snapshot of the current settings, resource strings and root collection with the
                // user explicitly cleared, so that content data is kept after logout without the
                // logged-out user's details.
                OfflineData offlineData = new OfflineData();

                offlineData.appSettings = store.getApplicationSettings();
                offlineData.resourceStrings = store.getResourceStrings();
                offlineData.rootCollection = store.getRootCollection();
                offlineData.user = null;

                // commit writes synchronously, so the snapshot is stored before reminders are
                // cleared, the session ends and navigation restarts.
                editor.putString("OfflineData", new Gson().toJson(offlineData)).commit();

                UserDataMgr.getInstance().clearReminders(getActivity());

                AuthMgr.getInstance().logout();

                // Resets ScreenMgr state, then opens home as the first screen after logout.
                ScreenMgr.getInstance().restart();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.HOME, null, false);
            }
        });

        init();
    }

    /**
     * Shows the debug icon container and gives it pressed and normal icon variants, ordered like
     * the close button's. A tap opens the debug screen. The view passed in must contain rlImgDebug
     * with imgDebug inside it.
     */
    public void addDebugButton(View view){
        RelativeLayout img_debug_container = view.findViewById(R.id.rlImgDebug);
        ImageView img_debug = img_debug_container.findViewById(R.id.imgDebug);

        StateListDrawable states = new StateListDrawable();
        int[] backgroundActive;

        backgroundActive = new int[] {android.R.attr.state_pressed};
        states.addState(backgroundActive, new IconicsDrawable(getActivity())
                .icon(DeodIcon.Icon.gmd_debug).color(UIConfigMgr.getInstance().getColors().iconPressedColor)
                .sizePx((int) getActivity().getResources().getDimension(R.dimen.iconFontDp)));
        states.addState(new int[] { }, new IconicsDrawable(getActivity())
                .icon(DeodIcon.Icon.gmd_debug).color(UIConfigMgr.getInstance().getColors().iconColor)
                .sizePx((int) getActivity().getResources().getDimension(R.dimen.iconFontDp)));

        img_debug.setImageDrawable(states);

        img_debug_container.setVisibility(View.VISIBLE);
        img_debug_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "rlImgDebug");
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.DEBUG, null, true);
            }
        });
    }

    @Override
    public void init() {
    }
}
