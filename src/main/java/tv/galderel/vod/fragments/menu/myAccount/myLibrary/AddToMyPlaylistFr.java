/*
 * Shows a list built by Helper.filterOwnAssets from DataStore's featured assets so that the asset
 * given to newInstance can be added to one of its entries. Tapping a row sends the row's id and
 * the held asset's id to AccountMgr.addToContainerById. The add callback opens a dialog whose name
 * goes to AccountMgr.createPlaylist, and the list is re-read on success. A search field filters
 * the adapter as text changes, while the edit and cancel/done controls are hidden. The asset must
 * be set through newInstance or setAsset before a row is tapped, because the row handler reads
 * asset.id.
 */
package tv.galderel.vod.fragments.menu.myAccount.myLibrary;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.ContainerAdapter;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EmptyRecyclerView;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvMyLibrary.MyPlaylistsAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class AddToMyPlaylistFr extends BaseFragment
{
    private static final String tag = MyPlaylistsFr.class.getSimpleName();

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onViewCreated, so the view
     * setup and callbacks below can use it.
     */
    private DataStore dataStore;

    /**
     * The asset to add, read only when a row is tapped; a null value there would throw on
     * asset.id.
     */
    private Asset asset;
    private EmptyRecyclerView recyclerView;

    public static AddToMyPlaylistFr newInstance(Asset asset)
    {
        AddToMyPlaylistFr fragment = new AddToMyPlaylistFr();
        fragment.init();
        fragment.setAsset(asset);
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

        View view = inflater.inflate(R.layout.layout_add_to_my_playlist, container, false);
        Helper.setBackgroundDefault(view);
        return view;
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
        // Clears ScreenMgr's click-in-progress state on every resume, and again at the end of
        // onViewCreated.
        ScreenMgr.getInstance().clearClickInProgress();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Log.d(tag, "onViewCreated");

        String title = dataStore.getLocalizedString("_My_Playlists_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        recyclerView = view.findViewById(R.id.rvContainer);
        recyclerView.setHasFixedSize(true);

        View emptyView = view.findViewById(R.id.rvContainerEmptyView);
        TextViewBody txtMsgNoItem = emptyView.findViewById(R.id.txtMsgNoItem);
        txtMsgNoItem.setText(dataStore.getLocalizedString("_msg_my_playlists_no_item_"));
        recyclerView.setEmptyView(emptyView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is captured by the anonymous listeners below, so it is created once and
        // later refilled through setItems instead of being replaced.
        MyPlaylistsAdapter adapter = new MyPlaylistsAdapter(Helper.filterOwnAssets(dataStore.getFeaturedAssets()));
        // Non-editable mode: this screen only picks a target and offers no reordering.
        adapter.setEditable(false);
        adapter.setHeader(true, dataStore.getLocalizedString("_Create_Playlist_"));

        adapter.setItemClickListener(new ContainerAdapter.OnItemClickListener<Asset>()
        {
            @Override
            public boolean onAddClick()
            {
                Log.d(tag, "onCreateItemClick");

                // The dialog starts with an empty input field, and whatever text it holds on Save
                // is passed to createPlaylist without any check, so an empty name is sent as is.
                final CustomAlertDialog playlistName = new CustomAlertDialog(getActivity());
                playlistName.setTitle(dataStore.getLocalizedString("_Create_Playlist_"));
                playlistName.setInputText("");
                playlistName.setNegativeText(dataStore.getLocalizedString("_Cancel_"));
                playlistName.setPositiveText(dataStore.getLocalizedString("_Save_"));

                final Dialog dialog = playlistName.getDialog();
                playlistName.setNegativeClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Log.d(tag, "negative click");
                        dialog.cancel();
                    }
                });

                playlistName.setPositiveClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Log.d(tag, "positive click");
                        // The second argument is null; the completion callback decides whether the
                        // list is refreshed.
                        AccountMgr.getInstance().createPlaylist(playlistName.getInputText(), null, new AccountMgr.OnTaskCompleted()
                        {
                            @Override
                            public void onTaskCompleted(boolean success)
                            {
                                if(success)
                                {
                                    // On success the featured assets are filtered again and pushed
                                    // into the adapter, so a newly created entry can appear
                                    // without reopening the screen.
                                    adapter.setItems(Helper.filterOwnAssets(dataStore.getFeaturedAssets()));
                                    adapter.notifyDataSetChanged();
                                }
                                // The dialog closes whether or not creation succeeded; on failure
                                // the list is left untouched.
                                dialog.cancel();
                            }  
                        });
                    }
                });
                // Opens the dialog with the soft keyboard already showing so the name can be typed
                // straight away.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();

                return false;
            }
            
            @Override
            public boolean onItemClick(Asset item)
            {
                Log.d(tag, "onViewItemClick: " + item.title);

                // On success the screen pops back before the toast shows, with getActivity() as
                // the toast's context. On failure, or once the screen was left, nothing is done.
                AccountMgr.getInstance().addToContainerById(item.id, asset.id, new AccountMgr.OnTaskCompleted()
                {
                    @Override
                    public void onTaskCompleted(boolean success)
                    {
                        if(success && getActivity() != null)
                        {
                            ScreenMgr.getInstance().goBack();
                            Toast.makeText(getActivity(), dataStore.getLocalizedString("_msg_add_to_playlist_success_"), Toast.LENGTH_SHORT).show();
                        }   
                    }  
                });
                return false;
            }
        });

        recyclerView.setAdapter(adapter);

        // Clicking anywhere on the collapsed search view expands it into an editable field instead
        // of requiring a tap on its icon.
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
                // Returning false leaves submit to SearchView's default action; filtering already
                // happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Filters on every keystroke, so clearing the text restores the full list through
                // the same filter.
                adapter.getFilter().filter(newText);
                return true;
            }
        });

        // Only the search row is shown; the edit button and cancel/done bar belong to the editable
        // library screens and have no use when picking a target.
        final View searchEditLayout = view.findViewById(R.id.layoutSearchEdit);
        searchEditLayout.setVisibility(View.VISIBLE);
        final View editBtn = view.findViewById(R.id.editBtn);
        editBtn.setVisibility(View.GONE);
        final View cancelDoneLayout = view.findViewById(R.id.layoutCancelDone);
        cancelDoneLayout.setVisibility(View.GONE);

        ScreenMgr.getInstance().clearClickInProgress();
    }

    public void setAsset(Asset asset)
    {
        this.asset = asset;
    }
}
