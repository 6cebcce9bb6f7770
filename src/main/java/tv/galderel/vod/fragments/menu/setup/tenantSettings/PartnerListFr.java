/*
 * Shows the partners supplied by PartnerListAdapter and lets the user choose the pending partner
 * for the pending country kept in TenantMgr. Before the adapter is attached, onViewCreated makes
 * sure the pending partner is Active, falling back to the country's first Active partner. Only
 * Active rows react to a click: they become the pending partner, the previous TenantSettingsFr
 * refreshes its labels and the screen goes back. Once its view is ready, it clears ScreenMgr's
 * click-in-progress flag, which the settings screen set.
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

import tv.galderel.vod.components.rvCountryPartner.PartnerListAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PartnerListFr extends BaseFragment {

    private static final String logTag = PartnerListFr.class.getSimpleName();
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
        View v = inflater.inflate(R.layout.layout_setup_partners, container, false);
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
        String title = dataStore.getLocalizedString("_SELECT_PARTNER_");
        Helper.setupToolbar(getActivity(), v, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        recyclerView = v.findViewById(R.id.rvCommon);
        recyclerView.setHasFixedSize(true);
        Helper.addDivider(getActivity(), recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // make sure we have a valid partner selected before we try to list them
        if (!tenantMgr.getPendingPartner().status.contentEquals("Active")) {
            // This runs only when the current pending partner is not Active. Partners are scanned
            // in list order and the first with status exactly "Active" wins; with [X Inactive, Y
            // Active], the pending partner becomes Y.
            for (Partner partner : tenantMgr.getPendingCountry().partners) {
                if (partner.status.contentEquals("Active")) {
                    tenantMgr.setPendingPartner(partner);
                    break;
                }
            }
        }

        recyclerView.setAdapter(new PartnerListAdapter(getActivity(), new PartnerListAdapter.OnItemClickListener() {
            @Override
            public boolean onPartnerItemClick(Partner partner) {
                Log.d(logTag, "onItemClick partner: " + partner.name);
                // A click on a partner that is not Active changes nothing and leaves this list
                // open. The listener returns false either way.
                if (partner.status.contentEquals("Active")) {
                    // The refresh below casts the previous ScreenMgr screen, found by its tag, to
                    // TenantSettingsFr, so this list only works when opened from there. goBack
                    // follows, so the delayed label update reaches that screen after navigation.
                    tenantMgr.setPendingPartner(partner);

                    ((TenantSettingsFr) getActivity().getSupportFragmentManager().findFragmentByTag(ScreenMgr.getPreviousItem().tag)).refreshLabels();
                    ScreenMgr.getInstance().goBack();
                }
                return false;
            }
        }));

        // Re-enables taps on the settings screen's fields, which were blocked when this list was
        // requested.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    public static PartnerListFr newInstance() {
        return new PartnerListFr();
    }

}
