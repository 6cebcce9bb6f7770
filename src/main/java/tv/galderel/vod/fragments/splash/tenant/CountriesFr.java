/*
 * Shows the list of countries as the first step of tenant selection, with a Continue button that
 * acts on the chosen row. Tapping a row stores that country as TenantMgr's pending country and
 * redraws the list. Continue then reads that pending state. If the country has exactly one
 * partner, that partner is chosen, the tenant config is saved, the stored token is dropped and app
 * initialisation restarts under a loading dialog. If it has several, navigation moves to the
 * partner screen, which reads the same pending country from the TenantMgr singleton.
 */
package tv.galderel.vod.fragments.splash.tenant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewNoDecoButton;
import tv.galderel.vod.components.rvCountryPartner.CountryAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class CountriesFr extends BaseFragment {
    private static final String TAG = CountriesFr.class.getSimpleName();

    private DataStore dataStore;

    // ========================================================================
    // UI elements

    private LinearLayout llContainer;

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

        View rootView = inflater.inflate(R.layout.layout_tenant_country, container, false);
        Helper.setBackgroundDefault(rootView);
        llContainer = rootView.findViewById(R.id.llContainer);
        // Stops multi-touch events from being split across children, so a second finger cannot
        // press another child while the first is still down.
        llContainer.setMotionEventSplittingEnabled(false);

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

        String title = TenantMgr.getInstance().translate("_SELECT_COUNTRY_");
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[0]);
        // Adds FORCE_NOT_FULLSCREEN and clears FULLSCREEN and LAYOUT_NO_LIMITS, so the window
        // leaves any fullscreen state and the status bar shows above the toolbar.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        final RecyclerView recyclerView = view.findViewById(R.id.rvCommon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that adapter updates never change its own size, so
        // notifyDataSetChanged on a tap does not trigger a full relayout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);
        Helper.addDivider(getActivity(), recyclerView);

        final TenantMgr tenantMgr = TenantMgr.getInstance();
        CountryAdapter adapter = new CountryAdapter(getActivity(), new CountryAdapter.OnItemClickListener() {
            @Override
            public boolean onCountryItemClick(Country country) {
                // The choice lives only in TenantMgr as pending state; nothing is saved until
                // Continue succeeds.
                tenantMgr.setPendingCountry(country);
                // Rebinds every row so the adapter can redraw which country is now pending.
                recyclerView.getAdapter().notifyDataSetChanged();
                return false;
            }
        });

        // The Continue button comes from a template already inside the inflated layout; its font
        // is set here and again on the MaterialItem's view further down.
        RelativeLayout buttonView = llContainer.findViewById(R.id.tmplRlButton);
        String continueStr = tenantMgr.translate("_CONTINUE_");
        TextViewNoDecoButton btn;
        btn = buttonView.findViewById(R.id.txtFirst);
        btn.setFontName(getActivity(), "MONTSERRAT_LIGHT");
        MaterialItem mi = new MaterialItem(buttonView, MaterialViewType.BUTTON_ACCENT_NO_DECO, continueStr.toUpperCase(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no country tapped yet, Continue does nothing.
                if (tenantMgr.getPendingCountry() == null) {
                    return;
                }

                ArrayList<Partner> partners = tenantMgr.getPendingCountry().partners;
                // A country without partners leaves the user on this screen, because there is no
                // partner to save.
                if (0 == partners.size()) {
                    return;
                }

                // A single partner makes the partner screen unnecessary, so it becomes pending at
                // once and the tenant config is saved from here.
                if (1 == partners.size()) {
                    tenantMgr.setPendingPartner(partners.get(0));
                    tenantMgr.saveUserTenantConfig();

                    ProgressDialogMgr.getInstance().show(tenantMgr.translate("_Loading_"));

                    SharedPreferences sharedPreferences;
                    sharedPreferences = getActivity().getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
                    // commit() writes synchronously, so the old token is gone from disk before
                    // initApp runs; apply() would leave the write in the background.
                    sharedPreferences.edit().remove("TokenObject").commit();

                    // Cached UI configuration is reset and display defaults are reapplied before
                    // initApp starts over for the chosen tenant.
                    UIConfigMgr.getInstance().reset();
                    DisplayMgr.getInstance().applyDefaults(getActivity());
                    Helper.initApp(getActivity());
                } else {
                    // With several partners, nothing is passed as arguments; the partner screen
                    // takes the country from TenantMgr's pending state.
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.PARTNERS, null, false);
                }
            }
        });
        btn = mi.view.findViewById(R.id.txtFirst);
        Helper.setTextAppearanceCompat(getActivity(), btn, R.style.TextSizeL);
        btn.setFontName(getActivity(), "MONTSERRAT_LIGHT");
        Helper.setupMaterialItem(getActivity(), mi);


        // The adapter is attached last, after the click listener and button are wired.
        recyclerView.setAdapter(adapter);

        // init() only logs, so calling it here adds no layout work.
        init();
    }

    // ========================================================================
    // Public

    public static CountriesFr newInstance() {
        return new CountriesFr();
    }

    @Override
    public void init() {
        // Logs only; this screen builds its whole layout in onViewCreated.
        Log.d(TAG, "constructLayout");
    }
}
