/*
 * Shows the countries supplied by CountryListAdapter and lets the user pick one as the pending
 * tenant country held by TenantMgr. TenantSettingsFr opens this screen through ScreenMgr after
 * setting the click-in-progress flag, and onViewCreated clears that flag once the list is in
 * place. Picking a different country stores it as pending, selects that country's first Active
 * partner and asks the previous TenantSettingsFr to refresh its labels. Every pick then goes back.
 * Nothing is saved here: the pending values only take effect when the Change button on the
 * settings screen is pressed.
 */
package tv.galderel.vod.fragments.menu.setup.tenantSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.rvCountryPartner.CountryListAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class CountryListFr extends BaseFragment {

    private static final String logTag = CountryListFr.class.getSimpleName();
    private DataStore dataStore;
    private TenantMgr tenantMgr;

    private LinearLayout container;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        dataStore = DataStore.getInstance();
        tenantMgr = TenantMgr.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");
        View v = inflater.inflate(R.layout.layout_setup_countries, container, false);
        Helper.setBackgroundDefault(v);

        this.container = v.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        View llRV = inflater.inflate(R.layout.tmpl_rv_common, null);
        this.container.addView(llRV);

        return v;
    }

    @Override
    public void onDestroyView() {
        Log.d(logTag, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        Log.d(logTag, "onResume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Log.d(logTag, "onViewCreated");
        String title = dataStore.getLocalizedString("_SELECT_COUNTRY_");
        Helper.setupToolbar(getActivity(), v, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        final TenantMgr tenantMgr = TenantMgr.getInstance();
        recyclerView = v.findViewById(R.id.rvCommon);
        recyclerView.setHasFixedSize(true);
        Helper.addDivider(getActivity(), recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CountryListAdapter(getActivity(), new CountryListAdapter.OnItemClickListener() {
            @Override
            public boolean onCountryItemClick(Country country) {
                Log.d(logTag, "onItemClick country: " + country);

                // Re-selecting the current pending country, compared by name, skips all updates
                // and only goes back.
                if (!tenantMgr.getPendingCountry().name.contentEquals(country.name)) {
                    // The refresh that follows looks up the previous ScreenMgr screen by its tag
                    // and casts it to TenantSettingsFr, so this list must be opened from that
                    // screen.
                    tenantMgr.setPendingCountry(country);

                    // The new pending partner is the first partner in list order whose status is
                    // exactly "Active". For partners [A Inactive, B Active, C Active], B is
                    // chosen.
                    for (Partner partner : tenantMgr.getPendingCountry().partners) {
                        if (partner.status.contentEquals("Active")) {
                            tenantMgr.setPendingPartner(partner);
                            break;
                        }
                    }

                    ((TenantSettingsFr) getActivity().getSupportFragmentManager().findFragmentByTag(ScreenMgr.getPreviousItem().tag)).refreshLabels();
                }
                // goBack runs for every click, changed or not. The label refresh requested above
                // runs after it, because refreshLabels posts its work with a delay.
                ScreenMgr.getInstance().goBack();
                return false;
            }
        }));

        // Clears the flag TenantSettingsFr set before navigating here. Until this point, taps on
        // that screen's fields are ignored.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    public static CountryListFr newInstance() {
        return new CountryListFr();
    }

}
