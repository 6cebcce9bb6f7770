/*
 * Shows the partners for the pending country and turns the user's pick into the saved tenant. Each
 * time the view is created, the pending partner is cleared, so Continue stays inert until a
 * partner is tapped on this visit. A tap makes a partner pending only when its status is "Active".
 * Continue promotes the pending country and partner to the current ones and saves them. It then
 * removes the stored token, resets UI and display settings, shows a loading dialog and restarts
 * app initialisation.
 */
package tv.galderel.vod.fragments.splash.tenant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewNoDecoButton;
import tv.galderel.vod.components.rvCountryPartner.PartnerAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PartnersFr extends BaseFragment {
    private static final String TAG = PartnersFr.class.getSimpleName();

    private DataStore dataStore;

    // ========================================================================
    // UI elements

    private LinearLayout llContainer;
    /**
     * Kept as a field so the row click listener can rebind the list after a tap.
     */
    private RecyclerView recyclerView;

    // ========================================================================
    // Lifecycle callbacks

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        View rootView = inflater.inflate(R.layout.layout_partners, container, false);
        Helper.setBackgroundDefault(rootView);
        llContainer = rootView.findViewById(R.id.llContainer);
        llContainer.setMotionEventSplittingEnabled(false);

        // The list template is inflated with no parent and then appended to llContainer; with a
        // null root its own root layout attributes are not applied, and onViewCreated finds
        // rvCommon inside it.
        View rv = inflater.inflate(R.layout.tmpl_rv_common, null);
        llContainer.addView(rv);

        return rootView;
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

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        String title = TenantMgr.getInstance().translate("_SELECT_PARTNER_");
        // Unlike the country screen, the toolbar has a back icon here, so the user can return and
        // pick another country.
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        final TenantMgr tenantMgr = TenantMgr.getInstance();
        recyclerView = view.findViewById(R.id.rvCommon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);
        Helper.addDivider(getActivity(), recyclerView);

        // Clears any partner that is still pending, including one set on the country screen when
        // that country had a single partner.
        tenantMgr.setPendingPartner(null);

        PartnerAdapter adapter = new PartnerAdapter(getActivity(), new PartnerAdapter.OnItemClickListener() {
            @Override
            public boolean onPartnerItemClick(Partner partner) {
                // contentEquals is an exact, case-sensitive match. Tapping a partner that is not
                // "Active" leaves the previous pending partner in place, but the list is still
                // redrawn.
                if (partner.status.contentEquals("Active")) {
                    tenantMgr.setPendingPartner(partner);
                }

                recyclerView.getAdapter().notifyDataSetChanged();
                return false;
            }
        });

        RelativeLayout buttonView = llContainer.findViewById(R.id.tmplRlButton);
        String continueStr = tenantMgr.translate("_CONTINUE_");
        TextViewNoDecoButton btn;
        btn = buttonView.findViewById(R.id.txtFirst);
        btn.setFontName(getActivity(), "MONTSERRAT_LIGHT");
        MaterialItem mi = new MaterialItem(buttonView, MaterialViewType.BUTTON_ACCENT_NO_DECO, continueStr.toUpperCase(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue is ignored until an active partner has been tapped.
                if (tenantMgr.getPendingPartner() == null) {
                    return;
                }

                // The pending values become the current country and partner before
                // saveUserTenantConfig writes them.
                tenantMgr.setCountry(tenantMgr.getPendingCountry());
                tenantMgr.setPartner(tenantMgr.getPendingPartner());
                tenantMgr.saveUserTenantConfig();

                SharedPreferences sharedPreferences;
                sharedPreferences = getActivity().getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
                // Synchronous commit, so the token is removed on disk before initialisation
                // restarts below.
                sharedPreferences.edit().remove("TokenObject").commit();

                UIConfigMgr.getInstance().reset();
                DisplayMgr.getInstance().applyDefaults(getActivity());

                // The loading dialog is shown after the resets and stays up while initApp runs.
                ProgressDialogMgr.getInstance().show(tenantMgr.translate("_Loading_"));

                Helper.initApp(getActivity());
            }
        });
        btn = mi.view.findViewById(R.id.txtFirst);
        Helper.setTextAppearanceCompat(getActivity(), btn, R.style.TextSizeL);
        btn.setFontName(getActivity(), "MONTSERRAT_LIGHT");
        Helper.setupMaterialItem(getActivity(), mi);

        recyclerView.setAdapter(adapter);

        // init() only logs; all setup has already happened above.
        init();
    }

    // ========================================================================
    // Public

    public static PartnersFr newInstance() {
        // Plain factory; the fragment takes no arguments and reads its data from TenantMgr.
        return new PartnersFr();
    }

    @Override
    public void init() {
        // Logs only; the layout is built in onViewCreated.
        Log.d(TAG, "constructLayout");
    }
}
