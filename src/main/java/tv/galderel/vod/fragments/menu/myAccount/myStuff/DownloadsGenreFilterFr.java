/*
 * Lists the download folder choices passed in as Genre objects; a tap stores the chosen name as
 * DataStore's downloads folder name and returns to the previous screen. newInstance puts the list
 * in the arguments under GenreList, onCreate reads it back, onCreateView inflates the shared
 * recycler template into the container, and onViewCreated wires the adapter. The click-in-progress
 * flag set by the caller's tap is cleared in both onViewCreated and onResume, so this screen
 * accepts taps.
 */
package tv.galderel.vod.fragments.menu.myAccount.myStuff;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.rvGenres.DownloadsGenreAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DownloadsGenreFilterFr extends BaseFragment {
    private final static String TAG = DownloadsGenreFilterFr.class.getSimpleName();

    /** Genre list passed in through the fragment arguments */
    private ArrayList<Genre> genres;

    /** Main container of this fragment. Other components are/will be added to this layout container */
    private LinearLayout container;

    private RecyclerView recyclerView;

    private DataStore dataStore;

    public DownloadsGenreFilterFr() {
        // Required empty public constructor
    }

    /**
     * The list goes into the fragment arguments rather than a field, so it is still there when the
     * fragment is re-created; its Genre items must be serializable.
     */
    public static DownloadsGenreFilterFr newInstance(ArrayList<Genre> genres) {
        DownloadsGenreFilterFr fr = new DownloadsGenreFilterFr();
        fr.release();
        Bundle args = new Bundle();
        args.putSerializable("GenreList", genres);
        fr.setArguments(args);
        return fr;
    }


    //**** START FRAGMENT LIFECYCLE METHODS *****

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Without arguments, genres stays null and is passed to the adapter as null.
        if (getArguments()!= null)
            genres = (ArrayList<Genre>) getArguments().getSerializable("GenreList");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        // Load the parent view
        View v = inflater.inflate(R.layout.layout_genres, container, false);
        Helper.setBackgroundDefault(v);

        // Setup main container. In our case it is a LinearLayout
        this.container = v.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        // Inflate the layout for this fragment
        inflater.inflate(R.layout.tmpl_rv_common, this.container, true);
        return v;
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

        ScreenMgr.getInstance().clearClickInProgress();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        String title = "";

        title = dataStore.findNameByTypeAndSlugs("nav", "link", "downloads").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        recyclerView = view.findViewById(R.id.rvCommon);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        Helper.addDivider(this.getActivity(), recyclerView);
        // Each row's name is a folder key such as the all-downloads key used by DownloadsFr.
        recyclerView.setAdapter(new DownloadsGenreAdapter(this.getActivity(), genres, new DownloadsGenreAdapter.OnItemClickListener() {
            @Override
            public boolean onGenreClick(Genre genre) {
                Log.d(TAG, "onItemClick: " + genre.name);
                // Only a different name is written; choosing the current folder just goes back.
                // DownloadsFr reads this name each time init builds its list.
                if (!dataStore.getDownloadsFolderName().contentEquals(genre.name)) {
                    dataStore.setDownloadsFolderName(genre.name);

                    if (ScreenMgr.getPreviousItem() != null) {
                        ScreenMgr.Type action = ScreenMgr.getPreviousItem().type;
                    }
                }
                // Returns to the previous screen whether or not the folder changed.
                ScreenMgr.getInstance().goBack();
                return false;
            }


        }
        ));

        // Cleared here as well as in onResume, so taps work once the list is built.
        ScreenMgr.getInstance().clearClickInProgress();
    }
}
