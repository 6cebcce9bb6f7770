/*
 * Builds the account menu screen from the app's root collection and routes each menu tap by its
 * slug. Once the view exists, the toolbar gets a close icon and init finds the my-account node
 * under the fixed navigation entry. init then adds one generic list per child section, all sharing
 * one click listener. The listener sends taps to AccountMgr loaders, to ScreenMgr screens or to
 * the sign-out dialog, and when offline it allows only download settings, downloads and sign-out.
 * Confirming sign-out saves a JSON snapshot of settings, strings and the collection tree without
 * the user, then logs out and goes back.
 */
package tv.galderel.vod.fragments.menu.myAccount;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.rvGeneric.GenericAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.ErrorWarningDialogMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.offline.OfflineData;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class MyAccountFr extends BaseFragment {

    private static final String logTag = MyAccountFr.class.getSimpleName();

    private DataStore dataStore;
    private LinearLayout container;

    /**
     * Takes no arguments; all content comes from DataStore when init runs.
     */
    public static MyAccountFr newInstance() {
        return new MyAccountFr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");

        View view = inflater.inflate(R.layout.layout_my_account, container, false);
        Helper.setBackgroundDefault(view);
        this.container = view.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(logTag, "onViewCreated");

        // init runs here, after the view exists, because it fills the container found in
        // onCreateView.
        Helper.setupToolbar(getActivity(), view, null, new Menu.Icon[]{Menu.Icon.IC_CLOSE});
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "onDetach");
        super.onDetach();
    }

    @Override
    public void init() {
        Log.d(logTag, "constructLayout");
        // The container is cleared first, so calling init again rebuilds the list instead of
        // appending duplicate sections.
        container.removeAllViews();

        ComponentFactory cf = ComponentFactory.getInstance();
        GenericAdapter.OnItemClickListener onItemClick = new GenericAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Collection collection) {
                Log.d(logTag, "onItemClick: " + collection.type + " => " + collection.name + "/" + collection.slug);
                // When offline, only the download, downloads and signout slugs act; any other slug
                // shows an offline error and nothing loads.
                if (!Connectivity.isConnected(getActivity())) {
                    if (collection.slug.contentEquals("download")) {
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOAD_SETTINGS, null, false);
                    } else if (collection.slug.contentEquals("downloads")) {
                        // The downloads screen is given the _All_Downloads_ folder name before it
                        // opens, as in the online branch below.
                        dataStore.setDownloadsFolderName("_All_Downloads_");
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOADS, null, false);
                    } else if (collection.slug.contentEquals("signout")) {
                        showSignOutDialog();
                    } else {
                        ErrorWarningDialogMgr.getInstance().showError("The internet connection appears to be offline.");
                    }
                    return false;
                }

                if (collection.slug.contentEquals("playlist")) {
                    AccountMgr.getInstance().loadPlaylist();
                } else if (collection.slug.contentEquals("rented-owned")) {
                    AccountMgr.getInstance().loadRentedOwned();
                } else if (collection.slug.contentEquals("downloads")) {
                    dataStore.setDownloadsFolderName("_All_Downloads_");
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOADS, null, false);
                } else if (collection.slug.contentEquals("active-packages")) {
                    AccountMgr.getInstance().loadSubscriptions();
                } else if (collection.slug.contentEquals("payment-history")) {
                    AccountMgr.getInstance().loadTransactions();
                } else if (collection.slug.contentEquals("redeem-voucher")) {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_REDEEM_VOUCHER, null, false);
                } else if (collection.slug.contentEquals("account-balance")) {
                    AccountMgr.getInstance().loadWalletBalance();
                } else if (collection.slug.contentEquals("my-operators-data")) {
                    AccountMgr.getInstance().loadOperatorData();
                } else if (collection.slug.contentEquals("my-playlists") || collection.slug.contentEquals("my-favorites")) {
                    // Both slugs load the same two containers, playlists and favorites. The
                    // library screen opens only when loading succeeds; on failure nothing
                    // navigates.
                    ArrayList<String> slugs = new ArrayList<String>() {{
                        add("playlists");
                        add("favorites");
                    }};
                    AccountMgr.getInstance().loadContainers(slugs, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {
                            if (success)
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_LIBRARY, null, false);
                        }
                    });
                } else if (collection.slug.contentEquals("my-recordings")) {
                    AccountMgr.getInstance().loadRecordings();
                } else if (collection.slug.contentEquals("edit-profile")) {
                    AccountMgr.getInstance().loadProfile();
                } else if (collection.slug.contentEquals("edit-cobi-profile")) {
                    // The name is copied to a final local so the async callback can use it as the
                    // web view title, alongside the returned URL.
                    final String title = collection.name;
                    AccountMgr.getInstance().loadCobiProfile(new AccountMgr.OnGetCobiProfileCompleted() {
                        @Override
                        public void onCobiProfileResult(boolean success, String url) {
                            if (success) {
                                WebViewData data = new WebViewData(title, url);
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, data, false);
                            }
                        }
                    });
                } else if (collection.slug.contentEquals("change-password")) {
                    // Change password and payment method receive the tapped collection as
                    // navigation data, while the other screens get null.
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_CHANGE_PASSWORD, collection, false);
                } else if (collection.slug.contentEquals("sub-profiles")) {
                    AccountMgr.getInstance().loadSubProfiles();
                } else if (collection.slug.contentEquals("devices")) {
                    AccountMgr.getInstance().loadDevices();
                } else if (collection.slug.contentEquals("payment-method")) {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_PAYMENT_METHOD, collection, false);
                } else if (collection.slug.contentEquals("download")) {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOAD_SETTINGS, null, false);
                } else if (collection.slug.contentEquals("signout")) {
                    showSignOutDialog();
                }

                return false;
            }
        };

        // make tree
        Collection myAccount = new Collection();
        // Looks for a root child of type nav with slug fixed, then among its children for one of
        // type gen with slug my-account. The break leaves only the inner loop, so if several fixed
        // nav entries match, the last one's node wins. If nothing matches, myAccount stays a new
        // empty Collection.
        List<Collection> c = dataStore.getRootCollection().childs;
        for (int i = 0; i < c.size(); i++) {
            Collection a = c.get(i);
            if (a.type.contentEquals("nav")) {
                if (a.slug.contentEquals("fixed")) {
                    List<Collection> b = a.childs;
                    for (int j = 0; j < b.size(); j++) {
                        Collection a2 = b.get(j);
                        if (a2.type.contentEquals("gen")) {
                            if (a2.slug.contentEquals("my-account")) {
                                myAccount = a2;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // build layout
        List<Collection> sections = myAccount.childs;
        // Each child of my-account becomes its own generic list section, in tree order, and all of
        // them share the slug-based click listener.
        for (int j = 0; j < sections.size(); j++) {
            cf.addGenericList(this.container, sections.get(j), onItemClick);
        }
    }

    private void showSignOutDialog() {
        final DataStore dataStore = DataStore.getInstance();
        // Confirmation dialog with localized title, message and Yes/No labels. No just cancels it.
        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setTitle(dataStore.getLocalizedString("_msg_title_Signout_"));
        dialog.setMessage(dataStore.getLocalizedString("_msg_Signout_"));
        dialog.setNegativeText(dataStore.getLocalizedString("_No_"));
        dialog.setPositiveText(dataStore.getLocalizedString("_Yes_"));
        final Dialog alert = dialog.getDialog();
        dialog.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "negative click");
                alert.cancel();
            }
        });
        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "positive click");
                alert.cancel();
                // The snapshot keeps app settings, resource strings and the collection tree but
                // sets user to null. It is saved as JSON under OfflineData in the tv.galderel.vod
                // preferences using commit, which writes synchronously.
                SharedPreferences sp = getActivity().getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                DataStore ds = DataStore.getInstance();
                OfflineData o = new OfflineData();
                o.appSettings = ds.getApplicationSettings();
                o.resourceStrings = ds.getResourceStrings();
                o.rootCollection = ds.getRootCollection();
                o.user = null;
                editor.putString("OfflineData", new Gson().toJson(o)).commit();

                // Logout and going back come after the write, so the snapshot holds the DataStore
                // values as they were before logout ran.
                AuthMgr.getInstance().logout();
                ScreenMgr.getInstance().goBack();
            }
        });
        alert.show();
    }
}
