/*
 * Shows the ratings held by DataStore as a vertical list and lets the user pick one as the
 * parental level. onCreate fetches the shared DataStore, onCreateView inflates the layout, and
 * onViewCreated builds the toolbar and the list, so the store must be set before the view is
 * built. A pick writes the rating code to DataStore and re-shows the fragment tagged with the
 * SubProfileParentalControlFr class name when the code differs from the stored one, then goes back
 * through ScreenMgr.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.rvParentalLevels.ParentalLevelAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Rating;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class ParentalLevelSelectFr extends BaseFragment {
    private static final String TAG = ParentalLevelSelectFr.class.getSimpleName();

    /**
     * Root LinearLayout of the inflated layout, kept so touch splitting can be turned off on it.
     */
    LinearLayout container;

    /**
     * Shared DataStore singleton, assigned in onCreate and read later by onViewCreated and the
     * click listener.
     */
    DataStore dataStore = null;

    public ParentalLevelSelectFr() {
        // Required empty public constructor
    }

    public static ParentalLevelSelectFr newInstance() {
        return new ParentalLevelSelectFr();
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

        View view = inflater.inflate(R.layout.layout_my_acc_parental_select, container, false);
        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        // With splitting off, a touch is not dispatched to two rows at once, so two levels cannot
        // be pressed together.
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

        /* Setup toolbar */
        String title = this.dataStore.getLocalizedString("_Parental_Levels_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, Menu.Icon.IC_CLOSE);

        /*
         * Setup parental levels
         */
        RecyclerView rvParentalLevels = view.findViewById(R.id.rvParentalLevels);
        // The list is bound once below and never resized afterwards, which lets RecyclerView skip
        // measuring its own bounds when items change.
        rvParentalLevels.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvParentalLevels.setLayoutManager(layoutManager);

        Helper.addDivider(getActivity(), rvParentalLevels);

        // The adapter gets the ratings list from DataStore as it stands when the view is created.
        ParentalLevelAdapter adapter = new ParentalLevelAdapter(getActivity(), this.dataStore.getRatings(), new ParentalLevelAdapter.OnItemClickListener() {
            @Override
            public boolean onItemSelected(Rating item) {

                Log.d(TAG, "onItemClick: " + item.code);

                // The store is written and the parent re-shown only when the stored code and the
                // picked code compare unequal; going back happens in both cases.
                String selectedRatingCode = dataStore.getParentalRatingCode();
                if (selectedRatingCode != item.code) {

                    dataStore.setParentalRatingCode(item.code);

                    /* Show parent fragment again to update UI */
                    BaseFragment fragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.mySettings.SubProfileParentalControlFr");
                    // The lookup relies on the parental control screen still being in the fragment
                    // manager under its full class name as tag.
                    fragment.show();

                }

                // Closes this chooser whether or not the level changed.
                ScreenMgr.getInstance().goBack();

                return false;

            }
        });
        // After binding, the click-in-progress flag in ScreenMgr is cleared so taps are accepted
        // again on the new screen.
        rvParentalLevels.setAdapter(adapter);

        /* clear click in progress */
        ScreenMgr.getInstance().clearClickInProgress();

    }

}
