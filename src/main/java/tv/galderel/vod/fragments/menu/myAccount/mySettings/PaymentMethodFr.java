/*
 * Shows a payment method screen that has only a toolbar. onCreate fetches the shared DataStore,
 * and onViewCreated titles the toolbar with the name DataStore finds for type "nav" and slugs
 * "link" and "payment-method", in upper case, with a back icon. The other lifecycle overrides only
 * log and call BaseFragment.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PaymentMethodFr extends BaseFragment {
    private static final String TAG = PaymentMethodFr.class.getSimpleName();

    LinearLayout container;

    /**
     * Set in onCreate, which runs before onViewCreated reads it for the title.
     */
    DataStore dataStore = null;

    public PaymentMethodFr() {
        // Required empty public constructor
    }

    public static PaymentMethodFr newInstance() {
        return new PaymentMethodFr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        /* Init data store */
        dataStore = DataStore.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.layout_my_acc_payment_method, container, false);
        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        // With splitting off, a multi-finger touch is not sent to more than one child of the
        // container.
        this.container.setMotionEventSplittingEnabled(false);

        return view;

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

        // Setup toolbar
        String title = this.dataStore.findNameByTypeAndSlugs("nav", "link", "payment-method").toUpperCase();
        // Uses the back icon, unlike the selection screens in this package that show a close icon.
        Helper.setupToolbar(getActivity(), view, title, Menu.Icon.IC_BACK);

    }

}
