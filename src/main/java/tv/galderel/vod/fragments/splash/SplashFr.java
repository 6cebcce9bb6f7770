/*
 * Runs the splash screen and decides where startup goes. It shows a white-tinted spinner and the
 * partner logo. When offline it either starts the app from the saved tenant config or shows an
 * error that closes the activity and opens login. When online it downloads the tenant list through
 * TenantMgr and matches the saved country and partner by id. It then saves the match and starts
 * the app, or auto-selects the only country and partner, or sends the user to country selection.
 * Static accessors let the anonymous callbacks read this fragment's fields.
 */
package tv.galderel.vod.fragments.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.data.models.tenant.DownloadResult;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.data.models.tenant.UserTenantConfig;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class SplashFr extends BaseFragment {

    private static final String TAG = SplashFr.class.getSimpleName();

    /**
     * Set in onViewCreated; the download callback and dialogs use this captured activity through
     * getActivityOf instead of calling getActivity again.
     */
    private FragmentActivity activity;
    /**
     * The TenantMgr singleton, fetched in onCreate and fetched again before the download;
     * callbacks reach it through getTenantMgrOf.
     */
    private TenantMgr tenantMgr;
    private ImageView logoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tenantMgr = TenantMgr.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.layout_splash, container, false);
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        activity = getActivity();

        ImageView imgView = view.findViewById(R.id.imgSpinner);
        imgView.setColorFilter(Color.WHITE);
        // Glide loads the spinner drawable into the tinted view so something moves while the
        // tenant check runs.
        Glide.with(activity).load(R.drawable.spiner).into(imgView);

        // init only logs here, so calling it before the checks below has no effect on them.
        init();

        // Hide the cast mini controller when the service config asks for it
        if(!DeodServiceClient.getInstance().getService().getCastStatus().enabled) {
            RelativeLayout rlCastMiniController = getActivity().findViewById(R.id.rlCastMiniController);
            rlCastMiniController.setVisibility(View.GONE);
        }

        logoView = view.findViewById(R.id.imgSignupLogo);
        // Skipped when no partner is known yet, for example on first launch before any tenant is
        // chosen.
        if(logoView != null && tenantMgr.getPartner() != null) {
            ImageLoader.loadImage(logoView, tenantMgr.getPartner().logoLrg);
        }

        // Offline path: with no connection, the tenant list cannot be downloaded.
        if(!Connectivity.isConnected(activity)) {
            Log.d(TAG, "No internet connection.");

            // A saved tenant config is enough to start the app offline; without one there is
            // nothing to start with.
            if(TenantMgr.getInstance().getUserTenantConfig() != null) {
                Helper.initApp(activity);

            } else {
                final DataStore dataStore = DataStore.getInstance();

                CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                customAlertDialog.setTitle(dataStore.getLocalizedString("_Error_"));
                customAlertDialog.setMessage("The internet connection appears to be offline.");
                customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));

                final Dialog alertDialog = customAlertDialog.getDialog();
                // Dismisses the dialog, finishes the hosting activity, then asks ScreenMgr for the
                // login screen without passing any data.
                customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        getActivityOf(SplashFr.this).finish();
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
                    }
                });

                alertDialog.show();
            }

        } else {
            tenantMgr = TenantMgr.getInstance();
            // The rest of startup runs inside this callback; dr.success splits a good download
            // from a failed one.
            tenantMgr.downloadTenants(new TenantMgr.OnTaskCompleted() {
                @Override
                public void onResult(DownloadResult dr) {
                    // Read when the result arrives, so it holds the config saved by an earlier
                    // run, or null.
                    UserTenantConfig utc = getTenantMgrOf(SplashFr.this).getUserTenantConfig();

                    if(dr.success) {
                        // The config is matched only when it has both a country and a partner;
                        // otherwise the else branch treats it as no selection.
                        if(utc != null && utc.country != null && utc.partner != null) {
                            boolean isCountryFound = false;
                            boolean isTenantFound = false;

                            boolean save = false;

                            // Matching is by id only, so a country that was renamed on the server
                            // still matches.
                            for (Country country : getTenantMgrOf(SplashFr.this).getCountries()) {
                                if (country.id == utc.country.id) {
                                    isCountryFound = true;

                                    // Country found
                                    getTenantMgrOf(SplashFr.this).setPendingCountry(country);
                                    Log.d(getLogTag(), "Country found with given id");

                                    // A renamed country sets save so the stored config is
                                    // rewritten from the downloaded country.
                                    if (!country.name.contentEquals(utc.country.name)) {
                                        Log.d(getLogTag(), "Country names did not match");
                                        save = true;
                                    }

                                    // Partners are searched only inside the matching country; the
                                    // break ends the partner loop, but the country loop keeps
                                    // going.
                                    for (Partner p : country.partners) {
                                        if (p.id == utc.partner.id) {
                                            isTenantFound = true;
                                            // save is set for every matched partner, so the config
                                            // is rewritten whenever the saved partner still
                                            // exists.
                                            save = true;

                                            // Tenant found
                                            getTenantMgrOf(SplashFr.this).setPendingPartner(p);
                                            Log.d(getLogTag(), "Tenant found with given id");

                                            // These name, url and status checks only log; the
                                            // status that decides the flow is read again after
                                            // saving.
                                            if (!p.name.contentEquals(utc.partner.name)) {
                                                Log.d(getLogTag(), "Partner names did not match");
                                            }

                                            if (!p.url.contentEquals(utc.partner.url)) {
                                                Log.d(getLogTag(), "Partner url did not match");
                                            }

                                            if (p.status.contentEquals("Active")) {
                                                Log.d(getLogTag(), "Partner is active");
                                            }


                                            break;
                                        }
                                    }
                                }
                            }

                            // Only logs; a missing country also leaves isTenantFound false, so the
                            // next block handles it.
                            if (!isCountryFound) {
                                Log.d(getLogTag(), "Country does not exist");
                            }

                            if (!isTenantFound) {
                                // With exactly one country that has exactly one partner, that pair
                                // is selected and saved and the app starts with no prompt; with
                                // two countries, or one country with two partners, the user must
                                // choose.
                                if (getTenantMgrOf(SplashFr.this).getCountries().size() == 1 && getTenantMgrOf(SplashFr.this).getCountries().get(0).partners.size() == 1) {
                                    getTenantMgrOf(SplashFr.this).setPendingCountry(getTenantMgrOf(SplashFr.this).getCountries().get(0));
                                    getTenantMgrOf(SplashFr.this).setPendingPartner(getTenantMgrOf(SplashFr.this).getCountries().get(0).partners.get(0));
                                    getTenantMgrOf(SplashFr.this).saveUserTenantConfig();
                                    Helper.initApp(getActivityOf(SplashFr.this));
                                    return;

                                } else {
                                    // OK and back both lead to the countries screen, so a new
                                    // partner must be chosen.
                                    Log.d(getLogTag(), "Partner does not exist. Partner selection will be forced.");

                                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivityOf(SplashFr.this));
                                    customAlertDialog.setTitle(getTenantMgrOf(SplashFr.this).translate("_msg_title_partner_unavailable_"));
                                    customAlertDialog.setMessage(getTenantMgrOf(SplashFr.this).translate("_msg_partner_selection_required_"));
                                    customAlertDialog.setPositiveText(getTenantMgrOf(SplashFr.this).translate("_Ok_"));

                                    final Dialog alertDialog = customAlertDialog.getDialog();
                                    alertDialog.setCanceledOnTouchOutside(false);

                                    // getDimension returns pixels as a float; it is cast to int
                                    // for setPadding. This dialog gets horizontal padding only.
                                    int padding = (int)getActivityOf(SplashFr.this).getResources().getDimension(R.dimen.stdPadding3X);

                                    LinearLayout llDialog = customAlertDialog.getDialog().findViewById(R.id.llDialog);
                                    llDialog.setPadding(padding, 0,padding, 0);

                                    alertDialog.setCanceledOnTouchOutside(false);
                                    // Returns true for every key, so only back, which dismisses
                                    // and opens countries, or the OK button can leave this dialog.
                                    alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                alertDialog.dismiss();
                                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.COUNTRIES, null, false);
                                            }
                                            return true;
                                        }
                                    });

                                    customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();

                                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.COUNTRIES, null, false);
                                        }
                                    });

                                    alertDialog.show();
                                    return;
                                }
                            }

                            // Save writes the pending country and partner; re-reading utc makes
                            // the status check below use the downloaded partner, not the stale
                            // copy.
                            if(save) {
                                getTenantMgrOf(SplashFr.this).saveUserTenantConfig();
                                utc = getTenantMgrOf(SplashFr.this).getUserTenantConfig();
                            }

                            // An inactive partner is not forced out: Yes opens country selection,
                            // while No or back starts the app with the current partner.
                            if(!utc.partner.status.contentEquals("Active")) {
                                Log.d(getLogTag(), "Partner is not active anymore. Partner selection will not be forced.");

                                CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivityOf(SplashFr.this));
                                customAlertDialog.setTitle(getTenantMgrOf(SplashFr.this).translate("_msg_title_partner_unavailable_"));
                                customAlertDialog.setMessage(getTenantMgrOf(SplashFr.this).translate("_msg_partner_unavailable_"));
                                customAlertDialog.setNegativeText(getTenantMgrOf(SplashFr.this).translate("_No_"));
                                customAlertDialog.setPositiveText(getTenantMgrOf(SplashFr.this).translate("_Yes_"));

                                final Dialog alertDialog = customAlertDialog.getDialog();
                                alertDialog.setCanceledOnTouchOutside(false);

                                int padding = (int)getActivityOf(SplashFr.this).getResources().getDimension(R.dimen.stdPadding3X);

                                LinearLayout llDialog = customAlertDialog.getDialog().findViewById(R.id.llDialog);
                                // This dialog is padded on all four sides, unlike the
                                // partner-required dialog.
                                llDialog.setPadding(padding, padding, padding, padding);

                                alertDialog.setCanceledOnTouchOutside(false);

                                customAlertDialog.setNegativeClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();

                                        Helper.initApp(getActivityOf(SplashFr.this));
                                    }
                                });

                                alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            // Acting only on ACTION_UP runs initApp once per back
                                            // press; back is consumed on both down and up, and
                                            // other keys return false so the dialog handles them
                                            // normally.
                                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                                alertDialog.dismiss();

                                                Helper.initApp(getActivityOf(SplashFr.this));
                                            }
                                            return true;
                                        }
                                        return false;
                                    }
                                });

                                customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();

                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.COUNTRIES, null, false);
                                    }
                                });

                                alertDialog.show();

                                return;
                            }

                            // Partner found and active: start the app.
                            Helper.initApp(getActivityOf(SplashFr.this));

                        } else {
                            // No usable saved config: auto-select when there is one country with
                            // one partner, as above.
                            if(getTenantMgrOf(SplashFr.this).getCountries().size() == 1 && getTenantMgrOf(SplashFr.this).getCountries().get(0).partners.size() == 1) {
                                getTenantMgrOf(SplashFr.this).setPendingCountry(getTenantMgrOf(SplashFr.this).getCountries().get(0));
                                getTenantMgrOf(SplashFr.this).setPendingPartner(getTenantMgrOf(SplashFr.this).getCountries().get(0).partners.get(0));
                                getTenantMgrOf(SplashFr.this).saveUserTenantConfig();
                                Helper.initApp(getActivityOf(SplashFr.this));
                            } else {
                                // Waits 1000 ms before opening the countries screen.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.COUNTRIES, null, false);
                                    }
                                }, 1000);
                            }
                        }

                    } else {
                        Log.e(getLogTag(), "An error occured while downloading tenants.json");
                        // A failed download shows dr.message through Helper and exits; nothing
                        // else runs after this.
                        Helper.showErrorAndExit(getActivityOf(SplashFr.this), dr.message, true);
                    }
                }
            });
        }
    }

    /**
     * Static accessors that let the anonymous listeners reach this instance's activity and tenant
     * manager.
     */
    static FragmentActivity getActivityOf(SplashFr sf) {
        return sf.activity;
    }

    static TenantMgr getTenantMgrOf(SplashFr sf) {
        return sf.tenantMgr;
    }

    /**
     * Returns the class's simple name, used as the log tag inside the callbacks.
     */
    static String getLogTag() {
        return TAG;
    }

    public static SplashFr newInstance() {
        return new SplashFr();
    }

    @Override
    public void init() {
        Log.d(TAG, "constructLayout");
    }

}
