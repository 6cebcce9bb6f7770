/*
 * Lists the genres and, when the user picks one other than the active genre, passes its name to
 * the screen the user came from, then goes back. The genre list arrives in the fragment arguments
 * and is read in onCreate; onCreateView inflates a shared recycler-view template into the
 * container, and onViewCreated wires the toolbar, list layout and adapter. The previous screen is
 * found through ScreenMgr's previous item: its type selects the fragment class to cast to, and its
 * tag locates that fragment in the activity's fragment manager.
 */
package tv.galderel.vod.fragments.collection;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.rvGenres.GenreAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.GenreList;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.fragments.collection.tv.TVCollectionFr;
import tv.galderel.vod.fragments.collection.tv.TVGuideFr;
import tv.galderel.vod.fragments.collection.tv.TVNowNextFr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class GenreFilterFr extends BaseFragment {
    //region Members
    private static final String TAG = GenreFilterFr.class.getSimpleName();

    private LinearLayout container;
    private RecyclerView recyclerView;

    private GenreList genreList;

    private DataStore dataStore;
    //endregion

    //region Public Methods
    public static GenreFilterFr newInstance(GenreList genreList) {
        GenreFilterFr fragment = new GenreFilterFr();
        fragment.release();

        Bundle args = new Bundle();
        args.putSerializable("GenreList", genreList);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Read in onCreate so genreList is set before onViewCreated hands it to the adapter and
        // the click handler compares against its activeGenre.
        this.genreList = (GenreList) getArguments().getSerializable("GenreList");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_genres, container, false);
        Helper.setBackgroundDefault(view);
        this.container = view.findViewById(R.id.llContainer);
        // prevent touch events from being split across child views
        this.container.setMotionEventSplittingEnabled(false);

        // attachToRoot true adds the template straight into container; its rvCommon view is looked
        // up later in onViewCreated.
        inflater.inflate(R.layout.tmpl_rv_common, this.container, true);

        return view;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        // We start by clearing the Click operation flag.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The localized title is upper-cased before it reaches the toolbar.
        String screenTitle = dataStore.getLocalizedString("_Genres_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, screenTitle, new Menu.Icon[] { Menu.Icon.IC_CLOSE });

        recyclerView = view.findViewById(R.id.rvCommon);

        // improves performance if the changes in
        // the content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        Helper.addDivider(getActivity(), recyclerView);

        // LinearLayoutManager handles laying out items in a linear list
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new GenreAdapter(getActivity(), genreList, new GenreAdapter.OnItemClickListener() {
            @Override public boolean onGenreClick(Genre genre) {
                Log.d(TAG, "onItemClick: " + genre.name);

                // Picking the genre that is already active changes nothing on the previous screen;
                // in both cases the screen closes with goBack.
                if (!genreList.activeGenre.contentEquals(genre.name)) {
                    // Each supported screen type has its own method for the same genre change; a
                    // previous screen of any other type is left unchanged. The cast relies on the
                    // tag lookup returning a fragment of the class matching the recorded type.
                    if (ScreenMgr.getPreviousItem() != null) {
                        if (ScreenMgr.getPreviousItem().type == ScreenMgr.Type.VOD_COLLECTION) {
                            ((VodCollectionFr)getActivity().getSupportFragmentManager().findFragmentByTag(ScreenMgr.getPreviousItem().tag)).setActiveGenre(genre.name);
                        } else if (ScreenMgr.getPreviousItem().type == ScreenMgr.Type.VOD_INFO_COLLECTION) {
                            ((VodInfoCollectionFr)getActivity().getSupportFragmentManager().findFragmentByTag(ScreenMgr.getPreviousItem().tag)).setActiveGenre(genre.name);
                        } else if (ScreenMgr.getPreviousItem().type == ScreenMgr.Type.TV_COLLECTION) {
                            ((TVCollectionFr)getActivity().getSupportFragmentManager().findFragmentByTag(ScreenMgr.getPreviousItem().tag)).applyGenre(genre.name);
                        } else if (ScreenMgr.getPreviousItem().type == ScreenMgr.Type.TV_NOW_NEXT) {
                            ((TVNowNextFr)getActivity().getSupportFragmentManager().findFragmentByTag(ScreenMgr.getPreviousItem().tag)).selectGenre(genre.name);
                        } else if (ScreenMgr.getPreviousItem().type == ScreenMgr.Type.TV_GUIDE) {
                            ((TVGuideFr)getActivity().getSupportFragmentManager().findFragmentByTag(ScreenMgr.getPreviousItem().tag)).setGenre(genre.name);
                        }
                    }
                }

                // goBack runs after the genre is passed on, so the previous screen already holds
                // the new genre when it is shown again.
                ScreenMgr.getInstance().goBack();
                return false;
            }
        }));

        ScreenMgr.getInstance().clearClickInProgress();
    }
    //endregion
}
