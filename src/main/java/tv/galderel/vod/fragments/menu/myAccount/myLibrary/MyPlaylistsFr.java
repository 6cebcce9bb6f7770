/*
 * Shows the account's playlists in a vertical list with a create header, a search box and an edit
 * mode. The list starts from a copy of DataStore.getFeaturedAssets() and is refilled from there
 * after a successful create, a Cancel or a successful Done, each time through setItems and
 * notifyDataSetChanged on the same adapter. Edit mode swaps the search/edit bar for the
 * cancel/done bar. Done sends the adapter's current items to AccountMgr and leaves edit mode only
 * once that call succeeds; Cancel drops local changes by reloading from the data store.
 */
package tv.galderel.vod.fragments.menu.myAccount.myLibrary;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.ContainerAdapter;
import tv.galderel.vod.components.common.ContainerDragHelper;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EmptyRecyclerView;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvMyLibrary.MyPlaylistsAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.cyvoro.vod.R;

public class MyPlaylistsFr extends BaseFragment
{
    private final static String TAG = MyPlaylistsFr.class.getSimpleName();

    private EmptyRecyclerView emptyRecyclerView;

    /**
     * Set in onCreate, so it is ready before onViewCreated reads strings and items from it.
     */
    private DataStore dataStore;

    public static MyPlaylistsFr newInstance()
    {
        MyPlaylistsFr fr = new MyPlaylistsFr();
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
        return inflater.inflate(R.layout.tmpl_rv_container, container, false);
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
        super.onResume();
        Log.d(TAG, "onResume");
        // Also called at the end of onViewCreated, so it runs on first display and again on every
        // return to this screen.
        ScreenMgr.getInstance().clearHomeRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Log.d(TAG, "onViewCreated");
        emptyRecyclerView = view.findViewById(R.id.rvContainer);
        // Tells the RecyclerView that item changes never change its own size, so adapter updates
        // need no full relayout of the view itself.
        emptyRecyclerView.setHasFixedSize(true);

        View emptyView = view.findViewById(R.id.rvContainerEmptyView);
        TextViewBody txtMsgNoItem = emptyView.findViewById(R.id.txtMsgNoItem);
        txtMsgNoItem.setText(dataStore.getLocalizedString("_msg_my_playlists_no_item_"));
        emptyRecyclerView.setEmptyView(emptyView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        emptyRecyclerView.setLayoutManager(linearLayoutManager);

        //setting custom adapter for the playlists
        MyPlaylistsAdapter adapter = new MyPlaylistsAdapter(new ArrayList<>(dataStore.getFeaturedAssets()));
        // Starts read-only; only the Edit button turns editing on, and Cancel or a successful Done
        // turn it off again.
        adapter.setEditable(false);
        adapter.setHeader(true, dataStore.getLocalizedString("_Create_Playlist_"));
        adapter.setItemClickListener(new ContainerAdapter.OnItemClickListener<Asset>()
        {
            @Override
            public boolean onAddClick()
            {
                Log.d(TAG, "onCreateItemClick");

                // A new dialog is built on each click, so every create starts with an empty input
                // field.
                CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                alertDialog.setTitle(dataStore.getLocalizedString("_Create_Playlist_"));
                alertDialog.setInputText("");
                alertDialog.setNegativeText(dataStore.getLocalizedString("_Cancel_"));
                alertDialog.setPositiveText(dataStore.getLocalizedString("_Save_"));

                // Taken once so both button listeners and the soft-input setting act on the same
                // Dialog instance.
                final Dialog dialog = alertDialog.getDialog();

                alertDialog.setNegativeClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Log.d(TAG, "negative click");
                        dialog.cancel();
                    }
                });

                alertDialog.setPositiveClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Log.d(TAG, "positive click");
                        // The typed text is sent exactly as entered, with null as the second
                        // argument, so an empty name is passed on unchanged.
                        AccountMgr.getInstance().createPlaylist(alertDialog.getInputText(), null, new AccountMgr.OnTaskCompleted()
                        {
                            @Override
                            public void onTaskCompleted(boolean success)
                            {
                                if (success)
                                {
                                    // The list is rebuilt from the data store rather than appended
                                    // to, so the new playlist appears only if the featured assets
                                    // now contain it.
                                    adapter.setItems(new ArrayList<>(dataStore.getFeaturedAssets()));
                                    adapter.notifyDataSetChanged();
                                }

                                // Runs on both outcomes, so a failed create also closes the dialog
                                // and the typed name is lost.
                                dialog.cancel();
                            }
                        });
                    }
                });

                // Asks for the keyboard to open with the dialog; it is set before show() so it
                // applies when the window first gets focus.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
                return false;
            }

            @Override
            public boolean onItemClick(Asset item)
            {
                Log.d(TAG, "onViewItemClick: " + item.title);
                // Opening the tapped playlist is handed entirely to AccountMgr.
                AccountMgr.getInstance().loadMyPlaylist(item);
                return false;
            }
        });

        // The touch helper is built on this adapter and handed back to it; whatever order the
        // adapter holds when Done is pressed is what getAllItems() sends.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ContainerDragHelper(adapter));
        adapter.setItemTouchHelper(touchHelper);
        emptyRecyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(emptyRecyclerView);

        final SearchView searchView = view.findViewById(R.id.searchView);
        searchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A click anywhere on the collapsed search view expands it and focuses the query
                // field, not only a click on the icon.
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String query)
            {
                // Every keystroke re-filters the adapter; returning true marks the change as
                // handled.
                adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Filtering already follows each change, so submit adds nothing; returning false
                // leaves it to SearchView's default handling.
                return false;
            }
        });

        final View searchEditLayout = view.findViewById(R.id.layoutSearchEdit);
        // Starts in browse mode, with the search/edit bar shown and the cancel/done bar hidden.
        searchEditLayout.setVisibility(View.VISIBLE);
        final View doneLayout = view.findViewById(R.id.layoutCancelDone);
        doneLayout.setVisibility(View.GONE);

        Button editBtn = view.findViewById(R.id.editBtn);
        editBtn.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
        editBtn.setText(dataStore.getLocalizedString("_Edit_"));
        editBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d(TAG, "onEditButtonClick");
                searchEditLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
                // Setting the query to "" also passes an empty string through onQueryTextChange to
                // the adapter filter before editing starts.
                searchView.setQuery("", true);
                adapter.setEditable(true);
                // Rebinds every row so each one picks up the new editable state.
                adapter.notifyDataSetChanged();
            }
        });

        Button cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
        cancelBtn.setText(dataStore.getLocalizedString("_Cancel_"));
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d(TAG, "onCancelButtonClick");
                searchEditLayout.setVisibility(View.VISIBLE);
                doneLayout.setVisibility(View.GONE);
                // Reloading from the data store throws away any local edits made while in edit
                // mode.
                adapter.setItems(new ArrayList<>(dataStore.getFeaturedAssets()));
                adapter.setEditable(false);
                adapter.notifyDataSetChanged();
            }
        });

        Button doneBtn = view.findViewById(R.id.doneBtn);
        doneBtn.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
        doneBtn.setText(dataStore.getLocalizedString("_Done_"));
        doneBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d(TAG, "onDoneButtonClick");
                // Sends the adapter's current items under the "playlists" container key.
                AccountMgr.getInstance().updateContainer("playlists", adapter.getAllItems(), new AccountMgr.OnTaskCompleted()
                {
                    @Override
                    public void onTaskCompleted(boolean success)
                    {
                        // On failure nothing changes: edit mode stays open with the local order
                        // kept, so the user can press Done again or Cancel.
                        if (success)
                        {
                            searchEditLayout.setVisibility(View.VISIBLE);
                            doneLayout.setVisibility(View.GONE);
                            adapter.setItems(new ArrayList<>(dataStore.getFeaturedAssets()));
                            adapter.setEditable(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        ScreenMgr.getInstance().clearHomeRefresh();

    }
}
