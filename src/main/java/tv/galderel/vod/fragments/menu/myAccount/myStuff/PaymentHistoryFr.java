/*
 * Shows the user's payment transactions held in DataStore as a list, or a localized no-payments
 * message when the count is zero. onCreate fetches DataStore; onCreateView inflates the layout and
 * adds the message for a zero count; onViewCreated sets the toolbar and, when the count is above
 * zero, hands the container and adapter to AccountMgr to fill the list.
 */
package tv.galderel.vod.fragments.menu.myAccount.myStuff;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvPaymentHistory.PaymentHistoryAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PaymentHistoryFr extends BaseFragment {
    private final static String TAG = PaymentHistoryFr.class.getSimpleName();

    DataStore dataStore;

    LinearLayout container;

    /**
     * Created once and reused if the view is built again, because onViewCreated creates it only
     * while it is null.
     */
    PaymentHistoryAdapter adapter;

    public PaymentHistoryFr() {
        // Required empty public constructor
    }

    public static PaymentHistoryFr newInstance() {
        return new PaymentHistoryFr();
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
        View parentView = inflater.inflate(R.layout.layout_my_acc_payment_history, container, false);
        Helper.setBackgroundDefault(parentView);
        this.container = parentView.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        // A count of zero shows the message here, and onViewCreated builds the list only for a
        // count above zero, so the two branches do not both run.
        if (dataStore.getTransactionCount() == 0){
            //No items to show...
            TextViewBody noItemsText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_view_body, container,false);
            noItemsText.setText(dataStore.getLocalizedString("_msg_payments_no_item_"));
            noItemsText.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
            noItemsText.setPadding(padding, padding, padding, padding);
            this.container.addView(noItemsText);
        }
        return parentView;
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
        // The toolbar title is the name of the payment-history navigation link, in upper case.
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "payment-history").toUpperCase();

        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        if (dataStore.getTransactionCount() > 0) {
            // The adapter receives the recent-assets index and the transactions read from
            // DataStore at the time it is first created.
            if(adapter == null)
                adapter = new PaymentHistoryAdapter(getActivity(), dataStore.getRecentAssetsIndex(), dataStore.getTransactions());
            // AccountMgr builds the list inside this fragment's container with the given adapter.
            AccountMgr.getInstance().setupPaymentHistoryList(getActivity(), container, adapter);
        }
    }
}
