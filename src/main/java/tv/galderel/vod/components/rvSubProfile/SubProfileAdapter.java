/*
 * Fills a RecyclerView with a leading "create" row followed by one row per subprofile:
 * getItemCount adds one to the list size, getItemViewType marks position 0 as type 2, and
 * onBindViewHolder shifts the other positions back by one into the list. Each subprofile row gets
 * four freshly inflated buttons (switch, edit, remove, parental control). Their clicks store the
 * chosen subprofile in the shared DataStore and then call AuthMgr, AccountMgr or ScreenMgr.
 * Remove, parental control and create first go through requirePassword, which skips its dialog
 * when DataStore already holds an account id and otherwise stores the validated password there
 * with setAccountId.
 */
package tv.galderel.vod.components.rvSubProfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.SubProfile;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.DeodIcon;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * Adapter for subprofiles recyclerview
 *
 */
@SuppressWarnings("WeakerAccess")
public class SubProfileAdapter extends RecyclerView.Adapter<SubProfileAdapter.ItemViewHolder> {

    private static final String TAG = "SubProfileAdapter";
    private Activity activity;
    /**
     * Singleton captured once at construction; every click handler reads localized strings and the
     * selected subprofile through it.
     */
    private DataStore dataStore;
    /**
     * Stored as passed; the adapter only reads it, and both row count and row-to-index mapping
     * follow its current size.
     */
    private ArrayList<SubProfile> subProfiles;
    /**
     * Created lazily in onCreateViewHolder from the first parent's context and reused for later
     * holders; onBindViewHolder uses a separate local inflater from the activity.
     */
    private LayoutInflater inflater;

    /**
     * Public constructor
     *
     * @param activity     activity containing recyclerview
     * @param subProfiles  list of subprofiles
     */
    public SubProfileAdapter(Activity activity, ArrayList<SubProfile> subProfiles) {
        this.activity = activity;
        this.subProfiles = subProfiles;
        dataStore = DataStore.getInstance();
    }

    /**
     * Gates an action behind the account password. With an account id already stored, the callback
     * fires at once with true. Otherwise a dialog asks for the password: an empty entry leaves the
     * dialog open, Cancel closes it without calling back, and a failed validation never calls back
     * either. Callers therefore only ever receive onValidated(true).
     */
    private void requirePassword(final OnPasswordValidationCompleted completed) {
        if (dataStore.getAccountId() != null) {
            completed.onValidated(true);
            return;
        }
        final CustomAlertDialog alert = new CustomAlertDialog(activity);
        alert.setTitle(dataStore.getLocalizedString("_Password_"));
        alert.setInputText("");
        alert.setNegativeText(dataStore.getLocalizedString("_Cancel_"));
        alert.setPositiveText(dataStore.getLocalizedString("_Ok_"));
        final EditTextFormField password = alert.getInputField();
        final Dialog dialog = alert.getDialog();
        alert.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "negative click");
                dialog.cancel();
            }
        });
        alert.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "positive click");
                final String pass = password.getText().toString();
                if (pass.isEmpty()) return;
                dialog.cancel();
                // Validation runs after the dialog has closed. On success the password itself is
                // passed to setAccountId, the value read by the check at the top of this method,
                // before the caller is notified.
                AccountMgr.getInstance().validatePassword(pass, new AccountMgr.OnTaskCompleted() {
                    @Override
                    public void onTaskCompleted(boolean success) {
                        if (success) {
                            dataStore.setAccountId(pass);
                            completed.onValidated(success);
                        }
                    }
                });
            }
        });
        // Opens the keyboard together with the dialog so the password field can be typed into
        // straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Type 1 rows map position p to subProfiles[p - 1] because position 0 is the create row;
        // for example, position 3 shows the element at index 2.
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            final SubProfile subProfile = subProfiles.get(position - 1);
            holder.bind(subProfile, null);
            if (!Helper.isNullOrEmpty(subProfile.profileName)) {
                holder.titleView.setText(subProfile.profileName);
                holder.titleView.setVisibility(View.VISIBLE);
            }
            if (!Helper.isNullOrEmpty(subProfile.avatarUrl)) {
                ImageLoader.loadImage(holder.thumbnailView, subProfile.avatarUrl);
            }
            // Each bind inflates fresh buttons and adds them to the containers; the containers are
            // cleared first, so a recycled holder does not keep the buttons added on earlier binds.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ItemViewHolder.getSwitchContainer(holder).removeAllViews();
            ItemViewHolder.getEditContainer(holder).removeAllViews();
            ItemViewHolder.getRemoveContainer(holder).removeAllViews();
            ItemViewHolder.getParentalContainer(holder).removeAllViews();

            // Inflated without attaching (attachToRoot false) and then added explicitly, so each
            // container holds exactly the one button created on this bind.
            RelativeLayout switchButton = (RelativeLayout) inflater.inflate(R.layout.tmpl_button, ItemViewHolder.getSwitchContainer(holder), false);
            ItemViewHolder.getSwitchContainer(holder).addView(switchButton);
            // The subprofile is stored in DataStore before switching. If it requires a PIN, a
            // numeric, password-masked dialog collects the PIN and switchSubProfile receives the
            // id and the typed PIN. Otherwise the switch happens at once with a null PIN.
            final MaterialItem switchToThis = new MaterialItem(switchButton, MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_Switch_To_This_"), "", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataStore.setSubProfile(subProfile);
                    if (subProfile.requiresPin) {
                        final CustomAlertDialog alert = new CustomAlertDialog(activity);
                        alert.setTitle(dataStore.getLocalizedString("_pin_code_"));
                        alert.setInputText("");
                        alert.setNegativeText(dataStore.getLocalizedString("_Cancel_"));
                        alert.setPositiveText(dataStore.getLocalizedString("_Ok_"));
                        final EditTextFormField pin = alert.getInputField();
                        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        final Dialog dialog = alert.getDialog();
                        alert.setNegativeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d(TAG, "negative click");
                                dialog.cancel();
                            }
                        });
                        alert.setPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d(TAG, "positive click");
                                final String pinCode = pin.getText().toString();
                                // Unlike the password dialog, no empty check applies here;
                                // whatever was typed, including an empty string, is passed to
                                // switchSubProfile.
                                dialog.cancel();
                                AuthMgr.getInstance().switchSubProfile(subProfile.id, pinCode);
                            }
                        });
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        dialog.show();
                    } else AuthMgr.getInstance().switchSubProfile(subProfile.id, null);
                }
            });
            // The profile already in use gets no switch button; every other row shows one, and
            // visibility is set on each bind so recycled holders are correct.
            if (subProfile.current) ItemViewHolder.getSwitchContainer(holder).setVisibility(View.GONE);
            else ItemViewHolder.getSwitchContainer(holder).setVisibility(View.VISIBLE);
            Helper.setupMaterialItem(activity, switchToThis);

            RelativeLayout editButton = (RelativeLayout) inflater.inflate(R.layout.tmpl_button, ItemViewHolder.getEditContainer(holder), false);
            ItemViewHolder.getEditContainer(holder).addView(editButton);
            // The edit screen is opened with null arguments, so the chosen subprofile reaches it
            // only through DataStore.setSubProfile.
            final MaterialItem editSubprofile = new MaterialItem(editButton, MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_Edit_"), "", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataStore.setSubProfile(subProfile);
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_SUBPROFILE_EDIT, null, false);
                }
            });
            ItemViewHolder.getEditContainer(holder).setVisibility(View.VISIBLE);
            Helper.setupMaterialItem(activity, editSubprofile);

            RelativeLayout removeButton = (RelativeLayout) inflater.inflate(R.layout.tmpl_button, ItemViewHolder.getRemoveContainer(holder), false);
            ItemViewHolder.getRemoveContainer(holder).addView(removeButton);
            // Removal is a two-step flow: the password gate first, then a Yes/No confirmation.
            // Only Yes calls deleteSubProfile, passing the subprofile id and the account id stored
            // in DataStore.
            final MaterialItem removeSubProfile = new MaterialItem(removeButton, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Remove_"), "", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //ask password
                    requirePassword(new OnPasswordValidationCompleted() {
                        @Override
                        public void onValidated(boolean valid) {
                            if (!valid) return;
                            //show confirmation dialog
                            final CustomAlertDialog alert = new CustomAlertDialog(activity);
                            alert.setTitle(dataStore.getLocalizedString("_Delete_SubProfile_"));
                            alert.setMessage(dataStore.getLocalizedString("_msg_Delete_SubProfile_"));
                            alert.setNegativeText(dataStore.getLocalizedString("_No_"));
                            alert.setPositiveText(dataStore.getLocalizedString("_Yes_"));
                            final Dialog dialog = alert.getDialog();
                            alert.setNegativeClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                            alert.setPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    AccountMgr.getInstance().deleteSubProfile(subProfile.id, dataStore.getAccountId());
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            });
            // Neither the current profile nor the master profile can be removed from this list,
            // because their remove container is hidden.
            if (subProfile.current || subProfile.master)
                ItemViewHolder.getRemoveContainer(holder).setVisibility(View.GONE);
            else ItemViewHolder.getRemoveContainer(holder).setVisibility(View.VISIBLE);
            Helper.setupMaterialItem(activity, removeSubProfile);

            RelativeLayout parentalControlButton = (RelativeLayout) inflater.inflate(R.layout.tmpl_button, ItemViewHolder.getParentalContainer(holder), false);
            ItemViewHolder.getParentalContainer(holder).addView(parentalControlButton);
            // After the password gate, the subprofile is stored in DataStore and its ratings are
            // requested by id. The valid flag is not checked here, since requirePassword only ever
            // reports true.
            final MaterialItem parentalControl = new MaterialItem(parentalControlButton, MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_Parental_Control_"), "", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requirePassword(new OnPasswordValidationCompleted() {
                        @Override
                        public void onValidated(boolean valid) {
                            dataStore.setSubProfile(subProfile);
                            AccountMgr.getInstance().loadRatings(subProfile.id);
                        }
                    });
                }
            });
            ItemViewHolder.getParentalContainer(holder).setVisibility(View.VISIBLE);
            Helper.setupMaterialItem(activity, parentalControl);

        } else if (itemType == 2) {
            ((CreateViewHolder) holder).setItemClickListener(new OnItemClickListener() {
                @Override
                public boolean onItemClick() {
                    // getVersion() serves as the subprofile limit. For example, with a value of 5
                    // and five subprofiles listed, the error dialog appears instead of the
                    // password prompt.
                    if (subProfiles.size() >= DataStore.getInstance().getVersion()) {
                        CustomAlertDialog alert = new CustomAlertDialog(activity);
                        alert.setTitle(DataStore.getInstance().getLocalizedString("_Error_"));
                        alert.setMessage(DataStore.getInstance().getLocalizedString("_msg_subprofile_limit_exceeded_"));
                        alert.setPositiveText("Ok");
                        final Dialog dialog = alert.getDialog();
                        alert.setPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    } else {
                        requirePassword(new OnPasswordValidationCompleted() {
                            @Override
                            public void onValidated(boolean valid) {
                                if (!valid) return;
                                // Clears the stored subprofile before opening the same edit screen
                                // the Edit button uses, so that screen receives no selected
                                // subprofile.
                                dataStore.setSubProfile(null);
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_SUBPROFILE_EDIT, null, false);
                            }
                        });
                    }
                    // The touch listener ignores this return value; it always returns false after
                    // ACTION_UP.
                    return false;
                }
            });
            holder.titleView.setText(dataStore.getLocalizedString("_Create_SubProfile_"));
            holder.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the "create" entry (type 2), the rest are subprofiles (type 1)
        if (position == 0) return 2;
        else return 1;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());

        // Both types inflate the same layout. CreateViewHolder differs only by its plus icon and
        // its touch-driven click listener, and only type 2 holders are cast to it in
        // onBindViewHolder.
        if (itemType != 2) {
            View view = inflater.inflate(R.layout.tmpl_subprofile_list_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.tmpl_subprofile_list_item, parent, false);
            return new CreateViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the create entry, so an empty list still yields a count of 1.
        return subProfiles.size() + 1;
    }

    /**
     * Callback for requirePassword. As the adapter uses it, it is invoked only with true and never
     * after a cancel or a failed validation.
     */
    public interface OnPasswordValidationCompleted {
        void onValidated(boolean valid);
    }

    /**
     * Callback for taps on the create row. CreateViewHolder calls it on ACTION_UP and ignores the
     * returned boolean.
     */
    public interface OnItemClickListener {
        boolean onItemClick();
    }

    /**
     * Public class for normal item view holders
     *
     */
    @SuppressWarnings("WeakerAccess")
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextViewBody titleView;
        public ImageView thumbnailView;
        /**
         * The four button containers are private and are reached through the static accessors
         * below; onBindViewHolder clears and refills each of them on every bind.
         */
        private LinearLayout switchContainer;
        private LinearLayout editContainer;
        private LinearLayout removeContainer;
        private LinearLayout parentalContainer;

        /**
         * Looks up the shared list-item views once per holder, so binding only fills them.
         * CreateViewHolder reuses this same lookup.
         */
        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtListItem);
            thumbnailView = view.findViewById(R.id.imgThumb);
            switchContainer = view.findViewById(R.id.llSwitchToThis);
            editContainer = view.findViewById(R.id.llEdit);
            removeContainer = view.findViewById(R.id.llRemove);
            parentalContainer = view.findViewById(R.id.llParentalControl);
        }

        static LinearLayout getSwitchContainer(ItemViewHolder holder) {
            return holder.switchContainer;
        }

        static LinearLayout getEditContainer(ItemViewHolder holder) {
            return holder.editContainer;
        }

        static LinearLayout getRemoveContainer(ItemViewHolder holder) {
            return holder.removeContainer;
        }

        static LinearLayout getParentalContainer(ItemViewHolder holder) {
            return holder.parentalContainer;
        }

        public void bind(SubProfile subProfile, OnItemClickListener listener) {
        }
    }

    /**
     * Public class for recyclerview view holders with create icon
     *
     */
    @SuppressWarnings("FieldCanBeLocal")
    public static class CreateViewHolder extends ItemViewHolder {
        public CreateViewHolder(View view) {
            super(view);
            // The thumbnail shows a plus icon sized from R.dimen.i8dp. It is wrapped in a
            // StateListDrawable whose empty state set matches every view state.
            if (thumbnailView != null) {
                final Drawable addIcon = new IconicsDrawable(view.getContext())
                        .icon(DeodIcon.Icon.gmd_plus)
                        .color(UIConfigMgr.getInstance().getColors().iconColor)
                        .sizePx((int) view.getResources().getDimension(R.dimen.i8dp));
                StateListDrawable drawables = new StateListDrawable();
                drawables.addState(new int[]{}, addIcon);
                thumbnailView.setImageDrawable(drawables);
            }
        }

        /**
         * OnItemClick interface for recyclerview view holders
         *
         * @param itemClickListener  target OnItemClickListener
         */
        @SuppressWarnings({"unused", "WeakerAccess", "ClickableViewAccessibility"})
        public void setItemClickListener(final OnItemClickListener itemClickListener) {
            // ACTION_DOWN returns true so the view receives the rest of the gesture. Only
            // ACTION_UP invokes the listener, after which the case falls through to return false.
            // Any other action, such as a cancel, does nothing.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            return true;
                        }
                        case MotionEvent.ACTION_UP: {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick();
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }
}
