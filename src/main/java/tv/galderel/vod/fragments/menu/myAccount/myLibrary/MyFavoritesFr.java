/*
 * Lists the favorite assets from DataStore with a search filter and an edit mode for reordering
 * through drag. Edit hides the search row, clears the query and makes the adapter editable. Cancel
 * throws the edits away by reloading a fresh copy from DataStore. Done sends the adapter's items
 * to AccountMgr.updateContainer under "favorites" and leaves edit mode only when that call reports
 * success. Tapping a row opens the asset through NavAssetMgr with its container type, playlist id
 * and position.
 */
package tv.galderel.vod.fragments.menu.myAccount.myLibrary;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.ContainerAdapter;
import tv.galderel.vod.components.common.ContainerDragHelper;
import tv.galderel.vod.components.customViews.EmptyRecyclerView;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvMyLibrary.MyFavoritesAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.cyvoro.vod.R;

public class MyFavoritesFr extends BaseFragment
{
    private static final String tag = MyFavoritesFr.class.getSimpleName();

    /**
     * Assigned in onCreate, before onViewCreated reads localized strings and favorites from it.
     */
    private DataStore dataStore;
    private EmptyRecyclerView recyclerView;

    public static MyFavoritesFr newInstance()
    {
        MyFavoritesFr fragment = new MyFavoritesFr();
        fragment.init();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(tag, "onCreateView");

        // Only the shared list template is inflated; unlike the other library screens, no toolbar
        // or background is set here.
        return inflater.inflate(R.layout.tmpl_rv_container, container, false);
    }
    @Override
    public void onDetach()
    {
        Log.d(tag, "onDetach");
        super.onDetach();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(tag, "onResume");
        ScreenMgr.getInstance().clearClickInProgress();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Log.d(tag, "onViewCreated");

        recyclerView = view.findViewById(R.id.rvContainer);
        recyclerView.setHasFixedSize(true);

        View emptyView = view.findViewById(R.id.rvContainerEmptyView);
        TextViewBody txtMsgNoItem = emptyView.findViewById(R.id.txtMsgNoItem);
        txtMsgNoItem.setText(dataStore.getLocalizedString("_msg_my_favorites_no_item_"));
        recyclerView.setEmptyView(emptyView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets its own ArrayList copy, so drags and edits change only that copy, and
        // Cancel can restore the stored order simply by copying again.
        final MyFavoritesAdapter adapter = new MyFavoritesAdapter(new ArrayList<Asset>(dataStore.getFavoriteAssets()));
        // Starts outside edit mode; only the Edit button switches this on.
        adapter.setEditable(false);
        adapter.setItemClickListener(new ContainerAdapter.OnItemClickListener<Asset>()
        {
            @Override
            public boolean onAddClick()
            {
                Log.d(tag, "onCreateItemClick");
                return false;
            }

            @Override
            public boolean onItemClick(Asset item)
            {
                Log.d(tag, "onViewItemClick: " + item.title);
                // The asset's container type, playlist id and position are passed along with its
                // id, with null as the second parameter.
                NavAssetMgr.getInstance().openAssetWithParams(item.id, null, item.getContainerType(),
                    item.getContainerPlaylistId(), item.getContainerPosition());
                return false;
            }
        });

        // The drag helper works on the same adapter it is handed to, and it is attached only after
        // the adapter is set on the list.
        ItemTouchHelper ithMyLinkItems = new ItemTouchHelper(new ContainerDragHelper(adapter));
        adapter.setItemTouchHelper(ithMyLinkItems);
        recyclerView.setAdapter(adapter);
        ithMyLinkItems.attachToRecyclerView(recyclerView);

        final SearchView searchView = view.findViewById(R.id.searchView);
        searchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                adapter.getFilter().filter(newText);
                return true;
            }
        });

        // Initial state is browsing: search row visible, cancel/done bar hidden, and the two are
        // swapped whenever edit mode is entered or left.
        final View searchEditLayout = view.findViewById(R.id.layoutSearchEdit);
        searchEditLayout.setVisibility(View.VISIBLE);
        final View cancelDoneLayout = view.findViewById(R.id.layoutCancelDone);
        cancelDoneLayout.setVisibility(View.GONE);

        final Button editButton = view.findViewById(R.id.editBtn);
        editButton.setTextColor(UIConfigMgr.getInstance().getColors().buttonTextColor);
        editButton.setText(dataStore.getLocalizedString("_Edit_"));
        editButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d(tag, "onEditButtonClick");
                searchEditLayout.setVisibility(View.GONE);
                cancelDoneLayout.setVisibility(View.VISIBLE);
                // Setting an empty query fires onQueryTextChange with an empty string, which
                // resets the filter so edit mode works on the full list rather than on a filtered
                // subset.
                searchView.setQuery("", true);

                adapter.setEditable(true);
                adapter.notifyDataSetChanged();
            }
        });

        final Button cancelButton = view.findViewById(R.id.cancelBtn);
        cancelButton.setTextColor(UIConfigMgr.getInstance().getColors().buttonTextColor);
        cancelButton.setText(dataStore.getLocalizedString("_Cancel_"));
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d(tag, "onCancelButtonClick");
                searchEditLayout.setVisibility(View.VISIBLE);
                cancelDoneLayout.setVisibility(View.GONE);

                // Discards any reordering by replacing the adapter's items with a fresh copy of
                // the stored favorites.
                adapter.setItems(new ArrayList<Asset>(dataStore.getFavoriteAssets()));
                adapter.setEditable(false);
                adapter.notifyDataSetChanged();
            }
        });

        Button doneButton = view.findViewById(R.id.doneBtn);
        doneButton.setTextColor(UIConfigMgr.getInstance().getColors().buttonTextColor);
        doneButton.setText(dataStore.getLocalizedString("_Done_"));
        doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d(tag, "onDoneButtonClick");
                // Sends everything the adapter holds as the new contents of the "favorites"
                // container.
                AccountMgr.getInstance().updateContainer("favorites", adapter.getAllItems(),
                    new AccountMgr.OnTaskCompleted()
                    {  
                        @Override
                        public void onTaskCompleted(boolean success)
                        {
                            // On failure nothing changes, so the screen stays in edit mode with
                            // the unsaved order still shown.
                            if(success)
                            {
                                searchEditLayout.setVisibility(View.VISIBLE);
                                cancelDoneLayout.setVisibility(View.GONE);
                                // After a successful save the list is reloaded from DataStore
                                // rather than kept as edited, so it shows whatever order the store
                                // now holds.
                                adapter.setItems(new ArrayList<>(dataStore.getFavoriteAssets()));
                                adapter.setEditable(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
            }
        });

        ScreenMgr.getInstance().clearClickInProgress();
    }
}
