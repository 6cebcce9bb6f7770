/*
 * Shows the account's recording storage as total, used and remaining durations above a vertical
 * list of recordings, and opens a recording when it is tapped. onCreateView inflates the screen
 * and inserts a shared RecyclerView template into llContainer. onViewCreated then sets up the
 * toolbar, fills the three duration pairs from DataStore metadata and binds the list to a copy of
 * DataStore.getWatchlistAssets().
 */
package tv.galderel.vod.fragments.menu.myAccount.myLibrary;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.ContainerAdapter;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvMyLibrary.MyRecordingsAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.MetaData;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class MyRecordingsFr extends BaseFragment
{
    private final static String TAG = MyRecordingsFr.class.getSimpleName();

    private LinearLayout container;
    private RecyclerView recyclerView;

    private TextViewBody totalLabel, totalValue, usedLabel, usedValue, remainingLabel, remainingValue;

    /**
     * Set in onCreate, before onViewCreated uses it for strings, metadata and items.
     */
    private DataStore dataStore;

    public static MyRecordingsFr newInstance()
    {
        MyRecordingsFr fr = new MyRecordingsFr();
        fr.release();
        return fr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_my_acc_recordings, container, false);
        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        // With splitting off, a multi-touch gesture goes to one child only, so two rows can't be
        // pressed at once.
        this.container.setMotionEventSplittingEnabled(false);

        // Inflated without a parent, so the template root's layout_ attributes are not applied,
        // and addView gives it the container's default layout params.
        View recyclerViewCommon = inflater.inflate(R.layout.tmpl_rv_common, null);
        // Added here, before onViewCreated runs, which is why rvCommon can be found from the
        // fragment view there.
        this.container.addView(recyclerViewCommon);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        Log.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Log.d(TAG, "onViewCreated");

        String literalNav = dataStore.findNameByTypeAndSlugs("nav", "link", "my-recordings");

        // The title is the navigation name of the my-recordings link in upper case, and the
        // toolbar gets only a back icon.
        Helper.setupToolbar(getActivity(), view, literalNav.toUpperCase(), new Menu.Icon[]{Menu.Icon.IC_BACK});

        totalLabel = view.findViewById(R.id.lblTotal);
        totalValue = view.findViewById(R.id.txtTotal);
        usedLabel = view.findViewById(R.id.lblUsed);
        usedValue = view.findViewById(R.id.txtUsed);
        remainingLabel = view.findViewById(R.id.lblRemaining);
        remainingValue = view.findViewById(R.id.txtRemaining);
        MetaData metaData = dataStore.getMetaData();
        totalLabel.setText(dataStore.getLocalizedString("_total_"));
        // Each seconds value goes through Helper.formatDuration. All three come from one metadata
        // read at view creation and are not refreshed in onResume.
        totalValue.setText(Helper.formatDuration(metaData.totalSeconds));
        usedLabel.setText(dataStore.getLocalizedString("_used_"));
        usedValue.setText(Helper.formatDuration(metaData.usedSeconds));
        remainingLabel.setText(dataStore.getLocalizedString("_remaining_"));
        remainingValue.setText(Helper.formatDuration(metaData.remainingSeconds));

        recyclerView = view.findViewById(R.id.rvCommon);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Keeps the list out of nested scrolling with any scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);

        Helper.addDivider(getActivity(), recyclerView);

        //setting custom adapter for the recordings
        ContainerAdapter<ContainerAdapter.ItemViewHolder, Asset> adapter = new MyRecordingsAdapter(new ArrayList<>(dataStore.getWatchlistAssets()));
        // The list stays read-only, since nothing in this fragment turns editing on.
        adapter.setEditable(false);
        adapter.setItemClickListener(new ContainerAdapter.OnItemClickListener<Asset>()
        {
            @Override
            public boolean onAddClick()
            {
                // No header is set on this adapter, and this callback only logs.
                Log.d(TAG, "onCreateItemClick");
                return false;
            }

            @Override
            public boolean onItemClick(Asset item)
            {
                Log.d(TAG, "onViewItemClick: " + item.title);
                // Opens the asset using its EPG event id and its container type, playlist id and
                // position, all read from the tapped item.
                NavAssetMgr.getInstance().openAssetWithParams(item.id, item.epgEvent.id, item.getContainerType(), item.getContainerPlaylistId(), item.getContainerPosition());
                return false;
            }
        });

        recyclerView.setAdapter(adapter);
    }
}
