/*
 * Shows a fixed list of episode assets, passed in through fragment arguments, in a vertical
 * RecyclerView with dividers. newInstance stores the list as a Serializable under "EpisodeList",
 * onCreate reads it back, and onViewCreated binds it to an EpisodeListAdapter whose click handler
 * opens the tapped asset through NavAssetMgr. ScreenMgr's click-in-progress flag keeps repeated
 * taps from opening two assets; a click sets it, and it is cleared on resume and after the view is
 * built.
 */
package tv.galderel.vod.fragments.asset;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.rvEpisode.EpisodeListAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class SeasonEpisodesTabFr extends BaseFragment  {

    private static final String TAG = SeasonEpisodesTabFr.class.getSimpleName();

    private DataStore dataStore;

    private RecyclerView recyclerView;

    private ArrayList<Asset> episodes;

    public SeasonEpisodesTabFr() {
    }

    public static SeasonEpisodesTabFr newInstance(ArrayList<Asset> episodes) {
        SeasonEpisodesTabFr fragment = new SeasonEpisodesTabFr();
        fragment.release();
        Bundle args = new Bundle();
        // Read back under the same key in onCreate; episodes stays null if the fragment has no
        // arguments.
        args.putSerializable("EpisodeList", episodes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        if (getArguments() != null)
            episodes = (ArrayList<Asset>) getArguments().getSerializable("EpisodeList");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.tmpl_rv_common, container, false);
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

        recyclerView = view.findViewById(R.id.rvCommon);

        // Adapter content changes never resize the RecyclerView itself, which lets it skip those
        // relayouts.
        recyclerView.setHasFixedSize(true);

        Helper.addDivider(getActivity(), recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager
                (getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        EpisodeListAdapter adapter =
                new EpisodeListAdapter(getActivity(), episodes, new EpisodeListAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemClick(Asset asset) {
                        Log.d(TAG, "onItemClick: " + asset.name);
                        // Acts only on the first tap until the flag is cleared, so a double tap
                        // opens one asset; the asset's container type, playlist id and position
                        // are passed along to the open call.
                        if (!ScreenMgr.getInstance().isClickInProgress()) {
                            ScreenMgr.getInstance().setClickInProgress();
                            NavAssetMgr.getInstance().openAssetWithParams(asset.id, null,
                                        asset.getContainerType(), asset.getContainerPlaylistId(), asset.getContainerPosition());
                        }
                        return false;
                    }
                });

        recyclerView.setAdapter(adapter);

        // Clears any flag left from an earlier screen, so the first tap here is not ignored.
        ScreenMgr.getInstance().clearClickInProgress();
    }
}
