/*
 * Lets the user choose the hour at which scheduled downloads start, from a list of 24 whole hours.
 * onCreate fetches the shared DataStore, onCreateView inflates the layout, and onViewCreated
 * builds the toolbar, fills the list and binds an adapter whose click handler does the work. A
 * pick that differs from the stored start hour is written into DownloadSettings in DataStore,
 * persisted through UserDataMgr, and made visible by re-showing DownloadSettingsFr; every pick
 * then navigates back.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.rvSchDownloadTimes.SchDownloadStartTimeAdapter;
import tv.galderel.vod.components.rvSchDownloadTimes.SchDownloadTimeItem;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.download.DownloadSettings;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class SchDownloadStartTimeFr extends BaseFragment {
    private static final String TAG = SchDownloadStartTimeFr.class.getSimpleName();

    LinearLayout container;

    /**
     * Shared DataStore singleton, assigned in onCreate before onViewCreated and the click handler
     * use it.
     */
    DataStore dataStore = null;

    public SchDownloadStartTimeFr() {
        // Required empty public constructor
    }

    public static SchDownloadStartTimeFr newInstance() {
        return new SchDownloadStartTimeFr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        /* Init data store */
        dataStore = DataStore.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.layout_my_acc_sch_download_start_time, container, false);
        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        // Turning splitting off means one touch selects at most one hour row.
        this.container.setMotionEventSplittingEnabled(false);

        return view;

    }

    @Override
    public void onDestroyView() {

        Log.d(TAG, "onDestroyView");

        super.onDestroyView();

    }

    @Override
    public void onDetach() {

        Log.d(TAG, "onDetach");

        super.onDetach();

    }

    @Override
    public void onResume() {

        Log.d(TAG, "onResume");

        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Log.d(TAG, "onViewCreated");

        /* Setup toolbar */
        String title = this.dataStore.getLocalizedString("_Select_a_time_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, Menu.Icon.IC_CLOSE);

        /*
         * Setup time list
         */
        RecyclerView rvStartTimes = view.findViewById(R.id.rvStartTimes);
        // The list gets its 24 items once below and keeps that size while shown.
        rvStartTimes.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvStartTimes.setLayoutManager(layoutManager);

        Helper.addDivider(getActivity(), rvStartTimes);

        /* Init data */
        ArrayList<SchDownloadTimeItem> schDownloadTimes = new ArrayList<>();
        // Builds hours 0 through 23; timeValue is the hour itself, which is what gets compared and
        // stored.
        for (int i = 0; i < 24; i++) {
            SchDownloadTimeItem item = new SchDownloadTimeItem();
            item.timeValue = i;
            // Label is the two-digit hour plus ":00", for example 5 gives "05:00" and 18 gives
            // "18:00".
            item.label = String.format("%02d", item.timeValue) + ":00";
            schDownloadTimes.add(item);
        }

        /* Bind data */
        SchDownloadStartTimeAdapter adapter = new SchDownloadStartTimeAdapter(getActivity(), schDownloadTimes, new SchDownloadStartTimeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(SchDownloadTimeItem item) {

                Log.d(TAG, "onItemClick: " + item.label);

                DownloadSettings downloadSettings = dataStore.getDownloadSettings();
                // Only a different hour triggers the write, save and refresh; picking the current
                // start hour just closes the list.
                if (downloadSettings.schDownloadStartTime != item.timeValue) {

                    downloadSettings.schDownloadStartTime = item.timeValue;
                    // Storing the object back before the save keeps DataStore and the persisted
                    // copy in step, since the save rereads it from DataStore.
                    dataStore.setDownloadSettings(downloadSettings);

                    /* Update settings */
                    UserDataMgr.getInstance().saveDownloadSettings(getActivity(), dataStore.getDownloadSettings());

                    /* Show parent fragment again to update UI */
                    DownloadSettingsFr fragment = (DownloadSettingsFr) getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.mySettings.DownloadSettingsFr");
                    // The parent is found by its full class name used as tag, which is why the
                    // cast to DownloadSettingsFr holds.
                    fragment.show();

                }

                // Runs after either branch, returning to the download settings screen.
                ScreenMgr.getInstance().goBack();

                return false;

            }
        });
        // Once bound, ScreenMgr's click-in-progress flag is cleared so taps register again.
        rvStartTimes.setAdapter(adapter);

        /* clear click in progress */
        ScreenMgr.getInstance().clearClickInProgress();

    }

}
