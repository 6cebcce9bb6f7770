/*
 * Lets the user choose the hour at which scheduled downloads end, from a list of 24 whole hours.
 * onCreate fetches the shared DataStore, onCreateView inflates the layout, and onViewCreated
 * builds the toolbar, fills the list and binds an adapter whose click handler does the work. A
 * pick that differs from the stored end hour is written into DownloadSettings in DataStore,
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

import tv.galderel.vod.components.rvSchDownloadTimes.SchDownloadEndTimeAdapter;
import tv.galderel.vod.components.rvSchDownloadTimes.SchDownloadTimeItem;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.download.DownloadSettings;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class SchDownloadEndTimeFr extends BaseFragment {
    private static final String TAG = SchDownloadEndTimeFr.class.getSimpleName();

    LinearLayout container;

    /**
     * Shared DataStore singleton, assigned in onCreate before any view callback reads it.
     */
    DataStore dataStore = null;

    public SchDownloadEndTimeFr() {
        // Required empty public constructor
    }

    public static SchDownloadEndTimeFr newInstance() {
        return new SchDownloadEndTimeFr();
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

        View view = inflater.inflate(R.layout.layout_my_acc_sch_download_end_time, container, false);
        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        // Disabling splitting keeps a touch from reaching two time rows at once.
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
        RecyclerView rvEndTimes = view.findViewById(R.id.rvEndTimes);
        // The 24 items are built once below and the list is not resized afterwards.
        rvEndTimes.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvEndTimes.setLayoutManager(layoutManager);

        Helper.addDivider(getActivity(), rvEndTimes);

        /* Init data */
        ArrayList<SchDownloadTimeItem> schDownloadTimes = new ArrayList<>();
        // One item per hour, 0 through 23; timeValue holds the bare hour number.
        for (int i = 0; i < 24; i++) {
            SchDownloadTimeItem item = new SchDownloadTimeItem();
            item.timeValue = i;
            // Zero-pads to two digits and appends ":00", so hour 7 becomes "07:00" and hour 23
            // becomes "23:00".
            item.label = String.format("%02d", item.timeValue) + ":00";
            schDownloadTimes.add(item);
        }

        /* Bind data */
        SchDownloadEndTimeAdapter adapter = new SchDownloadEndTimeAdapter(getActivity(), schDownloadTimes, new SchDownloadEndTimeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(SchDownloadTimeItem item) {

                Log.d(TAG, "onItemClick: " + item.label);

                DownloadSettings downloadSettings = dataStore.getDownloadSettings();
                // A pick equal to the stored end hour skips the save and refresh; choosing 22 when
                // the end is already 22 only navigates back.
                if (downloadSettings.schDownloadEndTime != item.timeValue) {

                    downloadSettings.schDownloadEndTime = item.timeValue;
                    // The settings go back into DataStore first, and the save reads them from
                    // DataStore again, so the stored and persisted values match.
                    dataStore.setDownloadSettings(downloadSettings);

                    /* Update settings */
                    UserDataMgr.getInstance().saveDownloadSettings(getActivity(), dataStore.getDownloadSettings());

                    /* Show parent fragment again to update UI */
                    DownloadSettingsFr fragment = (DownloadSettingsFr) getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.mySettings.DownloadSettingsFr");
                    // Cast to DownloadSettingsFr because the tag looked up is that class's full
                    // name.
                    fragment.show();

                }

                // Closes this chooser for changed and unchanged picks alike.
                ScreenMgr.getInstance().goBack();

                return false;

            }
        });
        // After binding, the click-in-progress flag in ScreenMgr is cleared so the list accepts
        // taps.
        rvEndTimes.setAdapter(adapter);

        /* clear click in progress */
        ScreenMgr.getInstance().clearClickInProgress();

    }

}
