/*
 * Shows the playlist held as the current asset in DataStore: its poster, title, creator, and its
 * child assets in a list that can be filtered. If the current user created it, the screen also
 * offers sharing and an edit mode. Edit mode lets the user rename the playlist and change its
 * items, then saves the title and items through AccountMgr. onCreate caches the DataStore,
 * onCreateView inflates the base layout, and onViewCreated builds the content and finally calls
 * init. init sizes the columns, so it relies on the column and poster fields that onViewCreated
 * assigns first. Share, cancel and done handlers share one adapter and the edit/done layouts,
 * toggling them between view mode and edit mode.
 */
package tv.galderel.vod.fragments.menu.myAccount.myLibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.ContainerAdapter;
import tv.galderel.vod.components.common.ContainerDragHelper;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.components.customViews.EmptyRecyclerView;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewBodyTitle;
import tv.galderel.vod.components.customViews.TextViewMenu;
import tv.galderel.vod.components.rvMyLibrary.MyPlaylistAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * Reads all its content from DataStore.getCurrentAsset(), so that asset must be set before this
 * fragment's view is created.
 */
public class MyPlaylistFr extends tv.galderel.vod.fragments.BaseFragment
{
    private static final String logTag = MyPlaylistFr.class.getSimpleName();

    /**
     * Assigned in onCreate, which runs before onViewCreated dereferences it.
     */
    private DataStore dataStore;

    /**
     * Created and added to a column in onViewCreated, then resized by init to fit that column's
     * width.
     */
    private ImageView posterView;

    private String imageUrl;

    private EmptyRecyclerView recyclerView;

    /**
     * Motion-event splitting is turned off on this container, so a multi-touch gesture is not
     * dispatched across several child views at once.
     */
    private LinearLayout containerLayout;
    /**
     * Three side-by-side columns inside the center row; init sets their widths, and the middle one
     * is hidden when orientation is 1.
     */
    private LinearLayout centerLayout;
    private LinearLayout centerLeftLayout;
    private LinearLayout centerMiddleLayout;
    private LinearLayout centerRightLayout;
    /**
     * Holds the share section; it aliases llBottom when orientation is 1 and the llCenterRight
     * column otherwise, as chosen in onViewCreated.
     */
    private LinearLayout bottomLayout;

    /**
     * Factory used instead of calling the constructor directly; it calls the inherited release()
     * on the new instance before handing it out.
     */
    public static MyPlaylistFr newInstance()
    {
        MyPlaylistFr fragment = new MyPlaylistFr();

        fragment.release();

        return fragment;
    }

    public MyPlaylistFr()
    {
        // Starts non-null so the field holds a string before onViewCreated resolves the real
        // poster URL.
        imageUrl = "";
    }

    @Override
    public void init()
    {
        Log.d( logTag, "constructLayout" );

        if( DisplayMgr.getInstance().getOrientation() == 1 )
        {
            // Converts the dimension to whole pixels, rounding to nearest by adding 0.5 before
            // flooring.
            int stdPadding4X = (int)Math.floor( getActivity().getResources().getDimension( R.dimen.stdPadding4X ) + 0.5 );

            // Example: a 1080 px screen with 32 px padding gives 1080 - 64 = 1016 px of content
            // width.
            int contentWidth = DisplayMgr.getInstance().getScreenWidth() - ( stdPadding4X * 2 );

            // Collapse the column "centerMiddle".
            centerMiddleLayout.setVisibility( View.GONE );

            // columns "centerLeft" and "centerRight".
            double columnDoubleLength = 0.5 * contentWidth;
            // Each of the two visible columns gets half the width, e.g. 1016 * 0.5 = 508 px.
            int columnLength = (int)columnDoubleLength;

            // "centerLeft"
            LinearLayout.LayoutParams centerLayoutParams = new LinearLayout.LayoutParams( columnLength, LinearLayout.LayoutParams.MATCH_PARENT );
            centerLeftLayout.setLayoutParams( centerLayoutParams );

            // Height is width divided by aspect, e.g. 508 / 0.5 = 1016 px; the double width is
            // used so the division is not truncated early.
            LinearLayout.LayoutParams posterLayoutParams = new LinearLayout.LayoutParams( columnLength, (int)( columnDoubleLength / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect ) );
            posterView.setLayoutParams( posterLayoutParams );

            // "centerRight"
            centerLayoutParams = new LinearLayout.LayoutParams( columnLength, LinearLayout.LayoutParams.MATCH_PARENT );
            centerRightLayout.setLayoutParams( centerLayoutParams );

        }
        else
        {
            // Same padding and content-width calculation as the branch above, for orientations
            // other than 1.
            int stdPadding4X = (int)Math.floor( getActivity().getResources().getDimension( R.dimen.stdPadding4X ) + 0.5 );

            int contentWidth = DisplayMgr.getInstance().getScreenWidth() - ( stdPadding4X * 2 );

            // columns "centerLeft", "centerMiddle" and "centerRight".
            double columnDoubleLength = 0.3 * contentWidth;
            // Left and middle columns take 30% each, e.g. 1920 - 2*40 = 1840 px content gives 552
            // px each.
            int columnLength = (int)columnDoubleLength;

            // "centerLeft"
            LinearLayout.LayoutParams centerLayoutParams = new LinearLayout.LayoutParams( columnLength, LinearLayout.LayoutParams.MATCH_PARENT );
            centerLeftLayout.setLayoutParams( centerLayoutParams );

            LinearLayout.LayoutParams posterLayoutParams = new LinearLayout.LayoutParams( columnLength, (int)( columnDoubleLength / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect ) );
            posterView.setLayoutParams( posterLayoutParams );

            //  Expand the column "centerMiddle".
            centerMiddleLayout.setVisibility( View.VISIBLE );

            centerLayoutParams = new LinearLayout.LayoutParams( columnLength, LinearLayout.LayoutParams.MATCH_PARENT );
            centerMiddleLayout.setLayoutParams( centerLayoutParams );

            // "centerRight"
            columnDoubleLength = 0.4 * contentWidth;
            columnLength = (int)columnDoubleLength;

            centerLayoutParams = new LinearLayout.LayoutParams( columnLength, LinearLayout.LayoutParams.MATCH_PARENT );
            centerRightLayout.setLayoutParams( centerLayoutParams );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        Log.d( logTag, "onCreate" );

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        Log.d( logTag, "onCreateView" );

        // Inflated without attaching; the fragment framework adds the returned view to the
        // container itself.
        View viewBase = inflater.inflate( R.layout.layout_my_playlist, container, false );

        Helper.setBackgroundDefault( viewBase );

        containerLayout = viewBase.findViewById( R.id.llContainer );
        containerLayout.setMotionEventSplittingEnabled( false );

        return viewBase;
    }

    @Override
    public void onDetach()
    {
        Log.d( logTag, "onDetach" );

        super.onDetach();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Log.d( logTag, "onResume" );

        // Clears ScreenMgr's click-in-progress state whenever the screen becomes active again;
        // onViewCreated does the same after building the view.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated( View viewBase, Bundle savedInstanceState )
    {
        Log.d( logTag, "onViewCreated" );

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        Helper.setupToolbar( getActivity(), viewBase, "", new Menu.Icon[] { Menu.Icon.IC_BACK } );

        LinearLayout topLayout = viewBase.findViewById( R.id.llTop );

        centerLayout = viewBase.findViewById( R.id.llCenter );
        centerLeftLayout = viewBase.findViewById( R.id.llCenterLeft );
        centerMiddleLayout = viewBase.findViewById( R.id.llCenterMiddle );
        centerRightLayout = viewBase.findViewById( R.id.llCenterRight );

        LinearLayout llCenterLeft;
        LinearLayout llCenterRight;

        // The local names describe roles, not positions. When orientation is 1, the poster goes
        // into llCenterRight, the details go into llCenterLeft, and the share section goes into
        // llBottom. Otherwise the poster, details and share section fill the left, middle and
        // right columns in that order.
        if( DisplayMgr.getInstance().getOrientation() == 1 )
        {
            llCenterLeft = viewBase.findViewById( R.id.llCenterRight );
            llCenterRight = viewBase.findViewById( R.id.llCenterLeft );

            bottomLayout = viewBase.findViewById( R.id.llBottom );

        }
        else
        {
            llCenterLeft = viewBase.findViewById( R.id.llCenterLeft );
            llCenterRight = viewBase.findViewById( R.id.llCenterMiddle );

            bottomLayout = viewBase.findViewById( R.id.llCenterRight );
        }

        // Chooses a poster URL from the asset's images, given both the portrait and landscape
        // poster dimensions of the current display.
        imageUrl = Helper.findImageUrl( dataStore.getCurrentAsset().images, DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage );

        posterView = (ImageView)inflater.inflate( R.layout.tmpl_poster, llCenterLeft, false );
        llCenterLeft.addView( posterView );

        ImageLoader.loadImage( posterView, imageUrl );

        LinearLayout linearLayoutTitle = (LinearLayout)inflater.inflate( R.layout.tmpl_text_body_title, topLayout, false );

        TextViewBodyTitle title = linearLayoutTitle.findViewById( R.id.txtBodyTitle );
        title.setText( dataStore.getCurrentAsset().title );

        topLayout.addView( linearLayoutTitle );

        // The creator line is added only when the asset has a createdBy value, so playlists
        // without one show no detail block.
        if( dataStore.getCurrentAsset().createdBy != null )
        {
            LinearLayout linearLayoutAssetDetail = (LinearLayout)inflater.inflate( R.layout.tmpl_asset_detail, llCenterRight, false );

            TextViewBody textViewCreatedBy = (TextViewBody)inflater.inflate( R.layout.tmpl_text_body, null, false );

            textViewCreatedBy.setText( DataStore.getInstance().getLocalizedString( "_by_" ) + " " + dataStore.getCurrentAsset().createdBy.getDisplayName() );

            linearLayoutAssetDetail.addView( textViewCreatedBy );
            llCenterRight.addView( linearLayoutAssetDetail );
        }

        boolean isMine = false;

        // isMine records ownership; later code reads it to hide the Edit button from non-owners.
        // The share section is built only here.
        if( Helper.isCreatedByUser( dataStore.getCurrentAsset() ) )
        {
            isMine = true;

            LinearLayout detailSection = (LinearLayout)inflater.inflate( R.layout.tmpl_detail_section, bottomLayout, false );
            bottomLayout.addView( detailSection );

            View buttonShare = inflater.inflate( R.layout.tmpl_button, detailSection, false );
            detailSection.addView( buttonShare );

            MaterialItem menuShare = new MaterialItem( buttonShare, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString( "_Share_" ), false, new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    Log.d( logTag, "onclick SHARE" );

                    // The dialog is built fresh on each Share tap; its input text is what
                    // sharePlaylist receives as its second argument.
                    CustomAlertDialog builder = new CustomAlertDialog( MyPlaylistFr.this.getActivity() );

                    builder.setTitle( dataStore.getLocalizedString( "_Share_Playlist_" ) );
                    builder.setMessage( "" );
                    builder.setNegativeText( dataStore.getLocalizedString( "_Cancel_" ) );
                    builder.setPositiveText( dataStore.getLocalizedString( "_Share_" ) );

                    // Fetched before the listeners are set, because both listeners capture this
                    // dialog in order to close it.
                    Dialog dialog = builder.getDialog();

                    builder.setNegativeClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick( View v ) {
                                    Log.d( logTag, "negative click" );

                                    dialog.cancel();
                                }
                            } );

                    builder.setPositiveClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick( View v ) {
                                    Log.d( logTag, "positive click" );

                                    AccountMgr.getInstance().sharePlaylist( dataStore.getCurrentAsset().id, builder.getInputText(), new AccountMgr.OnTaskCompleted() {
                                            @Override
                                            public void onTaskCompleted( boolean result ) {
                                                // Only success shows a toast; the dialog is
                                                // cancelled whatever the result, so a failed share
                                                // closes silently.
                                                if ( result ) {
                                                    Toast.makeText( MyPlaylistFr.this.getActivity(), dataStore.getLocalizedString( "_msg_share_playlist_success_" ), Toast.LENGTH_SHORT ).show();
                                                }

                                                dialog.cancel();
                                            }
                                        } );
                                }
                            } );

                    // Asks for the soft keyboard to be shown with the dialog, so the user can type
                    // into its input at once.
                    dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE );

                    dialog.show();
                }
            } );

            Helper.setupMaterialItem( getActivity(), menuShare );
        }

        recyclerView = viewBase.findViewById( R.id.rvContainer );
        recyclerView.setHasFixedSize( true );

        View layoutEmptyListView = viewBase.findViewById( R.id.rvContainerEmptyView );

        TextViewBody txtMsgNoItem = layoutEmptyListView.findViewById( R.id.txtMsgNoItem );
        txtMsgNoItem.setText( dataStore.getLocalizedString( "_msg_my_playlist_no_item_" ) );

        recyclerView.setEmptyView( layoutEmptyListView );

        LinearLayoutManager rvLinearLayoutManager = new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false );

        recyclerView.setLayoutManager( rvLinearLayoutManager );

        // The adapter works on a copy of the asset's child list, so reordering or removing items
        // in edit mode leaves getCurrentAsset().childs as it was until Done saves.
        ArrayList<Asset> es = new ArrayList<>( dataStore.getCurrentAsset().childs );

        final MyPlaylistAdapter adapter = new MyPlaylistAdapter( es );
        // Starts in view mode; the Edit button switches the adapter to editable.
        adapter.setEditable( false );

        adapter.setItemClickListener( new ContainerAdapter.OnItemClickListener<Asset>() {
            @Override
            public boolean onItemClick( Asset e ) {
                Log.d( logTag, "onViewItemClick: " + e.title );

                // Opens the tapped item together with its container type, playlist id and
                // position.
                NavAssetMgr.getInstance().openAssetWithParams( e.id, null, e.getContainerType(), e.getContainerPlaylistId(), e.getContainerPosition() );

                return false;
            }

            @Override
            public boolean onAddClick() {
                Log.d( logTag, "onCreateItemClick" );

                return false;
            }
        } );

        // The drag helper is given the adapter so drags act on its items, and the adapter receives
        // the helper in turn. The helper is attached only after setAdapter.
        ItemTouchHelper mContainerDragHelper = new ItemTouchHelper( new ContainerDragHelper( adapter ) );

        adapter.setItemTouchHelper( mContainerDragHelper );

        recyclerView.setAdapter( adapter );

        mContainerDragHelper.attachToRecyclerView( recyclerView );

        // Filters the list as the query changes.
        final SearchView searchView = viewBase.findViewById( R.id.searchView );

        searchView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View arg0 ) {
                        // Tapping anywhere on the search view expands it, not only tapping its
                        // icon.
                        searchView.setIconified( false );
                    }
                } );

        searchView.setOnQueryTextListener( new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit( String query ) {
                return false;
            }

            @Override
            public boolean onQueryTextChange( String newText ) {
                // Filters on every keystroke; submit is not handled, so filtering depends only on
                // text changes.
                adapter.getFilter().filter( newText );

                return true;
            }
        } );

        // This is the layout to be displayed when not editing.
        final View layoutEdit = viewBase.findViewById( R.id.layoutSearchEdit );
        // View mode is the starting state: search/edit controls are shown and cancel/done are
        // hidden.
        layoutEdit.setVisibility( View.VISIBLE );

        // This is the layout to be displayed when editing.
        final View layoutDone = viewBase.findViewById( R.id.layoutCancelDone );
        layoutDone.setVisibility( View.GONE );

        final EditTextFormField titleEdit = viewBase.findViewById( R.id.titleEdit );
        titleEdit.setTextColor( UIConfigMgr.getInstance().getColors().textColor );

        RelativeLayout rlTitle = viewBase.findViewById( R.id.rlTitle );
        final TextViewMenu titleMenu = rlTitle.findViewById( R.id.txtTitle );

        Button buttonEdit = viewBase.findViewById( R.id.editBtn );
        buttonEdit.setTextColor( UIConfigMgr.getInstance().getColors().textColor );
        buttonEdit.setText( dataStore.getLocalizedString( "_Edit_" ) );
        buttonEdit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                Log.d( logTag, "onEditButtonClick" );

                layoutEdit.setVisibility( View.GONE );
                layoutDone.setVisibility( View.VISIBLE );

                // Prefills the title editor by passing the current title through
                // getLocalizedString.
                titleEdit.setText( dataStore.getLocalizedString( dataStore.getCurrentAsset().title ) );
                titleEdit.setVisibility( View.VISIBLE );

                // Replaces any search text so the adapter's filter runs again on the cleared query
                // before editing starts.
                searchView.setQuery( "", true );

                adapter.setEditable( true );
                adapter.notifyDataSetChanged();
            }
        } );

        if( !isMine ) {
            buttonEdit.setVisibility( View.GONE );
        }

        // Cancel leaves edit mode without saving. It reloads a new copy of the stored child list,
        // which throws away any local reordering or removal.
        Button buttonCancel = viewBase.findViewById( R.id.cancelBtn );
        buttonCancel.setTextColor( UIConfigMgr.getInstance().getColors().textColor );
        buttonCancel.setText( dataStore.getLocalizedString( "_Cancel_" ) );
        buttonCancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                Log.d( logTag, "onCancelButtonClick" );

                layoutEdit.setVisibility( View.VISIBLE );
                layoutDone.setVisibility( View.GONE );
                titleEdit.setVisibility( View.GONE );

                adapter.setItems( new ArrayList< Asset >( dataStore.getCurrentAsset().childs ) );

                adapter.setEditable( false );
                adapter.notifyDataSetChanged();

                Helper.hideKeyboard( MyPlaylistFr.this.getActivity(), titleEdit );
            }
        } );

        Button buttonDone = viewBase.findViewById( R.id.doneBtn );
        buttonDone.setTextColor( UIConfigMgr.getInstance().getColors().textColor );
        buttonDone.setText( dataStore.getLocalizedString( "_Done_" ) );
        // Done sends the playlist id, the edited title and every item currently held by the
        // adapter. The screen leaves edit mode only when the update reports success.
        buttonDone.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                Log.d( logTag, "onDoneButtonClick" );

                // Submit the edited title and the current items.
                AccountMgr.getInstance().updatePlaylist( dataStore.getCurrentAsset().id, titleEdit.getText().toString(), adapter.getAllItems(), new AccountMgr.OnTaskCompleted() {
                            @Override
                            public void onTaskCompleted( boolean result ) {
                                // On failure nothing changes, so the user stays in edit mode with
                                // the edits kept.
                                if ( result ) {
                                    layoutEdit.setVisibility( View.VISIBLE );
                                    layoutDone.setVisibility( View.GONE );
                                    titleEdit.setVisibility( View.GONE );

                                    // Both the toolbar title and the body title are read back from
                                    // the current asset, not from the editor text.
                                    titleMenu.setText( dataStore.getCurrentAsset().title );
                                    title.setText( dataStore.getCurrentAsset().title );

                                    // Rebuilds the list from a new copy of the asset's children
                                    // after the save.
                                    adapter.setItems( new ArrayList< Asset >( dataStore.getCurrentAsset().childs ) );

                                    adapter.setEditable( false );
                                    adapter.notifyDataSetChanged();

                                    Helper.hideKeyboard( MyPlaylistFr.this.getActivity(), titleEdit );

                                    ((BaseFragment)MyPlaylistFr.this.getActivity().getSupportFragmentManager().findFragmentByTag( "tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyLibraryFr" )).show();
                                }
                            }
                        } );
            }
        } );

        // init runs last because it resizes posterView and the columns, and posterView exists only
        // once it has been inflated and added above.
        ScreenMgr.getInstance().clearClickInProgress();

        init();
    }
}
