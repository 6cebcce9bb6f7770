/*
 * Shows the operator data held in DataStore as a list, or a localized no-data message when there
 * is none. onCreate fetches DataStore; onCreateView inflates the layout and adds the message when
 * getOperatorData returns null; onViewCreated sets the toolbar and, when data exists, hands the
 * container and adapter to AccountMgr to fill the list.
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
import tv.galderel.vod.components.rvOperatorData.OperatorDataAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class OperatorDataFr extends BaseFragment {
    private final static String TAG = OperatorDataFr.class.getSimpleName();

    DataStore dataStore;

    LinearLayout container;

    /**
     * Created once and reused if the view is built again, because onViewCreated creates it only
     * while it is null.
     */
    OperatorDataAdapter adapter;

    public OperatorDataFr() {
        // Required empty public constructor
    }

    public static OperatorDataFr newInstance() {
        return new OperatorDataFr();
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
        View parentView = inflater.inflate(R.layout.layout_my_acc_operator_data, container, false);
        Helper.setBackgroundDefault(parentView);
        this.container = parentView.findViewById(R.id.odContainer);
        this.container.setMotionEventSplittingEnabled(false);

        // This null check and the one in onViewCreated split the two cases, so either the message
        // or the list is added, as long as the data does not change between the two calls.
        if (dataStore.getOperatorData() == null){
            //No items to show...
            TextViewBody noItemsText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_view_body, container,false);
            noItemsText.setText(dataStore.getLocalizedString("_no_operator_data_found_"));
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
        // The toolbar title is the name of the operators-data navigation link, in upper case.
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "my-operators-data").toUpperCase();

        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});


        if (dataStore.getOperatorData() != null) {
            // The adapter receives both the recent-assets index and the operator data read from
            // DataStore.
            if(adapter == null)
                adapter = new OperatorDataAdapter(getActivity(), dataStore.getRecentAssetsIndex(), dataStore.getOperatorData());
            // AccountMgr builds the list inside this fragment's container with the given adapter.
            AccountMgr.getInstance().setupOperatorDataList(getActivity(), container, adapter);
        }
    }

}
