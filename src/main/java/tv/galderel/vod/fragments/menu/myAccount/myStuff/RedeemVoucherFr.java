/*
 * Shows a voucher redemption form with a code field and a single accent button. The button handler
 * hides the keyboard, drops the tap if the shared ScreenMgr click flag is already set, then sets
 * it. It then either shows a required-field error for an empty code or passes the code to
 * AccountMgr.redeemVoucher. The completion callback empties the field on success and clears the
 * flag whether the request worked or not. onResume also clears the flag. init sizes the form
 * container by screen orientation.
 */
package tv.galderel.vod.fragments.menu.myAccount.myStuff;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class RedeemVoucherFr extends BaseFragment {

    private static final String TAG = RedeemVoucherFr.class.getSimpleName();

    private DataStore dataStore;
    private LinearLayout container;

    /**
     * Created in onViewCreated, so hideKeyboard and the click handler may only run after the view
     * exists.
     */
    private EditTextFormField voucherField;

    public static RedeemVoucherFr newInstance() {
        return new RedeemVoucherFr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Cached for the localized strings and navigation name lookups done in onViewCreated and
        // the click handler.
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseLayout = inflater.inflate(R.layout.layout_my_acc_redeem_voucher, container, false);
        Helper.setBackgroundDefault(baseLayout);

        this.container = baseLayout.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        return baseLayout;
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

        // Clearing the shared flag on every resume means a flag left set elsewhere, or by a
        // request still running, cannot keep this button blocked after coming back to the screen.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    /**
     * Does nothing unless the code field has focus. Clearing focus after hiding keeps the field
     * from raising the keyboard again.
     */
    private void hideKeyboard() {
        if (voucherField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), voucherField);
            voucherField.clearFocus();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title is the name of the navigation link with slug "redeem-voucher", upper-cased.
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "redeem-voucher").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[] {Menu.Icon.IC_BACK});

        // The field is built by Helper from the "VoucherCode" key with the "_voucher_code_" label,
        // and the instance is kept for reading and clearing the code.
        voucherField = Helper.setupFormField(getActivity(), view, "VoucherCode", "_voucher_code_");
        TextViewBody txtRedeemVoucherMsg = view.findViewById(R.id.txtRedeemVoucherMsg);
        txtRedeemVoucherMsg.setText(DataStore.getInstance().getLocalizedString("_msg_text_Redeem_Voucher_"));


        RelativeLayout tmplBtn = view.findViewById(R.id.tmplRlButton);
        MaterialItem redeemBtn = new MaterialItem(tmplBtn, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND,
                dataStore.getLocalizedString("_Redeem_").toUpperCase(),
                "",
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs before the click guard, so the keyboard closes even when the tap is
                        // ignored.
                        hideKeyboard();

                        if (!ScreenMgr.getInstance().isClickInProgress()) {
                            // The flag is set here and cleared when the request completes or when
                            // the empty-code error is closed. It is also reset in onResume.
                            ScreenMgr.getInstance().setClickInProgress();

                            // The text is taken as typed with no trimming, so a code of only
                            // spaces is not empty and is sent to the server.
                            final String voucherCode = voucherField.getText().toString();

                            if (voucherCode.isEmpty()) {
                                String errMsg = dataStore.getLocalizedString("_voucher_code_") + " " +
                                        dataStore.getLocalizedString("_msg_field_is_required_");
                                // The flag set above is not cleared on this path inside this
                                // handler.
                                new CustomAlertDialog(getActivity()).showError(errMsg, null);
                            } else {
                                // Hides the keyboard a second time, now through the button view.
                                Helper.hideKeyboard(getActivity(), v);

                                AccountMgr.getInstance().redeemVoucher(voucherCode, new AccountMgr.OnTaskCompleted() {
                                    @Override
                                    public void onTaskCompleted(boolean success) {
                                        // Only success empties the field. After a failure the code
                                        // stays, so it can be corrected and sent again.
                                        if (success) {
                                            voucherField.setText("");
                                        }
                                        // Runs on both outcomes, so the button accepts taps again
                                        // once the request has finished.
                                        ScreenMgr.getInstance().clearClickInProgress();
                                    }
                                });
                            }
                        }
                    }
                });

        // The button's look and listener are applied by Helper once the MaterialItem has been
        // built.
        Helper.setupMaterialItem(getActivity(), redeemBtn);

        // init views further
        init();
    }

    @Override
    public void init() {
        // The container gets FrameLayout params, so its parent is expected to be a FrameLayout.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            flp.gravity = Gravity.TOP;
            container.setLayoutParams(flp);
        } else {
            // In landscape the width is set to DisplayMgr's scaled height and centred. For
            // example, a scaled height of 1080 gives a 1080 px wide column in the middle of a
            // wider screen.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(DisplayMgr.getInstance().getScaledHeight(), FrameLayout.LayoutParams.MATCH_PARENT);
            flp.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(flp);
        }
    }
}
