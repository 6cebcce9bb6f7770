/*
 * Lets the user edit the current device's name in a form field and save it through AccountMgr,
 * then returns to the device list. onCreate takes the DataStore singleton, onCreateView inflates
 * the layout and keeps the button container, and onViewCreated fills the field from DataStore's
 * Device, adds a Save button into that container and wires its click. Saving edits the Device
 * object held by DataStore before the request is sent. The callback then either passes the change
 * to updateDevice and leaves the screen, or restores the old name.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Device;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 *---------------------------------------------------------------------------
 *  This class handles the device name editing
 *---------------------------------------------------------------------------
 */

public class DeviceRenameFr extends BaseFragment {

    private static final String TAG = DeviceRenameFr.class.getSimpleName();

    DataStore dataStore;

    LinearLayout container;
    /**
     * Starts empty; onViewCreated inflates the Save button template and adds it here at run time.
     */
    RelativeLayout buttonContainer;


    public DeviceRenameFr() {
        super();
    }

    public static DeviceRenameFr newInstance() {
        return new DeviceRenameFr();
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
        View view = inflater.inflate(R.layout.layout_my_acc_device_rename, container, false);
        Helper.setBackgroundDefault(view);


        this.container = view.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        this.buttonContainer = view.findViewById(R.id.rlBtnContainer);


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
        // The title is the localized change-device-name string upper-cased, with a back icon in
        // the toolbar.
        Helper.setupToolbar(getActivity(), view, dataStore.getLocalizedString("_msg_title_Change_Device_Name_").toUpperCase(), new Menu.Icon[]{Menu.Icon.IC_BACK});

        // The field is set up by name through Helper, and its first text is the device name
        // currently held by DataStore.
        EditTextFormField edNewDeviceName = Helper.setupFormField(getActivity(), view, "DeviceName", "_device_name_");


        Device device = dataStore.getDevice();
        edNewDeviceName.setText(device.name);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The template uses the button container only for layout params, then is attached by hand
        // with addView.
        RelativeLayout tmpl = (RelativeLayout)inflater.inflate(R.layout.tmpl_button_no_deco, buttonContainer, false);
        this.buttonContainer.addView(tmpl);

        MaterialItem item = new MaterialItem(tmpl, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND, dataStore.getLocalizedString("_Save_").toUpperCase(),"", false, new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Save only acts when the text differs exactly and case-sensitively from the
                // stored name: with name "TV" and field "TV" nothing is sent, while "tv" or "TV2"
                // sends a rename request.
                if (!edNewDeviceName.getText().toString().contentEquals(device.name)) {
                    // The name is written into the shared Device object before the request, and
                    // the previous name is put back if the request fails.
                    final String oldName = device.name;
                    device.name = edNewDeviceName.getText().toString();
                    // The callback runs when AccountMgr finishes, and its only input is whether
                    // the rename succeeded.
                    AccountMgr.getInstance().changeDeviceName(device, new AccountMgr.OnTaskCompleted(){
                        @Override
                        public void onTaskCompleted(boolean isSuccess) {
                            if (isSuccess) {
                                // The renamed Device is handed to DataStore before the device list
                                // is shown again.
                                dataStore.updateDevice(device);
                                // The device list screen must be registered under this full class
                                // name as its tag, or rFrag is null and show() throws.
                                BaseFragment rFrag = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.mySettings.DevicesFr");
                                rFrag.show();
                                // The keyboard is hidden and focus is cleared before going back,
                                // so neither stays on the field once the screen closes.
                                Helper.hideKeyboard(getActivity(), edNewDeviceName);
                                edNewDeviceName.clearFocus();
                                ScreenMgr.getInstance().goBack();
                            } else {
                                // On failure the field keeps the typed text while the object gets
                                // its earlier name back, so pressing Save again retries the same
                                // rename.
                                device.name = oldName;
                            }
                        }
                    });

                }
            }

        });

        // Applies the button's styling and click handling through Helper once the item is built.
        Helper.setupMaterialItem(getActivity(), item);

        init();
    }

    @Override
    public void init(){
    }


}
