/*
 * Shows the wallet balance message and two buttons built from a shared button template. The top-up
 * button is set up with a listener that does nothing, and its row is hidden. The redeem-voucher
 * button pops this screen and then opens the voucher screen. init() sizes the content column for
 * the current orientation and runs at the end of onViewCreated. onResume clears ScreenMgr's
 * click-in-progress flag, so click handlers guarded by it take taps again once this screen is
 * shown.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.WalletBalance;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class AccountBalanceFr extends BaseFragment {

    private static final String logTag = AccountBalanceFr.class.getSimpleName();

    private LinearLayout container;
    private DataStore dataStore;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public AccountBalanceFr() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(logTag, "onCreate");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_my_acc_account_balance, container, false);
        Helper.setBackgroundDefault(rootView);

        // Initialize parent container
        this.container = rootView.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String title2 = dataStore.findNameByTypeAndSlugs("nav", "link", "account-balance");
        title2 = title2.toUpperCase();
        Helper.setupToolbar(getActivity(), view, title2, new Menu.Icon[] { Menu.Icon.IC_BACK });

        TextViewBody txtAccountBalanceMsg = view.findViewById(R.id.txtAccountBalanceMsg);
        final WalletBalance walletBalance = dataStore.getWalletBalance();

        // When no balance is loaded, the message view keeps whatever text the layout gives it.
        if (walletBalance != null)
        {
            // The message is the localized text, a space, then the amount text; for example, "Your
            // balance is" and "12.50" give "Your balance is 12.50".
            String balance = DataStore.getInstance().getLocalizedString("_msg_account_balance_");
            balance = balance + " " + walletBalance.walletAmountText;
            txtAccountBalanceMsg.setText(balance);
        }

        // Setup buttons
        {
            // Get top up wallet button
            RelativeLayout rlBtnTopUpWallet = view.findViewById(R.id.rlBtnTopUpWallet);
            RelativeLayout rlBtnItem;

            // Setup top up button
            rlBtnItem = rlBtnTopUpWallet.findViewById(R.id.tmplRlButton);
            // The top-up item is still bound through setupMaterialItem, but its row is then set to
            // GONE, so it takes no space and cannot be tapped.
            MaterialItem topUpWalletItem = new MaterialItem(rlBtnItem, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND,
                    dataStore.getLocalizedString("_Top_Up_My_Account_").toUpperCase(), "", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No action
                }
            });

            // Hide component
            rlBtnTopUpWallet.setVisibility(View.GONE);

            // Set item
            Helper.setupMaterialItem(getActivity(), topUpWalletItem);
        }

        // Setup voucher button
        {
            // Get redeem voucher button
            RelativeLayout rlBtnRedeemVoucher = view.findViewById(R.id.rlBtnRedeemVoucher);
            RelativeLayout rlBtnItem;

            // Setup voucher button
            rlBtnItem = rlBtnRedeemVoucher.findViewById(R.id.tmplRlButton);
            // goBack runs before navigate, so this screen is popped first and the voucher screen
            // opens from the screen below it.
            MaterialItem topUpWalletItem = new MaterialItem(rlBtnItem, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND,
                    dataStore.getLocalizedString("_Redeem_Voucher_").toUpperCase(), "", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Go to redeem voucher
                    ScreenMgr.getInstance().goBack();
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_REDEEM_VOUCHER, null, false);
                }
            });

            // Set item
            Helper.setupMaterialItem(getActivity(), topUpWalletItem);
        }

        // Reform
        init();
    }

    /**
     * Depends on container, which is set in onCreateView, so it may only run after the view
     * exists.
     */
    @Override
    public void init() {
        // In portrait the column fills the whole frame and is pinned to the top.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.TOP;

            // Set params
            container.setLayoutParams(params);
        }
        else {
            // In landscape the column is as wide as the scaled height and centered; for example, a
            // scaled height of 720 gives a 720-pixel-wide, full-height column in the middle.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DisplayMgr.getInstance().getScaledHeight(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;

            // Set params
            container.setLayoutParams(params);
        }
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(logTag, "onResume");
        // Clearing here re-enables taps that were blocked while navigation to this screen was in
        // progress.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    public static AccountBalanceFr newInstance() {
        return new AccountBalanceFr();
    }
}
