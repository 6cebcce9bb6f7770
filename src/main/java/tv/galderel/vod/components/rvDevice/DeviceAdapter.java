/*
 * Binds a list of account devices to RecyclerView rows, each showing the device name, type,
 * registration date and last login date. Each row also gets a rename button and, when DataStore
 * reports ready, a remove button. Labels and the fallback type text come from DataStore localized
 * strings. Rename sets the device on DataStore and navigates to the rename screen. Remove asks for
 * confirmation in a dialog before calling AccountMgr. A finger lifting from a whole row is
 * reported to the supplied listener.
 */
package tv.galderel.vod.components.rvDevice;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.Device;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.DateUtils;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
    private static final String TAG = "DeviceAdapter";
    /**
     * Created from the parent's context on the first onCreateViewHolder call; onBindViewHolder
     * uses a separate inflater obtained from the activity's system service.
     */
    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<Device> devices;
    private OnItemClickListener listener;

    /**
     * Callback for a row touch; the boolean it returns is not used by this adapter.
     */
    public interface OnItemClickListener {
        boolean onItemClick(Device item);
    }

    public DeviceAdapter(Activity activity, ArrayList<Device> devices, OnItemClickListener listener) {
        this.activity = activity;
        // Keeps the caller's own list instance, not a copy, so getItemCount and binding always
        // read the caller's current contents.
        this.devices = devices;
        this.listener = listener;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        private TextViewBody listItem;
        private TextViewBody deviceTypeLabel;
        private TextViewBody deviceType;
        private TextViewBody deviceNameLabel;
        private TextViewBody deviceName;
        private TextViewBody usageStartDateLabel;
        private TextViewBody usageStartDate;
        private TextViewBody lastLoginDateLabel;
        private TextViewBody lastLoginDate;
        private LinearLayout renameContainer;
        private LinearLayout removeContainer;

        public DeviceViewHolder(View view) {
            super(view);
            this.listItem = view.findViewById(R.id.txtListItem);
            this.deviceTypeLabel = view.findViewById(R.id.lblDeviceType);
            this.deviceType = view.findViewById(R.id.txtDeviceType);
            this.deviceNameLabel = view.findViewById(R.id.lblDeviceName);
            this.deviceName = view.findViewById(R.id.txtDeviceName);
            this.usageStartDateLabel = view.findViewById(R.id.lblUsageStartDate);
            this.usageStartDate = view.findViewById(R.id.txtUsageStartDate);
            this.lastLoginDateLabel = view.findViewById(R.id.lblLastLoginDate);
            this.lastLoginDate = view.findViewById(R.id.txtLastLoginDate);
            this.renameContainer = view.findViewById(R.id.llRenameDevice);
            this.removeContainer = view.findViewById(R.id.llRemoveDevice);
        }

        /**
         * setOnTouchListener replaces any listener left on a recycled row, so the callback always
         * receives the device bound last. Only ACTION_UP calls the listener. Returning false lets
         * the row's normal touch handling still receive every event.
         */
        public void bindTouchListener(final Device item, final OnItemClickListener listener) {
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onItemClick(item);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        final Device device = this.devices.get(position);
        holder.bindTouchListener(device, this.listener);

        final DataStore dataStore = DataStore.getInstance();

        Log.d(TAG, "device.name: " + device.name);
        // The title line is filled and made visible only when the name is neither null nor empty.
        if (!Helper.isNullOrEmpty(device.name)) {
            holder.listItem.setText(device.name);
            holder.listItem.setVisibility(View.VISIBLE);
        }

        String deviceType;
        // Only the exact, case-sensitive values "pc" and "mobile" are shown as given. Null, empty
        // or any other value, such as "PC" or "tv", shows the localized unknown-device text.
        if (!Helper.isNullOrEmpty(device.type) && (device.type.contentEquals("pc") || device.type.contentEquals("mobile"))) {
            deviceType = device.type;
        } else {
            deviceType = dataStore.getLocalizedString("_Device_Unknown_");
        }

        holder.deviceTypeLabel.setText(dataStore.getLocalizedString("_device_"));
        holder.deviceType.setText(deviceType);
        holder.deviceNameLabel.setText(dataStore.getLocalizedString("_device_name_"));
        holder.deviceName.setText(device.name);
        holder.usageStartDateLabel.setText(dataStore.getLocalizedString("_usage_start_date_"));
        holder.usageStartDate.setText(DateUtils.formatDate(device.registrationDate));
        holder.lastLoginDateLabel.setText(dataStore.getLocalizedString("_last_login_date_"));
        holder.lastLoginDate.setText(DateUtils.formatDate(device.lastLoginDate));

        LayoutInflater inf = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Every bind clears the containers before inflating and adding new button views, so a
        // recycled holder keeps a single button of each kind.
        holder.renameContainer.removeAllViews();
        holder.removeContainer.removeAllViews();
        // The button template is inflated without attaching and then added explicitly, so each
        // bind puts exactly one rename button into the container it has just cleared.
        RelativeLayout buttonRenameLayout = (RelativeLayout) inf.inflate(R.layout.tmpl_button, holder.removeContainer, false);
        holder.renameContainer.addView(buttonRenameLayout);

        MaterialItem materialRenameButton = new MaterialItem(buttonRenameLayout, MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_Rename_"), "",
                false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Clicked to Rename button");
                // The device is set on the shared DataStore before navigate is called, and
                // navigate is given null as its second argument.
                dataStore.setDevice(device);
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DEVICE_RENAME, null, false);
            }
        });

        holder.renameContainer.setVisibility(View.VISIBLE);
        Helper.setupMaterialItem(this.activity, materialRenameButton);

        // The remove button is built only while DataStore reports ready. Otherwise removeContainer
        // stays empty after the clear above.
        if (dataStore.isReady()) {
            RelativeLayout buttonRemoveLayout = (RelativeLayout) inf.inflate(R.layout.tmpl_button, holder.removeContainer, false);
            holder.removeContainer.addView(buttonRemoveLayout);

            MaterialItem materialRemoveButton = new MaterialItem(buttonRemoveLayout, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Remove_"), "",
                    false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "Clicked to Remove button");
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                    customAlertDialog.setTitle(dataStore.getLocalizedString("_Remove_Device_"));
                    customAlertDialog.setMessage(dataStore.getLocalizedString("_msg_Remove_Device_"));
                    customAlertDialog.setNegativeText(dataStore.getLocalizedString("_No_"));
                    customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Yes_"));

                    // The dialog is fetched once, so both button listeners cancel the same
                    // instance that is shown at the end of this click handler.
                    final Dialog myDialog = customAlertDialog.getDialog();

                    customAlertDialog.setNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "negative click");
                            myDialog.cancel();
                        }
                    });

                    customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is closed first. removeDevice receives only the device
                            // id, and this adapter's list is not changed here.
                            myDialog.cancel();
                            Log.d(TAG, "positive click");
                            AccountMgr.getInstance().removeDevice(device.id);
                        }
                    });

                    myDialog.show();
                }
            });

            holder.removeContainer.setVisibility(View.VISIBLE);
            Helper.setupMaterialItem(this.activity, materialRemoveButton);
        }
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        // Every row uses the same device layout; viewType is not read.
        return new DeviceAdapter.DeviceViewHolder(inflater.inflate(R.layout.tmpl_device_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }
}
