/*
 * Shows the tenant setup screen, where the user reviews the country and partner and opens
 * CountryListFr or PartnerListFr to change them. Those lists write pending choices into TenantMgr
 * and call refreshLabels here before going back, so this screen only displays them. The Change
 * button compares the pending pair with the current one by id; when either differs, it saves the
 * pair, logs out, resets UI configuration and display defaults, and restarts at the splash screen.
 * Field taps are guarded by ScreenMgr's click-in-progress flag, which the opened list clears.
 */
package tv.galderel.vod.fragments.menu.setup.tenantSettings;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewLabel;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.data.models.tenant.UserTenantConfig;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class TenantSettingsFr extends BaseFragment {

    private static final String logTag = TenantSettingsFr.class.getSimpleName();
    private DataStore dataStore;
    private TenantMgr tenantMgr;
    private RelativeLayout buttonContainer;
    private LinearLayout container;

    private RelativeLayout countryLayout;
    private RelativeLayout partnerLayout;
    private TextViewBody countryText;
    private TextViewBody partnerText;
    private TextViewBody partnerUrlText;

    public static TenantSettingsFr newInstance() {
        TenantSettingsFr fr = new TenantSettingsFr();
        fr.markReady();
        return fr;
    }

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
        View v = inflater.inflate(R.layout.layout_setup_tenant_settings, container, false);
        Helper.setBackgroundDefault(v);

        this.container = v.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);
        // Holds the Change button, which onViewCreated inflates and adds.
        buttonContainer = v.findViewById(R.id.rlBtn);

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

        UIColors uiColors = UIConfigMgr.getInstance().getColors();

        String title = dataStore.findNameByTypeAndSlugs("nav", "gen", "setup").toUpperCase();
        Helper.setupToolbar(getActivity(), v, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        LinearLayout llCountry = v.findViewById(R.id.llCountry);
        Helper.setBackgroundKeepPadding(llCountry, new ColorDrawable(uiColors.fieldBgColor));
        TextViewLabel lblCountry = llCountry.findViewById(R.id.lblCountry);
        lblCountry.setText(dataStore.getLocalizedString("_country_"));

        LinearLayout llPartner = v.findViewById(R.id.llPartner);
        Helper.setBackgroundKeepPadding(llPartner, new ColorDrawable(uiColors.fieldBgColor));
        TextViewLabel lblPartner = llPartner.findViewById(R.id.lblPartner);
        lblPartner.setText(dataStore.getLocalizedString("_partner_"));

        countryLayout = v.findViewById(R.id.rlCountry);
        partnerLayout = v.findViewById(R.id.rlPartner);
        countryText = countryLayout.findViewById(R.id.txtCountry);
        partnerText = partnerLayout.findViewById(R.id.txtPartner);
        partnerUrlText = v.findViewById(R.id.txtPartnerUrl);

        ImageView imgDownArrowCountry = countryLayout.findViewById(R.id.imgDownArrowCountry);
        ImageView imgDownArrowPartner = partnerLayout.findViewById(R.id.imgDownArrowPartner);

        Helper.setImageTint(getActivity(), imgDownArrowCountry, uiColors.fieldIconColor);
        Helper.setImageTint(getActivity(), imgDownArrowPartner, uiColors.fieldIconColor);

        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before navigating and is cleared by CountryListFr once its view
                // is created. A second tap in between does nothing, so the list cannot be opened
                // twice.
                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    Log.d(logTag, "Clicked to country form field...");
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.COUNTRY_LIST, null, false);
                }
            }
        });

        partnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the country field; here PartnerListFr clears the flag.
                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    Log.d(logTag, "Clicked to partner form field...");
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.PARTNER_LIST, null, false);
                }
            }
        });

        // The partner field is shown only when the pending country has at least two partners. With
        // one or none there is no choice to make, so the row is hidden.
        if (tenantMgr.getPendingCountry().partners.size() > 1) {
            partnerLayout.setVisibility(View.VISIBLE);
        } else {
            partnerLayout.setVisibility(View.GONE);
        }

        LayoutInflater inflaterBtn = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the container as parent but not attached, so the template's layout params
        // apply when it is added.
        RelativeLayout rl1 = (RelativeLayout) inflaterBtn.inflate(R.layout.tmpl_button, buttonContainer, false);
        buttonContainer.addView(rl1);

        MaterialItem element = new MaterialItem(rl1, MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_Change_"), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the pending country id or pending partner id differs from the
                // current one. For example, pending country 3 with current country 3 and the same
                // partner id makes the button do nothing.
                if (tenantMgr.getPendingCountry().id != tenantMgr.getCountry().id || tenantMgr.getPendingPartner().id != tenantMgr.getPartner().id) {
                    // The new choice is saved before logout and the UI configuration and display
                    // resets. The back stack is then cleared before the splash screen is opened.
                    tenantMgr.saveUserTenantConfig();
                    AuthMgr.getInstance().logout();
                    UIConfigMgr.getInstance().reset();
                    DisplayMgr.getInstance().applyDefaults(getActivity());
                    ScreenMgr.getInstance().clearBackStack();
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.SPLASH, null, false);
                }
            }
        });
        Helper.setupMaterialItem(getActivity(), element);

        TextViewBody txtInfoTitle = v.findViewById(R.id.txtInfoTitle);
        TextViewBody txtInfo = v.findViewById(R.id.txtInfo);

        txtInfoTitle.setText(dataStore.getLocalizedString("_msg_country_partner_selection_title_"));
        txtInfo.setText(dataStore.getLocalizedString("_msg_country_partner_selection_"));

        // Without a saved config, the country and partner labels are not set here.
        UserTenantConfig userTenantConfig = tenantMgr.getUserTenantConfig();

        if (userTenantConfig != null) {
            partnerText.setText("");
            countryText.setText(userTenantConfig.country.name);
            // A saved partner that is not Active is not shown. Instead the label shows the first
            // Active partner of the pending country: a saved P1 Inactive with [P1 Inactive, P2
            // Active] shows P2. With no Active partner the label stays empty. Only the text
            // changes; TenantMgr's pending partner is not touched.
            if (!userTenantConfig.partner.status.contentEquals("Active")) {
                for (Partner partner : tenantMgr.getPendingCountry().partners) {
                    if (partner.status.contentEquals("Active")) {
                        partnerText.setText(partner.name);
                        break;
                    }
                }
            } else {
                partnerText.setText(userTenantConfig.partner.name);
            }
        }

        // The container is made visible only after all labels and listeners are set up.
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Called by CountryListFr and PartnerListFr after they change the pending values. The update
     * is posted with a 25 ms delay on a Handler bound to the calling thread's looper, so it runs
     * after the caller's following goBack call. The partner label is updated only when the pending
     * country has more than one partner; otherwise the row is just hidden, matching the rule in
     * onViewCreated.
     */
    public void refreshLabels() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                countryText.setText(tenantMgr.getPendingCountry().name);
                if (tenantMgr.getPendingCountry().partners.size() > 1) {
                    partnerText.setText(tenantMgr.getPendingPartner().name);
                    partnerLayout.setVisibility(View.VISIBLE);
                } else {
                    partnerLayout.setVisibility(View.GONE);
                }
            }
        }, 25);
    }

}
