/*
 * Lists the account's devices from DataStore in a vertical RecyclerView and, when more than four
 * are registered, adds a localized device-limit notice. onCreateView adds a common list template
 * into the container and then appends the notice after it, so the notice sits below the list.
 * onViewCreated sets the toolbar title from a navigation link name, configures the list and
 * attaches a DeviceAdapter whose click handler only logs. The device count is read only once, when
 * the view is created, so the notice does not follow later changes.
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

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvDevice.DeviceAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Device;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 *---------------------------------------------------------------------------
 *  This class handles the device list
 *---------------------------------------------------------------------------
 */

public class DevicesFr extends BaseFragment {

    private static final String TAG = DevicesFr.class.getSimpleName();

    DataStore dataStore;

    LinearLayout container;
    /**
     * Found inside the list template in onViewCreated, after onCreateView has added that template
     * to the container.
     */
    RecyclerView recyclerView;



    public DevicesFr() {
        super();
    }

    public static DevicesFr newInstance() {
        return new DevicesFr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_my_acc_devices, container, false);
        Helper.setBackgroundDefault(view);


        this.container = view.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        // Inflated without a parent and added first, so it comes before any notice appended to the
        // same container.
        View recyclerViewLayout = inflater.inflate(R.layout.tmpl_rv_common, null);
        this.container.addView(recyclerViewLayout);

        // The notice appears only for five or more devices: with 4 the check is false, with 5 it
        // is true.
        if (dataStore.getDevices().size() > 4){
            // Inside this method the name container refers to the parameter, not the field, so the
            // notice takes its layout params from that parent but is added to this.container.
            TextViewBody txtMessage = (TextViewBody) inflater.inflate(R.layout.tmpl_text_view_body, container, false);
            txtMessage.setText(dataStore.getLocalizedString("_msg_Device_Limit_"));
            txtMessage.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            // The padding comes from a dimension resource cut to whole pixels and is applied
            // equally on all four sides.
            int p = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
            txtMessage.setPadding(p,p,p,p);
            this.container.addView(txtMessage);

        }

        return view;
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.
     */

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

        // The title is the name of the navigation link found by type nav, slug link and slug
        // devices, upper-cased.
        String devices = this.dataStore.findNameByTypeAndSlugs("nav", "link", "devices").toUpperCase();
        Helper.setupToolbar(getActivity(), view, devices, new Menu.Icon[]{Menu.Icon.IC_BACK});


        this.recyclerView = view.findViewById(R.id.rvCommon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The list takes no part in nested scrolling, splits no touches and does not take focus
        // itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);

        Helper.addDivider(getActivity(), recyclerView);

        // The handler only logs the device name; picking a device changes nothing else.
        DeviceAdapter adapter = new DeviceAdapter(getActivity(), dataStore.getDevices(), new DeviceAdapter.OnItemClickListener(){
            @Override
            public boolean onItemClick(Device device) {
                Log.d(getLogTag(), "onItemClick: " + device.name);

                return false;
            }
        });

        recyclerView.setAdapter(adapter);

    }

    /**
     * Lets the anonymous listener log under this screen's TAG.
     */
    static String getLogTag(){
        return TAG;
    }

}
