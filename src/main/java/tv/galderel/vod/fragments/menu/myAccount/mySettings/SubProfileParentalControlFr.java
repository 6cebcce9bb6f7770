/*
 * Shows and saves a sub-profile's parental control settings: a master switch, a filter switch, the
 * active rating code, and a four-digit numeric PIN. All of these start from DataStore's parental
 * control object. The master switch shows or hides the filter, level and PIN rows, both when the
 * view is built and on each toggle. Tapping the level row opens the level-selection screen. Save
 * reads the rating code from DataStore again at click time, maps it to a rating id, and passes
 * both switches, the PIN, the id and DataStore's account id to AccountMgr. On success it restarts
 * at the splash screen if the edited profile is the current one; otherwise it returns to the
 * sub-profiles list.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewLabel;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Rating;
import tv.galderel.vod.data.models.api.SubProfile;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Const;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class SubProfileParentalControlFr extends BaseFragment {

    private static final String logTag = SubProfileParentalControlFr.class.getSimpleName();

    // Components
    private DataStore dataStore;

    private LinearLayout container;
    private SwitchButton parentalControlSwitch;
    private SwitchButton filterEnabledSwitch;
    private TextViewBody parentalLevelText;
    private EditTextFormField pinField;
    private RelativeLayout buttonContainer;
    /**
     * Id of the rating whose code matched DataStore's rating code at the last save; it is -1 until
     * a match is found, and a save with no match keeps whatever id was matched before.
     */
    private int selectedRatingId = -1;

    // Views
    private View rootView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(logTag, "onCreate");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");

        rootView = inflater.inflate(R.layout.layout_my_acc_subprofile_parental_control, container, false);
        Helper.setBackgroundDefault(rootView);

        // Initialize parent container
        this.container = rootView.findViewById(R.id.llContainer);
        // With splitting off, a touch goes to one child only, so two rows cannot be pressed at the
        // same time.
        this.container.setMotionEventSplittingEnabled(false);

        // Button container
        buttonContainer = rootView.findViewById(R.id.rlBtn);

        // Return
        return rootView;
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d(logTag, "onViewCreated");
        final UIColors uiColors = UIConfigMgr.getInstance().getColors();

        // Setup toolbar title
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "parental-control");
        title = title.toUpperCase();

        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[] { Menu.Icon.IC_BACK });

        // Create drawable
        GradientDrawable drawable = new GradientDrawable();
        // One drawable instance is set as the background of the status, filter and level rows, so
        // all three share the same corner radius, stroke and fill.
        drawable.setCornerRadius(Const.getCornerRadius());
        drawable.setStroke(Const.getStrokeWidth(), uiColors.borderColor);
        drawable.setColor(uiColors.backgroundColor);

        // Set parental status
        RelativeLayout rlParentalStatus = view.findViewById(R.id.rlParentalStatus);
        Helper.setBackgroundKeepPadding(rlParentalStatus, drawable);

        TextViewLabel statusLabel = rlParentalStatus.findViewById(R.id.lblParentalStatus);
        statusLabel.setText(dataStore.getLocalizedString("_status_"));

        // Set filter enabled
        RelativeLayout rlFilterEnabled = view.findViewById(R.id.rlFilterEnabled);
        Helper.setBackgroundKeepPadding(rlFilterEnabled, drawable);

        TextViewLabel filterEnabledLabel = rlFilterEnabled.findViewById(R.id.lblFilterEnabled);
        filterEnabledLabel.setText(dataStore.getLocalizedString("_filter_enabled_"));

        // Set parental level
        final RelativeLayout rlActiveParentalLevel = view.findViewById(R.id.rlActiveParentalLevel);
        Helper.setBackgroundKeepPadding(rlActiveParentalLevel, drawable);

        parentalLevelText = rlActiveParentalLevel.findViewById(R.id.txtParentalLevelCode);
        // The code is read once here, while the view is built; Save looks it up in DataStore again
        // instead of reading this text.
        parentalLevelText.setText(dataStore.getParentalRatingCode());

        // Parental PIN
        final RelativeLayout rlParentalPin = view.findViewById(R.id.rlParentalPin);

        pinField = Helper.setupPasswordField(getActivity(), view, "ParentalPin", "_pin_code_");

        // The helper's existing filters are copied into an array one slot longer and a
        // LengthFilter(4) is appended, so they stay in force while input is capped at four
        // characters; with one old filter, the new array holds that filter at index 0 and the
        // length cap at index 1.
        InputFilter[] oldFilters = pinField.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        // The number class with the password variation gives a digit keypad and masks the typed
        // digits.
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        newFilters[oldFilters.length] = new InputFilter.LengthFilter(4);

        pinField.setFilters(newFilters);

        // Parental level label
        LinearLayout llParentalLevel = view.findViewById(R.id.llParentalLevel);

        TextViewLabel levelLabel = llParentalLevel.findViewById(R.id.lblParentalLevel);
        levelLabel.setText(dataStore.getLocalizedString("_level_"));

        // Setup down arrow
        ImageView downArrow = rlActiveParentalLevel.findViewById(R.id.imgDownArrow);
        Helper.setImageTint(getActivity(), downArrow, UIConfigMgr.getInstance().getColors().borderColor);

        // Setup parental control switch
        parentalControlSwitch = Helper.setupSwitch(getActivity(), view,
                "ParentalControl", dataStore.getParentalControl().parentalControl);

        // Setup filter enabled switch
        filterEnabledSwitch = Helper.setupSwitch(getActivity(), view,
                "FilterEnabled", dataStore.getParentalControl().filterEnabled);

        // Set parental PIN
        pinField.setText(dataStore.getParentalControl().parentalPin);

        // Hide/show components
        if (dataStore.getParentalControl().parentalControl == true) {
            // This rule must match the one in the switch listener below: rows are hidden with
            // GONE, so they take no space while the master switch is off.
            rlFilterEnabled.setVisibility(View.VISIBLE);
            rlActiveParentalLevel.setVisibility(View.VISIBLE);
            rlParentalPin.setVisibility(View.VISIBLE);

        }
        else {
            rlFilterEnabled.setVisibility(View.GONE);
            rlActiveParentalLevel.setVisibility(View.GONE);
            rlParentalPin.setVisibility(View.GONE);
        }

        // Listener for parental control
        parentalControlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling only changes visibility; nothing is stored until Save, and hidden rows
                // keep their values, which are still sent on save.
                if (isChecked == true) {
                    rlFilterEnabled.setVisibility(View.VISIBLE);
                    rlActiveParentalLevel.setVisibility(View.VISIBLE);
                    rlParentalPin.setVisibility(View.VISIBLE);
                }
                else {
                    rlFilterEnabled.setVisibility(View.GONE);
                    rlActiveParentalLevel.setVisibility(View.GONE);
                    rlParentalPin.setVisibility(View.GONE);
                }
            }
        });

        // Setup button
        rlActiveParentalLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before navigating, so further taps are ignored until something
                // clears it; this prevents the level screen from being opened twice.
                if (ScreenMgr.getInstance().isClickInProgress() != true) {
                    ScreenMgr.getInstance().setClickInProgress();

                    // User clicked to parental level
                    Log.d(logTag, "Clicked to parental level...");

                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_PARENTAL_LEVEL_SELECT, null, false);
                }
            }
        });

        // Setup save button
        {
            // Remove all views from button container
            buttonContainer.removeAllViews();

            // Create button and add it into container
            LayoutInflater li = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true, inflate returns buttonContainer itself, which is a
            // RelativeLayout, so the cast holds; removeAllViews above leaves the new button as its
            // only child.
            RelativeLayout rlBtnItem = (RelativeLayout) li.inflate(R.layout.tmpl_button_no_deco, buttonContainer, true);
            MaterialItem saveItem = new MaterialItem(rlBtnItem, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND,
                    dataStore.getLocalizedString("_Save_").toUpperCase(), "", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check rating code and assign id
                    for (Rating rate : dataStore.getRatings()) {
                        // Every rating is checked with no break, so the last one with a matching
                        // code wins; for example, ratings {3,"PG"} and {5,"12"} with code "12"
                        // give selectedRatingId 5.
                        if (rate.code.contentEquals(dataStore.getParentalRatingCode())) selectedRatingId = rate.id;
                    }

                    // The profile is fetched at click time; a matched id of 0 is sent to
                    // AccountMgr as null, and any other id is sent as is.
                    final SubProfile profile = dataStore.getSubProfile();

                    // Set parental control
                    AccountMgr.getInstance().setParentalControl(
                            profile,
                            parentalControlSwitch.isChecked(),
                            filterEnabledSwitch.isChecked(),
                            pinField.getText().toString(),
                            (selectedRatingId == 0) ? null : selectedRatingId,
                            dataStore.getAccountId(),
                            new AccountMgr.OnTaskCompleted() {

                                @Override
                                public void onTaskCompleted(boolean successful) {
                                    // On failure nothing is done, so the user stays on this screen
                                    // with the entered values.
                                    if (successful == true) {

                                        // Check if it is current profile
                                        if (profile.current == true) {
                                            // Clear backstack and show splash
                                            ScreenMgr.getInstance().clearBackStack();
                                            // The back stack is cleared first, so back from the
                                            // splash screen cannot return to the settings screens.
                                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.SPLASH, null, false);
                                        }
                                        else {
                                            // Show the subprofiles screen
                                            BaseFragment subProfilesFr = (BaseFragment) getActivity().getSupportFragmentManager()
                                                    .findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.mySettings.SubProfilesFr");
                                            // show() is called on the list screen before goBack
                                            // pops this screen.
                                            subProfilesFr.show();
                                            ScreenMgr.getInstance().goBack();
                                        }
                                    }
                                }
                            }
                    );
                }
            });

            // Set item
            Helper.setupMaterialItem(getActivity(), saveItem);
        }
    }


    // Methods

    public static SubProfileParentalControlFr newInstance() {
        // Takes no arguments; every value the screen shows comes from DataStore.
        return new SubProfileParentalControlFr();
    }

}
